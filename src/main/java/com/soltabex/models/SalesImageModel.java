/*
 * Holds an image's numeric id and imageurl string; the id may be null.
 */
package com.soltabex.models;

public class SalesImageModel {
    public Integer id;
    public String imageurl;
}
