/*
 * Input naming one company by its Long id; Lombok supplies accessors, equality, both constructors
 * and a builder for callers.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 主企业设置条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MainCompanyDto implements Serializable {

    private static final long serialVersionUID = -6777446628977199102L;

    private Long companyId;
}
