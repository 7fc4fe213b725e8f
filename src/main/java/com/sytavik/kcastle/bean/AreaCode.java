/*
 * Pairs an area name with its dialing code, both set in the constructor. There are no setters, so
 * changing either value needs a new instance.
 */
package com.sytavik.kcastle.bean;

public class AreaCode {
    private String mArea;   //地区名
    private String mCode;   //区号

    public AreaCode(String mArea, String mCode) {
        this.mArea = mArea;
        this.mCode = mCode;
    }

    public String getArea() {
        return mArea;
    }

    public String getCode() {
        return mCode;
    }

}
