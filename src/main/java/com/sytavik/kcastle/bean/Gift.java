/*
 * Holds one gift record with point costs, prices, tax rates, shipping, stock and a benefitType.
 * Points, promotion type, price and tax rate each have a separate member variant. The class
 * implements Serializable, and every field is a primitive or a String, so the whole object can go
 * through Java serialization. No method combines the values, so any total built from price,
 * taxRate and shipping is computed outside this class.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field changes that value, and bytes written before the change will then no longer
 * deserialize into this class.
 */
public class Gift implements Serializable{

    private int id;
    private String name;
    private String nameAr;
    private String pic;
    private int usePoint;
    private int promotionType;
    /**
     * The money values are doubles, so arithmetic on them carries binary rounding; for example,
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double price;
    private String description;
    private String descriptionAr;
    private String redeemRule;
    /**
     * stock is a plain int, and setStock stores negative values without complaint.
     */
    private int stock;
    private int memberPoint;
    private int memberPromotionType;
    /**
     * The rates are stored as given, and nothing here fixes whether a value of 5 or 0.05 stands
     * for five percent.
     */
    private double memberTaxRate;
    private double taxRate;
    private double memberPrice;
    private double shipping;
    private int benefitType;

    public int getBenefitType() {
        return benefitType;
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

    public int getMemberPoint() {
        return memberPoint;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public int getMemberPromotionType() {
        return memberPromotionType;
    }

    public double getMemberTaxRate() {
        return memberTaxRate;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRedeemRule() {
        return redeemRule;
    }

    public double getShipping() {
        return shipping;
    }

    public int getStock() {
        return stock;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setBenefitType(int benefitType) {
        this.benefitType = benefitType;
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

    public void setMemberPoint(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMemberPromotionType(int memberPromotionType) {
        this.memberPromotionType = memberPromotionType;
    }

    public void setMemberTaxRate(double memberTaxRate) {
        this.memberTaxRate = memberTaxRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setRedeemRule(String redeemRule) {
        this.redeemRule = redeemRule;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }

    @Override
    public String toString() {
        // toString lists only the fields from id through stock. memberPoint, memberPromotionType,
        // memberTaxRate, taxRate, memberPrice, shipping and benefitType are left out, so two gifts
        // that differ only in those fields print the same.
        return "Gift{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nameAr='" + nameAr + '\'' +
                ", pic='" + pic + '\'' +
                ", usePoint=" + usePoint +
                ", promotionType=" + promotionType +
                ", price=" + price +
                ", description='" + description + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", redeemRule='" + redeemRule + '\'' +
                ", stock=" + stock +
                '}';
    }
}
