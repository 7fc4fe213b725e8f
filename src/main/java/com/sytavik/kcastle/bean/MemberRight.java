/*
 * Holds one page of rights: the current page, page size, total count and total page number, plus
 * the Rights on that page. The paging counts are separate ints and nothing here checks that they
 * agree, for example that the list holds at most pageSize entries.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class MemberRight{

    public int currPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Null until set; the getter and setter hand the same list reference in and out, with no copy.
     */
    public List<Rights> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<Rights> getList() {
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

    public void setList(List<Rights> list) {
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
     * Rights is an inner, non-static class, so creating one needs an enclosing MemberRight
     * instance, written outer.new Rights(); each holds an id, a name with its Ar-suffixed variant
     * and a picture string.
     */
    public class Rights {
        public int id;
        public String rightsName;
        public String rightsNameAr;
        public String rightsPic;


        public int getId() {
            return id;
        }

        public String getRightsName() {
            return rightsName;
        }

        public String getRightsNameAr() {
            return rightsNameAr;
        }

        public String getRightsPic() {
            return rightsPic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public void setRightsNameAr(String rightsNameAr) {
            this.rightsNameAr = rightsNameAr;
        }

        public void setRightsPic(String rightsPic) {
            this.rightsPic = rightsPic;
        }
    }
}
