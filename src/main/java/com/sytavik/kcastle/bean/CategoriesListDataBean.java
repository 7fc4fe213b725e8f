/*
 * Holds one page of category results: paging counters plus a list of ListBean entries. Both the
 * outer class and ListBean implement Serializable, which Java serialization needs for every object
 * it reaches, so the list itself must also be a serializable implementation such as ArrayList.
 * Neither class declares a serialVersionUID, so the JVM derives one from the class shape, and
 * adding or renaming a field makes data serialized earlier unreadable.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;
import java.util.List;

public class CategoriesListDataBean implements Serializable {

    private int currPage;
    private int pageSize;
    private int totalCount;
    /**
     * Stored as supplied and never recomputed from totalCount and pageSize; with totalCount 45 and
     * pageSize 20, the value is 3 only if it was set to 3.
     */
    private int totalPage;
    /**
     * Null until set. getList returns the stored reference itself, so changes made through it
     * affect this object.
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
     * Static nested, so it holds no reference to an outer page and can be created and serialized
     * on its own.
     */
    public static class ListBean implements Serializable{

        private String creationtime;
        private int id;
        private String modificationtime;   //分类更新时间
        private String catName;
        private int sort;
        private int status;
        private String catPic;
        /**
         * A second name field kept beside catName; choosing between the two is left to the caller.
         */
        private String catNameAr;

        public String getCatName() {
            return catName;
        }

        public String getCatNameAr() {
            return catNameAr;
        }

        public String getCatPic() {
            return catPic;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public int getId() {
            return id;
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

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public void setCatNameAr(String catNameAr) {
            this.catNameAr = catNameAr;
        }

        public void setCatPic(String catPic) {
            this.catPic = catPic;
        }

        public void setCreationtime(String creationtime) {
            this.creationtime = creationtime;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
