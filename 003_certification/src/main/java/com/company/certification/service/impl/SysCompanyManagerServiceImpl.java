/*
 * Stores, soft-deletes and reads the manager row of a company. Deletion only flags rows, and the
 * read expects at most one live row per company. Replacing a manager therefore means calling
 * deleteCompanyManager before saveCompanyManager.
 */
package com.company.certification.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.api.java.dto.company.CompanyBasicInfoDto;
import com.company.certification.constant.SystemConstant;
import com.company.certification.entity.SysCompanyManager;
import com.company.certification.mapper.SysCompanyManagerMapper;
import com.company.certification.service.SysCompanyManagerService;

import org.springframework.stereotype.Service;

/**
 * (SysCompanyManager)表服务实现类
 */
@Service
public class SysCompanyManagerServiceImpl extends ServiceImpl<SysCompanyManagerMapper, SysCompanyManager> implements SysCompanyManagerService {

    @Override
    public void saveCompanyManager(Long userId, Long companyId, CompanyBasicInfoDto companyBasicInfoDto) {
        // The photos and the grant book are serialized with fastjson into JSON text for their
        // string columns.
        SysCompanyManager sysCompanyManager = SysCompanyManager.builder()
                .userId(userId)
                .companyId(companyId)
                .nickName(companyBasicInfoDto.getNickName())
                .phoneNumber(companyBasicInfoDto.getManagerPhoneNumber())
                .idCard(companyBasicInfoDto.getManagerIdCard())
                .idCardPhotos(JSON.toJSONString(companyBasicInfoDto.getManagerIdCardPhotos()))
                .grantBook(JSON.toJSONString(companyBasicInfoDto.getGrantBook()))
                .build();
        // Inserts without checking for an existing live manager of the same company.
        this.save(sysCompanyManager);
    }

    @Override
    public void deleteCompanyManager(Long companyId) {
        UpdateWrapper<SysCompanyManager> updateWrapper = new UpdateWrapper<>();
        // Flags every row of the company with deleted 1 in one update; the rows stay in the table.
        updateWrapper.set("deleted", SystemConstant.SYS_TRUE)
                .eq("companyId", companyId);
        this.update(updateWrapper);
    }

    @Override
    public SysCompanyManager getManagerByCompanyId(Long companyId) {
        QueryWrapper<SysCompanyManager> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("companyId", companyId)
                .eq("deleted", SystemConstant.SYS_FALSE);
        // MyBatis-Plus getOne with a wrapper throws when more than one row matches and returns
        // null when none does.
        return this.getOne(queryWrapper);
    }
}
