package com.company.certification.common.utils;

import org.springframework.web.client.RestTemplate;

/**
 * http请求工具类
 */
public class RestTemplateUtils {

    private static final RestTemplate REST_TEMPLATE = new RestTemplate();

    /**
     * 以JSON发送POST请求
     *
     * @param url 地址
     * @param body 请求体
     * @return 响应内容
     */
    public static String postRequest(String url, Object body) {
        return REST_TEMPLATE.postForObject(url, body, String.class);
    }
}
