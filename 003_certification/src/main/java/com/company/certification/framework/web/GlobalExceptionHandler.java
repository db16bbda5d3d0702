/*
 * Turns any BnException thrown by a controller into a normal ResultT body with the exception's
 * code and msg and null data.
 */
package com.company.certification.framework.web;

import com.company.api.base.ResultT;
import com.company.util.exception.BnException;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常以code/msg返回，调用方的FeignClient据此抛出BnException
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(BnException.class)
    public ResultT<Void> handleBnException(BnException e) {
        return new ResultT<>(e.getCode(), e.getMsg(), null);
    }
}
