package com.sytavik.kcastle.bean;

import java.util.List;

/**
 * A page of gifts of the redeem shop.
 */
public class GiftsBean {

    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    private List<Gift> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

    /**
     * One gift of the shop list.
     */
    public static class Gift {

        private int id;
        private String name;
        private String nameAr;
        private String pic;
        private int benefitType;
        private int promotionType;
        private int usePoint;
        private double price;
        private int memberPromotionType;
        private int memberPoint;
        private double memberPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameAr() {
            return nameAr;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getBenefitType() {
            return benefitType;
        }

        public void setBenefitType(int benefitType) {
            this.benefitType = benefitType;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public int getUsePoint() {
            return usePoint;
        }

        public void setUsePoint(int usePoint) {
            this.usePoint = usePoint;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMemberPromotionType() {
            return memberPromotionType;
        }

        public void setMemberPromotionType(int memberPromotionType) {
            this.memberPromotionType = memberPromotionType;
        }

        public int getMemberPoint() {
            return memberPoint;
        }

        public void setMemberPoint(int memberPoint) {
            this.memberPoint = memberPoint;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

    }
}
