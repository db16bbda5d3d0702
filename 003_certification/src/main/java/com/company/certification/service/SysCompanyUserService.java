package com.company.certification.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.company.api.java.dto.company.GetCompanyUserDto;
import com.company.api.java.vo.user.GetCompanyUserVo;
import com.company.certification.entity.SysCompanyUser;

import java.util.List;

/**
 * (SysCompanyUser)表服务接口
 */
public interface SysCompanyUserService extends IService<SysCompanyUser> {

    /**
     * 获取企业人员信息
     *
     * @param getCompanyUserDto 条件
     * @return 人员列表
     */
    List<GetCompanyUserVo> getCompanyUserInfo(GetCompanyUserDto getCompanyUserDto);

    /**
     * 用户是否已关联企业
     *
     * @param userId 用户id
     * @return 1 已关联，0 未关联
     */
    Integer getIsRelationCompany(Long userId);

    /**
     * 获取用户的主企业id
     *
     * @param userId 用户id
     * @return 企业id
     */
    Long getDefaultCompanyId(Long userId);
}
