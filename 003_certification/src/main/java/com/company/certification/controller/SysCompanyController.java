/*
 * Exposes one POST endpoint, /sysCompany/syncCompanyInfo. It reads a JSON array of company
 * records, passes the whole list to the company service for synchronisation, and returns a fixed
 * success message once that call returns without throwing.
 */
package com.company.certification.controller;

import com.company.api.base.ResultT;
import com.company.certification.service.SysCompanyService;
import com.company.certification.vo.company.CompanyInfoVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 单位相关Controller
 *
 */
@RestController
@RequestMapping("/sysCompany")
public class SysCompanyController {

    @Resource
    private SysCompanyService sysCompanyService;

    /**
     * 单位信息同步
     */
    @PostMapping("/syncCompanyInfo")
    public ResultT<String> syncCompanyInfo(@RequestBody List<CompanyInfoVo> companyInfoVos) {
        // Nothing here checks for a null or empty list.
        sysCompanyService.syncCompanyInfo(companyInfoVos);
        return ResultT.ok("同步成功！");
    }
}
