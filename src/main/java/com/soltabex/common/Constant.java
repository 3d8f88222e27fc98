/*
 * Shared base URL strings that other code joins with paths or file names. The fields are public
 * static and not final, so any code can reassign them at runtime.
 */
package com.soltabex.common;

public class Constant {

    public static String HomeUrl="http://api.shop.example/";
    public static String bannerbaseurl="http://shop.example/Bnrs/";
public static String   catimgbaseurl="http://shop.example/dcats/";
public static String   subcatimgbaseurl="http://shop.example/dsubcats/";
public static String   itembaseurl="http://shop.example/ditms/";
}
