/*
 * Serializable type with no fields besides its serialization version id.
 */
package com.company.certification.dto.user;

import java.io.Serializable;

/**
 * 人员分页查询条件
 */
public class PageUserDto implements Serializable {

    private static final long serialVersionUID = 6960598449134619862L;
}
