/*
 * Signs a request body as an HS256 JWT whose iss is fromService, aud is toService and body claim
 * is the raw string, keyed with key; each call builds a fresh token.
 */
package com.company.util.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

/**
 * jwt签名工具类
 */
public class JwtUtils {

    /**
     * 请求体签名(HS256)，签发方为调用服务，接收方为被调服务
     */
    public static String signature(String body, String fromService, String toService, String key) {
        return JWT.create()
                .withIssuer(fromService)
                .withAudience(toService)
                .withClaim("body", body)
                .sign(Algorithm.HMAC256(key));
    }
}
