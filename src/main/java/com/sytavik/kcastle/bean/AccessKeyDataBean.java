/*
 * Carries four text values through plain getters and setters with no constructor or checks: an
 * access key id, its secret, a security token and an expiration.
 */
package com.sytavik.kcastle.bean;

public class AccessKeyDataBean {

    private String securityToken;
    private String accessKeySecret;
    private String accessKeyId;
    /**
     * Stored as raw text and never parsed here, so any comparison with the current time must be
     * done by the caller after parsing it.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    @Override
    public String toString() {
        return "AccessKeyDataBean{" +
                "securityToken='" + securityToken + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", expiration='" + expiration + '\'' +
                '}';
    }
}
