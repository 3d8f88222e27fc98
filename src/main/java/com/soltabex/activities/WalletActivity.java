/*
 * Shows wallet entries in a vertical list using WalletAdapter. The adapter is built with no
 * arguments, so any rows it shows come from the adapter itself. The toolbar shows the logo, and
 * the back button finishes the activity. No request is made here, and nothing in this class
 * refreshes the adapter after it is attached.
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
import com.soltabex.adapters.WalletAdapter;

public class WalletActivity extends AppCompatActivity{

    ImageView backbtn,toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    WalletAdapter walletAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();
    }

    private void initViews() {
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        // LinearLayoutManager defaults to vertical, so each entry takes one full-width row.
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        walletAdapter = new WalletAdapter();
        recyclerview.setAdapter(walletAdapter);
    }
}
