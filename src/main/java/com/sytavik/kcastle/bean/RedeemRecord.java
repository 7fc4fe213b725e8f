/*
 * Carries one redeemed order as public fields with getters and setters that only read or assign
 * them, holding every field OrderBean has plus productId, status and isShelves. Neither class
 * extends the other, so one cannot stand in for the other, and values move between them field by
 * field. Unset numbers read 0, isShelves reads false and strings read null.
 */
package com.sytavik.kcastle.bean;

/**
 * equals and hashCode are inherited from Object, so two records with the same id are still
 * different keys in a HashSet.
 */
public class RedeemRecord {

    public int userId;
    public String userName;
    public int productId;
    public String productName;
    public String productNameAr;
    public int promotionType;
    public String productPic;
    public int count;
    public String orderSn;
    /**
     * payPrice, shipping and taxRate are doubles, so sums of them round in binary, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double payPrice;
    public double shipping;
    public double taxRate;
    /**
     * usePoints and count accept any int, including negatives, because the setters do no checks.
     */
    public int usePoints;
    public String receiverName;
    public String receiverPhone;
    public String areaCode;
    public String address;
    /**
     * status is a plain int with no named values here; unset it reads 0, which cannot be told
     * apart from a status explicitly set to 0.
     */
    public int status;
    public int id;
    /**
     * Accessors are isShelves and setShelves, so the bean property is shelves while the field
     * keeps the is prefix; setShelves assigns without this. because its parameter shelves does not
     * shadow isShelves.
     */
    public boolean isShelves;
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

    public int getProductId() {
        return productId;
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

    public int getStatus() {
        return status;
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

    public boolean isShelves() {
        return isShelves;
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

    public void setProductId(int productId) {
        this.productId = productId;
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

    public void setShelves(boolean shelves) {
        isShelves = shelves;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public void setStatus(int status) {
        this.status = status;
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
