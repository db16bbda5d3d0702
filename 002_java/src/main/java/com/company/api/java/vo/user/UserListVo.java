/*
 * Serializable type carrying no fields besides its serialization version id.
 */
package com.company.api.java.vo.user;

import java.io.Serializable;

/**
 * 用户列表
 */
public class UserListVo implements Serializable {

    private static final long serialVersionUID = 1851022000686860381L;
}
