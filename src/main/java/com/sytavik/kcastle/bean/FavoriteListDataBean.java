/*
 * Represents one page of a paged result. Four int counters describe the paging, and list holds the
 * entries of the current page as nested ListBean records. The counters are independent fields:
 * nothing checks that list.size() matches pageSize or that currPage stays within totalPage. Both
 * classes override toString to give readable output.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * 收藏列表
 */
public class FavoriteListDataBean {

    /**
     * No relation among the counters is enforced. For example, totalCount 45 with pageSize 20
     * gives a ceiling of 45/20 equal to 3 pages, yet setTotalPage accepts any other value without
     * complaint.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList is called; getList returns the stored reference, and setList keeps the
     * caller's list rather than copying it.
     */
    private List<ListBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // For standard List implementations, printing list calls toString on each element, so
        // entries appear in the ListBean format below; a null list prints as null.
        return "FavoriteListDataBean{" +
                "totalCount=" + totalCount +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", currPage=" + currPage +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested record for one element of list, so it can be created without an outer
     * FavoriteListDataBean.
     */
    public static class ListBean {

        private String coverurl;
        private int episodeId;
        private boolean member;
        private String name;
        private String videoId;
        /**
         * viewCount is a long, while episodeId is an int, so counts above Integer.MAX_VALUE fit
         * here.
         */
        private long viewCount;
        private String videoVector;
        private String nameAr;

        public String getCoverurl() {
            return coverurl;
        }

        public int getEpisodeId() {
            return episodeId;
        }

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoVector() {
            return videoVector;
        }

        public long getViewCount() {
            return viewCount;
        }

        public boolean isMember() {
            return member;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public void setEpisodeId(int episodeId) {
            this.episodeId = episodeId;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoVector(String videoVector) {
            this.videoVector = videoVector;
        }

        public void setViewCount(long viewCount) {
            this.viewCount = viewCount;
        }

        @Override
        public String toString() {
            // This toString leaves out member and viewCount, so two entries that differ only in
            // those fields print identically.
            return "ListBean{" +
                    "episodeId=" + episodeId +
                    ", videoId='" + videoId + '\'' +
                    ", name='" + name + '\'' +
                    ", nameAr='" + nameAr + '\'' +
                    ", videoVector='" + videoVector + '\'' +
                    ", coverurl='" + coverurl + '\'' +
                    '}';
        }
    }
}
