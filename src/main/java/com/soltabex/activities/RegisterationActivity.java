/*
 * Collects sign-up fields, checks them in a fixed order, and when all pass sends them through
 * signUpApi. Gender comes from the etgender text when it has any, otherwise from the spinner. The
 * date of birth is picked in a DatePickerDialog backed by myCalendar and written into etdob by
 * updateLabel. On a 200 reply the server's message is toasted and the screen closes; other replies
 * show the server's error text.
 */
package com.soltabex.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soltabex.BaseActivity;
import com.soltabex.R;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.common.Utilss;
import com.soltabex.models.MyError;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterationActivity extends BaseActivity {
    ImageView backbtn;
    Button btn_signup;
    TextInputEditText etfullname,etaddress,etemail,etdob,etgender,etphone,etpassword,etusername;
    Spinner spinner;
    /**
     * This and the String fields below hold the values last read on a sign-up click; they start
     * empty.
     */
    ImageView toolbarlogo;String fullname="";
    TextView terms,toolbattxt;
    CheckBox checkBox;
    String email="";
    /**
     * Set by the spinner listener: position 0 gives "", 1 gives "male" and 2 gives "female". A
     * non-empty etgender text overrides it on each click.
     */
    String gender="";
    String phone="";
    String dob ="";
    String address ="";
    String password="";
    String username="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration);
        initViews();
    }



    private void initViews() {
        // myCalendar is assigned here, before the date listener or picker can read it, so the
        // first picker opens on the current date.
        myCalendar = Calendar.getInstance();
        backbtn=findViewById(R.id.back);
        btn_signup=findViewById(R.id.btnsignup);
        spinner=findViewById(R.id.spinner_relation);
        toolbarlogo=findViewById(R.id.toolbarlogo);
        toolbattxt=findViewById(R.id.toolbartxt);
        toolbarlogo.setVisibility(View.GONE);
        toolbattxt.setVisibility(View.VISIBLE);
        etfullname=findViewById(R.id.etfirstname);
        etemail=findViewById(R.id.etemail);
        etgender=findViewById(R.id.etgender);
        etphone=findViewById(R.id.etmobile);
        etdob=findViewById(R.id.etdob);
        etaddress=findViewById(R.id.etaddress);
        etpassword=findViewById(R.id.etpass);
        etusername=findViewById(R.id.etusername);
        terms=findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterationActivity.this,TermsAndConditions.class));
            }
        });
        checkBox=findViewById(R.id.checkb);
        // Spinner entries come from the gender array resource, and their order fixes the position
        // mapping in the listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender, R.layout.simple_spinner_text);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("relationid", i + " ");
                // Position 0 counts as no choice: gender is cleared and the selected row's text
                // child is greyed.
                if (i == 0) {
                    TextView txt = view.findViewById(R.id.text);
                    txt.setTextColor(getResources().getColor(R.color.gray_holo_light));
                    gender="";
                }
                else  if(i==1)
                {
                    gender ="male";
                } else if (i == 2) {
                    gender="female";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are re-read on each click. gender is taken from etgender's text
                // where it has some, else it keeps what the spinner listener stored.
                fullname  =etfullname.getText().toString();
                email  =etemail.getText().toString();
                // Non-empty etgender text wins over the spinner; an empty one keeps the spinner's
                // value.
                gender =etgender.getText().toString().isEmpty() ? gender : etgender.getText().toString();
                phone =etphone.getText().toString();
                dob  =etdob.getText().toString();
                address  =etaddress.getText().toString();
                password  =etpassword.getText().toString();
                username =etusername.getText().toString();
                // Checks run in this order, and the first failure shows its dialog and stops.
                // Phone, date of birth and gender are never required.
                if (fullname.isEmpty()){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter your name","Field Missing");
                }
                else if(username.isEmpty()){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter username","Field Missing");
                } else if (email.isEmpty()){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter your email address","Field Missing");
                }else if(!isEmailValid(email)){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter a valid email address","Invalid Email");
                } else if (address.isEmpty()){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter your address","Field Missing");
                }  else if (password.isEmpty()){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Please enter password","Field Missing");
                }
                else if (password.length()<8){
                    Utilss.showLageMessageDialog(RegisterationActivity.this,"Password should be minmum 8 character","Invalid Password");
                }
                else if(!checkBox.isChecked()){
                        Utilss.showLageMessageDialog(RegisterationActivity.this,"Please accept terms and condition","Accept Terms and Cond");
                }
                else {
                    // The arguments are in signUpApi's order, with username first and fullname
                    // second.
                    signUpApi(username,fullname,email,gender,phone,dob,address,password);

                }

            }
        });
        // Stores the picked date in myCalendar, then refreshes etdob. monthOfYear is zero-based
        // like Calendar.MONTH, so it passes through unchanged.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        etdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on myCalendar's date, so reopening it shows the last date
                // chosen.
                new DatePickerDialog(RegisterationActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    Calendar myCalendar;

    private void updateLabel() {
        // Gives zero-padded dates, e.g. 5 March 1990 becomes "1990/03/05". Locale.US keeps ASCII
        // digits whatever the device's locale.
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etdob.setText(sdf.format(myCalendar.getTime()));
    }

    private void signUpApi(String username, String fullname, String email, String gender, String phone, String dob, String address, String password) {
        pd.show();
        // The scalar instance returns the reply body as a plain String.
        RetrofitInstance.ScalarInstance().Signup(username,fullname,email,gender,phone,dob,address,password ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                pd.dismiss();
                // Null for non-2xx codes; it is used only in the 200 branch.
                String message=response.body();
                // On 200 the server's message is shown as a toast and the screen closes. Every
                // other code, including 401, is parsed as MyError and its Message field is shown.
                // A body that can't be read or parsed shows the generic error.
                if(response.code()==200){

                    Toast.makeText(RegisterationActivity.this,message, Toast.LENGTH_LONG).show();
                    // finish follows the toast, so the user sees the message on the screen
                    // underneath.
                    finish();
                }else{
                    JsonParser jsonParser = new JsonParser();
                    try {
                        JsonElement jsonElement =jsonParser.parse(response.errorBody().string());
                        MyError error = new Gson().fromJson(jsonElement,MyError.class);
                        // A body that parses to JSON null gives a null MyError and falls back to
                        // the sorry_error string.
                        Utilss.showDialog(RegisterationActivity.this,error == null ? getString(R.string.sorry_error) : error.Message);

                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        showsorryError();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures end here with the generic error, and the form keeps its input
                // for another try.
                pd.dismiss();
                showsorryError();
            }
        });
    }
}
