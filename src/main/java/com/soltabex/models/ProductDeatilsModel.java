/*
 * Gson binding for a product record, keyed by the exact JSON names in each @SerializedName.
 * @Expose only matters when Gson is built to exclude fields without it.
 */
package com.soltabex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDeatilsModel {

    @SerializedName("CatID")
    @Expose
    public Integer catID;
    @SerializedName("Code")
    @Expose
    public String code;
    /**
     * Fields typed Object accept any JSON value: Gson turns numbers into Double, strings into
     * String and objects into maps, so readers must check the type before casting.
     */
    @SerializedName("DeliveryTime")
    @Expose
    public Object deliveryTime;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Discounts")
    @Expose
    public Object discounts;
    /**
     * Boxed Integer fields stay null when the key is missing, which is different from an explicit
     * zero.
     */
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("InStockQty")
    @Expose
    public Object inStockQty;
    @SerializedName("ItmPic")
    @Expose
    public Object itmPic;
    @SerializedName("Masurement")
    @Expose
    public Object masurement;
    @SerializedName("MaxOdrQty")
    @Expose
    public Object maxOdrQty;
    @SerializedName("MinOdrQty")
    @Expose
    public Object minOdrQty;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("OrderSeq")
    @Expose
    public Integer orderSeq;
    @SerializedName("Qty")
    @Expose
    public Object qty;
    /**
     * Rate arrives as a String here, so any arithmetic needs parsing first; SubCatagoriesItemModel
     * reads its rate as a Double instead.
     */
    @SerializedName("Rate")
    @Expose
    public String rate;
    @SerializedName("RoyaltyPoints")
    @Expose
    public Object royaltyPoints;
    @SerializedName("Stars")
    @Expose
    public Integer stars;
    @SerializedName("Status")
    @Expose
    public Object status;
    @SerializedName("SubCatID")
    @Expose
    public Integer subCatID;
    @SerializedName("ThresholdQty")
    @Expose
    public Object thresholdQty;


}
