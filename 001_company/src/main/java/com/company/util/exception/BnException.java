/*
 * Unchecked business error holding an Integer code and msg; the static helpers format a
 * MessageFormat pattern with code 500 and then return the exception, throw it, or throw it only on
 * a condition, while stackTrace renders a Throwable's trace as text.
 */
package com.company.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class BnException extends RuntimeException {

    private static final long serialVersionUID = -3457382910374651190L;

    /**
     * 业务异常默认错误码
     */
    private static final Integer ERROR_CODE = 500;

    private final Integer code;

    private final String msg;

    public BnException(Integer code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    /**
     * 按模板({0})构建异常
     */
    public static BnException on(String pattern, Object... args) {
        // For example, on("order {0} missing", 7) gives msg order 7 missing; a lone single quote
        // starts a quoted literal in the pattern.
        return new BnException(ERROR_CODE, MessageFormat.format(pattern, args));
    }

    /**
     * 按模板抛出异常
     */
    public static void of(String pattern, Object... args) {
        throw on(pattern, args);
    }

    /**
     * 条件成立时按模板抛出异常
     */
    public static void of(boolean condition, String pattern, Object... args) {
        // A false condition skips formatting entirely.
        if (condition) {
            throw on(pattern, args);
        }
    }

    /**
     * 异常堆栈转字符串
     */
    public static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
