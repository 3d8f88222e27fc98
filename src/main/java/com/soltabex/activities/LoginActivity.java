/*
 * Signs a user in with email and password through two chained network calls: a token request, then
 * a profile request that uses the token the first call stored. A 200 token response writes a
 * "bearer "-prefixed token to PrefsManager and starts the profile call. That call reads the token
 * back, stores name, id and email, sets the login flag and replaces this screen with MainActivity.
 * Every callback path dismisses the inherited progress dialog. Non-200 responses are parsed as a
 * MyError JSON body, and transport failures or unreadable bodies fall back to the generic sorry
 * error.
 */
package com.soltabex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;
import com.soltabex.ResponseModels.BaseResponse;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;
import com.soltabex.models.ResModel.GetProfileResModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    Button login;
    TextView signup;
    CheckBox checkbox_keep_signup_up;
    /**
     * Hold the values from the most recent login tap; they start empty and are overwritten on
     * every tap.
     */
    String email = "";
    String password = "";
    TextInputEditText etemail, etpassword;
    TextView forgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        login = findViewById(R.id.btnlogin);
        signup = findViewById(R.id.signup);
        checkbox_keep_signup_up = findViewById(R.id.keepmelogin);
        etemail = findViewById(R.id.etemail);
        etpassword = findViewById(R.id.etpass);
        forgetpassword = findViewById(R.id.forgetpassword);

        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is taken as typed, so only a zero-length value is rejected below; a value
                // made only of spaces passes through to Login.
                email = etemail.getText().toString();
                password = etpassword.getText().toString();

                // The checks run in order, so when both fields are empty only the email message is
                // shown.
                if (email.isEmpty()) {
                    Utilss.showDialog(LoginActivity.this, "Enter email");
                    return;
                }
                if (password.isEmpty()) {
                    Utilss.showDialog(LoginActivity.this, "Enter password");
                    return;
                }
                Login(email, password);
            }
        });

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterationActivity.class));
            }
        });


    }

    /**
     * Sends the credentials with the fixed third argument "password". A 200 reply chains into
     * getProfile; any other reply shows the server's error_description.
     */
    private void Login(String emailA, String passA) {
        pd.show();
        retrofit2.Call<BaseResponse> baseCall = RetrofitInstance.GsonInstance
                ().Login(emailA, passA, "password");
        baseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                pd.dismiss();
                BaseResponse loginResponse = response.body();
                // Only status 200 counts as success; every other code takes the error-body branch.
                if (response.code() == 200) {
                    // The prefix is stored with the token so getProfile can pass the stored string
                    // unchanged. getProfile must run after this write, because it reads this key.
                    PrefsManager.write(PrefsManager.token, "bearer " + loginResponse.access_token);
                    getProfile();
                } else {
                    JsonParser parser = new JsonParser();
                    try {
                        // An error body that can't be read or parsed shows the generic error.
                        JsonElement mJson = parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError error = gson.fromJson(mJson, MyError.class);
                        // If the body is the JSON literal null, Gson returns a null MyError, and
                        // the localized sorry_error string is shown instead.
                        Utilss.showDialog(LoginActivity.this, error == null ? getString(R.string.sorry_error) : error.error_description);
                    } catch (IOException | JsonParseException e) {
                        // handle failure at error parse
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                pd.dismiss();
                // onFailure covers transport problems such as no connection, not HTTP error codes,
                // which arrive in onResponse.
                showsorryError();
            }
        });
    }


    /**
     * Second step of the login chain. It reads the stored token, with "" when none was written,
     * and on 200 saves the profile fields before opening the main screen.
     */
    private void getProfile() {
        pd.show();
        retrofit2.Call<GetProfileResModel> baseCall = RetrofitInstance.GsonInstance
                ().GetProfile
                (PrefsManager.read(PrefsManager.token, ""));
        baseCall.enqueue(new Callback<GetProfileResModel>() {
            @Override
            public void onResponse(Call<GetProfileResModel> call, Response<GetProfileResModel> response) {
                pd.dismiss();
                GetProfileResModel model = response.body();
                if (response.code() == 200) {
                    PrefsManager.write(PrefsManager.firstName, model.maininfo.name);
                    PrefsManager.write(PrefsManager.userId, model.maininfo.iD);
                    PrefsManager.write(PrefsManager.email, model.maininfo.email);
                    // The login flag is written only after the three profile fields, so it is set
                    // only when the profile fetch succeeded.
                    PrefsManager.write(PrefsManager.isLogin, true);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement mJson = parser.parse(response.errorBody().string());
                        Gson gson = new Gson();
                        MyError error = gson.fromJson(mJson, MyError.class);
                        // Error replies are handled as in Login, reading error_description from
                        // MyError and falling back to sorry_error on a null result.
                        Utilss.showDialog(LoginActivity.this, error == null ? getString(R.string.sorry_error) : error.error_description);
                    } catch (IOException | JsonParseException e) {
                        // handle failure at error parse
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResModel> call, Throwable t) {
                pd.dismiss();
                // A transport failure here leaves the token already written by Login in
                // preferences, but isLogin is not set.
                showsorryError();
            }
        });
    }
}
