package com.company.certification.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.company.api.java.dto.company.CompanyBasicInfoDto;
import com.company.certification.entity.SysCompanyManager;

/**
 * (SysCompanyManager)表服务接口
 */
public interface SysCompanyManagerService extends IService<SysCompanyManager> {

    /**
     * 保存企业管理员信息
     *
     * @param userId 用户id
     * @param companyId 企业id
     * @param companyBasicInfoDto 管理员信息
     */
    void saveCompanyManager(Long userId, Long companyId, CompanyBasicInfoDto companyBasicInfoDto);

    /**
     * 删除企业管理员信息
     *
     * @param companyId 企业id
     */
    void deleteCompanyManager(Long companyId);

    /**
     * 获取企业管理员信息
     *
     * @param companyId 企业id
     * @return 管理员
     */
    SysCompanyManager getManagerByCompanyId(Long companyId);
}
