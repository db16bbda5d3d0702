/*
 * Resolves the current user id in two steps: it reads the sessionId request header, then looks up
 * login_tokens:<sessionId> in Redis through RedisCache. A missing header or a missing entry gives
 * null.
 */
package com.company.certification.security.service;

import com.company.certification.framework.redis.RedisCache;
import com.company.util.util.StringUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 登录用户令牌服务
 */
@Component
public class TokenService {

    @Resource
    private RedisCache redisCache;

    /**
     * 获取当前登录用户id：请求头sessionId -> redis login_tokens:sessionId -> 用户id
     *
     * @return 用户id，未登录时为null
     */
    public Long getUserId() {
        // Attributes are null outside a request-bound thread; the method then returns null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String sessionId = attributes == null ? null : attributes.getRequest().getHeader("sessionId");
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        String userId = redisCache.getCacheObject("login_tokens:" + sessionId);
        // A stored value that is not a decimal number makes Long.valueOf throw
        // NumberFormatException.
        return StringUtils.isEmpty(userId) ? null : Long.valueOf(userId);
    }
}
