/*
 * Declares the remote client for the certification service's company and mechanism endpoints.
 * Spring Cloud OpenFeign builds the implementation at runtime, turning each method call into an
 * HTTP POST and mapping the response body onto the declared return type. Every endpoint uses POST,
 * including the reads that take no argument, so callers should not expect GET semantics. There is
 * no state between calls. Each method blocks until the remote service replies.
 */
package com.company.api.java.api;

import com.company.api.conf.FeignJavaConfiguration;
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

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign looks up the target by this service name, and every request path gets the prefix
 * certification, so for example getCompanyList goes to certification/sysCompany/getCompanyList.
 * Client settings come from FeignJavaConfiguration.
 */
@FeignClient(name = "com.company.certification",path = "certification",configuration = {FeignJavaConfiguration.class})
public interface SysCompanyApi {

    // The filter DTO travels inside PageParamVo together with the paging values, and the reply
    // comes back wrapped in ApiPageVo, as with getCompanyList.
    @PostMapping(value = "/sysCompany/getMechanismList")
    ApiPageVo<MechanismListVo> getMechanismList(@RequestBody PageParamVo<MechanismListDto> param);

    // These calls send no request body, so the caller has no way to narrow the result.
    @PostMapping(value = "/sysCompany/getAllMechanism")
    List<FirstMechanismVo> getAllMechanism();

    @PostMapping(value = "/sysCompany/getFirstGradeMechanism")
    List<FirstMechanismVo> getFirstGradeMechanism();

    // This call takes the same FirstMechanismDto as getMechanismIdsByFirst but returns a list of
    // entries.
    @PostMapping(value = "/sysCompany/getMechanismByFirst")
    List<FirstMechanismVo> getMechanismByFirst(@RequestBody FirstMechanismDto firstMechanismDto);

    // The result is a single String, not a list, so callers must handle its format themselves.
    @PostMapping(value = "/sysCompany/getMechanismIdsByFirst")
    String getMechanismIdsByFirst(@RequestBody FirstMechanismDto firstMechanismDto);

    @PostMapping(value = "/sysCompany/getCompanyList")
    ApiPageVo<CompanyListVo> getCompanyList(@RequestBody PageParamVo<CompanyListDto> param);

    // The one endpoint both adds and updates, so the service, not this client, decides which
    // happens from the MechanismDto.
    @PostMapping(value = "/sysCompany/addOrUpdateCompany")
    void addOrUpdateCompany(@RequestBody MechanismDto mechanismDto);

    // This call and getCompanyCountFront hit separate endpoints but return the same CompanyCountVo
    // type.
    @PostMapping("/sysCompany/getCompanyCount")
    CompanyCountVo getCompanyCount();

    @PostMapping("/sysCompany/getCompanyCountFront")
    CompanyCountVo getCompanyCountFront();

    @PostMapping("/sysCompany/getMechanismPercentage")
    List<MechanismPercentageVo> getMechanismPercentage();

    @PostMapping("/sysCompany/getCompanyArea")
    List<CompanyAreaVo> getCompanyArea(@RequestBody CompanyAreaDto param);

    @PostMapping("/sysCompany/getNewCompany")
    NewCompanyCountVo getNewCompany();

    @PostMapping(value = "/sysCompany/getCompanyDetail")
    CompanyDetailVo getCompanyDetail(@RequestBody CompanyDetailDto param);

    @PostMapping(value = "/sysCompany/getMechanismDetail")
    MechanismDetailVo getMechanismDetail(@RequestBody MechanismDetailDto param);

    @PostMapping(value = "/sysCompany/getCompanyByUserId")
    List<CompanyByUserVo> getCompanyByUserId(@RequestBody CompanyByUserDto param);

    @PostMapping(value = "/sysCompany/saveCertificationInfo")
    void saveCertificationInfo(@RequestBody SaveCertificationDto param);

    @PostMapping(value = "/sysCompany/getCompanyUserInfo")
    List<GetCompanyUserVo> getCompanyUserInfo(@RequestBody GetCompanyUserDto param);

    @PostMapping(value = "/sysCompany/addOrEditCompanyUser")
    void addOrEditCompanyUser(@RequestBody EditCompanyUserDto param);

    @PostMapping(value = "/sysCompany/relationUser")
    void relationUser(@RequestBody RelationUserDto param);

    // A void call, so success is only the lack of an error from the remote call.
    @PostMapping("/sysCompany/setMainCompany")
    void setMainCompany(@RequestBody MainCompanyDto param);

    // No argument is sent, so the caller passes nothing to choose whose main company is read.
    @PostMapping("/sysCompany/getMainCompany")
    MainCompanyIdVo getMainCompany();

    // The reply uses SaveCertificationVo, the type named after the save operation, not a dedicated
    // read type.
    @PostMapping("/sysCompany/getCertificationInfo")
    SaveCertificationVo getCertificationInfo(@RequestBody GetCertificationInfoDto param);

    @PostMapping("/sysCompany/getCertificationResult")
    List<GetCertificationResultVo> getCertificationResult(@RequestBody GetCertificationResultDto param);

    // No request body is sent, and the reply comes back as one GetNoCertificationInfoVo, not a
    // list.
    @PostMapping("/sysCompany/getNoCertificationInfo")
    GetNoCertificationInfoVo getNoCertificationInfo();
}
