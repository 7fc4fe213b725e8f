/*
 * Describes one IP entry with names, introduction, images and a background colour, each text field
 * paired with an Ar-suffixed variant, plus its episodes held as EpisodeListBean objects. Fields
 * are public and the accessors pass values through unchanged, so callers must check for null
 * themselves. An instance whose episodes were never set has episodeList null rather than an empty
 * list.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class IPDetailsDataBean {

    /**
     * available and sort are kept as strings, so any flag or ordering meaning must be parsed by
     * the reader; nothing here converts or validates them.
     */
    public String available;
    public int id;
    /**
     * The background colour is stored as an unparsed string, and its format is not checked here.
     */
    public String ipBackgroundColor;
    public String ipImage;
    public String ipImageAr;
    public String ipIntroduction;
    public String ipIntroductionAr;
    public String ipName;
    public String ipNameAr;
    public String ipPromotionalImage;
    public String sort;
    /**
     * Null until set; getEpisodeList returns this same list object, so adding to or removing from
     * it changes this bean.
     */
    public List<EpisodeListBean> episodeList;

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
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show through this bean.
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
     * Static nested type, so episodes can be created without an enclosing IPDetailsDataBean
     * instance; each one carries pictures, names, lock and member flags, a watch duration and a
     * view count.
     */
    public static class EpisodeListBean {

        public String bigPicture;
        public String bigPictureAr;
        public String coverurl;
        public int id;
        /**
         * isLock is reached through isLock()/setLock while member uses isMember()/setMember, so
         * the two boolean fields follow different naming even though their accessors look alike.
         */
        public boolean isLock;
        public boolean member;
        public String name;
        public String nameAr;
        /**
         * seeDuration and viewCount are ints that default to 0, so an unset value cannot be told
         * apart from a real zero.
         */
        public int seeDuration;
        /**
         * Subtitles are typed Object, so whatever value is assigned is kept as is, and readers
         * must check its runtime type before use.
         */
        public Object subtitle;
        public Object subtitleAr;
        public int viewCount;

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

        public boolean isLock() {
            return isLock;
        }

        public boolean isMember() {
            return member;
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
