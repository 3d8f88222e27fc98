/*
 * Serializable line of a package, linking a PkgID and an ItmID with quantity, amount, discount and
 * order sequence. Unset ints read as 0.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public class PkgItemViewModel implements Serializable {


    public int ID;
    public int PkgID;
    public String ItemName;
    public int ItmID;
    public String Masurement;
    public int Qty;
    public int Amount;
    public int Discount;
    public int CatID;
    public String Status;
    public int OrderSeq;
    public String Discription;





}
