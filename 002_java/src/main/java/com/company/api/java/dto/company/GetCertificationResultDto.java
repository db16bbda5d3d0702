/*
 * Query input that selects a certification by its authenticationNo string rather than by company
 * id; Lombok adds accessors, both constructors and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证结果查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetCertificationResultDto implements Serializable {

    private static final long serialVersionUID = 7831298705908214034L;

    private String authenticationNo;
}
