/*
 * Shows one product's details for an id passed in the launching intent, and lets the user pick a
 * quantity and add the product to the cart. onCreate reads the id, binds views in initViews, and
 * starts getProductDetails only when the id is nonzero. A 200 reply is stored in productDeatil and
 * drawn by setdata. addtocart stays inert until productDeatil is set, then sends the product's iD,
 * the shared qty and the stored token. Both requests run as asynchronous Retrofit callbacks.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.ViewPagerAdapter;
import com.soltabex.common.Constant;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ProductDeatilsModel;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity {
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private CircleIndicator indicator;
    ImageView imgbanner,backbtn,toolbarlogo;
    TextView itemqty,productname,productprice,toolbattxt,productDescription,totalreviews,txt_qty;
    Button add,remove,addtocart;
    RatingBar avgratings;
    RecyclerView review_rv;
    private LinearLayoutManager rvllm;
    /**
     * Read from the "productid" extra; 0 means the extra was absent, and then no fetch is made.
     */
    int productid;
    /**
     * Null until a 200 detail reply arrives; addtocart and setdata both check it before use.
     */
    ProductDeatilsModel productDeatil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // getIntExtra falls back to 0 when the extra is missing, which the check below treats as
        // no product.
        productid =getIntent().getIntExtra("productid",0);
        initViews();
        // With id 0 the views keep their layout defaults and productDeatil stays null, so add to
        // cart does nothing.
        if(productid!=0)
        {
            getProductDetails();
        }
    }
    private void initViews()
    {
        imgbanner =findViewById(R.id.imgbanner);
        backbtn =findViewById(R.id.back);
        addtocart =findViewById(R.id.btnaddtocart);
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtocart();
            }
        });
        txt_qty =findViewById(R.id.txt_qty);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);
        add = findViewById(R.id.incrementQuantity);
        remove = findViewById(R.id.decrementQuantity);
        itemqty = findViewById(R.id.quantityProductPage);
        productname = findViewById(R.id.productname);
        productprice = findViewById(R.id.productprice);
        productDescription = findViewById(R.id.productdescription);
        avgratings = findViewById(R.id.averageratings);
        totalreviews = findViewById(R.id.totalreviews);
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        review_rv = findViewById(R.id.reviewsrecyler);

        rvllm = new LinearLayoutManager(this);
        review_rv.setLayoutManager(rvllm);

        // qty is a field initialised to 1 at construction, so the label shows 1 before any click.
        itemqty.setText(String.valueOf(qty));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the quantity at 10; clicks at 10 are ignored and tprice is left alone.
                if(qty < 10){
                    qty++;
                    itemqty.setText(String.valueOf(qty));
                    // tprice is recomputed from qty at 10 per unit, e.g. going from 2 to 3 sets it
                    // to 30.
                    tprice=qty*10;
                }
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at least 1, so a click at 1 changes nothing.
                if(qty >1){
                    qty--;
                    itemqty.setText(String.valueOf(qty));
                    // Steps tprice down by one unit rather than recomputing it, e.g. 30 becomes 20
                    // when qty goes from 3 to 2.
                    tprice=tprice - 10;
                }

            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the current qty for the loaded product and shows the server's reply or error in a
     * dialog.
     */
    private void addtocart() {
        // product details not loaded yet
        if(productDeatil==null){
            return;
        }
        pd.show();
        // Sends the token from PrefsManager (empty string if none is stored), productDeatil.iD,
        // the current qty and the fixed string "i". The scalar instance hands the body back as a
        // plain String.
        RetrofitInstance.ScalarInstance().AddToCart(PrefsManager.read(PrefsManager.token,""),productDeatil.iD,qty,"i").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                pd.dismiss();
                // On 200 the body is shown as plain message text. 401 goes to sessionExpired. For
                // any other code the error body is parsed as MyError and its error_description is
                // shown. If that body can't be read or parsed, the generic error is shown.
                if(response.code()==200){
                    String message =response.body();
                    Utilss.showDialog(ProductDetailActivity.this,message);
                }else if(response.code()==401){
                    sessionExpired();
                }else{
                    JsonParser jsonParser = new JsonParser();
                    try {
                        // errorBody().string() reads the whole error body. A read failure lands in
                        // the IOException branch, and malformed JSON lands in the
                        // JsonParseException branch.
                        JsonElement jsonElement =jsonParser.parse(response.errorBody().string());
                        MyError error = new Gson().fromJson(jsonElement,MyError.class);
                        // A body that parses to JSON null gives a null MyError, which falls back
                        // to the sorry_error string resource.
                        Utilss.showDialog(ProductDetailActivity.this,error == null ? getString(R.string.sorry_error) : error.error_description);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }

    private void getProductDetails() {
        pd.show();
        // The Gson instance parses the body straight into ProductDeatilsModel.
        RetrofitInstance.GsonInstance().ProductDeatils(productid).enqueue(new Callback<ProductDeatilsModel>() {
            @Override
            public void onResponse(Call<ProductDeatilsModel> call, Response<ProductDeatilsModel> response) {
                pd.cancel();
                // Read before the code check; for non-2xx codes Retrofit leaves body() null, and
                // it is used only in the 200 branch.
                ProductDeatilsModel productdeatils = response.body();
                if(response.code()==200)
                {
                    // Stored before setdata because setdata reads the field, not the local.
                    productDeatil = productdeatils;
                    setdata();
                }else if(response.code()==401){
                    sessionExpired();
                }else {
                    // Codes other than 200 and 401 show a fixed message; unlike addtocart, the
                    // error body is not parsed here.
                    Utilss.showDialog(ProductDetailActivity.this,"Something Went Wrong..");

                }

            }

            @Override
            public void onFailure(Call<ProductDeatilsModel> call, Throwable t) {
                pd.cancel();
                // A network failure is logged and shows the generic error. productDeatil stays
                // null, so add to cart stays inert.
                Log.e("exception",""+t.getMessage());
                showsorryError();

            }
        });
    }
    /**
     * Selected quantity, kept within 1..10 by the buttons and sent as-is by addtocart.
     */
    int qty =1;
    /**
     * Starts at 0 and is kept at qty times 10 by the button handlers.
     */
    int tprice;
    /**
     * Copies productDeatil into the views; it does nothing while productDeatil is null.
     */
    private void setdata() {
        if(productDeatil!=null)
        {
            productname.setText(productDeatil.name);
            // A null rate, like a null description below, shows the literal text "NULL".
            if(productDeatil.rate==null)
                productprice.setText("NULL");
            else
                productprice.setText(productDeatil.rate);
            if(productDeatil.description==null)
                productDescription.setText("NULL");
            else
                productDescription.setText(productDeatil.description);
            // Joins qty and masurement with a space, e.g. 500 and "g" give "500 g".
            txt_qty.setText(productDeatil.qty+" "+productDeatil.masurement);
            // A null stars value shows as 0. Otherwise intValue drops the fraction, so 4.7 shows
            // as 4.
            if(productDeatil.stars==null)
            avgratings.setRating(0f);
            else
                avgratings.setRating(productDeatil.stars.intValue());

            // The image URL is Constant.itembaseurl followed by itmPic. The blur drawable shows
            // while loading and noimage on failure, with fit and centerCrop scaling to the
            // banner's size.
            Picasso.get().load(Constant.itembaseurl+productDeatil.itmPic).fit().centerCrop()
                    .placeholder(R.drawable.blur).error(R.drawable.noimage).into(imgbanner);
        }
    }
}
