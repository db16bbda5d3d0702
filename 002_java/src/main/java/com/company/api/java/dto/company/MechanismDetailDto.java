/*
 * Query input with a single Long id; Lombok adds accessors, equality, both constructors and a
 * builder, so callers may build it empty.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构详情查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismDetailDto implements Serializable {

    private static final long serialVersionUID = 1887801815275571178L;

    private Long id;
}
