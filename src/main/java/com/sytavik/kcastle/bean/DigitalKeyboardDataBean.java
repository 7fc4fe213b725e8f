/*
 * Holds one key value as an int plus two display strings and a visibility flag. The fields have no
 * access modifier, so classes in the same package can read or write them directly and bypass the
 * setters. num, numEn and numAr are not kept in step with each other.
 */
package com.sytavik.kcastle.bean;

public class DigitalKeyboardDataBean {

    int num;
    String numEn;
    String numAr;
    boolean isVisibility;

    public int getNum() {
        return num;
    }

    public String getNumAr() {
        return numAr;
    }

    public String getNumEn() {
        return numEn;
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumAr(String numAr) {
        this.numAr = numAr;
    }

    public void setNumEn(String numEn) {
        this.numEn = numEn;
    }

    public void setVisibility(boolean isVisibility) {
        this.isVisibility = isVisibility;
    }
}
