/*
 * Wraps a single Integer company count so it can be returned as an object; Lombok adds accessors
 * and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业数量
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyCountVo implements Serializable {

    private static final long serialVersionUID = 77231269909116653L;

    private Integer companyCount;
}
