/*
 * Mutable holder for one dialogue entry and the episode it belongs to: ids, status codes,
 * ordering, text in two language variants, a link, an ad id and episode details. There is no
 * constructor and no logic, so unset ints read 0 and Strings read null.
 */
package com.sytavik.kcastle.bean;

public class DialogueListDataBean {

    /**
     * collectStatus and status are independent ints. This class gives them no allowed range, so
     * any value set is returned as it is.
     */
    private int collectStatus;
    private int status;
    private int id;
    private String createTime;
    private String modifyTime;
    private int type;
    /**
     * Only stored; no sorting by orderNum happens here.
     */
    private int orderNum;
    private String episodeName;
    private String description;
    private String content;
    private String link;
    /**
     * A String, like ADBean's adId, while episodeId below is an int.
     */
    private String adId;
    private int episodeId;
    private String episodeNameAr;
    private String descriptionAr;
    private String contentAr;
    private String episodeDescription;
    private String episodeDescriptionAr;
    /**
     * A raw String kept with the episode fields and not checked for format.
     */
    private String episodeCoverurl;

    public String getAdId() {
        return adId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getContent() {
        return content;
    }

    public String getContentAr() {
        return contentAr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEpisodeCoverurl() {
        return episodeCoverurl;
    }

    public String getEpisodeDescription() {
        return episodeDescription;
    }

    public String getEpisodeDescriptionAr() {
        return episodeDescriptionAr;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getEpisodeNameAr() {
        return episodeNameAr;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAr(String contentAr) {
        this.contentAr = contentAr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisodeCoverurl(String episodeCoverurl) {
        this.episodeCoverurl = episodeCoverurl;
    }

    public void setEpisodeDescription(String episodeDescription) {
        this.episodeDescription = episodeDescription;
    }

    public void setEpisodeDescriptionAr(String episodeDescriptionAr) {
        this.episodeDescriptionAr = episodeDescriptionAr;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setEpisodeNameAr(String episodeNameAr) {
        this.episodeNameAr = episodeNameAr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
