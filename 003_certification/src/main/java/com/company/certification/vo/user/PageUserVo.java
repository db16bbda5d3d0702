/*
 * Serializable type holding only its serialization version id, nothing else.
 */
package com.company.certification.vo.user;

import java.io.Serializable;

/**
 * 人员分页信息
 */
public class PageUserVo implements Serializable {

    private static final long serialVersionUID = -6273894084978773790L;
}
