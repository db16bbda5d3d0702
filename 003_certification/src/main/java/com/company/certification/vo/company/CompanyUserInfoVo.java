/*
 * Holds one synced company user's user name, nick name and password; Lombok generates accessors,
 * equals and hashCode, both constructors and a builder.
 */
package com.company.certification.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 同步的企业人员信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyUserInfoVo implements Serializable {

    private static final long serialVersionUID = 4062140256729723720L;

    private String userName;

    private String nickName;

    private String password;
}
