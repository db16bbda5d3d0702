/*
 * One company list entry with its Long id, name, business license and Integer authentication
 * status; Lombok adds accessors, both constructors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业列表
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyListVo implements Serializable {

    private static final long serialVersionUID = 698251790125517244L;

    private Long companyId;

    private String companyName;

    private String businessLicense;

    private Integer authenticationStatus;
}
