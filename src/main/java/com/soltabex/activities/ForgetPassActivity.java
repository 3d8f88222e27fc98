/*
 * Collects an email address for password recovery. The toolbar hides the logo and shows a fixed
 * "Forget Password" title instead. The submit handler validates the field, and when it passes it
 * only shows a fixed message dialog. No request is made from this screen.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.BaseActivity;
import com.soltabex.R;
import com.soltabex.common.Utilss;

public class ForgetPassActivity extends BaseActivity {
    ImageView backbtn;
    ImageView toolbarlogo;
    TextView toolbattxt;
    EditText edtEmail;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        initViews();
    }

    private void initViews() {
        backbtn=findViewById(R.id.back);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.GONE);
        toolbattxt.setVisibility(View.VISIBLE);
        toolbattxt.setText("Forget Password");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtEmail=findViewById(R.id.edt_email);
        btnSubmit=findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. An empty field reports "Email required" and skips the
                // format check; otherwise the inherited isEmailValid decides. For example, a
                // single space is not equal to "", so it goes on to isEmailValid. The text is read
                // again for each check.
                if (edtEmail.getText().toString().equals("")){
                    Utilss.showDialog(ForgetPassActivity.this,"Email required");
                }else if (!isEmailValid(edtEmail.getText().toString())){
                    Utilss.showDialog(ForgetPassActivity.this,"Please enter a valid email address");
                }else {
                    // Valid input leads only to this dialog and nothing is sent.
                    Utilss.showDialog(ForgetPassActivity.this,"Api Will Call here");
                }

                }
        });


    }

}
