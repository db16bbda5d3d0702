/*
 * Serializable type with no fields, so it carries no query values.
 */
package com.company.api.java.dto.user;

import java.io.Serializable;

/**
 * 账号分页查询条件
 */
public class PageAccountDto implements Serializable {

    private static final long serialVersionUID = -6793077042970980611L;
}
