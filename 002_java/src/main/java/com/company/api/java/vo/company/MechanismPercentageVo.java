/*
 * Serializable value object pairing a mechanism's id and name with its percentage, which is kept
 * as text. Lombok supplies accessors, both constructors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构占比
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismPercentageVo implements Serializable {

    private static final long serialVersionUID = -2619272823759091852L;

    private Long mechanismId;

    private String mechanismName;

    private String percentage;
}
