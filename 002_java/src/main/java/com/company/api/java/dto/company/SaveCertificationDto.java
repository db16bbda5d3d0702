/*
 * Input bundling a company id with the nested registration and basic-info objects; either nested
 * part may be null, since nothing here requires them.
 */
package com.company.api.java.dto.company;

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
public class SaveCertificationDto implements Serializable {

    private static final long serialVersionUID = 1181936483873283199L;

    private Long companyId;

    private CompanyInfoDto companyInfoDto;

    private CompanyBasicInfoDto companyBasicInfoDto;
}
