/*
 * Input pairing a Long company id with a user name string; Lombok supplies accessors, equality,
 * both constructors and a builder.
 */
package com.company.api.java.dto.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 关联用户信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RelationUserDto implements Serializable {

    private static final long serialVersionUID = 2741503543240180036L;

    private Long companyId;

    private String userName;
}
