/*
 * Chooses how a FeignClient treats the called service; the tests build PHP and GO clients.
 */
package com.company.api.conf;

/**
 * 被调服务的开发语言
 */
public enum Language {
    JAVA, GO, PHP
}
