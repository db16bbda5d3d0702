/*
 * Query input naming one company by its Long id; Lombok adds accessors, equality, both
 * constructors and a builder for callers.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业详情查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyDetailDto implements Serializable {

    private static final long serialVersionUID = 1942708070456156213L;

    private Long companyId;
}
