/*
 * Gson model for a subcategory: the six category fields plus the CatID key, which is read as an
 * Integer. It implements Serializable, so an instance can be written with Java serialization, for
 * example as an Intent extra.
 */
package com.soltabex.ResponseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCatagoriesResponse implements Serializable {

   @SerializedName("ID")
   @Expose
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

   @Expose
   @SerializedName("CatID")
   public Integer CatID;
}
