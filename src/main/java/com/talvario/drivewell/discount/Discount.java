/*
 * Holds one discount record decoded by Gson, with each field filled from the JSON key named in its
 * annotation. It exposes a primary and a secondary discount amount and unit, either through
 * separate getters or through overloads that pick one pair by a boolean flag.
 */
package com.talvario.drivewell.discount;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class Discount {

    @SerializedName("id")                      private long id;
    @SerializedName("custom_discount_key")     private String customDiscountKey;
    @SerializedName("created_date")            private String createdDate;
    @SerializedName("last_modified_date")      private String lastModifiedDate;
    /**
     * Boxed so the amount stays null when the key is absent, whereas the primitive score fields
     * below stay 0.
     */
    @SerializedName("discount")                private Double discount;
    @SerializedName("discount_unit")           private String discountUnit;
    @SerializedName("discount_secondary")      private Double secondaryDiscount;
    @SerializedName("discount_secondary_unit") private String secondaryDiscountUnit;
    @SerializedName("discount_secondary_date") private Date discountSecondaryDate;
    @SerializedName("score")                   private double score;
    @SerializedName("score_secondary")         private double secondaryScore;
    @SerializedName("tracking_ratio")          private double trackingRatio;
    @SerializedName("user_id")                 private long userId;

    public Double getDiscount() {
        return this.discount;
    }

    public String getDiscountUnit() {
        return discountUnit;
    }
    

    /**
     * True selects the secondary pair and false the primary; a null flag fails with
     * NullPointerException when it is unboxed.
     */
    public Double getDiscount(Boolean secondary){
        return secondary ? secondaryDiscount : discount;
    }

    public String getDiscountUnit(Boolean secondary){
        return secondary ? secondaryDiscountUnit : discountUnit;
    }

    public Date getDiscountSecondaryDate() {
        return discountSecondaryDate;
    }

    public double getScore() {
        return score;
    }

    public Double getSecondaryDiscount() {
        return secondaryDiscount;
    }

    public String getSecondaryDiscountUnit() {
        return secondaryDiscountUnit;
    }

    @Override
    public String toString() {
        // A null discount or secondaryDiscount prints as null, because Formatter renders null
        // arguments that way even for %f; neither unit is included.
        return String.format("{id='%d', customDiscountKey='%s', createdDate='%s', lastModifiedDate='%s', discount='%f', secondaryDiscount='%f', " +
                        "discountSecondaryDate='%s' ,score='%f', scoreSecondary='%f', trackingRation='%f', userId='%d'}",
                id, customDiscountKey, createdDate, lastModifiedDate, discount, secondaryDiscount, discountSecondaryDate, score,
                secondaryScore, trackingRatio, userId);
    }
}
