/*
 * Shows a static terms screen from its layout. The toolbar logo is visible and its text hidden,
 * and the back button finishes the activity. The class extends AppCompatActivity directly, so it
 * makes no network call and has no progress dialog.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;

public class TermsAndConditions extends AppCompatActivity {

    ImageView backbtn,toolbarlogo;
    TextView toolbattxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        backbtn = findViewById(R.id.back);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);

        // The logo takes the toolbar's place, so the title text is hidden.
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
