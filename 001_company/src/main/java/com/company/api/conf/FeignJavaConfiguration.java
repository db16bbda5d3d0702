/*
 * Registers a no-argument FeignClient as the Feign Client bean for @FeignClient interfaces that
 * name this class in configuration, as the test's JavaApi does.
 */
package com.company.api.conf;

import feign.Client;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * java微服务Feign配置
 */
@EnableConfigurationProperties(ClientProperties.class)
public class FeignJavaConfiguration {

    @Bean
    public Client feignClient() {
        return new FeignClient();
    }
}
