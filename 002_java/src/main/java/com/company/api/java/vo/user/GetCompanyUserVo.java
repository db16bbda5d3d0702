/*
 * Serializable row for one company person: user id, names, phone, company id, and status both as
 * an integer code and as display text; Lombok generates accessors, constructors and a builder.
 */
package com.company.api.java.vo.user;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业人员信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetCompanyUserVo implements Serializable {

    private static final long serialVersionUID = -7505437116904119167L;

    private Long userId;

    private String userName;

    private String nickName;

    private String phonenumber;

    private Integer userStatus;

    private String userStatusStr;

    private Long companyId;
}
