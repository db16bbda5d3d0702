/*
 * One mechanism list row: id, name, companyNum, Integer type and grade, contact data and status;
 * it drops the license, addresses, logo and parentId kept by MechanismDetailVo.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构列表
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismListVo implements Serializable {

    private static final long serialVersionUID = -5822655449269184708L;

    private Long id;

    private String companyName;

    private String companyNum;

    private Integer type;

    private Integer grade;

    private String contact;

    private String contactMobile;

    private Integer companyStatus;
}
