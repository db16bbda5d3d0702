package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.company.certification.dto.company.ChildMechanismDto;
import com.company.certification.entity.SysCompanyAttach;

import java.util.List;

/**
 * 机构层级相关Mapper
 *
 */
public interface SysCompanyAttachMapper extends BaseMapper<SysCompanyAttach> {

    /**
     * -A 根据机构(单位id)获取子级机构信息 - -A-
     *
     * @param mechanismId 机构的单位id
     * @return java.util.List<com.company.certification.dto.company.ChildMechanismDto>
     */
    List<ChildMechanismDto> getMechanismChildInfo(Long mechanismId);
}
