/*
 * Maps a full response in three nested levels: code and messages at the top, a DataBean page of
 * paging numbers below it, and ListBean video rows inside that page. A video is reached as
 * getData().getList().get(i). Both data and list are null until set, so each step needs a check.
 * Nothing here reads meaning into the code or derives any paging number.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * The whole getAlbumVideoDetails response: code, msg and the page of videos.
 */
public class VideoPlayDataBean {

    /**
     * Stored as given; this class gives no code value a meaning, and the field defaults to 0.
     */
    private int code;
    private String msg;
    /**
     * A second message text kept beside msg; neither one is chosen over the other here.
     */
    private String msgAr;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgAr() {
        return msgAr;
    }

    public void setMsgAr(String msgAr) {
        this.msgAr = msgAr;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page of videos.
     */
    public static class DataBean {

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * The getter returns this list itself. get(i) throws IndexOutOfBoundsException when i is
         * outside 0 to size minus one, for example i = 10 on a page of 10.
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
         * One video of the edition.
         */
        public static class ListBean {

            /**
             * A String id, so match it with equals.
             */
            private String videoid;
            private String title;
            /**
             * Pairs with title; the caller decides which of the two to show.
             */
            private String titleAr;
            private String coverurl;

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

        }
    }
}
