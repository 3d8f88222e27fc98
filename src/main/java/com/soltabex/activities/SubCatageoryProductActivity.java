/*
 * Shows the items of one subcategory in a two-column grid; the subcategory is chosen by the
 * integer "itemId" extra that CatageoryChildAdapter sets. onCreate reads the id, binds the views
 * and then starts the request, so the callback finds recyclerview already assigned. The progress
 * dialog is shown before the call is queued and cancelled first in both callbacks. The toolbar
 * shows a text title rather than the logo.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.BaseActivity;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.SubCatagoriesProductAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.ShopPhoto;
import com.soltabex.models.SubCatagoriesItemModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCatageoryProductActivity extends BaseActivity{
    ImageView backbtn,toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;
    ArrayList<ShopPhoto> list;
    Integer item;
    RecyclerView.LayoutManager layoutManager;
    SubCatagoriesProductAdapter subCatagoriesProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_catageory_product);

        // getIntExtra returns the default 0 when the extra is absent, and that 0 is still sent to
        // the server.
        item = getIntent().getIntExtra("itemId",0);
        initViews();
        getItemBySubCatagories(item);

    }

    private void getItemBySubCatagories(Integer item) {

        pd.show();
        Call<List<SubCatagoriesItemModel>> call = RetrofitInstance.GsonInstance().SubCategoriesItems(item);
        call.enqueue(new Callback<List<SubCatagoriesItemModel>>() {

            @Override
            public void onResponse(Call<List<SubCatagoriesItemModel>> call, Response<List<SubCatagoriesItemModel>> response) {
                pd.cancel();
                // The cast relies on Gson building an ArrayList for a List type, which is its
                // default. body() is null for non-2xx statuses, and only the 200 branch uses the
                // list.
                ArrayList<SubCatagoriesItemModel> list = (ArrayList<SubCatagoriesItemModel>) response.body();

                // Only 200 shows items. Other statuses show a fixed message, and onFailure logs
                // and shows the generic error.
                if (response.code() == 200) {

                    // This resets only the field. Inside onResponse, list refers to the local
                    // response list, which shadows the field, so that local list is what the
                    // adapter receives on the next line.
                    SubCatageoryProductActivity.this.list = new ArrayList<>();
                    subCatagoriesProductAdapter = new SubCatagoriesProductAdapter(SubCatageoryProductActivity.this,list);
                    recyclerview.setAdapter(subCatagoriesProductAdapter);

                } else {

                    Utilss.showDialog(SubCatageoryProductActivity.this, "Something Went Wrong..");
                }

            }

            @Override
            public void onFailure(Call<List<SubCatagoriesItemModel>> call, Throwable t) {
                pd.cancel();
                Log.e("exception", "" + t.getMessage());
                showsorryError();
            }
        });
    }

    private void initViews() {
        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        // Two columns, as in SalesActivity.
        layoutManager = new GridLayoutManager(this,2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        // Unlike SalesActivity, this screen shows a text title and hides the logo.
        toolbattxt.setText("Categories Items");
        toolbarlogo.setVisibility(View.GONE);
        toolbattxt.setVisibility(View.VISIBLE);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
}
