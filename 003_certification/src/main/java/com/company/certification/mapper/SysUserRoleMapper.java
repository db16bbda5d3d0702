package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.company.certification.entity.SysUserRole;

/**
 * 用户角色相关Mapper
 *
 */
public interface SysUserRoleMapper extends BaseMapper<SysUserRole> {
}
