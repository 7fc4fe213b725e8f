/*
 * Groups one topic with its content: id, two topic strings, two picture strings, a type code, a
 * list of EpisodeBeans and one AdListDataBean. Every field passes through plain accessors with no
 * checks.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class TopicBean {

    private int id;
    private String topic;
    private String topicAr;
    private String pic;
    private String picAr;
    private int type;

    /**
     * episodeList stays null until set, and the list given to setEpisodeList is the same object
     * getEpisodeList returns, so edits made through either holder are shared.
     */
    private List<EpisodeBeans> episodeList;

    /**
     * adListDataBean is null unless set, so readers must check it before use.
     */
    private AdListDataBean adListDataBean;

    public AdListDataBean getAdListDataBean() {
        return adListDataBean;
    }

    public List<EpisodeBeans> getEpisodeList() {
        return episodeList;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPicAr() {
        return picAr;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicAr() {
        return topicAr;
    }

    public int getType() {
        return type;
    }

    public void setAdListDataBean(AdListDataBean adListDataBean) {
        this.adListDataBean = adListDataBean;
    }

    public void setEpisodeList(List<EpisodeBeans> episodeList) {
        this.episodeList = episodeList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicAr(String picAr) {
        this.picAr = picAr;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicAr(String topicAr) {
        this.topicAr = topicAr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
