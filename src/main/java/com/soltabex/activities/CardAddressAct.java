/*
 * Collects a delivery address, phone number and notes before checkout. On creation it asks the
 * server for the member's profile and prefills the address and phone from it. The checkout button
 * checks the address first and then the phone, and shows a dialog for the first one that is empty.
 * Server replies are split into success (200), expired session (401), and other codes, whose error
 * body is parsed for error_description.
 */
package com.soltabex.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CardAddressAct extends BaseActivity {
    //we are gg to add reference of all the views in acitvty ok

    ImageView backbtn;
    ImageView toolbarlogo;
    TextView toolbattxt;
    TextView txt_total;
    EditText edtAdd;
    EditText edtPhone;
    EditText edtNotes;
    Button btncheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_address);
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
        edtAdd = findViewById(R.id.edt_add);
        edtPhone = findViewById(R.id.edt_num);
        edtNotes = findViewById(R.id.edt_note);
        btncheckout = findViewById(R.id.btncheckout);
        btncheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares with the empty string only, so whitespace passes. If both
                // fields are empty, only the address message appears.
                if (edtAdd.getText().toString().equals("")) {
                    Utilss.showDialog(CardAddressAct.this,"Delivery address required");
                } else if (edtPhone.getText().toString().equals("")) {
                    Utilss.showDialog(CardAddressAct.this,"Delivery Number required");
                }
            }
        });
        // Runs after all the views are bound, because the callback writes into edtAdd and
        // edtPhone.
        getProfile();
    }

    private void getProfile() {
        pd.show();
        // The default "" is sent as the header when no token is stored.
        RetrofitInstance.GsonInstance().GetProfile(PrefsManager.read(PrefsManager.token, ""))
                .enqueue(new Callback<GetProfileResModel>() {
                    @Override
                    public void onResponse(Call<GetProfileResModel> call, Response<GetProfileResModel> response) {
                        pd.dismiss();
                        GetProfileResModel getProfileResModel = response.body();
                        // Only a 200 reply fills the fields, and it overwrites anything the user
                        // typed before the reply arrived.
                        if (response.code() == 200) {
                            edtAdd.setText(getProfileResModel.maininfo.address);
                            edtPhone.setText(getProfileResModel.maininfo.ph);
                        } else if (response.code() == 401) {
                            // 401 is handled separately from other codes and goes to
                            // sessionExpired.
                            sessionExpired();
                        } else {
                            JsonParser jsonParser = new JsonParser();
                            try {
                                // The error body is parsed as JSON with error_description; one
                                // that is not shows the generic error. OkHttp lets errorBody be
                                // read only once.
                                JsonElement jsonElement = jsonParser.parse(response.errorBody().string());
                                MyError error = new Gson().fromJson(jsonElement, MyError.class);
                                // This screen reads error_description, while CartActivity reads
                                // Message. An error body that parses to JSON null gives the
                                // generic sorry_error text.
                                Utilss.showDialog(CardAddressAct.this, error == null ? getString(R.string.sorry_error) : error.error_description);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                showsorryError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProfileResModel> call, Throwable t) {
                        // Retrofit calls this for network errors, timeouts and failures to convert
                        // the body, so all of these show the same generic error.
                        pd.dismiss();
                        showsorryError();
                    }
                });
    }
}
