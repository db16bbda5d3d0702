/*
 * Paged result with the current page's items in list and the PageVo position in pager; Lombok adds
 * accessors, both constructors and a builder.
 */
package com.company.api.java.vo;

import com.company.api.page.PageVo;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页返回体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ApiPageVo<T> implements Serializable {

    private static final long serialVersionUID = -1693735106742830431L;

    private List<T> list;

    private PageVo<T> pager;
}
