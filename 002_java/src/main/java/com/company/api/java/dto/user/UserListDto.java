/*
 * Has no fields and no Lombok annotations; only its serialization id is declared.
 */
package com.company.api.java.dto.user;

import java.io.Serializable;

/**
 * 用户列表查询条件
 */
public class UserListDto implements Serializable {

    private static final long serialVersionUID = -2977997278720709474L;
}
