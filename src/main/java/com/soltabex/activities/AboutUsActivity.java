/*
 * Shows a static about screen whose toolbar displays its logo instead of its title text. The back
 * button closes the activity and returns to whatever screen started it.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;

public class AboutUsActivity extends AppCompatActivity {
    //we are gg to add reference of all the views in acitvty ok
    ImageView toolbarlogo;
    ImageView backbtn;
    TextView toolbattxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        backbtn = findViewById(R.id.back);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        // The logo is shown and the text view is removed, so the toolbar takes no space for text.
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
