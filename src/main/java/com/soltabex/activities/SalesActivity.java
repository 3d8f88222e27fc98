/*
 * Fetches on-sale products from the server once, when the screen is created, and shows them in a
 * two-column grid. onCreate binds the views before it starts the request, because the response
 * callback sets an adapter on recyclerview, which initViews assigns. The request runs
 * asynchronously through Retrofit. The progress dialog is shown before the call is queued and
 * dismissed first in both callbacks, so it closes after a success, an error status or a failed
 * call. The back button finishes the activity.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.SalesProductAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ViewModel.OnSaleViewModel;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesActivity extends BaseActivity {

    ImageView backbtn,toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    SalesProductAdapter salesProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        initViews();
        // This must run after initViews, or the callback would set an adapter on a null
        // recyclerview.
        getOnSales();
    }

    private void initViews() {
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        // The toolbar shows only the logo on this screen, with its text view hidden.
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);
        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        // Two columns: each product takes one cell, and the grid fills left to right, row by row.
        layoutManager = new GridLayoutManager(this,2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void getOnSales() {

        // pd is inherited from BaseActivity. Both callbacks below dismiss it.
        pd.show();
        // Under Retrofit's Android default, enqueue runs the call off the main thread and posts
        // onResponse or onFailure back to it, so the callbacks can touch views directly.
        Call<ArrayList<OnSaleViewModel>> call = RetrofitInstance.GsonInstance().getOnSales();
        call.enqueue(new Callback<ArrayList<OnSaleViewModel>>() {

            @Override
            public void onResponse(Call<ArrayList<OnSaleViewModel>> call, Response<ArrayList<OnSaleViewModel>> response) {
                pd.dismiss();
                // Retrofit gives a body only for successful statuses; for any other status the
                // content is in errorBody.
                ArrayList<OnSaleViewModel> list = response.body();
                // Only status 200 fills the grid. Any other status parses the error body as JSON
                // into MyError and shows its Message in a dialog, or the generic error where the
                // body is not such JSON.
                if (response.code() == 200) {

                    // A new adapter replaces any earlier one. An empty list leaves the grid blank.
                    salesProductAdapter = new SalesProductAdapter(SalesActivity.this,list);
                    recyclerview.setAdapter(salesProductAdapter);

                }
                else {
                    JsonParser jsonParser = new JsonParser();
                    try {
                        JsonElement jsonElement = jsonParser.parse(response.errorBody().string());

                        Gson gson = new Gson();
                        MyError errorres = gson.fromJson(jsonElement, MyError.class);

                        // Gson's fromJson returns null for a JSON null element, so a body of
                        // literally null shows the sorry_error string.
                        Utilss.showDialog(SalesActivity.this,errorres == null ? getString(R.string.sorry_error) : errorres.Message);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<OnSaleViewModel>> call, Throwable t) {
                // This covers network failures and responses that could not be converted, not
                // error statuses, which arrive in onResponse.
                pd.dismiss();
                showsorryError();
            }
        });
    }

}
