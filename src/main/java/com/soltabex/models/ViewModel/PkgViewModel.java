/*
 * Serializable package record with pricing, delivery details, image and rating. Every numeric
 * field is a primitive int that defaults to 0.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public  class PkgViewModel implements Serializable {

    public int ID;
    public String Name;
    public String Description;
    public int Amount;
    public int DeliveryCharges;
    public String DeliveryTime;
    public String Status;
    public String Image;
    public int Stars;
    public int Discount;




}
