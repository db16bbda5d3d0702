/*
 * Reads the mechanism hierarchy. It returns the children of a given mechanism through the custom
 * mapper query, either as view objects or as a comma-joined id string. It also counts live
 * hierarchy rows through MyBatis-Plus. The id string is built from the same list, so both outputs
 * keep the same order.
 */
package com.company.certification.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.api.java.dto.company.FirstMechanismDto;
import com.company.api.java.vo.company.FirstMechanismVo;
import com.company.certification.constant.SystemConstant;
import com.company.certification.entity.SysCompanyAttach;
import com.company.certification.mapper.SysCompanyAttachMapper;
import com.company.certification.service.SysCompanyAttachService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (SysCompanyAttach)表服务实现类
 */
@Service
public class SysCompanyAttachServiceImpl extends ServiceImpl<SysCompanyAttachMapper, SysCompanyAttach> implements SysCompanyAttachService {

    @Resource
    private SysCompanyAttachMapper sysCompanyAttachMapper;

    @Override
    public List<FirstMechanismVo> getMechanismByFirst(FirstMechanismDto firstMechanismDto) {
        // The child's companyId becomes the view object's id; an empty child list yields an empty
        // list.
        return sysCompanyAttachMapper.getMechanismChildInfo(firstMechanismDto.getId()).stream()
                .map(child -> FirstMechanismVo.builder()
                        .id(child.getCompanyId())
                        .companyName(child.getCompanyName())
                        .type(child.getType())
                        .build())
                .collect(Collectors.toList());
    }

    @Override
    public String getMechanismIdsByFirst(FirstMechanismDto firstMechanismDto) {
        // Children 3 and 7 give "3,7"; no children give an empty string.
        return getMechanismByFirst(firstMechanismDto).stream()
                .map(child -> child.getId().toString())
                .collect(Collectors.joining(","));
    }

    @Override
    public Integer getAllMechanismCount() {
        // Counts sys_company_attach rows with deleted 0, so it counts hierarchy links, not
        // sys_company rows.
        QueryWrapper<SysCompanyAttach> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("deleted", SystemConstant.SYS_FALSE);
        return this.count(queryWrapper);
    }
}
