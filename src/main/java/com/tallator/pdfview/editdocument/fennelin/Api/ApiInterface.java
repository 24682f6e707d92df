/*
 * Declares the account, coin, billing and feature calls as Retrofit form-encoded POSTs. Each
 * method takes its endpoint as a @Url argument, so one interface serves whatever paths the config
 * supplies. Each returns an unexecuted Call, which the caller must enqueue or execute. Every field
 * is sent as a form string, numeric values included, and Retrofit leaves out a @Field whose value
 * is null.
 */
package com.tallator.pdfview.editdocument.fennelin.Api;

import com.tallator.pdfview.editdocument.fennelin.Model.AdFreeData;
import com.tallator.pdfview.editdocument.fennelin.Model.ChangePassword;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckCoinData;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedeemData;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemption;
import com.tallator.pdfview.editdocument.fennelin.Model.FeatursData;
import com.tallator.pdfview.editdocument.fennelin.Model.LogInModel;
import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;
import com.tallator.pdfview.editdocument.fennelin.Model.ResendOtp;
import com.tallator.pdfview.editdocument.fennelin.Model.ToolUseCoin;
import com.tallator.pdfview.editdocument.fennelin.Model.TransactionData;
import com.tallator.pdfview.editdocument.fennelin.Model.VeryfyPlan;
import com.tallator.pdfview.editdocument.fennelin.Model.verifyEmail;
import com.tallator.pdfview.editdocument.fennelin.Model.verifyOtp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The app's server calls. The first argument of each is the endpoint, read from prefs (remote
 * config), resolved against the base URL of RetroClient.
 */
public interface ApiInterface {

    /**
     * Registration sends the profile, the password and two device identifiers, fcm_id and
     * android_id, and gets back the same LogInModel that getLogin returns.
     */
    @FormUrlEncoded
    @POST
    Call<LogInModel> getRegister(@Url String url, @Field("username") String username, @Field("email") String email,
                                 @Field("mobile") String mobile, @Field("country_code") String countryCode,
                                 @Field("password") String password, @Field("fcm_id") String fcmId,
                                 @Field("android_id") String androidId);

    /**
     * Login sends both username and email together with type, and its reply uses the same model as
     * registration.
     */
    @FormUrlEncoded
    @POST
    Call<LogInModel> getLogin(@Url String url, @Field("username") String username, @Field("password") String password,
                              @Field("email") String email, @Field("type") String type,
                              @Field("fcm_id") String fcmId, @Field("android_id") String androidId);

    /**
     * Checks a registration OTP against the user id; the reply shares its model with
     * getChangePassword.
     */
    @FormUrlEncoded
    @POST
    Call<ChangePassword> getRegisterVerifyOtp(@Url String url, @Field("u_id") String userId, @Field("otp") String otp);

    /**
     * Asks the server to send a fresh OTP to the given email.
     */
    @FormUrlEncoded
    @POST
    Call<ResendOtp> getResendOtp(@Url String url, @Field("email") String email);

    /**
     * Starts password recovery for an email; getForgotVerifyOtp then checks the code against a
     * user id.
     */
    @FormUrlEncoded
    @POST
    Call<verifyEmail> getForgotEmail(@Url String url, @Field("email") String email);

    @FormUrlEncoded
    @POST
    Call<verifyOtp> getForgotVerifyOtp(@Url String url, @Field("u_id") String userId, @Field("otp") String otp);

    /**
     * Sets a new password for the given user id.
     */
    @FormUrlEncoded
    @POST
    Call<ChangePassword> getChangePassword(@Url String url, @Field("u_id") String userId, @Field("password") String password);

    /**
     * Sends a registration token for the user, and the reply uses the login model.
     */
    @FormUrlEncoded
    @POST
    Call<LogInModel> getRegisterToken(@Url String url, @Field("u_id") String userId, @Field("register_token") String token);

    @FormUrlEncoded
    @POST
    Call<CheckRedeemData> getCheckRedeem(@Url String url, @Field("u_id") String userId);

    /**
     * Reports a store purchase: plan carries the sku, purchase_token carries the store's token,
     * and the date goes as a string.
     */
    @FormUrlEncoded
    @POST
    Call<VeryfyPlan> getVerifyBilling(@Url String url, @Field("u_id") String userId, @Field("plan") String sku,
                                      @Field("purchase_token") String purchaseToken, @Field("date") String date);

    @FormUrlEncoded
    @POST
    Call<CheckCoinData> getCheckCoinData(@Url String url, @Field("u_id") String userId);

    /**
     * The coin calls all return LoginCoin and differ only in their extra field: type for login,
     * watch for a watched ad, refer_code for an invitation.
     */
    @FormUrlEncoded
    @POST
    Call<LoginCoin> getLoginCoin(@Url String url, @Field("u_id") String userId, @Field("type") String type);

    @FormUrlEncoded
    @POST
    Call<LoginCoin> getWatchAdCoin(@Url String url, @Field("u_id") String userId, @Field("watch") String watched);

    @FormUrlEncoded
    @POST
    Call<LoginCoin> getInvitationCoin(@Url String url, @Field("u_id") String userId, @Field("refer_code") String code);

    /**
     * minutes goes as a string, like every numeric field here.
     */
    @FormUrlEncoded
    @POST
    Call<ToolUseCoin> getToolsUseCoin(@Url String url, @Field("u_id") String userId, @Field("minutes") String minutes);

    /**
     * Spends coin for a number of ad-free days; getFeaturs does the same for one tool, named by
     * f_name.
     */
    @FormUrlEncoded
    @POST
    Call<AdFreeData> getAdFree(@Url String url, @Field("u_id") String userId, @Field("day") String days, @Field("coin") String coin);

    @FormUrlEncoded
    @POST
    Call<FeatursData> getFeaturs(@Url String url, @Field("u_id") String userId, @Field("day") String days,
                                 @Field("coin") String coin, @Field("f_name") String toolName);

    /**
     * Like getCheckRedeem and getCheckCoinData, these last calls need only the user id.
     */
    @FormUrlEncoded
    @POST
    Call<TransactionData> getTransactionData(@Url String url, @Field("u_id") String userId);

    @FormUrlEncoded
    @POST
    Call<CheckRedemption> getCheckRedemption(@Url String url, @Field("u_id") String userId);
}
