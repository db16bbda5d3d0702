/*
 * Serializable value object naming a company by id and name, with its authentication status both
 * as an integer code and as display text; Lombok adds accessors, constructors and a builder.
 */
package com.company.api.java.vo.user;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 主企业信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MainCompanyIdVo implements Serializable {

    private static final long serialVersionUID = -5624028045440378500L;

    private Long companyId;

    private String companyName;

    private Integer authenticationStatus;

    private String authenticationStatusStr;
}
