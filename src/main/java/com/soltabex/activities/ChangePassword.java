/*
 * Lets a signed-in user replace their password. The button handler reads both fields and validates
 * them. Only a passing pair reaches changePassword, which sends the saved user id, both passwords
 * and the saved token. A 200 reply wipes local data with Utilss.ClearAllDB and opens
 * LoginActivity, so the user signs in again with the new password.
 */
package com.soltabex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.ResponseModels.BaseResponse;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.common.Utilss;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends BaseActivity {
    ImageView backbtn;
    ImageView toolbarlogo;
    TextView toolbattxt;
    TextInputEditText etoldPass,etNewPass;
    Button btnchangePassword;
    /**
     * Hold the values read from the fields. Both are overwritten on every tap of the button.
     */
    String oldpassword="";
    String newpassword="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
    }

    private void initViews() {
        backbtn=findViewById(R.id.back);
        toolbarlogo = findViewById(R.id.toolbarlogo);
        toolbattxt = findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.VISIBLE);
        toolbattxt.setVisibility(View.GONE);

        etoldPass=findViewById(R.id.etoldpass);
        etNewPass=findViewById(R.id.etnewpass);
        btnchangePassword=findViewById(R.id.btnchangepass);

        btnchangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldpassword=etoldPass.getText().toString();
                newpassword =etNewPass.getText().toString();
                // Only the first failing check is reported, so an empty old password wins over a
                // short new one. The new password needs at least 8 characters: a 7-character one
                // fails and an 8-character one passes. The old password's length is not checked.
                if (oldpassword.isEmpty()){
                    Utilss.showDialog(ChangePassword.this,"Old Password required");
                }else if (newpassword.isEmpty()){
                    Utilss.showDialog(ChangePassword.this,"New Password required");
                }else if (newpassword.length()<8){
                    Utilss.showDialog(ChangePassword.this," Password should be greater then 7 character");
                }else {
                    // The user id falls back to 0 when none has been saved.
                    changePassword(PrefsManager.read(PrefsManager.userId,0),oldpassword,newpassword);
                }
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void changePassword(Integer userId, String oldpassword, String newpassword) {
        pd.show();
        Call<BaseResponse> call=RetrofitInstance.GsonInstance().changePassword(userId,oldpassword,newpassword, PrefsManager.read(PrefsManager.token,""));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                pd.dismiss();
                if (response.code()==200){
                    Toast.makeText(ChangePassword.this, "Password Change Successfully..", Toast.LENGTH_SHORT).show();
                    // Saved data is cleared before LoginActivity starts, and finish removes this
                    // screen so Back does not return to it.
                    Utilss.ClearAllDB();
                    Intent intent=new Intent(ChangePassword.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Utilss.showDialog(ChangePassword.this,"Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                pd.dismiss();
                showsorryError();
            }
        });
    }
}
