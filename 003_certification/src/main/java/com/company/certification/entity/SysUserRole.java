/*
 * Serializable entity for one sys_user_role row linking a user id to a role id;
 * SysUserRoleServiceImpl builds it from a numeric role string.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户角色表(sys_user_role)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysUserRole implements Serializable {

    private static final long serialVersionUID = -3957334698161632026L;

    private Long id;

    private Long userId;

    private Long roleId;
}
