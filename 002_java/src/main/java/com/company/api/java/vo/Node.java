/*
 * Name and url pair for an uploaded file, used for single logos and for photo lists by the company
 * DTOs and VOs.
 */
package com.company.api.java.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 上传文件(名称及地址)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Node implements Serializable {

    private static final long serialVersionUID = 4992692276026484516L;

    private String name;

    private String url;
}
