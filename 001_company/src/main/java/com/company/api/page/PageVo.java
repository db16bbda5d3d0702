/*
 * Page position given as current page, page size and total count; being primitive longs, they read
 * 0 until set and are never null.
 */
package com.company.api.page;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageVo<T> implements Serializable {

    private static final long serialVersionUID = -4431876903485512867L;

    private long current;

    private long size;

    private long total;
}
