/*
 * Mutable holder for one child profile plus an isChecked flag, with getters, setters and no
 * checks; time values are kept as unparsed strings.
 */
package com.sytavik.kcastle.bean;

public class ChildInfoDataBean {

    /**
     * The field is named isChecked, but its accessors are isChecked and setChecked. Property-based
     * mappers therefore see a property called checked, while field-based ones see isChecked, and
     * renaming either side changes which key binds.
     */
    private boolean isChecked;
    private int id;
    private String avater;
    private int userId;
    private String name;
    private String gender;
    private String birthday;
    /**
     * age and birthday are stored independently. Updating birthday does not recompute age, so the
     * two can disagree until both are set.
     */
    private int age;
    private String createTime;
    private String modifyTime;

    public int getAge() {
        return age;
    }

    public String getAvater() {
        return avater;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
