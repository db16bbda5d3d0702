/*
 * Answers read-only questions about company–user bindings stored in SysCompanyUser: which users
 * belong to a company, whether a user is bound to any company at all, and which company is a
 * user's default. Lookups go through the custom mapper queries or the query helpers inherited from
 * ServiceImpl. The first two return a non-null result even when nothing matches.
 */
package com.company.certification.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.api.java.dto.company.GetCompanyUserDto;
import com.company.api.java.vo.user.GetCompanyUserVo;
import com.company.certification.constant.SystemConstant;
import com.company.certification.entity.SysCompanyUser;
import com.company.certification.entity.enums.StatusEnum;
import com.company.certification.mapper.SysCompanyUserMapper;
import com.company.certification.service.SysCompanyUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * (SysCompanyUser)表服务实现类
 */
@Service
public class SysCompanyUserServiceImpl extends ServiceImpl<SysCompanyUserMapper, SysCompanyUser> implements SysCompanyUserService {

    @Resource
    private SysCompanyUserMapper sysCompanyUserMapper;

    @Override
    public List<GetCompanyUserVo> getCompanyUserInfo(GetCompanyUserDto getCompanyUserDto) {
        // A null or empty mapper result skips the mapping and leaves the fresh empty list, so
        // callers get an empty list rather than null.
        List<GetCompanyUserVo> getCompanyUserVoList = sysCompanyUserMapper.getCompanyUserInfo(getCompanyUserDto);
        List<GetCompanyUserVo> getCompanyUserVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(getCompanyUserVoList)) {
            getCompanyUserVos = getCompanyUserVoList.stream().map(getCompanyUserVo -> {
                // The numeric user status is turned into its display text through StatusEnum; the
                // row objects are changed in place and collected into a new list.
                getCompanyUserVo.setUserStatusStr(StatusEnum.getDescByValue(getCompanyUserVo.getUserStatus()));
                // 补充查询条件中的公司id
                getCompanyUserVo.setCompanyId(getCompanyUserDto.getCompanyId());
                return getCompanyUserVo;
            }).collect(Collectors.toList());
        }
        return getCompanyUserVos;
    }

    @Override
    public Integer getIsRelationCompany(Long userId) {
        List<SysCompanyUser> isRelationCompany = sysCompanyUserMapper.getIsRelationCompany(userId);
        // CollectionUtils.isEmpty treats null as empty, so 0 means no relation rows were found and
        // 1 means at least one was found, however many there are.
        return CollectionUtils.isEmpty(isRelationCompany) ? 0 : 1;
    }

    @Override
    public Long getDefaultCompanyId(Long userId) {
        QueryWrapper<SysCompanyUser> queryWrapper = new QueryWrapper<>();
        // All three flags must equal SystemConstant.SYS_FALSE; getOne with its default setting
        // throws when more than one row matches, so at most one such row per user is expected.
        queryWrapper.eq("userId", userId).eq("userStatus", SystemConstant.SYS_FALSE)
                .eq("isDefault", SystemConstant.SYS_FALSE).eq("deleted", SystemConstant.SYS_FALSE);
        SysCompanyUser companyUser = this.getOne(queryWrapper);
        // Returns null when no row matches the filter.
        return companyUser == null ? null : companyUser.getCompanyId();
    }
}
