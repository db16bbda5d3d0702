/*
 * Query input with a single Long company id; Lombok supplies accessors, equality, both
 * constructors and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业人员查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetCompanyUserDto implements Serializable {

    private static final long serialVersionUID = -3545932403611041248L;

    private Long companyId;
}
