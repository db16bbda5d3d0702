/*
 * Serializable value object grouping a company id with two nested company info objects, so one
 * object carries both parts; Lombok supplies accessors, constructors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业认证信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SaveCertificationVo implements Serializable {

    private static final long serialVersionUID = 3488146725844093554L;

    private Long companyId;

    private CompanyInfoVo companyInfoVo;

    private CompanyBasicInfoVo companyBasicInfoVo;
}
