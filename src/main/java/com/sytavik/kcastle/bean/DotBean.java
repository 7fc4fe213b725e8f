/*
 * Serializable pair of time and content strings with getters only; with no setter or constructor,
 * both stay null unless written directly, as deserialization does.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

public class DotBean implements Serializable {

    private String time;
    private String content;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
