/*
 * Loads every non-deleted sys_dict row once at startup into a static two-level map. It answers
 * code-to-value and value-to-code lookups from that map without further database access. The
 * static getters return null for anything until this bean's init has run.
 */
package com.company.certification.dictionary;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 字典初始化：启动时加载sys_dict
 */
@Component
public class DictInit {

    /**
     * 字典类型 -> (字典编码 -> 字典值)
     */
    private static final Map<String, Map<String, String>> DICT = new HashMap<>();

    @Resource
    private JdbcTemplate jdbcTemplate;

    @PostConstruct
    public void init() {
        jdbcTemplate.query("select dictType, dictCode, dictValue from sys_dict where deleted = 0",
                rs -> {
                    // A row repeating a type and code overwrites the earlier value, so each code
                    // maps to one value.
                    DICT.computeIfAbsent(rs.getString("dictType"), type -> new HashMap<>())
                            .put(rs.getString("dictCode"), rs.getString("dictValue"));
                });
    }

    /**
     * 根据编码获取字典值
     */
    public static String getCodeValue(String dictType, String dictCode) {
        // An unknown type falls back to an empty map, so the result is null rather than an
        // exception.
        return DICT.getOrDefault(dictType, Collections.emptyMap()).get(dictCode);
    }

    /**
     * 根据字典值获取编码
     */
    public static String getCodeCode(String dictType, String dictValue) {
        // Scans the type's entries; if two codes share a value, which one is returned follows
        // HashMap order and is not fixed.
        return DICT.getOrDefault(dictType, Collections.emptyMap()).entrySet().stream()
                .filter(entry -> entry.getValue().equals(dictValue))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }
}
