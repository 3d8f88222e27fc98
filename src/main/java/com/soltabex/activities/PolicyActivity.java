/*
 * Shows the policy layout with the toolbar switched from title text to logo, and closes when the
 * back button is tapped. All setup happens in onCreate, and nothing is loaded over the network.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;

public class PolicyActivity extends AppCompatActivity {
    ImageView backbtn, toolbarlogo;
    TextView toolbattxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        backbtn = findViewById(R.id.back);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        // The title text is GONE, so it takes no toolbar space beside the logo.
        toolbattxt.setVisibility(View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
