/*
 * Input tying a user to a company by two Long ids, with names, phone and an Integer status; the
 * phone field is spelled phonenumber, giving getPhonenumber and setPhonenumber.
 */
package com.company.api.java.dto.company;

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
public class EditCompanyUserDto implements Serializable {

    private static final long serialVersionUID = 6251267831197954337L;

    private Long userId;

    private Long companyId;

    private String userName;

    private String nickName;

    private String phonenumber;

    private Integer userStatus;
}
