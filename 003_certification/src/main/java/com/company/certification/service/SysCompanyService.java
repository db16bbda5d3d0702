package com.company.certification.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.company.api.java.dto.company.CompanyAreaDto;
import com.company.api.java.dto.company.CompanyByUserDto;
import com.company.api.java.dto.company.CompanyDetailDto;
import com.company.api.java.dto.company.CompanyListDto;
import com.company.api.java.dto.company.GetCertificationInfoDto;
import com.company.api.java.dto.company.GetCertificationResultDto;
import com.company.api.java.dto.company.MainCompanyDto;
import com.company.api.java.dto.company.MechanismDetailDto;
import com.company.api.java.dto.company.MechanismDto;
import com.company.api.java.dto.company.MechanismListDto;
import com.company.api.java.dto.company.SaveCertificationDto;
import com.company.api.java.vo.company.CompanyAreaVo;
import com.company.api.java.vo.company.CompanyByUserVo;
import com.company.api.java.vo.company.CompanyDetailVo;
import com.company.api.java.vo.company.CompanyListVo;
import com.company.api.java.vo.company.FirstMechanismVo;
import com.company.api.java.vo.company.GetCertificationResultVo;
import com.company.api.java.vo.company.GetNoCertificationInfoVo;
import com.company.api.java.vo.company.MechanismDetailVo;
import com.company.api.java.vo.company.MechanismListVo;
import com.company.api.java.vo.company.MechanismPercentageVo;
import com.company.api.java.vo.company.NewCompanyCountVo;
import com.company.api.java.vo.company.SaveCertificationVo;
import com.company.api.java.vo.user.MainCompanyIdVo;
import com.company.certification.entity.SysCompany;
import com.company.certification.vo.company.CompanyInfoVo;

import java.util.List;

/**
 * (SysCompany)表服务接口
 */
public interface SysCompanyService extends IService<SysCompany> {

    /**
     * 获取机构列表
     *
     * @param pageCondition 分页参数
     * @param condition 条件参数
     * @return 列表
     */
    IPage<MechanismListVo> getMechanismList(Page<MechanismListDto> pageCondition, MechanismListDto condition);

    /**
     * 机构信息-一级机构名称(以及顺序，属于的机构类型)
     *
     * @return 一级机构
     */
    List<FirstMechanismVo> getFirstGradeMechanism();

    /**
     * 新增或编辑机构信息
     *
     * @param mechanismDto 机构信息
     */
    void addOrUpdateCompany(MechanismDto mechanismDto);

    /**
     * 获取机构数量
     *
     * @return 数量
     */
    Integer getCompanyCount();

    /**
     * 获取公司列表
     *
     * @param pageCondition 分页参数
     * @param condition 条件
     * @return 列表
     */
    IPage<CompanyListVo> getCompanyList(Page<CompanyListDto> pageCondition, CompanyListDto condition);

    /**
     * 获取所有一级机构
     *
     * @return 机构
     */
    List<FirstMechanismVo> getAllMechanism();

    /**
     * 查询公司详情
     *
     * @param companyDetailDto 查询条件
     * @return 详情
     */
    CompanyDetailVo getCompanyDetail(CompanyDetailDto companyDetailDto);

    /**
     * 查询各机构下的公司占比
     *
     * @return 机构占比
     */
    List<MechanismPercentageVo> getMechanismPercentage();

    /**
     * 查询各个城市公司详情
     *
     * @param companyAreaDto 条件
     * @return 城市详情
     */
    List<CompanyAreaVo> getCompanyArea(CompanyAreaDto companyAreaDto);

    /**
     * 获取新增企业数
     *
     * @return 数量
     */
    NewCompanyCountVo getNewCompany();

    /**
     * 获取机构详情
     *
     * @param mechanismDetailDto 条件
     * @return 机构详情
     */
    MechanismDetailVo getMechanismDetail(MechanismDetailDto mechanismDetailDto);

    /**
     * 查询用户名下绑定的企业列表
     *
     * @param companyByUserDto 条件
     * @return 列表
     */
    List<CompanyByUserVo> getCompanyByUserId(CompanyByUserDto companyByUserDto);

    /**
     * 保存认证信息
     *
     * @param saveCertificationDto 信息
     */
    void saveCertificationInfo(SaveCertificationDto saveCertificationDto);

    /**
     * 设置主企业
     *
     * @param mainCompanyDto 条件
     */
    void setMainCompany(MainCompanyDto mainCompanyDto);

    /**
     * 查询主企业id
     *
     * @return 公司id
     */
    MainCompanyIdVo getMainCompany();

    /**
     * 查询公司认证信息
     *
     * @param getCertificationInfoDto 查询条件
     * @return 结果
     */
    SaveCertificationVo getCertificationInfo(GetCertificationInfoDto getCertificationInfoDto);

    /**
     * 获取企业的审核详情
     *
     * @param getCertificationResultDto 条件
     * @return 审核详情
     */
    List<GetCertificationResultVo> getCertificationResult(GetCertificationResultDto getCertificationResultDto);

    /**
     * 同步企业信息
     *
     * @param companyInfoVos 企业信息
     */
    void syncCompanyInfo(List<CompanyInfoVo> companyInfoVos);

    /**
     * 获取需要分配的企业信息
     *
     * @return 信息
     */
    GetNoCertificationInfoVo getNoCertificationInfo();
}
