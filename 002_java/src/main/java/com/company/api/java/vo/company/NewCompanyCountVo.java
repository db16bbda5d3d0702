/*
 * Serializable single-field result holding a count of new companies; Lombok generates accessors,
 * an empty and a full constructor, and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 新增企业数量
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class NewCompanyCountVo implements Serializable {

    private static final long serialVersionUID = 467108167576617016L;

    private Integer newCompanyCount;
}
