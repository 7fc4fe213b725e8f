/*
 * Holds one configuration entry: a configName with configValue and configValueAr, a groupType, and
 * an int id. All values are stored and returned as given; the Strings are null and id is 0 until
 * set.
 */
package com.sytavik.bostan.bean;

/**
 * 会员挂件
 */
public class MemberPendantDataBean {

    private String configName;
    /**
     * configValue is a plain String; any structure inside it is left for callers to interpret.
     */
    private String configValue;
    private String configValueAr;
    private String groupType;
    private int id;

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getConfigValueAr() {
        return configValueAr;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getId() {
        return id;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setConfigValueAr(String configValueAr) {
        this.configValueAr = configValueAr;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
