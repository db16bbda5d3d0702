/*
 * One company linked to a user, with its Long id, name, an Integer isDefault and an Integer
 * authentication status; the integer values are not constrained here.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户绑定的企业
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyByUserVo implements Serializable {

    private static final long serialVersionUID = 1927197329616094266L;

    private Long companyId;

    private String companyName;

    private Integer isDefault;

    private Integer authenticationStatus;
}
