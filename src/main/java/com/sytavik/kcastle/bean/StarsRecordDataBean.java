/*
 * Wraps one page of records: four paging counters plus the list of ListBean entries on that page.
 * The counters and the list are independent fields with plain accessors, so nothing here keeps
 * totalPage, totalCount, pageSize and the list size consistent with one another.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * 星星任务记录
 */

public class StarsRecordDataBean {

    /**
     * No counter is derived from the others: with totalCount 45 and pageSize 20, totalPage still
     * returns whatever was set, not 3.
     */
    private int totalPage;
    private int currPage;
    private int pageSize;
    private int totalCount;
    /**
     * list stays null until setList is called, so callers must handle null as well as an empty
     * list; setList keeps the caller's list object and getList returns that same object, so
     * changes through either reference are seen by both.
     */
    private List<ListBean> list;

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
     * ListBean is a static nested class, so it can be created without an outer StarsRecordDataBean
     * and holds no reference to one.
     */
    public static class ListBean {

        private int id;
        private int userId;
        private int sourceType;
        private String description;
        private String descriptionAr;
        /**
         * createTime is a long here, while SignInListDataBean keeps its createTime as a String.
         */
        private long createTime;
        /**
         * changeCount is stored as given, with no sign or range check.
         */
        private int changeCount;
        private int changeType;
        private int taskId;

        public int getChangeCount() {
            return changeCount;
        }

        public int getChangeType() {
            return changeType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionAr() {
            return descriptionAr;
        }

        public int getId() {
            return id;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getUserId() {
            return userId;
        }

        public void setChangeCount(int changeCount) {
            this.changeCount = changeCount;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionAr(String descriptionAr) {
            this.descriptionAr = descriptionAr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
