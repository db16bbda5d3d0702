/*
 * Serializable holder for one company's id, name and registered and business province and county.
 * Lombok generates its accessors, equality, constructors and builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class GetNoCertificationInfoVo implements Serializable {

    /**
     * A fixed id keeps Java serialization compatible across recompiles.
     */
    private static final long serialVersionUID = 5822748827865716500L;

    private Long companyId;

    private String companyName;

    private String registerProvince;

    private String registerCounty;

    private String businessProvince;

    private String businessCounty;
}
