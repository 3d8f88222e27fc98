/*
 * Shows a favourites screen: a vertical RecyclerView holding a FavouriteAdapter built with no
 * arguments, a logo-only toolbar and a back button that closes the screen. No data is loaded or
 * handed to the adapter here. The class extends AppCompatActivity, so the inherited pd dialog and
 * error helpers used by the other screens are not available.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;
import com.soltabex.adapters.FavouriteAdapter;
import com.soltabex.models.ShopPhoto;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {
    ImageView backbtn;
    private RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    ImageView toolbarlogo;
    TextView toolbattxt;
    ArrayList<ShopPhoto> list;
    FavouriteAdapter favouriteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        initViews();
    }

    private void initViews() {
        backbtn=findViewById(R.id.back);
        // Uses the rvfavrt id, not the recyclerview id that the other list screens look up.
        recyclerview = findViewById(R.id.rvfavrt);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

        list=new ArrayList<>();

        favouriteAdapter = new FavouriteAdapter();
        recyclerview.setAdapter(favouriteAdapter);
        // Back only finishes this activity and returns to whatever screen started it.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
