/*
 * Holds one page of redeem orders as four paging numbers and a list of RedeemRecord entries, each
 * stored and returned as given.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of redeem orders.
 */
public class RedeemRecordBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList runs; getList hands back this same reference, so callers share the list
     * with the bean rather than getting a copy.
     */
    private List<RedeemRecord> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public List<RedeemRecord> getList() {
        return list;
    }

    public void setList(List<RedeemRecord> list) {
        this.list = list;
    }

}
