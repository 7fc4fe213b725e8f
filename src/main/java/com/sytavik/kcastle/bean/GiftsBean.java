package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of gifts of the redeem shop.
 */
public class GiftsBean {

    /**
     * Counts stay 0 until set.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Inside this file Gift names the nested GiftsBean.Gift, so items are of that subclass.
     */
    private List<Gift> list;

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

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

    /**
     * One gift of the shop list: the same gift as the details screen reads (the list rows cast it to Gift).
     */
    public static class Gift extends com.sytavik.kcastle.bean.Gift {
    }
}
