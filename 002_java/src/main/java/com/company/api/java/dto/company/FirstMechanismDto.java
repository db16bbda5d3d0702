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
 * 一级机构查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class FirstMechanismDto implements Serializable {

    private static final long serialVersionUID = -3739763549493094451L;

    private Long id;
}
