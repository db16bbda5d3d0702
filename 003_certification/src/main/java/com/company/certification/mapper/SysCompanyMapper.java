package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.company.api.java.dto.company.CompanyByUserDto;
import com.company.api.java.dto.company.CompanyDetailDto;
import com.company.api.java.dto.company.CompanyListDto;
import com.company.api.java.dto.company.MechanismListDto;
import com.company.api.java.vo.company.CompanyAreaVo;
import com.company.api.java.vo.company.CompanyByUserVo;
import com.company.api.java.vo.company.CompanyDetailVo;
import com.company.api.java.vo.company.CompanyListVo;
import com.company.api.java.vo.company.FirstMechanismVo;
import com.company.api.java.vo.company.GetCertificationResultVo;
import com.company.api.java.vo.company.GetNoCertificationInfoVo;
import com.company.api.java.vo.company.MechanismListVo;
import com.company.api.java.vo.company.MechanismPercentageVo;
import com.company.api.java.vo.company.NewCompanyCountVo;
import com.company.api.java.vo.user.MainCompanyIdVo;
import com.company.certification.entity.SysCompany;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 单位相关Mapper
 *
 */
public interface SysCompanyMapper extends BaseMapper<SysCompany> {

    /**
     * 获取单位列表
     *
     * @param page 分页对象
     * @param mechanismListDto 查询条件
     **/
    IPage<MechanismListVo> getMechanismList(Page<MechanismListDto> page, @Param("param") MechanismListDto mechanismListDto);

    /**
     * 获取一级单位
     *
     * @return java.util.List<com.company.api.java.vo.company.FirstMechanismVo>
     */
    List<FirstMechanismVo> getFirstGradeMechanism();

    /**
     * 获取单位总数量
     *
     * @return java.lang.Integer 单位总数量
     */
    Integer getCompanyCount();

    /**
     * 获取企业列表
     *
     * @param page 分页对象
     * @param companyListDto 查询条件
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.company.api.java.vo.company.CompanyListVo>
     */
    IPage<CompanyListVo> getCompanyList(Page<CompanyListDto> page, @Param("param") CompanyListDto companyListDto);

    /**
     * 获取单位详情
     *
     * @param companyDetailDto
     * @return com.company.api.java.vo.company.CompanyDetailVo
     */
    CompanyDetailVo getCompanyDetail(@Param("param") CompanyDetailDto companyDetailDto);

    /**
     * 获取所有单位类型占比
     *
     * @return java.util.List<com.company.api.java.vo.company.MechanismPercentageVo>
     */
    List<MechanismPercentageVo> getMechanismPercentages();
    /**
     * 获取单位地区分布
     *
     * @return java.util.List<com.company.api.java.vo.company.CompanyAreaVo>
     */
    List<CompanyAreaVo> getCompanyArea(String key);

    /**
     * 获取最新增加的单位数量
     *
     * @return com.company.api.java.vo.company.NewCompanyCountVo
     */
    NewCompanyCountVo getNewCompany();

    /**
     * 获取单位详情
     *
     * @param id
     * @return com.company.certification.entity.SysCompany
     */
    SysCompany getMechanismDetail(Long id);

    /**
     * -A 根据用户id获取公司信息 - -A-
     *
     * @param dto
     * @return java.util.List<com.company.api.java.vo.company.CompanyByUserVo>
     */
    List<CompanyByUserVo> getCompanyByUserId(@Param("param") CompanyByUserDto dto);
    /**
     * -A 根据用户id获取主公司id - -A-
     *
     * @param userId
     * @return com.company.api.java.vo.user.MainCompanyIdVo
     */
    MainCompanyIdVo getMainCompany(Long userId);

    /**
     * -A 根据单位名称查询认证结果信息 - -A-
     *
     * @param companyName
     * @return java.util.List<com.company.api.java.vo.company.GetCertificationResultVo>
     */
    List<GetCertificationResultVo> getCertificationResult(String companyName);
    /**
     * -A 未提交资料点查询 - -A-
     *
     * @return java.util.List<com.company.api.java.vo.company.GetNoCertificationInfoVo>
     */
    List<GetNoCertificationInfoVo> getNoCertificationInfo();
}
