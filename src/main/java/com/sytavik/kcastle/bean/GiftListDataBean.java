/*
 * Plain data holder for one page of gifts with its paging counters. The nested ListBean keeps only
 * an id and a barrage URL per gift, which is all this page exposes.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of gifts as the player reads it (barrage animations).
 */
public class GiftListDataBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until set; entries are ListBean, not the shop's gift type.
     */
    private List<ListBean> list;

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

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One gift.
     */
    public static class ListBean {

        /**
         * The id defaults to 0 until it is set.
         */
        private int id;
        /**
         * The URL text is stored as given; its format is not checked.
         */
        private String barrageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBarrageUrl() {
            return barrageUrl;
        }

        public void setBarrageUrl(String barrageUrl) {
            this.barrageUrl = barrageUrl;
        }

    }
}
