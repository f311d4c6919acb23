/*
 * Models a rewards catalog reply as a catalog name holding brands, each brand holding its reward
 * items, with Gson annotations tying fields to JSON keys. The two transient fields inherited from
 * AppServerResponseV2 are skipped by Gson, so only the HTTP code and raw body set outside the
 * parse path fill them. The three toString methods nest: the outer one prints every brand, each
 * brand prints its items, and the base class adds the HTTP code and raw body last.
 */
package com.talvario.drivewell.types.v2;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is final and set only through the constructor or by Gson reflection, so a parsed
 * instance is not changed afterwards.
 */
public class GetRewardsSpecV2Response extends AppServerResponseV2 {
    @SerializedName("catalogName")
    public final String catalogName;
    public final List<Brand> brands;

    public GetRewardsSpecV2Response(String catalogName, List<Brand> brands) {
        this.catalogName = catalogName;
        this.brands = brands;
    }

    /**
     * Inner (non-static) class, so a Brand built by hand needs an enclosing
     * GetRewardsSpecV2Response instance.
     */
    public class Brand {
        @SerializedName("brandKey")
        public final String brandKey;
        @SerializedName("brandName")
        public final String brandName;
        @SerializedName("createdDate")
        public final Date createdDate;
        public final String description;
        public final String disclaimer;
        @SerializedName("imageUrls")
        public final Map<String, String> imageUrls;
        @SerializedName("lastUpdateDate")
        public final Date lastUpdateDate;
        @SerializedName("shortDescription")
        public final String shortDescription;
        public final String status;
        public final String terms;
        /**
         * Reward items offered under this brand; null when the JSON has no "items" key.
         */
        public final List<BrandItem> items;

        public Brand(String brandKey, String brandName, Date createdDate, String description, String disclaimer,
                     Map<String, String> imageUrls, Date lastUpdateDate, String shortDescription, String status,
                     String terms, List<BrandItem> items) {
            this.brandKey = brandKey;
            this.brandName = brandName;
            this.createdDate = createdDate;
            this.description = description;
            this.disclaimer = disclaimer;
            this.imageUrls = imageUrls;
            this.lastUpdateDate = lastUpdateDate;
            this.shortDescription = shortDescription;
            this.status = status;
            this.terms = terms;
            this.items = items;
        }

        @Override
        public String toString() {
            // imageUrls is printed inside quotes even though it is a map, so the output shows the
            // map's own toString wrapped in quotes.
            return "Brand{" +
                    "brandKey='" + brandKey + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", createdDate=" + createdDate +
                    ", description='" + description + '\'' +
                    ", disclaimer='" + disclaimer + '\'' +
                    ", imageUrls='" + imageUrls + '\'' +
                    ", lastUpdateDate=" + lastUpdateDate +
                    ", shortDescription='" + shortDescription + '\'' +
                    ", status='" + status + '\'' +
                    ", terms='" + terms + '\'' +
                    ", items=" + items + '}';
        }
    }

    /**
     * One redeemable reward within a Brand, with its value limits, currency and the countries it
     * applies to.
     */
    public class BrandItem {
        public final List<String> countries;
        @SerializedName("createdDate")
        public final Date createdDate;
        @SerializedName("currencyCode")
        public final String currencyCode;
        @SerializedName("exchangeRateRule")
        public final String exchangeRateRule;
        /**
         * faceValue, maxValue and minValue are primitive floats, so they can never hold null, and
         * amounts carry float precision.
         */
        @SerializedName("faceValue")
        public final float faceValue;
        @SerializedName("lastUpdateDate")
        public final Date lastUpdateDate;
        @SerializedName("maxValue")
        public final float maxValue;
        @SerializedName("minValue")
        public final float minValue;
        @SerializedName("rewardName")
        public final String rewardName;
        @SerializedName("rewardType")
        public final String rewardType;
        public final String status;
        /**
         * Stored and printed as the raw string the JSON gives.
         */
        public final String utid;
        @SerializedName("valueType")
        public final String valueType;

        public BrandItem(List<String> countries, Date createdDate, String currencyCode, String exchangeRateRule,
                         float faceValue, Date lastUpdateDate, float maxValue, float minValue, String rewardName,
                         String rewardType, String status, String utid, String valueType) {
            this.countries = countries;
            this.createdDate = createdDate;
            this.currencyCode = currencyCode;
            this.exchangeRateRule = exchangeRateRule;
            this.faceValue = faceValue;
            this.lastUpdateDate = lastUpdateDate;
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.rewardName = rewardName;
            this.rewardType = rewardType;
            this.status = status;
            this.utid = utid;
            this.valueType = valueType;
        }

        @Override
        public String toString() {
            return "BrandItem{" +
                    "countries=" + countries +
                    ", createdDate=" + createdDate +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", exchangeRateRule='" + exchangeRateRule + '\'' +
                    ", faceValue=" + faceValue +
                    ", lastUpdateDate=" + lastUpdateDate +
                    ", maxValue=" + maxValue +
                    ", minValue=" + minValue +
                    ", rewardName='" + rewardName + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", status='" + status + '\'' +
                    ", utid='" + utid + '\'' +
                    ", valueType='" + valueType + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Appends super.toString(), so httpCode and rawBody show after the catalog and brands.
        return "GetRewardsSpecV2Response{" +
                "catalogName='" + catalogName + '\'' +
                ", brands=" + brands +
                "} " + super.toString();
    }
}
