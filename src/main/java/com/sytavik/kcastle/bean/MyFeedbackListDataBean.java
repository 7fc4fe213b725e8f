/*
 * Holds one page of feedback records: current page, page size, total count and total pages, plus
 * the ListBean entries on that page. Fields are public and each accessor reads or writes its field
 * directly, so the list is handed out and stored by reference. The four paging counts are
 * independent ints; nothing here derives totalPage from totalCount and pageSize, so for 45 records
 * at 20 per page, whoever fills the bean must set totalPage to 3.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class MyFeedbackListDataBean {

    public int currPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Null until set, so an empty page and an unset one differ; callers iterating it must check
     * for null first.
     */
    public List<ListBean> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested type, so entries can be built without an outer page object; each is a feedback
     * record with content, time, contact, device, status and user fields.
     */
    public static class ListBean {

        public String content;
        public String country;
        public String createTime;
        /**
         * The createTime text and the createTimeStamp long are set separately, and nothing here
         * keeps them in step.
         */
        public long createTimeStamp;
        /**
         * dealTime and mobile are typed Object, unlike the String fields in MessageListBean, so
         * they keep any assigned value, and readers must check the runtime type before treating
         * them as text.
         */
        public Object dealTime;
        public String email;
        public int id;
        public String imageUrl;
        public Object mobile;
        public String mobileSystem;
        /**
         * platform and status are int codes that default to 0; this class defines no meaning for
         * them.
         */
        public int platform;
        public boolean readStatus;
        public int status;
        public int userId;
        public String userModel;
        public String version;

        public String getContent() {
            return content;
        }

        public String getCountry() {
            return country;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public Object getDealTime() {
            return dealTime;
        }

        public String getEmail() {
            return email;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Object getMobile() {
            return mobile;
        }

        public String getMobileSystem() {
            return mobileSystem;
        }

        public int getPlatform() {
            return platform;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserModel() {
            return userModel;
        }

        public String getVersion() {
            return version;
        }

        public boolean isReadStatus() {
            return readStatus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStamp(long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public void setDealTime(Object dealTime) {
            this.dealTime = dealTime;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setMobileSystem(String mobileSystem) {
            this.mobileSystem = mobileSystem;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setReadStatus(boolean readStatus) {
            this.readStatus = readStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserModel(String userModel) {
            this.userModel = userModel;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
