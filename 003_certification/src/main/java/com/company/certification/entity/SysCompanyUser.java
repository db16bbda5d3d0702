/*
 * Serializable entity for one sys_company_user row relating a user to a company, with a status
 * code and an isDefault flag that the services set from SystemConstant's 0 or 1.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业用户关系表(sys_company_user)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysCompanyUser implements Serializable {

    private static final long serialVersionUID = 1381130146651055440L;

    private Long id;

    private Long companyId;

    private Long userId;

    private Integer userStatus;

    private Integer isDefault;
}
