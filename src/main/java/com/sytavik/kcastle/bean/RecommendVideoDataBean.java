/*
 * Holds one page of editions as four paging numbers plus a list of ListBean rows, all set and read
 * through plain accessors. The page and each row implement Serializable, so a whole page can go
 * through Java object serialization as long as the list instance is serializable too.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of editions (recommend, category, topic, search and filter lists).
 */
public class RecommendVideoDataBean implements Serializable {

    /**
     * The four paging fields are stored independently: nothing here derives totalPage or currPage
     * from totalCount and pageSize, so they agree only if the callers of the setters keep them in
     * step.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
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
     * Returns the stored list itself, not a copy, so changes made through it show in this page; it
     * is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One edition of the page.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String nameAr;
        private String coverurl;
        private boolean member;
        /**
         * The field is named isLock, with accessors isLock() and setLock(boolean), so bean
         * introspection calls the property "lock".
         */
        private boolean isLock;
        private int viewCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public boolean isLock() {
            return isLock;
        }

        public void setLock(boolean isLock) {
            this.isLock = isLock;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

    }
}
