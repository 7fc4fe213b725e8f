/*
 * Carries one hot-key string and its Ar-suffixed counterpart; the fields are public and the
 * accessors read and write them with no check.
 */
package com.sytavik.kcastle.bean;

public class HotKeyDataBean {

    public String hotKey;
    public String hotKeyAr;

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
