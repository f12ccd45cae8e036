/*
 * Holds only the total page count, which is 0 if never set.
 */
package com.dradavel.bean;

/**
 * 分页信息
 */
public class PaginationInfo {

    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }
}
