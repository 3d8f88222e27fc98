/*
 * Gson binding for an order header, keyed by the exact JSON names in each @SerializedName. Amount,
 * DeliveryCharges and TotalWeight are Integers, while AmtPaid, Discount and GST are Strings, so
 * totals that mix them need parsing first.
 */
package com.soltabex.models.ViewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class OrderMain implements Serializable {

    @SerializedName("TotalWeight")
    @Expose
    public Integer totalWeight;
    /**
     * A missing Amount leaves null, and unboxing null throws, so check it before adding charges.
     */
    @SerializedName("Amount")
    @Expose
    public Integer amount;
    @SerializedName("AmtPaid")
    @Expose
    public String amtPaid;
    @SerializedName("ApprovalDT")
    @Expose
    public String approvalDT;
    @SerializedName("ApprovalStatus")
    @Expose
    public String approvalStatus;
    @SerializedName("ApprovalfeedBack")
    @Expose
    public String approvalfeedBack;
    @SerializedName("ApprovedBy")
    @Expose
    public String approvedBy;
    /**
     * Date and Time arrive as two separate strings; combine and parse them before comparing orders
     * by time.
     */
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("DeliveryAdd")
    @Expose
    public String deliveryAdd;
    @SerializedName("DeliveryAddType")
    @Expose
    public String deliveryAddType;
    @SerializedName("DeliveryCharges")
    @Expose
    public Integer deliveryCharges;
    @SerializedName("DeliveryType")
    @Expose
    public String deliveryType;
    /**
     * The location is held as one string, so splitting it into coordinates is left to the reader.
     */
    @SerializedName("DeliverylatLong")
    @Expose
    public String deliverylatLong;
    @SerializedName("Discount")
    @Expose
    public String discount;
    @SerializedName("GST")
    @Expose
    public String gST;
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("MemID")
    @Expose
    public Integer memID;
    @SerializedName("OrderNo")
    @Expose
    public String orderNo;
    @SerializedName("SpecialInstruction")
    @Expose
    public String specialInstruction;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("Time")
    @Expose
    public String time;
}
