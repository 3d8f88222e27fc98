/*
 * Gives the whole app static, typed access to one private SharedPreferences file named after the
 * package. init must run before any read, write or clear, because they all use the shared
 * mSharedPref; MyApplication.onCreate makes that call. The public String fields are the key names
 * that callers pass in. String, boolean and int values are read and written through overloads
 * chosen by the type of the default or value. Each write uses commit, which saves to disk
 * synchronously before returning.
 */
package com.soltabex.Pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static SharedPreferences mSharedPref;

    public static String token = "token";
    public static String firebaseToken = "firebaseToken";
    public static String userId = "userId";
    public static String imageUrl = "imageurl";
    public static String userName = "username";
    public static String mobileNo = "mobileno";
    public static String firstName = "firstName";
    public static String lastName = "lastName";
    public static String phoneNo = "phoneNo";
    public static String address = "address";
    public static String city = "city";
    public static final String isLogin = "isLogin";
    public static final String email = "email";
    public static String zip = "zip";
    public static String state = "state";
    public static String locationshareing = "locationsharing";
    public static String servicelevel = "servicelevel";

    private PrefsManager() {
    }

    /**
     * Only the first call creates the preferences; later calls keep the existing instance,
     * whatever context they pass.
     */
    public static void init(Context context) {
        if (mSharedPref == null) {
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }


    /**
     * The key must have been stored as a String; SharedPreferences throws ClassCastException if it
     * holds another type under that key.
     */
    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * getInt returns an int, which is boxed to the Integer return type.
     */
    public static Integer read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static void write(String key, Integer value) {
        mSharedPref.edit().putInt(key, value).commit();
    }

    /**
     * Removes every key in the file, including token and isLogin.
     */
    public static void clear() {
        mSharedPref.edit().clear().commit();
    }


}
