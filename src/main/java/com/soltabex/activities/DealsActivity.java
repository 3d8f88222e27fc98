/*
 * Loads the list of packages from the server and shows the one result twice: as vertical rows in a
 * RecyclerView and as swipeable pages in a ViewPager with a circle indicator. onCreate runs
 * initViews before getDeals because the response callback sets adapters on the views found there.
 * The progress dialog pd, from the base class, covers the single request and is dismissed on every
 * path before any view work.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.soltabex.adapters.DealsAdapter;
import com.soltabex.adapters.SalesViewPagerAdapter;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.SalesImageModel;
import com.soltabex.models.ViewModel.PkgViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealsActivity extends BaseActivity {
    ImageView backbtn;
    ImageView toolbarlogo;
    TextView toolbattxt;
    private ViewPager viewPager;
    Timer timer;
    private CircleIndicator indicator;
    SalesViewPagerAdapter salesViewPagerAdapter;
    ArrayList<SalesImageModel> list=new ArrayList<>();
    RecyclerView dealsrv;
    private LinearLayoutManager rvllm;
    DealsAdapter dealsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
        initViews();
        getDeals();
    }

    /**
     * Issues one asynchronous request for the packages. Both the list and the pager are filled
     * only inside the 200 branch.
     */
    private void getDeals() {
        pd.show();
        Call<ArrayList<PkgViewModel>> call=RetrofitInstance.GsonInstance().getPakges();
        call.enqueue(new Callback<ArrayList<PkgViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<PkgViewModel>> call, Response<ArrayList<PkgViewModel>> response) {
                pd.dismiss();
                // Read before the status check. For a non-200 reply it is null and goes unused.
                ArrayList<PkgViewModel> deallist=response.body();
                // Any status other than 200 is treated as an error whose body is JSON matching
                // MyError, and its Message field is shown. If the error body can't be read or
                // parsed, the generic error is shown.
                if (response.code()==200){
                    dealsAdapter = new DealsAdapter(DealsActivity.this, deallist);
                    dealsrv.setAdapter(dealsAdapter);
                    // The pager adapter gets the same list instance as the RecyclerView adapter,
                    // so both show the same packages.
                    salesViewPagerAdapter = new SalesViewPagerAdapter(DealsActivity.this, deallist);
                    viewPager.setAdapter(salesViewPagerAdapter);
                    // The indicator is bound only after the pager has its adapter, so it is tied
                    // to the filled pager.
                    indicator.setViewPager(viewPager);
                }else {
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement root = parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError model = gson.fromJson(root, MyError.class);
                        // An error body that is JSON null yields a null model, and the sorry_error
                        // string is shown instead.
                        Utilss. showDialog(DealsActivity.this, model == null ? getString(R.string.sorry_error) : model.Message);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
                }

                    }

            @Override
            public void onFailure(Call<ArrayList<PkgViewModel>> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }

    private void initViews() {

        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        dealsrv=findViewById(R.id.recyclerview);

        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

         // LinearLayoutManager defaults to vertical, so the packages stack one per row.
         rvllm = new LinearLayoutManager(this);
        dealsrv.setLayoutManager(rvllm);

        backbtn=findViewById(R.id.back);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Only delegates to the superclass and adds nothing of its own.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
