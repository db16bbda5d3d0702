/*
 * Serializable entity for one sys_company_manager row: the manager's user and company, name, phone
 * and id card. SysCompanyManagerServiceImpl fills idCardPhotos and grantBook with JSON text.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业管理员表(sys_company_manager)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysCompanyManager implements Serializable {

    private static final long serialVersionUID = -4244990399725112740L;

    private Long id;

    private Long companyId;

    private Long userId;

    private String nickName;

    private String phoneNumber;

    private String idCard;

    private String idCardPhotos;

    private String grantBook;
}
