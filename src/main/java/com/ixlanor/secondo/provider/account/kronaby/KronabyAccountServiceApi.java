/*
 * Declares the Retrofit endpoints that the account service calls, each asynchronous, with a
 * Callback that receives the Gson-decoded body as a plain Object. The two token calls post form
 * fields to the same token path and differ only in their grant data. Sign-up posts the user's
 * details as a form. Password reset and newsletter sign-up send the email only as a URL query
 * parameter.
 */
package com.ixlanor.secondo.provider.account.kronaby;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

public interface KronabyAccountServiceApi {
    @FormUrlEncoded
    @POST("/connect/token")
    void signIn(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("scope") String scope,
            @Field("client_secret") String clientSecret,
            @Field("client_id") String clientId,
            Callback<Object> response);

    @FormUrlEncoded
    @POST("/connect/token")
    void refresh(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("scope") String scope,
            @Field("client_secret") String clientSecret,
            @Field("client_id") String clientId,
            Callback<Object> response);

    @FormUrlEncoded
    @POST("/signup")
    void signUp(
            @Field("email") String email,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("password") String password,
            Callback<Object> response);

    @POST("/reset-password/from-app")
    void resetPassword(@Query("email") String email, Callback<Object> response);

    @POST("/newsletter-signup")
    void newsletter(@Query("email") String email, Callback<Object> response);

}
