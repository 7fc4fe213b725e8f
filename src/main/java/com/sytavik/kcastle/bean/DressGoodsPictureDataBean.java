/*
 * Holds the pictures of one good, split by view (back, front, side) and by slot (clothing,
 * glasses, hat, left arm, right arm), plus goodId and its own id. Each of the fifteen picture
 * fields has its own getter and setter that assign or return it unchanged, and no method combines
 * or checks them. Unset picture fields read as null and the two ids as 0.
 */
package com.sytavik.kcastle.bean;

public class DressGoodsPictureDataBean {

    /**
     * Every picture slot except frontClothing is typed Object, so a caller gets back whatever
     * reference was stored and must check its type before use; the setters accept any object,
     * including null.
     */
    private Object backClothing;
    private Object backGlasses;
    private Object backHat;
    private Object backLeftArm;
    private Object backRightArm;
    /**
     * frontClothing alone is a String, so its getter and setter are the only ones here that work
     * with text directly; the other fourteen slots need a cast.
     */
    private String frontClothing;
    private Object frontGlasses;
    private Object frontHat;
    private Object frontLeftArm;
    private Object frontRightArm;
    /**
     * goodId and id are two separate ints; neither is computed from the other, and a fresh
     * instance has both at 0 until set.
     */
    private int goodId;
    private int id;
    private Object sideClothing;
    private Object sideGlasses;
    private Object sideHat;
    private Object sideLeftArm;
    private Object sideRightArm;

    public Object getBackClothing() {
        return backClothing;
    }

    public Object getBackGlasses() {
        return backGlasses;
    }

    public Object getBackHat() {
        return backHat;
    }

    public Object getBackLeftArm() {
        return backLeftArm;
    }

    public Object getBackRightArm() {
        return backRightArm;
    }

    public String getFrontClothing() {
        return frontClothing;
    }

    public Object getFrontGlasses() {
        return frontGlasses;
    }

    public Object getFrontHat() {
        return frontHat;
    }

    public Object getFrontLeftArm() {
        return frontLeftArm;
    }

    public Object getFrontRightArm() {
        return frontRightArm;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getId() {
        return id;
    }

    public Object getSideClothing() {
        return sideClothing;
    }

    public Object getSideGlasses() {
        return sideGlasses;
    }

    public Object getSideHat() {
        return sideHat;
    }

    public Object getSideLeftArm() {
        return sideLeftArm;
    }

    public Object getSideRightArm() {
        return sideRightArm;
    }

    /**
     * Like every setter here, stores the reference itself with no copy or check.
     */
    public void setBackClothing(Object backClothing) {
        this.backClothing = backClothing;
    }

    public void setBackGlasses(Object backGlasses) {
        this.backGlasses = backGlasses;
    }

    public void setBackHat(Object backHat) {
        this.backHat = backHat;
    }

    public void setBackLeftArm(Object backLeftArm) {
        this.backLeftArm = backLeftArm;
    }

    public void setBackRightArm(Object backRightArm) {
        this.backRightArm = backRightArm;
    }

    public void setFrontClothing(String frontClothing) {
        this.frontClothing = frontClothing;
    }

    public void setFrontGlasses(Object frontGlasses) {
        this.frontGlasses = frontGlasses;
    }

    public void setFrontHat(Object frontHat) {
        this.frontHat = frontHat;
    }

    public void setFrontLeftArm(Object frontLeftArm) {
        this.frontLeftArm = frontLeftArm;
    }

    public void setFrontRightArm(Object frontRightArm) {
        this.frontRightArm = frontRightArm;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSideClothing(Object sideClothing) {
        this.sideClothing = sideClothing;
    }

    public void setSideGlasses(Object sideGlasses) {
        this.sideGlasses = sideGlasses;
    }

    public void setSideHat(Object sideHat) {
        this.sideHat = sideHat;
    }

    public void setSideLeftArm(Object sideLeftArm) {
        this.sideLeftArm = sideLeftArm;
    }

    public void setSideRightArm(Object sideRightArm) {
        this.sideRightArm = sideRightArm;
    }
}
