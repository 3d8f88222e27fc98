/*
 * Shows a scrolling list of categories fetched from the server. onCreate inflates the layout, then
 * initViews wires the RecyclerView, toolbar and back button, and only then does getCatagories
 * start the asynchronous request, so the RecyclerView exists when the callback installs the
 * adapter. The progress dialog pd, inherited from the base class, is shown before the request and
 * cancelled in both callbacks. The adapter receives this activity as its AdapterToMainInterface
 * listener, but cliked does nothing here.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltabex.BaseActivity;
import com.soltabex.R;
import com.soltabex.ResponseModels.CatagoriesResponse;
import com.soltabex.ResponseModels.SubCatagoriesResponse;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.adapters.CatageoryAdapter;
import com.soltabex.adapters.ViewPagerAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.interfaces.AdapterToMainInterface;
import com.soltabex.models.CatageoryGroupModel;
import com.soltabex.models.ShopPhoto;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatagoriesActivity extends BaseActivity implements AdapterToMainInterface {
    private RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    ImageView toolbarlogo;
    TextView toolbattxt;
    ImageView backbtn;
    ArrayList<ShopPhoto> list;
    ArrayList<CatageoryGroupModel> catlist;
    CatageoryAdapter catagoriesAapter;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private CircleIndicator indicator;
    List<CatagoriesResponse> listcat=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagories);
        initViews();
        // Must come after initViews, because the response callback calls setAdapter on
        // recyclerview.
        getCatagories();
    }

    private void initViews() {
        recyclerview = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

        list=new ArrayList<>();
        catlist=new ArrayList<>();
        backbtn=findViewById(R.id.back);


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Requests the category list and branches on the status code. 200 fills the list, 401 goes to
     * sessionExpired, and any other status shows a generic dialog. Network or conversion failures
     * arrive in onFailure instead.
     */
    private void getCatagories() {
        pd.show();
        Log.e("je","hh");
        Call<List<CatagoriesResponse>> call = RetrofitInstance.GsonInstance().Categories();
        Log.e("je1","hh");
        call.enqueue(new Callback<List<CatagoriesResponse>>() {
            @Override
            public void onResponse(Call<List<CatagoriesResponse>> call, Response<List<CatagoriesResponse>> response) {
                pd.cancel();
                Log.e("je2","hh2");
                // Retrofit leaves body() null for non-2xx replies, so the size log maps null to 0.
                // For example, a 401 logs "0".
                ArrayList<CatagoriesResponse> bodyList=(ArrayList<CatagoriesResponse>)response.body();
                Log.e("listsize",""+(bodyList == null ? 0 : bodyList.size()));
                if (response.code()==200){
                    // This activity is passed twice, as the context and as the
                    // AdapterToMainInterface that receives subcategory taps.
                    catagoriesAapter = new CatageoryAdapter(CatagoriesActivity.this, bodyList,CatagoriesActivity.this);
                    recyclerview.setAdapter(catagoriesAapter);
                    Log.e("je3","hh3");
                    Toast.makeText(CatagoriesActivity.this, "lisst"+bodyList.size(), Toast.LENGTH_SHORT).show();
                }else if (response.code()==401){
                    sessionExpired();
                }else {
                    Utilss.showDialog(CatagoriesActivity.this,"Something Went Wrong..");
                }
            }

            @Override
            public void onFailure(Call<List<CatagoriesResponse>> call, Throwable t) {
                pd.cancel();
                Log.e("exception",""+t.getMessage());
                showsorryError();
            }
        });
    }

    /**
     * Required by AdapterToMainInterface. A subcategory tap reported by the adapter is ignored on
     * this screen.
     */
    @Override
    public void cliked(SubCatagoriesResponse subCatagoriesResponse) {

    }
}
