/*
 * Holds a page of an edition's videos as four paging numbers and a list of ListBean rows. Each row
 * carries an id, two titles, a cover, a duration, a member flag and a tags string, and every value
 * is stored and returned as given.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of the videos of an edition.
 */
public class VideoPlaySecondDataBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList. getList returns the same list, so a tags change on one row is seen by
     * all code holding this page.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One video; tags is client state ("idle", "Downloading", "Complete").
     */
    public static class ListBean {

        private String videoid;
        private String title;
        private String titleAr;
        private String coverurl;
        /**
         * A long, stored with no unit applied here.
         */
        private long duration;
        /**
         * Defaults to false when the row is never given a value.
         */
        private boolean member;
        /**
         * Null until setTags runs, so a fresh row matches none of the three texts in the class
         * note. Compare it with equals, and note that the match is case-sensitive, so "idle" and
         * "Idle" differ.
         */
        private String tags;

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleAr() {
            return titleAr;
        }

        public void setTitleAr(String titleAr) {
            this.titleAr = titleAr;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

    }
}
