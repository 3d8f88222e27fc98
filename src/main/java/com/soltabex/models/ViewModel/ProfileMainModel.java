/*
 * Gson binding for a user profile under exact JSON keys. Only ID is numeric; every other field,
 * including Points, Wallet, Rating and the verification flags, is a String.
 */
package com.soltabex.models.ViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class ProfileMainModel implements Serializable {

    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("PWD")
    @Expose
    public String pWD;
    @SerializedName("Gender")
    @Expose
    public String gender;
    @SerializedName("UID")
    @Expose
    public String uID;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("Ph")
    @Expose
    public String ph;
    @SerializedName("AltPh")
    @Expose
    public String altPh;
    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("Pic")
    @Expose
    public String pic;
    /**
     * The verification flags are strings, so callers must compare them against whatever text the
     * server sends instead of treating them as booleans.
     */
    @SerializedName("IsEmailverified")
    @Expose
    public String isEmailverified;
    @SerializedName("IsPhFerified")
    @Expose
    public String isPhFerified;
    @SerializedName("Status")
    @Expose
    public String status;
    /**
     * Points and Wallet must be parsed before any arithmetic, and a missing key leaves them null.
     */
    @SerializedName("Points")
    @Expose
    public String points;
    @SerializedName("Wallet")
    @Expose
    public String wallet;
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("Rating")
    @Expose
    public String rating;
    @SerializedName("LatLong")
    @Expose
    public String latLong;
    @SerializedName("JoinDt")
    @Expose
    public String joinDt;
    @SerializedName("Type")
    @Expose
    public String type;
}
