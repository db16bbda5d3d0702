/*
 * Serializable type with no fields beyond its serialization version id.
 */
package com.company.certification.vo.user;

import java.io.Serializable;

/**
 * 单位人员
 */
public class DeptUserVo implements Serializable {

    private static final long serialVersionUID = 1565993578023303922L;
}
