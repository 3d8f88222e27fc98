/*
 * Carries the same six category fields as CatagoriesData. ApiService.Categories returns a list of
 * these, and any key absent from the JSON leaves its field null.
 */
package com.soltabex.ResponseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatagoriesResponse {

  @Expose
  @SerializedName("ID")
  public Integer iD;
  @Expose
  @SerializedName("Name")
  public String name;
  @Expose
  @SerializedName("CatPic")
  public String catPic;
  @Expose
  @SerializedName("OrderSeq")
  public String orderSeq;
  @Expose
  @SerializedName("Status")
  public String status;
  @Expose
  @SerializedName("TotItems")
  public String totItems;

}
