/*
 * Serializable parameter pairing a company id with an authentication number; Lombok generates
 * accessors, constructors and a builder.
 */
package com.company.certification.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发起审核参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class InitiateAuditDto implements Serializable {

    private static final long serialVersionUID = -599278693423899232L;

    private Long companyId;

    private String authenticationNo;
}
