package com.company.certification.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.company.certification.entity.SysUserRole;

/**
 * (SysUserRole)表服务接口
 */
public interface SysUserRoleService extends IService<SysUserRole> {

    /**
     * 保存账号角色
     *
     * @param userId 用户id
     * @param roleId 角色id
     */
    void saveAccountRole(Long userId, String roleId);
}
