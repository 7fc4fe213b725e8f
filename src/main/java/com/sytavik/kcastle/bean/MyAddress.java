/*
 * Holds one delivery address as plain fields, each with a getter and a setter. Nothing is checked,
 * derived or copied, so every value reads back exactly as last set. Fields never set keep Java's
 * defaults: 0, null, 0.0f or false.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class MyAddress implements Serializable {

    /**
     * Defaults to 0 until setId is called, so a new address reads as id 0.
     */
    private int id;
    private String country;
    private String receiverName;
    private String receiverPhone;
    private String areaCode;
    private String street;
    private String floor;
    private String city;
    private String state;
    private String postalCode;
    /**
     * Kept as a float, so a charge such as 0.1 is held as the nearest float value rather than
     * exactly, and sums of several charges can drift in their last digits.
     */
    private float shipping;
    /**
     * The field is named isDefault, but its accessors are isDefault() and setDefault(boolean), so
     * JavaBeans introspection reports the property as "default".
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public float getShipping() {
        return shipping;
    }

    public void setShipping(float shipping) {
        this.shipping = shipping;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
