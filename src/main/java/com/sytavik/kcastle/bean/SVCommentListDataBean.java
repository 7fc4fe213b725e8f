/*
 * Holds one page of short-video comments as four paging numbers and a list of nested ListBean
 * comments. The page and its rows only hold fields and compute nothing. Each getter returns what
 * the matching setter last stored, or the Java default (0, false or null) before that.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of short-video comments.
 */
public class SVCommentListDataBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Null until setList; the getter returns the stored reference, not a copy.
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
     * One comment; author is true when the commenter made the video.
     */
    public static class ListBean {

        private int id;
        /**
         * A long, unlike the int comment and user ids, so callers should keep it as a long, since
         * a cast to int drops its high bits.
         */
        private long videoId;
        private int userId;
        private String userName;
        /**
         * Kept beside userName as a separate field; neither one falls back to the other when it is
         * null.
         */
        private String userName2;
        private String avater;
        private String content;
        private long createTime;
        /**
         * likeCount and likeStatus are not linked, and changing one leaves the other as it was. A
         * like toggle must therefore update both, for example likeStatus from false to true and
         * likeCount from 7 to 8.
         */
        private int likeCount;
        private boolean likeStatus;
        /**
         * Defaults to false, so a comment whose flag is never set reads as not coming from the
         * video's maker.
         */
        private boolean author;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName2() {
            return userName2;
        }

        public void setUserName2(String userName2) {
            this.userName2 = userName2;
        }

        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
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

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        public boolean isAuthor() {
            return author;
        }

        public void setAuthor(boolean author) {
            this.author = author;
        }

    }
}
