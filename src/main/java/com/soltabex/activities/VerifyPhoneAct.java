/*
 * Sets up only the toolbar of the phone verification screen: the back button finishes the
 * activity, and the logo is shown in place of the toolbar text. Everything else comes from the
 * inflated layout. The class extends AppCompatActivity directly and has no progress dialog or
 * request.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.R;

public class VerifyPhoneAct extends AppCompatActivity {

    ImageView backbtn,toolbarlogo;
    TextView txt_total,toolbattxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);

        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

    }
}
