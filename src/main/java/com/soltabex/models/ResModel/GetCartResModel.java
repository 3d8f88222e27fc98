/*
 * Wraps a list of CartItemModel entries; both are Serializable, so the whole cart can be passed in
 * a Bundle.
 */
package com.soltabex.models.ResModel;

import com.soltabex.models.ViewModel.CartItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCartResModel implements Serializable {

    public ArrayList<CartItemModel> list;

}
