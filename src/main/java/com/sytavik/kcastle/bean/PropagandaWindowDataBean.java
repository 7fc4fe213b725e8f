/*
 * Holds one page of entries together with its paging counters: totalPage, currPage, pageSize and
 * totalCount describe the page, and list carries the ListBean items on it. Both the outer class
 * and the nested ListBean only store values; the accessors read or assign fields directly, and no
 * method keeps the counters consistent with each other or with the size of list. A list that was
 * never set stays null, so callers iterating it need a null check.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * Function:推广窗口
 *
 */
public class PropagandaWindowDataBean {

    /**
     * No relation is enforced between the counters: totalCount 25 with pageSize 10 gives 3 pages
     * by ceiling division, but totalPage holds whatever value was set.
     */
    public int totalPage;
    public int currPage;
    public int pageSize;
    public int totalCount;
    /**
     * setList stores the caller's List reference itself, so later changes to that list are seen
     * through getList.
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
     * Static nested class, so a ListBean can be created and used without an outer
     * PropagandaWindowDataBean instance.
     */
    public static class ListBean {

        public String beatePic;
        public String beateUrl;
        /**
         * sort, type, status and isLogin are plain ints; this class applies no ordering or meaning
         * to them, and unset they read 0.
         */
        public int sort;
        public String creationtime;
        public String beateName;
        public int type;
        public int id;
        public int status;
        public String beatePicAr;
        public int isLogin;
        public String beateNameAr;
        public String modificationtime;

        public String getBeateName() {
            return beateName;
        }

        public String getBeateNameAr() {
            return beateNameAr;
        }

        public String getBeatePic() {
            return beatePic;
        }

        public String getBeatePicAr() {
            return beatePicAr;
        }

        public String getBeateUrl() {
            return beateUrl;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public int getId() {
            return id;
        }

        public int getIsLogin() {
            return isLogin;
        }

        public String getModificationtime() {
            return modificationtime;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setBeateName(String beateName) {
            this.beateName = beateName;
        }

        public void setBeateNameAr(String beateNameAr) {
            this.beateNameAr = beateNameAr;
        }

        public void setBeatePic(String beatePic) {
            this.beatePic = beatePic;
        }

        public void setBeatePicAr(String beatePicAr) {
            this.beatePicAr = beatePicAr;
        }

        public void setBeateUrl(String beateUrl) {
            this.beateUrl = beateUrl;
        }

        public void setCreationtime(String creationtime) {
            this.creationtime = creationtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public void setModificationtime(String modificationtime) {
            this.modificationtime = modificationtime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
