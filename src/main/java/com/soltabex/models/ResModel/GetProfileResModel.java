/*
 * Wraps one ProfileMainModel read from the JSON key Maininfo. The field stays null when that key
 * is absent.
 */
package com.soltabex.models.ResModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soltabex.models.ViewModel.ProfileMainModel;

import java.io.Serializable;

public class GetProfileResModel implements Serializable {

    @SerializedName("Maininfo")
    @Expose
    public ProfileMainModel maininfo;
}
