/*
 * Serializable record for an item with a date range, pricing, measurement text and order limits.
 * Its primitive int fields read as 0 when not set.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public  class OnSaleViewModel implements Serializable {


    public int ID;
    public String Name;
    public String Description;
    public String Masurement;
    public int Qty;
    public int Rate;
    public int Discount;
    public int ItemID;
    public String ItmPic;
    public String StartDate;
    public String EndDate;
    public String Status;
    /**
     * MaxOdrQty and MinOdrQty both default to 0, so a bound of 0 may simply mean unset.
     */
    public int MaxOdrQty;
    public int MinOdrQty;




}
