/*
 * Declares the HTTP endpoints as a Retrofit interface, which RetrofitInstance turns into an
 * implementation by using Constant.HomeUrl as the base URL. Each method returns a Call, and
 * callers enqueue it and handle the Response on the main thread. Model and list replies are parsed
 * by the Gson client. Call<String> replies are fetched through ScalarInstance by the activities
 * shown. Cart, profile and password calls take the Authorization header value as a parameter; the
 * activities read it from PrefsManager.token. The @Field, @Query and @Path names are sent exactly
 * as written, so the spellings Itmid, Itemid and ItemID have to stay as they are.
 */
package com.soltabex.RetroNetWorks;

import com.soltabex.ResponseModels.BaseResponse;
import com.soltabex.ResponseModels.CatagoriesResponse;
import com.soltabex.ResponseModels.SubCatagoriesResponse;
import com.soltabex.models.ProductDeatilsModel;
import com.soltabex.models.ResModel.GetProfileResModel;
import com.soltabex.models.SubCatagoriesItemModel;
import com.soltabex.models.ViewModel.BannerImagViewModel;
import com.soltabex.models.ViewModel.CartItemModel;
import com.soltabex.models.ViewModel.HotItemViewModel;
import com.soltabex.models.ViewModel.OnSaleViewModel;
import com.soltabex.models.ViewModel.PkgItemViewModel;
import com.soltabex.models.ViewModel.PkgViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * Categories uses a path with no leading slash, so it resolves relative to the base URL's
     * path.
     */
    @GET("API/Categories")
    Call<List<CatagoriesResponse>> Categories();


    /**
     * Retrofit substitutes id into {id}; a null id makes Retrofit throw an
     * IllegalArgumentException when building the request.
     */
    @GET("API/SubCats/{id}")
    Call<List<SubCatagoriesResponse>> SubCategories(@Path("id") Integer id);


    /**
     * Each argument is sent as a form field with the exact server name shown, including the short
     * name ph for the phone number.
     */
    @POST("API/Members")
    @FormUrlEncoded
    Call<String> Signup(@Field("UID") String UID, @Field("Name") String Name,
                        @Field("Email") String Email,
                        @Field("Gender") String Gender,
                        @Field("ph") String ph,
                        @Field("DOB") String DOB,
                        @Field("Address") String Address,
                        @Field("PWD") String PWD);

    /**
     * Form-encoded token request. The reply is read into BaseResponse, so it needs the Gson client
     * from GsonInstance.
     */
    @POST("token")
    @FormUrlEncoded
    Call<BaseResponse> Login(@Field("username") String username,
                             @Field("password") String password,
                             @Field("grant_type") String grant_type);


    /**
     * The id is sent as a query parameter, not in the path, unlike SubCategories.
     */
    @GET("api/joitm/ItemsbySubCat")
    Call<List<SubCatagoriesItemModel>> SubCategoriesItems(@Query("id") Integer id);


    /**
     * The product id goes into the path, and the reply object is parsed by Gson.
     */
    @GET("api/joitm/{id}")
    Call<ProductDeatilsModel> ProductDeatils(@Path("id") Integer id);


    /**
     * A leading slash makes Retrofit resolve the path against the host root and drop any path in
     * the base URL. The same applies to every endpoint below.
     */
    @GET("/api/Banner/getAll")
    Call<ArrayList<BannerImagViewModel>> getBannerImages();


    @GET("/api/Packages/GetALL")
    Call<ArrayList<PkgViewModel>> getPakges();


    @GET("/api/Onsale")
    Call<ArrayList<OnSaleViewModel>> getOnSales();


    @GET("/api/hotitems")
    Call<ArrayList<HotItemViewModel>> gethotItem();


    /**
     * The package id is sent as the pkgid query parameter; it is a primitive int, so it cannot be
     * null.
     */
    @GET("/api/Packages/GetItemsOfPkg")
    Call<ArrayList<PkgItemViewModel>> getPkgItems(@Query("pkgid") int id);


    /**
     * The stored token value is passed unchanged as the Authorization header.
     */
    @GET("/api/SpeedCart")
    Call<ArrayList<CartItemModel>> getCart(@Header("Authorization") String token);

    /**
     * The cart item is chosen by the Itmid query parameter, and the reply is read as a plain
     * String.
     */
    @DELETE("/api/SpeedCart")
    Call<String> DeleteCartItem(@Header("Authorization") String token, @Query("Itmid") Integer id);


    /**
     * Qty carries the new total quantity, not a change to it. Itemid comes second.
     */
    @GET("/api/SpeedCart/ItemToCart")
    Call<String> UpdateQty(@Header("Authorization") String token, @Query("Qty") Integer Qty,
                           @Query("Itemid") Integer Itemid);


    /**
     * ItemID, Qty and Typ go in the query string; the annotations declare no body.
     */
    @POST("/api/SpeedCart/AddtoCart")
    Call<String> AddToCart(@Header("Authorization") String token, @Query("ItemID") Integer ItemID,
                           @Query("Qty") Integer Qty,
                           @Query("Typ") String Typ);


    /**
     * Returns the signed-in member's profile; CardAddressAct reads maininfo.address and
     * maininfo.ph from it.
     */
    @GET("/api/Members/GetProfile")
    Call<GetProfileResModel> GetProfile(@Header("Authorization") String Authorization);


    /**
     * userid goes as a query parameter of the PUT and both passwords in its form body, kept out of
     * the URL, with the token in the Authorization header.
     */
    @PUT("/API/Members/PutChangePassword")
    @FormUrlEncoded
    Call<BaseResponse> changePassword(@Query("userid") Integer id, @Field("Oldpassword") String Oldpassword, @Field("newpassword") String newpassword,
                                      @Header("Authorization") String Authorization);



}
