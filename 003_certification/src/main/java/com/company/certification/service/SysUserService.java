package com.company.certification.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.company.api.java.dto.company.EditCompanyUserDto;
import com.company.api.java.dto.company.RelationUserDto;
import com.company.certification.entity.SysUser;

/**
 * (SysUser)表服务接口
 */
public interface SysUserService extends IService<SysUser> {

    /**
     * 新增或编辑企业人员信息
     *
     * @param editCompanyUserDto 人员信息
     */
    void addOrEditCompanyUser(EditCompanyUserDto editCompanyUserDto);

    /**
     * 关联用户
     *
     * @param relationUserDto 关联信息
     */
    void relationUser(RelationUserDto relationUserDto);
}
