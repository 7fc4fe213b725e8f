/*
 * Holds one page of episode comments as four paging numbers and a list of ReviewBean entries, with
 * plain accessors and no derived values.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of episode comments.
 */
public class ReviewListBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList. getList returns this same list, so any change to playing or like state
     * on its ReviewBean items is seen by every holder of the page.
     */
    private List<ReviewBean> list;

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

    public List<ReviewBean> getList() {
        return list;
    }

    public void setList(List<ReviewBean> list) {
        this.list = list;
    }

}
