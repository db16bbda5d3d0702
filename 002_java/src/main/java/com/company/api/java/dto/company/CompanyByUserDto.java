/*
 * Query input holding one user id as a nullable Long; Lombok generates accessors, equality, both
 * constructors and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户企业查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyByUserDto implements Serializable {

    private static final long serialVersionUID = -1884650717633833635L;

    private Long userId;
}
