/*
 * Paged query request pairing a PageVo pager with the query content of type T; Lombok adds
 * accessors and both constructors.
 */
package com.company.api.page;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页查询参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageParamVo<T> implements Serializable {

    private static final long serialVersionUID = 7659205783134482913L;

    private PageVo<T> pager;

    private T content;
}
