/*
 * Thin wrapper over StringRedisTemplate for reading and deleting string values.
 */
package com.company.certification.framework.redis;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * redis缓存（字符串值）
 */
@Component
public class RedisCache {

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 获得缓存的值
     *
     * @param key 缓存键
     * @return 缓存值，不存在时为null
     */
    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        // The stored value is a String, so T must be String or a supertype at the call site, as in
        // TokenService.
        return (T) stringRedisTemplate.opsForValue().get(key);
    }

    /**
     * 删除缓存
     *
     * @param key 缓存键
     */
    public boolean deleteObject(String key) {
        // A null reply from delete counts as false.
        return Boolean.TRUE.equals(stringRedisTemplate.delete(key));
    }
}
