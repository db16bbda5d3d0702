package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.company.certification.entity.SysCompanyManager;

/**
 * 企业管理员相关Mapper
 *
 */
public interface SysCompanyManagerMapper extends BaseMapper<SysCompanyManager> {
}
