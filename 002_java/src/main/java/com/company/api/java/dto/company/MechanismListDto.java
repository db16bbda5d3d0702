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
 * 机构列表查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismListDto implements Serializable {

    private static final long serialVersionUID = 7684761658036503323L;

    private String companyName;
}
