/*
 * Retrofit endpoint declarations for the app's backend. Every call returns the raw body as a
 * String, which ApiClient's scalars converter reads and the caller parses, for example through
 * ApiClient.getResponseModal. Paths starting with a slash resolve against the host of the base URL
 * and replace any path the base URL carries. The @Url methods take an address per call. The
 * session header is added by ApiClient's interceptor, while the two constants here name the
 * headers that some calls pass explicitly.
 */
package com.app.education.Retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Header name used below by password verify and reset, OTP resend and verify, and phone
     * verification.
     */
    String SIGNUP_AUTH = "X-Device-Signup-Auth";
    /**
     * Header name sent here only with quiz answer submission.
     */
    String TEST_AUTH = "X-Device-Test-Auth";

    @GET
    Call<String> makeGetRequest(@Url String url);

    @POST
    Call<String> makePostRequest(@Url String url, @Body RequestBody body);

    /**
     * Sends the map as a form-encoded body; Retrofit throws when the call is built if a key or
     * value is null.
     */
    @FormUrlEncoded
    @POST
    Call<String> makePostRequestForm(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * The v1 and v2 generic handlers take a prebuilt multipart body, so the caller chooses every
     * field, including the action.
     */
    @POST("/api/v1/android/generic_handler")
    Call<String> androidGenericHandler(@Body MultipartBody body);

    @POST("/api/v2/android/generic_handler")
    Call<String> androidGenericHandlerv2(@Body MultipartBody body);

    /**
     * Uses the same v1 path as androidGenericHandler, with extra per-call headers. A session
     * header given here is kept, because the interceptor skips its own when one is already
     * present.
     */
    @POST("/api/v1/android/generic_handler")
    Call<String> genericHandlerCustomHeaders(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    /**
     * Multipart form with two named parts, action and l2_id, each built by the caller as a
     * RequestBody.
     */
    @Multipart
    @POST("/api/v1/android/generic_handler")
    Call<String> getAboutExamUrl(@Part("action") RequestBody action, @Part("l2_id") RequestBody examId);

    @POST("/api/v1/auth/login")
    Call<String> Login(@Body RequestBody body);

    @POST("/api/v1/auth/signup")
    Call<String> SignUp(@Body RequestBody body);

    @POST("/api/v1/auth/signup/email/otp")
    Call<String> sendEmailOtp(@Body RequestBody body);

    @POST("/api/v1/auth/signup/mobile/otp")
    Call<String> sendMobileOtp(@Body RequestBody body);

    /**
     * The email and mobile signup verifications take headers as a map, so any token header must be
     * put into that map by the caller.
     */
    @POST("/api/v1/auth/signup/email/verify")
    Call<String> verifyOtp(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    @POST("/api/v1/auth/signup/mobile/verify")
    Call<String> verifyMobileOtp(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    @GET("/api/v1/auth/features")
    Call<String> getLoginSignUpFeature();

    @GET("/api/v1/auth/social")
    Call<String> getSocial();

    @POST("/api/v1/auth/password/forgot")
    Call<String> ForgotPassword(@Body RequestBody body);

    /**
     * The explicit SIGNUP_AUTH argument is sent as given; Retrofit leaves the header out when the
     * argument is null.
     */
    @POST("/api/v1/auth/password/verify")
    Call<String> VerifyOTPForgetPassword(@Header(SIGNUP_AUTH) String egTempUser, @Body RequestBody body);

    @POST("/api/v1/auth/password/reset")
    Call<String> ChangePasswordForget(@Header(SIGNUP_AUTH) String cookie, @Body RequestBody body);

    @POST("/api/v1/auth/password/change")
    Call<String> ChangePassword(@Body RequestBody body);

    @POST("/api/v1/auth/otp/resend")
    Call<String> ResendOTP(@Header(SIGNUP_AUTH) String egTempUser, @Body RequestBody body);

    @POST("/api/v1/auth/otp/verify")
    Call<String> VerifyOTP(@Header(SIGNUP_AUTH) String egTempUser, @Body RequestBody body);

    @POST("/api/v1/auth/phone/verify")
    Call<String> sendOtpToPhone(@Header(SIGNUP_AUTH) String egTempUser, @Body RequestBody body);

    @POST("/api/v1/auth/phone/save")
    Call<String> SaveMobile(@Body RequestBody body);

    @POST("/api/v1/auth/social/mobile")
    Call<String> VerifySocialMobile(@Body RequestBody body);

    @GET("/api/v1/referral/status")
    Call<String> getReferralCodeStatus();

    @POST("/api/v1/referral/verify")
    Call<String> verifyReferralCode(@Body MultipartBody body);

    /**
     * POST with no body parameter at all.
     */
    @POST("/api/v1/referral/generate")
    Call<String> generateReferralCode();

    @GET("/api/v1/profile/card")
    Call<String> getProfileCard();

    /**
     * Both profile updates use one path. This one adds an unnamed part for the picture, which must
     * be a MultipartBody.Part carrying its own name and filename.
     */
    @Multipart
    @POST("/api/v1/profile")
    Call<String> updateProfileWithImage(@Part("name") RequestBody name, @Part("state") RequestBody state, @Part("city") RequestBody city, @Part("coi") RequestBody coi, @Part MultipartBody.Part profilePic);

    @Multipart
    @POST("/api/v1/profile")
    Call<String> updateProfileWithoutImage(@Part("name") RequestBody name, @Part("state") RequestBody state, @Part("city") RequestBody city, @Part("coi") RequestBody coi);

    /**
     * DELETE on the profile path with no body.
     */
    @DELETE("/api/v1/profile")
    Call<String> deleteCurrentUser();

    @GET("/api/v1/profile/coi")
    Call<String> getCoi();

    @POST("/api/v1/profile/coi")
    Call<String> updateCoi(@Body RequestBody body);

    @GET("/api/v1/profile/interests")
    Call<String> getAllInterests();

    @POST("/api/v1/profile/phone/new")
    Call<String> NewPhoneNumber(@Body RequestBody body);

    @POST("/api/v1/profile/phone/verify")
    Call<String> VerifyOTPNewPhoneNumber(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("/api/v1/profile/phone/otp")
    Call<String> sendPhoneToVerify(@Body RequestBody body);

    @POST("/api/v1/profile/email/otp")
    Call<String> sendEmailOtpToVerify(@Body RequestBody body);

    @POST("/api/v1/profile/email/verify")
    Call<String> verifyOtpForEmailUpdate(@Body RequestBody body);

    @GET("/api/v1/locations/states")
    Call<String> getStates();

    @GET("/api/v1/locations/cities")
    Call<String> getCities();

    @GET("/api/v1/locations/districts")
    Call<String> getDistricts();

    @GET("/api/v1/leads/cities")
    Call<String> getCity();

    @GET("/api/v1/leads/courses")
    Call<String> getCourse();

    @GET("/api/v1/exams/l0")
    Call<String> getL0();

    /**
     * getL1 places the id after l1, while getL3 and getAppFeatureStatus place it before their last
     * segment, so the id's position differs between these endpoints.
     */
    @GET("/api/v1/exams/l1/{id}")
    Call<String> getL1(@Path("id") int id);

    @GET("/api/v1/exams/{id}/l3")
    Call<String> getL3(@Path("id") int examId);

    @GET("/api/v1/exams/{id}/features")
    Call<String> getAppFeatureStatus(@Path("id") int examId);

    @GET("/api/v1/languages")
    Call<String> getLanguages();

    @GET("/api/v1/tests/instructions")
    Call<String> instructionJson();

    @GET("/api/v1/tests/{id}")
    Call<String> getAllTestData(@Path("id") int testId);

    @POST("/api/v1/tests/start")
    Call<String> StartTest(@Body RequestBody body);

    @GET("/api/v1/quizzes/{id}")
    Call<String> getAllQuizData(@Path("id") int quizId);

    /**
     * The TEST_AUTH value comes from the argument and is sent alongside the session header that
     * the interceptor adds.
     */
    @POST("/api/v1/quizzes/answers")
    Call<String> PostQuizAnswers(@Header(TEST_AUTH) String testCookie, @Body RequestBody body);

    @POST("/api/v1/questions/report")
    Call<String> ReportQuestion(@Body RequestBody body);

    @GET("/api/v1/reports/{rid}")
    Call<String> getReport(@Path("rid") int rid);

    @GET("/api/v3/video_courses/{id}")
    Call<String> getVideoCoursesListV3(@Path("id") int courseId);

    @GET("/api/v1/bundles/{id}/plans")
    Call<String> getBundlePlan(@Path("id") int bundleId);

    @GET("/api/v1/packages/mine")
    Call<String> getPackageInfo();

    @POST("/api/v1/packages/coupon")
    Call<String> ApplyPackageCouponCode(@Body RequestBody body);

    /**
     * Every parameter is a boxed Integer, and Retrofit omits null ones, so passing bookId 5 with
     * the rest null sends only book_id=5.
     */
    @GET("/api/v1/cart/items")
    Call<String> getMultipleCartItem(@Query("book_id") Integer bookId, @Query("pi_package_id") Integer piPackageId, @Query("ts_package_id") Integer tsPackageId, @Query("vdco_id") Integer videoCourseId, @Query("ebco_id") Integer ebookCourseId);

    @POST("/api/v1/cart/coupon")
    Call<String> ApplyCouponCode(@Body RequestBody body);

    @POST("/api/v1/payment/start")
    Call<String> StartPayment(@Body RequestBody body);

    /**
     * Three multipart fields, txnid, amount and status, each a RequestBody that the caller builds.
     */
    @Multipart
    @POST("/api/v1/payment/unlock")
    Call<String> unlockPackage(@Part("txnid") RequestBody txnid, @Part("amount") RequestBody amount, @Part("status") RequestBody status);

    @POST("/api/v1/payment/cod")
    Call<String> placeCodOrder(@Body RequestBody body);

    /**
     * lang is a primitive int, so unlike the cart parameters it is always sent.
     */
    @GET("/api/v1/contact/working_hours")
    Call<String> getWorkingHours(@Query("lang") int lang);
}
