/*
 * Shows the signed-in user's profile and links to the password change and phone verification
 * screens. initviews binds views and click handlers once in onCreate. onResume calls getProfile,
 * so the data is fetched again each time the screen returns to the front, including coming back
 * from ChangePassword or VerifyPhoneAct. On 200 the text views are filled from the reply's
 * maininfo, with email and phone marked when not verified. A 401 goes to sessionExpired, and other
 * codes show the server's error text.
 */
package com.soltabex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ResModel.GetProfileResModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {
    ImageView backbtn;
    TextView txt_dob,txt_gender,txt_main_address,txt_alt_phone,txt_mob_no,txt_user_name,txt_email,mainname;
    LinearLayout change_password;
    Button btnVerifyNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding happens once here, while loading waits for onResume so that it repeats on each
        // return.
        initviews();
    }

    private void initviews() {
        backbtn=findViewById(R.id.bacbtn);
        change_password=findViewById(R.id.changepassword);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this,ChangePassword.class));
            }
        });
        txt_dob = findViewById(R.id.txt_dob);
        txt_gender = findViewById(R.id.txt_gender);
        txt_main_address =findViewById(R.id.txt_main_address);
        txt_alt_phone = findViewById(R.id.txt_alt_phone);
        txt_mob_no = findViewById(R.id.txt_mob_no);
        txt_user_name =findViewById(R.id.txt_user_name);
        txt_email = findViewById(R.id.txt_email);
        mainname = findViewById(R.id.mainname);
        btnVerifyNo = findViewById(R.id.btnVerifyNo);
        btnVerifyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, VerifyPhoneAct.class));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume lets verification flags changed on another screen show up when
        // the user comes back.
        getProfile();
    }

    private void getProfile() {
        pd.show();
        // Sends the stored token, or an empty string if none is saved, and parses the reply into
        // GetProfileResModel.
        RetrofitInstance.GsonInstance().GetProfile(PrefsManager.read(PrefsManager.token,"")).enqueue(new Callback<GetProfileResModel>() {
            @Override
            public void onResponse(Call<GetProfileResModel> call, Response<GetProfileResModel> response) {
                pd.dismiss();
                // Retrofit leaves body() null for non-2xx codes; res is dereferenced only inside
                // the 200 branch.
                GetProfileResModel res =response.body();
                if(response.code()==200){
                    txt_dob.setText(res.maininfo.dOB);
                    txt_gender.setText(res.maininfo.gender);
                    txt_main_address.setText(res.maininfo.address);
                    txt_alt_phone.setText(res.maininfo.altPh);
                    // The username view shows uID, while mainname shows the display name.
                    txt_user_name.setText(res.maininfo.uID);
                    mainname.setText(res.maininfo.name);

                    String emailText = res.maininfo.email;
                    // The suffix is added when the flag is null or exactly "false"; any other
                    // string, such as "true" or "False", leaves the email unmarked. It is appended
                    // with no space, e.g. an unverified address followed directly by
                    // "(UnVerified)".
                    if(res.maininfo.isEmailverified ==null || "false".equals(res.maininfo.isEmailverified))
                        emailText=emailText+"(UnVerified)";

                    txt_email.setText(emailText);

                    String phoneText = res.maininfo.ph;
                    // Uses the same rule as the email, driven by isPhFerified.
                    if(res.maininfo.isPhFerified ==null || "false".equals(res.maininfo.isPhFerified))
                        phoneText=phoneText+"(UnVerified)";

                    txt_mob_no.setText(phoneText);

                }else if(response.code()==401){
                    sessionExpired();
                }else {
                    // For codes other than 200 and 401, the error body is parsed as MyError and
                    // its error_description is shown. A body that can't be read or parsed shows
                    // the generic error.
                    JsonParser jsonParser = new JsonParser();
                    try {
                        // A read failure lands in the IOException branch, malformed JSON lands in
                        // the JsonParseException branch, and JSON null yields a null MyError
                        // handled below.
                        JsonElement jsonElement =jsonParser.parse(response.errorBody().string());
                        MyError error = new Gson().fromJson(jsonElement,MyError.class);
                        Utilss.showDialog(ProfileActivity.this,error == null ? getString(R.string.sorry_error) : error.error_description);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResModel> call, Throwable t) {
            // Network failures and reply conversion errors both end here with the generic error;
            // the views keep their previous text.
            pd.dismiss();
            showsorryError();
            }
        });
    }

    private void VerfyNumber() {

    }
}
