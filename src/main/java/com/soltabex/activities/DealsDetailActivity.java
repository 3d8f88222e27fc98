/*
 * Shows the items of one package, chosen by the integer "id" extra of the launching Intent, and
 * lets the user add that package to the cart. onCreate reads the id before initviews and the
 * fetch. The same id feeds both getPkgItems and AddToCart. The item list uses the Gson-based
 * Retrofit client, while the cart call uses ScalarInstance, whose Call<String> hands the reply
 * back as a plain String. Both calls decode error bodies into MyError: the list shows Message and
 * the cart shows error_description.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.DealsItemsAdapter;
import com.soltabex.adapters.MainProductAdapter;
import com.soltabex.adapters.ViewPagerAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ViewModel.PkgItemViewModel;

import java.io.IOException;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealsDetailActivity extends BaseActivity {
    ImageView backbtn, toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;
    private ViewPager viewPager;
    RecyclerView.LayoutManager layoutManager;
    MainProductAdapter mainProductAdapter;
    private ViewPagerAdapter viewPagerAdapter;
    DealsItemsAdapter dealsAdapter;
    private CircleIndicator indicator;
    Button btnaddtocart;
    /**
     * Package id from the Intent. It is 0 when the extra is absent, and that 0 is still sent with
     * both requests.
     */
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_detail);
        id = getIntent().getIntExtra("id", 0);
        initviews();
        getDeailsDetail();

    }

    /**
     * Fetches the package's items. On 200 the RecyclerView is filled through DealsItemsAdapter.
     */
    private void getDeailsDetail() {
        pd.show();
        Call<ArrayList<PkgItemViewModel>> call = RetrofitInstance.GsonInstance().getPkgItems(id);
        call.enqueue(new Callback<ArrayList<PkgItemViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PkgItemViewModel>> call, Response<ArrayList<PkgItemViewModel>> response) {
                pd.dismiss();
                // Null on a non-200 reply, and then unused.
                ArrayList<PkgItemViewModel> deallist = response.body();
                if (response.code() == 200) {
                    // Takes the list first and the context second, the reverse of the DealsAdapter
                    // constructor's argument order.
                    dealsAdapter = new DealsItemsAdapter(deallist, DealsDetailActivity.this);
                    recyclerview.setAdapter(dealsAdapter);
                } else {
                    // A non-200 body is parsed as JSON into MyError and its Message is shown. One
                    // that can't be read or parsed shows the generic error.
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement root = parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError model = gson.fromJson(root, MyError.class);
                        Utilss. showDialog(DealsDetailActivity.this, model == null ? getString(R.string.sorry_error) : model.Message);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PkgItemViewModel>> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }

    private void initviews() {
        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnaddtocart = findViewById(R.id.btnaddtocart);
        btnaddtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtocart();
            }
        });
    }

    /**
     * Sends one add-to-cart request with the saved token, this package's id and the literal
     * arguments 1 and "pkg". The button can be tapped again while a request is pending, and each
     * tap sends its own request.
     */
    private void addtocart() {
        pd.show();
        // An empty string is sent when no token has been saved.
        String token = PrefsManager.read(PrefsManager.token, "");
        Call<String> call = RetrofitInstance.ScalarInstance().AddToCart(token, id, 1, "pkg");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                pd.dismiss();
                if (response.code() == 200) {
                    // On 200 the server's plain-text reply is shown exactly as received.
                    Utilss.showDialog(DealsDetailActivity.this,response.body());
                    } else {
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement root = parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError model = gson.fromJson(root, MyError.class);
                        // Unlike the item request, this error dialog shows error_description
                        // rather than Message. A null model falls back to sorry_error.
                        Utilss. showDialog(DealsDetailActivity.this, model == null ? getString(R.string.sorry_error) : model.error_description);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
            }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures dismiss pd and show the generic error.
                pd.dismiss();
                showsorryError();
            }
        });
    }
}
