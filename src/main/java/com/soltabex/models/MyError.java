/*
 * Plain holder for three nullable error strings: error, error_description and Message.
 */
package com.soltabex.models;

public class MyError {
    public String error;
    public String error_description;
    public String Message;
}
