/*
 * One row of the area distribution: a county as a string and the Integer number of companies
 * counted for it.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业地区分布
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyAreaVo implements Serializable {

    private static final long serialVersionUID = 1858794096515576418L;

    private String county;

    private Integer companyCount;
}
