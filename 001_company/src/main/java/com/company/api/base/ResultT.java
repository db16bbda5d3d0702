/*
 * Generic serializable response envelope of code, msg and content; ok wraps a payload with code 0
 * and msg success, and Lombok supplies accessors and both constructors.
 */
package com.company.api.base;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResultT<T> implements Serializable {

    private static final long serialVersionUID = 2310983456712309841L;

    private Integer code;

    private String msg;

    private T content;

    public static <T> ResultT<T> ok(T content) {
        return new ResultT<>(0, "success", content);
    }
}
