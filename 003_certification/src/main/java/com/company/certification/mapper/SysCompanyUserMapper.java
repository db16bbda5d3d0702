package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.company.api.java.dto.company.GetCompanyUserDto;
import com.company.api.java.vo.user.GetCompanyUserVo;
import com.company.certification.entity.SysCompanyUser;

import java.util.List;

/**
 * 单位用户相关Mapper
 *
 */
public interface SysCompanyUserMapper extends BaseMapper<SysCompanyUser> {

    /**
     * -A 获取单位用户信息 - -A-
     *
     * @param dto
     * @return java.util.List<com.company.api.java.vo.user.GetCompanyUserVo>
     */
    List<GetCompanyUserVo> getCompanyUserInfo(GetCompanyUserDto dto);
    /**
     * -A 判断单位是否已经绑定人员 - -A-
     *
     * @param userId
     * @return java.util.List<com.company.certification.entity.SysCompanyUser>
     */
    List<SysCompanyUser> getIsRelationCompany(Long userId);
}
