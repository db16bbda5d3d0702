/*
 * Serializable row for one child mechanism: its company id, name and integer type, which
 * SysCompanyAttachServiceImpl copies into FirstMechanismVo.
 */
package com.company.certification.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 子级机构信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ChildMechanismDto implements Serializable {

    private static final long serialVersionUID = -1055122248880676106L;

    private Long companyId;

    private String companyName;

    private Integer type;
}
