/*
 * Serializable cart line with item ids, picture, text and type fields. Primitive ints default to
 * 0, and Amount is also set to 0 explicitly, so an unset total reads as zero, not null.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public class CartItemModel implements Serializable {

    public int ID;
    public int userid;
    public String Pic;
    public String name;
    public String description;
    public String itmtype;
    public  int Qty;
    public int Amount = 0;
    public String Status;

}
