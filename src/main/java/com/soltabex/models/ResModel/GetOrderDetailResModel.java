/*
 * Gson binding that pairs an order header, OrderMain, with its line items, LstOrderitem. Both keys
 * must match the JSON exactly.
 */
package com.soltabex.models.ResModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltabex.models.ViewModel.LstOrderitem;
import com.soltabex.models.ViewModel.OrderMain;

import java.io.Serializable;
import java.util.List;

public  class GetOrderDetailResModel implements Serializable {
    @SerializedName("LstOrderitems")
    @Expose
    public List<LstOrderitem> lstOrderitems = null;
    @SerializedName("OrderMain")
    @Expose
    public OrderMain orderMain;
}
