package com.company.certification.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.company.api.java.dto.company.FirstMechanismDto;
import com.company.api.java.vo.company.FirstMechanismVo;
import com.company.certification.entity.SysCompanyAttach;

import java.util.List;

/**
 * (SysCompanyAttach)表服务接口
 */
public interface SysCompanyAttachService extends IService<SysCompanyAttach> {

    /**
     * 根据一级机构获取子级机构
     *
     * @param firstMechanismDto 一级机构
     * @return 子级机构
     */
    List<FirstMechanismVo> getMechanismByFirst(FirstMechanismDto firstMechanismDto);

    /**
     * 根据一级机构获取子级机构id（逗号分隔）
     *
     * @param firstMechanismDto 一级机构
     * @return 子级机构id
     */
    String getMechanismIdsByFirst(FirstMechanismDto firstMechanismDto);

    /**
     * 获取所有机构数量
     *
     * @return 数量
     */
    Integer getAllMechanismCount();
}
