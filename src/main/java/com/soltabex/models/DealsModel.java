/*
 * Holds a deal's id, dealName and img; the boxed id may be null.
 */
package com.soltabex.models;

public class DealsModel {
    public Integer id;
    public String dealName;
    public String img;
}
