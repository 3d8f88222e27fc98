package com.soltabex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;

import com.soltabex.activities.LoginActivity;
import com.soltabex.common.Utilss;

/**
 * Base of the screens that talk to the server: the progress dialog pd shown while a request runs,
 * the generic error dialog, the end of an expired session and the email form check.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pd = new ProgressDialog(this, R.style.MyTheme2);
        pd.setCancelable(false);
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
    }

    public void showsorryError() {
        Utilss.showDialog(this, getString(R.string.sorry_error));
    }

    /**
     * Called on HTTP 401: forgets the stored session and returns to the login screen, as the
     * drawer's sign-out does.
     */
    public void sessionExpired() {
        Utilss.ClearAllDB();
        startActivity(new Intent(this, LoginActivity.class));
        finishAffinity();
    }

    public boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
