/*
 * Notification screen: a vertical RecyclerView under a toolbar that shows the logo instead of
 * title text, with all setup done once in initviews. The back button closes the screen and returns
 * to whatever activity started it.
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
import com.soltabex.adapters.NotificationAdapter;

/**
 * Notification list. NotificationAdapter is built with no arguments, so this activity passes it no
 * data.
 */
public class NotificationActivity extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    NotificationAdapter notificationAdapter;
    ImageView backbtn, toolbarlogo;
    TextView toolbattxt;
    private RecyclerView recyclerview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initviews();
    }

    private void initviews() {
        backbtn = findViewById(R.id.back);
        // This layout names its list rvnotifications, not the recyclerview id used by the home and
        // orders layouts.
        recyclerview = findViewById(R.id.rvnotifications);
        layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        // GONE removes the title text from layout entirely, leaving the logo in the toolbar.
        toolbattxt.setVisibility(View.GONE);
        notificationAdapter = new NotificationAdapter();
        // The adapter is attached once at creation and never swapped, so the list changes only
        // through the adapter itself.
        recyclerview.setAdapter(notificationAdapter);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity opens this screen without finishing itself, so finishing here
                // returns to it.
                finish();
            }
        });
    }

}
