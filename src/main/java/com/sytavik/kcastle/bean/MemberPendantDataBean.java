/*
 * Holds one configuration row: a name, a value with an Ar-suffixed variant, a group type string
 * and an int id. Values are strings with no parsing here, so numeric or structured settings must
 * be converted by the reader.
 */
package com.sytavik.kcastle.bean;

public class MemberPendantDataBean {

    public String configName;
    public String configValue;
    public String configValueAr;
    /**
     * groupType is free text; no allowed set of groups is enforced.
     */
    public String groupType;
    public int id;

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
