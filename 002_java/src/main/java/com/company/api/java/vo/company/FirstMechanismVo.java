/*
 * Output with a mechanism's Long id, name and Integer type, a subset of MechanismListVo's fields;
 * Lombok adds accessors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构信息(名称及类型)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class FirstMechanismVo implements Serializable {

    private static final long serialVersionUID = -1346535668370845767L;

    private Long id;

    private String companyName;

    private Integer type;
}
