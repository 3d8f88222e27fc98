/*
 * Shows an orders screen: a vertical RecyclerView under a toolbar that displays the logo in place
 * of title text. The adapter is built with no arguments, so this activity passes it no order data,
 * and the back button only finishes the activity.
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
import com.soltabex.adapters.OrdersAdapter;

public class MyOrdersActivity extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    OrdersAdapter ordersAdapter;
    ImageView backbtn, toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        initViews();
    }

    private void initViews() {
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        // GONE also frees the text view's layout space, unlike INVISIBLE.
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);
        backbtn = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the previous screen; MainActivity stays underneath because
                // it opens this screen without finishing itself.
                finish();
            }
        });

        // The adapter is created and attached once in onCreate and is never replaced afterwards.
        ordersAdapter = new OrdersAdapter();
        recyclerview.setAdapter(ordersAdapter);


    }


}
