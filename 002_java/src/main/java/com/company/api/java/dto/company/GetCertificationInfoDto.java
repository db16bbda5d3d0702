/*
 * Query input naming a company by its Long id; Lombok adds accessors, equality, both constructors
 * and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证信息查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetCertificationInfoDto implements Serializable {

    private static final long serialVersionUID = -6889080906938116030L;

    private Long companyId;
}
