/*
 * Gson binding for one item in a subcategory listing. Quantity fields are Strings, while Discounts
 * and Rate are Doubles.
 */
package com.soltabex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCatagoriesItemModel {

    @SerializedName("DeliveryTime")
    @Expose
    public String deliveryTime;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Discounts")
    @Expose
    public Double discounts;
    @SerializedName("ID")
    @Expose
    public Integer iD;
    /**
     * Gson fills String fields from JSON numbers as well as strings, so InStockQty, MNOQ, MXQty
     * and Qty must be parsed before any comparison.
     */
    @SerializedName("InStockQty")
    @Expose
    public String inStockQty;
    @SerializedName("ItmPic")
    @Expose
    public String itmPic;
    @SerializedName("MNOQ")
    @Expose
    public String mNOQ;
    @SerializedName("MXQty")
    @Expose
    public String mXQty;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Qty")
    @Expose
    public String qty;
    /**
     * Rate and Discounts are read as Double, so fractional prices keep their decimals.
     */
    @SerializedName("Rate")
    @Expose
    public Double rate;
    @SerializedName("RoyaltyPoints")
    @Expose
    public Integer royaltyPoints;
    @SerializedName("Stars")
    @Expose
    public Integer stars;

}
