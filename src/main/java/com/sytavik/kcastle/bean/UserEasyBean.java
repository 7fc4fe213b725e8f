/*
 * Holds the signed-in user's data; it is Serializable and is also built from JSON by UserInfo
 * through Gson, which fills fields by their names. It has id, token, name, contact, avatar,
 * balance, status and membership fields, with accessors that store values as given and a toString
 * for logs. The userName field is reached through two accessor pairs.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

public class UserEasyBean implements Serializable {


    /**
     * Kept fixed so Java serialization still accepts earlier streams of this class; changing it
     * makes previously serialized objects fail to load.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 用户id
     **/
    private int id = -1;

    /**
     * 验证的token
     */
    private String token;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户号码
     **/
    private String mobile;

    //头像url
    private String avater;

    private int auth;

    //积分
    private float balance;

    //地址
    private String ip;

    //最后登录时间
    private String lastlogin;

    //状态
    private int status;

    /**
     * Gson maps JSON keys to these field names, so renaming any field, including avater and
     * userName, stops it matching the JSON that UserInfo decrypts.
     */
    private String country;

    private String os;

    private String sex;

    private String purchaseType;

    private String purchaseTypeAr;

    private String email;

    private String gender;

    /**
     * member and newUser default to false when never set.
     */
    private boolean member;

    private boolean newUser;

    /**
     * memberExpiryTime is a boxed Long that stays null when unset; unboxing it into a long at a
     * caller throws NullPointerException.
     */
    private Long memberExpiryTime;

    private String thirdPartyId;

    private String thirdPartySource;



    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * balance is a float, so values keep only about seven significant digits.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * Returns -1 when no id was set, because the field starts at -1; Gson builds the object
     * through the no-argument constructor, so JSON without an id key also leaves -1 rather than 0.
     */
    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * getUsername and getNickname return the same userName field, and setUsername and setNickname
     * both overwrite it, so setting one changes what the other returns.
     */
    public String getUsername() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPurchaseTypeAr() {
        return purchaseTypeAr;
    }

    public void setPurchaseTypeAr(String purchaseTypeAr) {
        this.purchaseTypeAr = purchaseTypeAr;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public Long getMemberExpiryTime() {
        return memberExpiryTime;
    }

    public void setMemberExpiryTime(Long memberExpiryTime) {
        this.memberExpiryTime = memberExpiryTime;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getNickname() {
        return userName;
    }

    public void setNickname(String userName) {
        this.userName = userName;
    }

    public String getThirdPartySource() {
        return thirdPartySource;
    }

    public void setThirdPartySource(String thirdPartySource) {
        this.thirdPartySource = thirdPartySource;
    }

    /**
     * Prints id through country only; email, gender, purchase types, membership and third-party
     * fields are left out, and userName is shown under the label username.
     */
    @Override
    public String toString() {
        return "UserEasyBean{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", username='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avater='" + avater + '\'' +
                ", status=" + status +
                ", lastlogin='" + lastlogin + '\'' +
                ", ip='" + ip + '\'' +
                ", balance=" + balance +
                ", auth=" + auth +
                ", os='" + os + '\'' +
                ", sex='" + sex + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
