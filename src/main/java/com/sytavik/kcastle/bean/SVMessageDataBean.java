/*
 * Holds one page of short-video messages as four paging numbers and a list of nested ListBean
 * entries. Each entry has a video cover, sender details, content, a time, a level and three status
 * ints. Every field is stored and returned as given, with no derived values.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of short-video messages.
 */
public class SVMessageDataBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList; getList returns this list itself.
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
     * One message: leavel 1 is a comment on the user's video, else a reply; the statuses are 0 when normal.
     */
    public static class ListBean {

        /**
         * A long id; a cast to int would cut off its high bits for values above Integer.MAX_VALUE.
         */
        private long videoId;
        private String avater;
        private String userName2;
        private String coverUrl;
        /**
         * Defaults to 0, and the class note treats only 1 as a comment on the user's video, so an
         * unset level reads as a reply.
         */
        private int leavel;
        private String content;
        /**
         * Stored as a raw long, with no unit conversion here.
         */
        private long createTime;
        /**
         * All three status fields default to 0, which the class note treats as normal, so a new
         * bean reads as normal on every count until a setter stores another value.
         */
        private int videoDelStatus;
        private int commentDelStatus;
        /**
         * Read apart from the two deletion statuses; nothing here combines the three into one
         * state.
         */
        private int videoReviewStatus;

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public String getUserName2() {
            return userName2;
        }

        public void setUserName2(String userName2) {
            this.userName2 = userName2;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getLeavel() {
            return leavel;
        }

        public void setLeavel(int leavel) {
            this.leavel = leavel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getVideoDelStatus() {
            return videoDelStatus;
        }

        public void setVideoDelStatus(int videoDelStatus) {
            this.videoDelStatus = videoDelStatus;
        }

        public int getCommentDelStatus() {
            return commentDelStatus;
        }

        public void setCommentDelStatus(int commentDelStatus) {
            this.commentDelStatus = commentDelStatus;
        }

        public int getVideoReviewStatus() {
            return videoReviewStatus;
        }

        public void setVideoReviewStatus(int videoReviewStatus) {
            this.videoReviewStatus = videoReviewStatus;
        }

    }
}
