/*
 * List query input with one company-name filter string; Lombok provides accessors, equality, both
 * constructors and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业列表查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyListDto implements Serializable {

    private static final long serialVersionUID = -56701580990521560L;

    private String companyName;
}
