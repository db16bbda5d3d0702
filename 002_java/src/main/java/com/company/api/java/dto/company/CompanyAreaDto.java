/*
 * Serializable query input with one String of company ids; Lombok's builder and both constructors
 * let callers create it with or without a value.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业地区分布查询条件（逗号分隔的企业id，为空查全部）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyAreaDto implements Serializable {

    private static final long serialVersionUID = 5555609836440377176L;

    private String companyIds;
}
