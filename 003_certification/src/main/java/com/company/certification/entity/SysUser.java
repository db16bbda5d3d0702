/*
 * Serializable entity for one sys_user row: login name, display name, password, phone number and a
 * user type string, which SysUserServiceImpl sets to "11" for users it creates.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户表(sys_user)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysUser implements Serializable {

    private static final long serialVersionUID = -992912349055058721L;

    private Long id;

    private String userName;

    private String nickName;

    private String password;

    private String phonenumber;

    private String userType;
}
