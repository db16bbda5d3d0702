/*
 * Serializable entity for one sys_company_attach row linking a company to its parent with a grade
 * and a type; child mechanism lists and counts are read from these rows.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构层级表(sys_company_attach)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysCompanyAttach implements Serializable {

    private static final long serialVersionUID = 166344701060215983L;

    private Long id;

    private Long companyId;

    private Long parentId;

    private Integer grade;

    private Integer type;
}
