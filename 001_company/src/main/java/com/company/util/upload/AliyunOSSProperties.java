/*
 * Holds the settings bound from the "aliyun.oss" configuration prefix, with Lombok @Data
 * generating the getters and setters that Spring uses to fill them.
 */
package com.company.util.upload;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 阿里云OSS配置
 */
@Data
@ConfigurationProperties(prefix = "aliyun.oss")
public class AliyunOSSProperties {

    private String endpoint;

    private String accessKeyId;

    private String accessKeySecret;

    private String bucketName;

    private String fileHost;
}
