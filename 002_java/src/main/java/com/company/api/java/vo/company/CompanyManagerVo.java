/*
 * One manager's name and phone number; CompanyDetailVo holds a list of these, and Lombok adds
 * accessors, constructors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业管理员
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyManagerVo implements Serializable {

    private static final long serialVersionUID = 4258070632293823457L;

    private String managerName;

    private String managerPhoneNumber;
}
