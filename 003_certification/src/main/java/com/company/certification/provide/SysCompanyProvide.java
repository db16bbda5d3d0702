/*
 * Implements SysCompanyApi as a REST controller and delegates every call to one of four injected
 * services, adding no business logic of its own. Most operations go to the company service.
 * Sub-unit lookups go to the attach service, the contact lookup to the company-user service, and
 * user editing and linking to the user service. The two paged list methods convert the request's
 * PageParamVo into a MyBatis-Plus Page. They then wrap the resulting IPage back into an ApiPageVo
 * with a rebuilt PageVo.
 */
package com.company.certification.provide;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.company.api.java.api.SysCompanyApi;
import com.company.api.java.dto.company.CompanyAreaDto;
import com.company.api.java.dto.company.CompanyByUserDto;
import com.company.api.java.dto.company.CompanyDetailDto;
import com.company.api.java.dto.company.CompanyListDto;
import com.company.api.java.dto.company.EditCompanyUserDto;
import com.company.api.java.dto.company.FirstMechanismDto;
import com.company.api.java.dto.company.GetCertificationInfoDto;
import com.company.api.java.dto.company.GetCertificationResultDto;
import com.company.api.java.dto.company.GetCompanyUserDto;
import com.company.api.java.dto.company.MainCompanyDto;
import com.company.api.java.dto.company.MechanismDetailDto;
import com.company.api.java.dto.company.MechanismDto;
import com.company.api.java.dto.company.MechanismListDto;
import com.company.api.java.dto.company.RelationUserDto;
import com.company.api.java.dto.company.SaveCertificationDto;
import com.company.api.java.vo.ApiPageVo;
import com.company.api.java.vo.company.CompanyAreaVo;
import com.company.api.java.vo.company.CompanyByUserVo;
import com.company.api.java.vo.company.CompanyCountVo;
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
import com.company.api.java.vo.user.GetCompanyUserVo;
import com.company.api.java.vo.user.MainCompanyIdVo;
import com.company.api.page.PageParamVo;
import com.company.api.page.PageVo;
import com.company.certification.service.SysCompanyAttachService;
import com.company.certification.service.SysCompanyService;
import com.company.certification.service.SysCompanyUserService;
import com.company.certification.service.SysUserService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 单位开放接口实现
 *
 */
@RestController
public class SysCompanyProvide implements SysCompanyApi {

    @Resource
    private SysCompanyAttachService sysCompanyAttachService;
    @Resource
    private SysCompanyService sysCompanyService;
    @Resource
    private SysCompanyUserService sysCompanyUserService;
    @Resource
    private SysUserService sysUserService;

    /**
     * 分页获取单位列表（平台管理）
     *
     * @param mechanismListDtoRequestPage 查询条件 分页对象 封装类
     * @return com.company.api.java.vo.ApiPageVo<com.company.api.java.vo.company.MechanismListVo> 单位列表
     */
    public ApiPageVo<MechanismListVo> getMechanismList(@RequestBody PageParamVo<MechanismListDto> mechanismListDtoRequestPage) {
        // 构建分页参数
        PageVo<MechanismListDto> pager = mechanismListDtoRequestPage.getPager();

        // 获取单位信息
        IPage<MechanismListVo> mechanismListVoIPage
                = sysCompanyService.getMechanismList(new Page(pager.getCurrent(), pager.getSize()), mechanismListDtoRequestPage.getContent());

        // 封装返回体
        ApiPageVo<MechanismListVo> apiPageVo = ApiPageVo.<MechanismListVo>builder()
                .list(mechanismListVoIPage.getRecords())
                .pager(new PageVo(mechanismListVoIPage.getCurrent(), mechanismListVoIPage.getSize(), mechanismListVoIPage.getTotal()))
                .build();
        // Paging data comes only from the request's pager: current and size build a raw Page. The
        // returned page's current, size and total are copied into a fresh PageVo, and its records
        // become the list. For example, a request for page 2 of size 10 with 35 matches returns
        // pager 2, 10, 35 and up to 10 records. If the request has no pager, calling getCurrent
        // throws a NullPointerException before the service is reached.
        return apiPageVo;
    }

    /**
     * 获取 所有部门 的信息
     *
     * @return java.util.List<com.company.api.java.vo.company.FirstMechanismVo>
     */
    public List<FirstMechanismVo> getAllMechanism() {
        // Pure pass-through to the company service; the result list is returned unchanged.
        return sysCompanyService.getAllMechanism();
    }

    /**
     * 获取一级部门
     *
     * @return List<FirstMechanismVo> 一级单位信息
     */
    public List<FirstMechanismVo> getFirstGradeMechanism() {
        // Same service as getAllMechanism, but the call goes to the first-grade query.
        return sysCompanyService.getFirstGradeMechanism();
    }

    /**
     * 根据一级单位获取子级单位信息
     *
     * @param firstMechanismDto
     * @return List<FirstMechanismVo> 子级单位信息
     */
    public List<FirstMechanismVo> getMechanismByFirst(@RequestBody FirstMechanismDto firstMechanismDto) {
        // Child-unit lookups use the attach service, not the company service that serves the other
        // unit queries.
        return sysCompanyAttachService.getMechanismByFirst(firstMechanismDto);
    }

    /**
     * 根据一级单位id获取子级单位id信息
     *
     * @param firstMechanismDto
     * @return String 子级单位id信息
     */
    public String getMechanismIdsByFirst(@RequestBody FirstMechanismDto firstMechanismDto) {
        // Returns the child ids as one String; its format is set by the attach service.
        return sysCompanyAttachService.getMechanismIdsByFirst(firstMechanismDto);
    }

    /**
     * 分页获取单位列表（前台单位注册页面）
     *
     * @param companyListDtoRequestPage 查询条件 分页对象 封装类
     * @return com.company.api.java.vo.ApiPageVo<com.company.api.java.vo.company.CompanyListVo> 单位列表
     */
    @Override
    public ApiPageVo<CompanyListVo> getCompanyList(@RequestBody PageParamVo<CompanyListDto> companyListDtoRequestPage) {
        // 构建分页参数
        PageVo<CompanyListDto> pager = companyListDtoRequestPage.getPager();

        // 获取单位信息
        IPage<CompanyListVo> companyListVoIPage
                = sysCompanyService.getCompanyList(new Page(pager.getCurrent(), pager.getSize()), companyListDtoRequestPage.getContent());

        // 封装返回体
        ApiPageVo<CompanyListVo> apiPageVo = ApiPageVo.<CompanyListVo>builder()
                .list(companyListVoIPage.getRecords())
                .pager(new PageVo(companyListVoIPage.getCurrent(), companyListVoIPage.getSize(), companyListVoIPage.getTotal()))
                .build();
        // Same paging conversion as getMechanismList, but with the company-list query and its DTO
        // and VO types.
        return apiPageVo;
    }

    /**
     * 添加或编辑单位
     *
     * @param mechanismDto 单位信息
     */
    @Override
    public void addOrUpdateCompany(@RequestBody MechanismDto mechanismDto) {
        // Returns nothing, so the caller learns of a failure only through a thrown exception.
        sysCompanyService.addOrUpdateCompany(mechanismDto);
    }

    /**
     * 获取单位总数量
     *
     * @return com.company.api.java.vo.company.CompanyCountVo
     */
    @Override
    public CompanyCountVo getCompanyCount() {
        // Wraps the service's Integer count in a CompanyCountVo built with only companyCount set.
        return CompanyCountVo.builder().companyCount(sysCompanyService.getCompanyCount()).build();
    }

    /**
     * 获取单位总数量(前台展示)
     *
     * @return com.company.api.java.vo.company.CompanyCountVo
     */
    @Override
    public CompanyCountVo getCompanyCountFront() {
        // Builds the same response from the same service call as getCompanyCount, so the front-end
        // and management counts always agree.
        return CompanyCountVo.builder().companyCount(sysCompanyService.getCompanyCount()).build();
    }

    /**
     * 获取所有单位类型占比
     *
     * @return java.util.List<com.company.api.java.vo.company.MechanismPercentageVo>
     */
    @Override
    public List<MechanismPercentageVo> getMechanismPercentage() {
        // Pass-through; any percentage calculation happens in the service.
        return sysCompanyService.getMechanismPercentage();
    }

    /**
     * 获取企业详情
     *
     * @param companyDetailDto
     * @return com.company.api.java.vo.company.CompanyDetailVo
     */
    @Override
    public CompanyDetailVo getCompanyDetail(@RequestBody CompanyDetailDto companyDetailDto) {
        // Passes the whole detail DTO through; the mapper's matching query binds it under the name
        // "param".
        return sysCompanyService.getCompanyDetail(companyDetailDto);
    }

    /**
     * 获取单位详情
     *
     * @param mechanismDetailDto
     * @return com.company.api.java.vo.company.MechanismDetailVo
     */
    @Override
    public MechanismDetailVo getMechanismDetail(@RequestBody MechanismDetailDto mechanismDetailDto) {
        // Takes a MechanismDetailDto, while the mapper's getMechanismDetail takes a Long id and
        // returns the SysCompany entity. The service bridges these types.
        return sysCompanyService.getMechanismDetail(mechanismDetailDto);
    }

    /**
     * -A 根据用户id获取公司信息 - -A-
     *
     * @param companyByUserDto
     * @return java.util.List<com.company.api.java.vo.company.CompanyByUserVo>
     */
    @Override
    public List<CompanyByUserVo> getCompanyByUserId(@RequestBody CompanyByUserDto companyByUserDto) {
        // Pass-through of the DTO to the company service.
        return sysCompanyService.getCompanyByUserId(companyByUserDto);
    }

    /**
     * 企业信息认证参数
     *
     * @param saveCertificationDto
     * @return void
     */
    @Override
    public void saveCertificationInfo(@RequestBody SaveCertificationDto saveCertificationDto) {
        // Returns nothing; saving is done entirely by the company service.
        sysCompanyService.saveCertificationInfo(saveCertificationDto);
    }

    /**
     * 获取企业联系人信息
     *
     * @param getCompanyUserDto
     * @return java.util.List<com.company.api.java.vo.user.GetCompanyUserVo>
     */
    @Override
    public List<GetCompanyUserVo> getCompanyUserInfo(@RequestBody GetCompanyUserDto getCompanyUserDto) {
        // The only call routed to the company-user service.
        return sysCompanyUserService.getCompanyUserInfo(getCompanyUserDto);
    }

    /**
     * -A 新增或编辑企业人员信息 - -A-
     *
     * @param editCompanyUserDto
     * @return void
     */
    @Override
    public void addOrEditCompanyUser(@RequestBody EditCompanyUserDto editCompanyUserDto) {
        // Adding and editing company people both go to the user service, not the company service.
        sysUserService.addOrEditCompanyUser(editCompanyUserDto);
    }

    /**
     * -A 关联用户 - -A-
     *
     * @param relationUserDto
     * @return void
     */
    @Override
    public void relationUser(RelationUserDto relationUserDto) {
        // Delegates linking to the user service.
        sysUserService.relationUser(relationUserDto);
    }

    /**
     * -A 设置主公司 - -A-
     *
     * @param mainCompany
     * @return void
     */
    @Override
    public void setMainCompany(@RequestBody MainCompanyDto mainCompany) {
        // Setting the main company goes to the company service, the same service that
        // getMainCompany reads from.
        sysCompanyService.setMainCompany(mainCompany);
    }

    /**
     * -A 查找主公司ID - -A-
     * 
     * @return com.company.api.java.vo.user.MainCompanyIdVo
     */
    @Override
    public MainCompanyIdVo getMainCompany() {
        // Takes no request argument, and the service call receives none either.
        return sysCompanyService.getMainCompany();
    }

    /**
     * -A 获取认证信息 - -A-
     * 
     * @param getCertificationInfoDto
     * @return com.company.api.java.vo.company.SaveCertificationVo
     */
    @Override
    public SaveCertificationVo getCertificationInfo(@RequestBody GetCertificationInfoDto getCertificationInfoDto) {

        // The DTO goes straight to the company service, and its SaveCertificationVo is returned as
        // is.
        return sysCompanyService.getCertificationInfo(getCertificationInfoDto);
    }

    /**
     * -A 根据单位名称查询认证结果信息
     *
     * @param getCertificationResultDto
     * @return java.util.List<com.company.api.java.vo.company.GetCertificationResultVo>
     */
    @Override
    public List<GetCertificationResultVo> getCertificationResult(@RequestBody GetCertificationResultDto getCertificationResultDto) {
        // The mapper's getCertificationResult takes a company name String, while this method
        // passes the whole DTO to the service.
        return sysCompanyService.getCertificationResult(getCertificationResultDto);
    }

    /**
     * 未提交资料点查询
     *
     * @return com.company.api.java.vo.company.GetNoCertificationInfoVo
     */
    @Override
    public GetNoCertificationInfoVo getNoCertificationInfo() {
        // Returns a single GetNoCertificationInfoVo, whereas the mapper's query of the same name
        // returns a List of them.
        return sysCompanyService.getNoCertificationInfo();
    }

    /**
     * 获取单位地区分布
     *
     * @return java.util.List<com.company.api.java.vo.company.CompanyAreaVo>
     */
    @Override
    public List<CompanyAreaVo> getCompanyArea(@RequestBody CompanyAreaDto companyAreaDto) {
        // The mapper's getCompanyArea takes a String key; here the whole CompanyAreaDto is given
        // to the service.
        return sysCompanyService.getCompanyArea(companyAreaDto);
    }

    /**
     * 获取最新增加的单位数量
     *
     * @return com.company.api.java.vo.company.NewCompanyCountVo
     */
    @Override
    public NewCompanyCountVo getNewCompany() {
        // Pass-through with no parameters.
        return sysCompanyService.getNewCompany();
    }
}
