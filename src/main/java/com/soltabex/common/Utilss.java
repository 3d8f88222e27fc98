/*
 * Static helpers shared by the screens: two one-button alert dialogs, one of them with a title,
 * and a wipe of the stored session through PrefsManager.
 */
package com.soltabex.common;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.soltabex.Pref.PrefsManager;
import com.soltabex.R;

public class Utilss {

    /**
     * The OK button's listener is null, so a tap only closes the dialog.
     */
    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showLageMessageDialog(Context context, String message, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Empties everything PrefsManager stores: the token, the cached profile and the login flag.
     */
    public static void ClearAllDB() {
        PrefsManager.clear();
    }
}
