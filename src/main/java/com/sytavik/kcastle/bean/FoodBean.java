/*
 * Plain record for one food item: id and foodPrize as ints, foodEnergy as a long, and name and
 * picture as Strings. The setters accept any value, including negatives, with no checks.
 */
package com.sytavik.kcastle.bean;

public class FoodBean {
    /**
     * foodEnergy is a long while foodPrize is an int, so energy values beyond Integer.MAX_VALUE
     * fit but prize values of that size do not.
     */
    private long foodEnergy;
    private String foodName;
    private String foodPicture;
    private int foodPrize;
    private int id;

    public long getFoodEnergy() {
        return foodEnergy;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodPicture() {
        return foodPicture;
    }

    public int getFoodPrize() {
        return foodPrize;
    }

    public int getId() {
        return id;
    }

    public void setFoodEnergy(long foodEnergy) {
        this.foodEnergy = foodEnergy;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodPicture(String foodPicture) {
        this.foodPicture = foodPicture;
    }

    public void setFoodPrize(int foodPrize) {
        this.foodPrize = foodPrize;
    }

    public void setId(int id) {
        this.id = id;
    }
}
