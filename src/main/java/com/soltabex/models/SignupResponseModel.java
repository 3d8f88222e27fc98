/*
 * Carries the single message string of a signup response.
 */
package com.soltabex.models;

public class SignupResponseModel {
    public String message;
}
