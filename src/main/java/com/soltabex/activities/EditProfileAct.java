/*
 * Only inflates the edit-profile layout. It has no fields, listeners or requests, and extends
 * AppCompatActivity directly.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.soltabex.R;

public class EditProfileAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
    }
}
