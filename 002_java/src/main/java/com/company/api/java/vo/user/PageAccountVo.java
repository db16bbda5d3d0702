/*
 * Serializable type that declares only its serialization version id.
 */
package com.company.api.java.vo.user;

import java.io.Serializable;

/**
 * 账号分页信息
 */
public class PageAccountVo implements Serializable {

    private static final long serialVersionUID = 5106251941521256223L;
}
