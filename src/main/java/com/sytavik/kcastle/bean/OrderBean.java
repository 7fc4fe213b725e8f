/*
 * Carries one order's data as plain public fields, each paired with a getter and setter that only
 * read or assign it, with no checks, conversions or links between fields. Callers may use the
 * fields or the accessors interchangeably, since both touch the same storage; nothing is shared
 * between instances and no call order is required. Unset fields keep Java defaults: 0 for the int,
 * long and double fields and null for the strings.
 */
package com.sytavik.kcastle.bean;

/**
 * equals and hashCode are inherited from Object, so two instances with identical field values are
 * still unequal and hash apart; a match on content has to be checked field by field, for example
 * on id or orderSn.
 */
public class OrderBean {

    public int userId;
    public String userName;
    public String productName;
    public String productNameAr;
    public int promotionType;
    public String productPic;
    /**
     * count and usePoints are ints with no bound check, so the setters accept 0 or negative values
     * unchanged.
     */
    public int count;
    public String orderSn;
    /**
     * payPrice, shipping and taxRate are binary doubles, so arithmetic on them rounds: 0.1 + 0.2
     * evaluates to 0.30000000000000004, and a total built from these fields shows that rounding
     * unless it is formatted.
     */
    public double payPrice;
    public double shipping;
    public double taxRate;
    public int usePoints;
    public String receiverName;
    public String receiverPhone;
    public String areaCode;
    public String address;
    public int id;
    public long createTime;

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameAr() {
        return productNameAr;
    }

    public String getProductPic() {
        return productPic;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public double getShipping() {
        return shipping;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public int getUsePoints() {
        return usePoints;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameAr(String productNameAr) {
        this.productNameAr = productNameAr;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setUsePoints(int usePoints) {
        this.usePoints = usePoints;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
