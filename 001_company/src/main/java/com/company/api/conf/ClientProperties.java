/*
 * Binds the company.client.* settings; debug defaults to false, and the nested php block's
 * from-service, to-service and key become the JWT issuer, audience and HMAC key that the tests
 * verify.
 */
package com.company.api.conf;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Feign调用配置
 */
@Data
@ConfigurationProperties(prefix = "company.client")
public class ClientProperties {

    private Boolean debug = false;

    private Php php = new Php();

    /**
     * php接口签名配置
     */
    @Data
    public static class Php {

        private String fromService;

        private String toService;

        private String key;
    }
}
