/*
 * One paged reply: a success flag, the page's items typed only as Object (so callers must convert
 * them), and the paging info.
 */
package com.dradavel.bean;

import java.util.List;

/**
 * 分页列表的整个返回
 */
public class PageData {

    private boolean success;
    private List<Object> pageData;
    private PaginationInfo paginationInfo;

    public boolean isSuccess() {
        return success;
    }

    public List<Object> getPageData() {
        return pageData;
    }

    public PaginationInfo getPaginationInfo() {
        return paginationInfo;
    }
}
