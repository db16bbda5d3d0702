/*
 * Certification result linking a company id and name to an authenticationNo string and an Integer
 * status; GetCertificationResultDto carries the same authenticationNo field.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetCertificationResultVo implements Serializable {

    private static final long serialVersionUID = 8928943336351524220L;

    private Long companyId;

    private String companyName;

    private String authenticationNo;

    private Integer authenticationStatus;
}
