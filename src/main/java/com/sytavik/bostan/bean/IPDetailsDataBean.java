/*
 * Holds a detail record whose fields are flat values except episodeList, which is a list of the
 * nested EpisodeListBean records. Both levels only store and return values. The outer setter keeps
 * the List reference it is given, so later changes to that list show through getEpisodeList. A
 * null or empty list is stored as is.
 */
package com.sytavik.bostan.bean;

import java.util.List;

public class IPDetailsDataBean {

    /**
     * available and sort are typed as String, not int or boolean, so comparing them is string
     * comparison unless a caller converts them. For example, "10" orders before "9" under
     * String.compareTo.
     */
    private String available;
    private int id;
    /**
     * The colour is kept as raw text with no format check, so any string is accepted.
     */
    private String ipBackgroundColor;
    private String ipImage;
    private String ipImageAr;
    private String ipIntroduction;
    private String ipIntroductionAr;
    private String ipName;
    private String ipNameAr;
    private String ipPromotionalImage;
    private String sort;
    /**
     * Null until setEpisodeList runs; getEpisodeList then returns that same reference rather than
     * a copy.
     */
    private List<EpisodeListBean> episodeList;

    public String getAvailable() {
        return available;
    }

    public List<EpisodeListBean> getEpisodeList() {
        return episodeList;
    }

    public int getId() {
        return id;
    }

    public String getIpBackgroundColor() {
        return ipBackgroundColor;
    }

    public String getIpImage() {
        return ipImage;
    }

    public String getIpImageAr() {
        return ipImageAr;
    }

    public String getIpIntroduction() {
        return ipIntroduction;
    }

    public String getIpIntroductionAr() {
        return ipIntroductionAr;
    }

    public String getIpName() {
        return ipName;
    }

    public String getIpNameAr() {
        return ipNameAr;
    }

    public String getIpPromotionalImage() {
        return ipPromotionalImage;
    }

    public String getSort() {
        return sort;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    /**
     * Stores the caller's list directly, so the bean and the caller share one list and a later add
     * or remove on either side is seen by both.
     */
    public void setEpisodeList(List<EpisodeListBean> episodeList) {
        this.episodeList = episodeList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIpBackgroundColor(String ipBackgroundColor) {
        this.ipBackgroundColor = ipBackgroundColor;
    }

    public void setIpImage(String ipImage) {
        this.ipImage = ipImage;
    }

    public void setIpImageAr(String ipImageAr) {
        this.ipImageAr = ipImageAr;
    }

    public void setIpIntroduction(String ipIntroduction) {
        this.ipIntroduction = ipIntroduction;
    }

    public void setIpIntroductionAr(String ipIntroductionAr) {
        this.ipIntroductionAr = ipIntroductionAr;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public void setIpNameAr(String ipNameAr) {
        this.ipNameAr = ipNameAr;
    }

    public void setIpPromotionalImage(String ipPromotionalImage) {
        this.ipPromotionalImage = ipPromotionalImage;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Nested record for one element of episodeList. It is static, so it can be created and filled
     * without an enclosing IPDetailsDataBean.
     */
    public static class EpisodeListBean {

        private String bigPicture;
        private String bigPictureAr;
        private String coverurl;
        private int id;
        /**
         * isLock and member are separate flags with their own accessor pairs, isLock/setLock and
         * isMember/setMember; nothing in this class relates the two.
         */
        private boolean isLock;
        private boolean member;
        private String name;
        private String nameAr;
        /**
         * seeDuration and viewCount default to 0, so an unset value cannot be told apart from a
         * real zero.
         */
        private int seeDuration;
        /**
         * subtitle and subtitleAr are typed Object, so the getters return whatever was set, and
         * callers must check the runtime type before casting.
         */
        private Object subtitle;
        private Object subtitleAr;
        private int viewCount;

        public String getBigPicture() {
            return bigPicture;
        }

        public String getBigPictureAr() {
            return bigPictureAr;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public int getId() {
            return id;
        }

        public boolean isLock() {
            return isLock;
        }

        public boolean isMember() {
            return member;
        }

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public int getSeeDuration() {
            return seeDuration;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public Object getSubtitleAr() {
            return subtitleAr;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setBigPicture(String bigPicture) {
            this.bigPicture = bigPicture;
        }

        public void setBigPictureAr(String bigPictureAr) {
            this.bigPictureAr = bigPictureAr;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLock(boolean lock) {
            isLock = lock;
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

        public void setSeeDuration(int seeDuration) {
            this.seeDuration = seeDuration;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public void setSubtitleAr(Object subtitleAr) {
            this.subtitleAr = subtitleAr;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
