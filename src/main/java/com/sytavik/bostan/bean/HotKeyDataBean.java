/*
 * Pairs two String values, hotKey and hotKeyAr, each null until its setter is called; nothing
 * links one to the other.
 */
package com.sytavik.bostan.bean;

/**
 * 热搜词条
 */
public class HotKeyDataBean {

    private String hotKey;
    private String hotKeyAr;

    public String getHotKey() {
        return hotKey;
    }

    public String getHotKeyAr() {
        return hotKeyAr;
    }

    public void setHotKey(String hotKey) {
        this.hotKey = hotKey;
    }

    public void setHotKeyAr(String hotKeyAr) {
        this.hotKeyAr = hotKeyAr;
    }

}
