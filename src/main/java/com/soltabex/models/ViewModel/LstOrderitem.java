/*
 * Gson binding for one order line, bound by the exact JSON keys in each @SerializedName; keys are
 * case-sensitive, so the lowercase type key must stay lowercase.
 */
package com.soltabex.models.ViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LstOrderitem implements Serializable {

    @SerializedName("Amount")
    @Expose
    public Integer amount;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * The serialized name must match the server's key letter for letter, or Gson leaves this field
     * null.
     */
    @SerializedName("Dicount")
    @Expose
    public Integer dicount;
    @SerializedName("EditDesc")
    @Expose
    public String editDesc;
    @SerializedName("EditDt")
    @Expose
    public String editDt;
    @SerializedName("EdituserID")
    @Expose
    public Integer edituserID;
    /**
     * Boxed Integer fields are null when their key is absent, so unboxing them without a check
     * throws a NullPointerException.
     */
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("ItemName")
    @Expose
    public String itemName;
    @SerializedName("ItmDesc")
    @Expose
    public String itmDesc;
    @SerializedName("ItmID")
    @Expose
    public Integer itmID;
    @SerializedName("ItmPic")
    @Expose
    public String itmPic;
    @SerializedName("ItmQty")
    @Expose
    public Integer itmQty;
    @SerializedName("OrdQty")
    @Expose
    public Integer ordQty;
    @SerializedName("OrderID")
    @Expose
    public Integer orderID;
    @SerializedName("PkgID")
    @Expose
    public Integer pkgID;
    /**
     * RoyaltyPoints is a String here, unlike the Integer or int used in other models, so it needs
     * parsing before arithmetic.
     */
    @SerializedName("RoyaltyPoints")
    @Expose
    public String royaltyPoints;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("type")
    @Expose
    public String type;
}
