/*
 * Gson model for one category, mapping the server keys ID, Name, CatPic, OrderSeq, Status and
 * TotItems to fields. Everything except ID is held as a String, and keys missing from the reply
 * stay null.
 */
package com.soltabex.ResponseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatagoriesData {

    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("CatPic")
    @Expose
    public String catPic;
    @SerializedName("OrderSeq")
    @Expose
    public String orderSeq;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("TotItems")
    @Expose
    public String totItems;
}
