/*
 * Plain holder for a category's title and imgrurl strings.
 */
package com.soltabex.models;

public class CatageoryModel {
    public String title;
    public String imgrurl;
}
