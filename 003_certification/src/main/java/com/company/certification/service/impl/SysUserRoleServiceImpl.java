/*
 * Adds a user-to-role row, converting the role id from text.
 */
package com.company.certification.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.certification.entity.SysUserRole;
import com.company.certification.mapper.SysUserRoleMapper;
import com.company.certification.service.SysUserRoleService;

import org.springframework.stereotype.Service;

/**
 * (SysUserRole)表服务实现类
 */
@Service
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements SysUserRoleService {

    @Override
    public void saveAccountRole(Long userId, String roleId) {
        // Role "2" becomes 2L; a non-numeric id makes Long.valueOf throw NumberFormatException
        // before any insert.
        this.save(SysUserRole.builder()
                .userId(userId)
                .roleId(Long.valueOf(roleId))
                .build());
    }
}
