/*
 * Holds the access_token and token_type fields of the token reply.
 */
package com.soltabex.ResponseModels;

public class BaseResponse {

   public String access_token;
   public String token_type;
}
