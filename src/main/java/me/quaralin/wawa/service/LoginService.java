/*
 * Declares the account endpoints as a Retrofit interface: login, registration, SMS captcha send
 * and verify, password reset, profile lookup, profile binding and a registration-status check.
 * Each call returns an RxJava Observable that sends its request only when subscribed. Calls that
 * carry a body serialize their request object with the adapter's converter, and the send and
 * verify calls both post the same SMSMessage type.
 */
package me.quaralin.wawa.service;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.LoginBind;
import me.quaralin.wawa.service.domain.LoginRequest;
import me.quaralin.wawa.service.domain.PasswordResetRequest;
import me.quaralin.wawa.service.domain.RegisterRequest;
import me.quaralin.wawa.service.domain.SMSMessage;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.RegisterStatusEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface LoginService {

    @POST("/account/login")
    Observable<UserEnvelope> login(@Body LoginRequest request);

    /**
     * Registration goes out as PUT rather than POST like login, though both reply with a
     * UserEnvelope.
     */
    @PUT("/account/register")
    Observable<UserEnvelope> register(@Body RegisterRequest request);

    @POST("/sms/captcha/send")
    Observable<Envelope> sendSMSMessage(@Body SMSMessage request);

    @POST("/sms/captcha/verify")
    Observable<Envelope> verifyCaptcha(@Body SMSMessage request);

    @POST("/account/password/reset")
    Observable<Envelope> resetPassword(@Body PasswordResetRequest request);

    @GET("/account/{accountId}/profiles")
    Observable<AccountEnvelope> getAccountEnvelope(@Path("accountId") String accountId);

    @POST("/account/register/profile/bind")
    Observable<UserEnvelope> loginAndBind(@Body LoginBind request);

    /**
     * Both values are query parameters, and a null one is dropped from the URL.
     */
    @GET("/account/register/status")
    Observable<RegisterStatusEnvelope> getRegisterStatus(@Query("mobileNumber") String mobileNumber,
                                                         @Query("thirdPartyPlatform")  String thirdPartyPlatform);
}
