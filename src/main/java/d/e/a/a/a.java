package d.e.a.a;

import android.net.Uri;

import d.e.a.b.SubmitResponse;
import d.e.a.b.h_2;
import d.e.a.b.i_2;
import d.e.a.b.j_2;
import d.e.a.b.m;
import d.e.a.b.n;
import d.e.a.b.p;
import d.e.a.b.r;
import d.e.a.b.s;
import d.e.a.b.t;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API. Every call is a form POST; every reply carries its own status code.
 */
public interface a {

    @FormUrlEncoded
    @POST("signup")
    k.b<n> a(@Field("api_version") String api_version,
             @Field("device_id") String device_id,
             @Field("device_model") String device_model,
             @Field("social_platform") String social_platform,
             @Field("social_user_id") String social_user_id,
             @Field("email") String email,
             @Field("name") String name,
             @Field("avathar") Uri avathar,
             @Field("follow_id") String follow_id,
             @Field("version_name") String version_name,
             @Field("version_code") int version_code,
             @Field("token") String token,
             @Field("utm_source") String utm_source,
             @Field("utm_medium") String utm_medium,
             @Field("referrerUrl") String referrerUrl);

    @FormUrlEncoded
    @POST("account")
    k.b<d.e.a.b.a> a(@Field("user_id") int userId,
                     @Field("security_token") String token,
                     @Field("version_name") String versionName,
                     @Field("version_code") int versionCode);

    @FormUrlEncoded
    @POST("submit")
    k.b<SubmitResponse> submit(@Field("user_id") int userId,
                               @Field("security_token") String token,
                               @Field("version_name") String versionName,
                               @Field("version_code") int versionCode,
                               @Field("coins") int coins,
                               @Field("trans_mode") String transMode,
                               @Field("trans_tnx_id") String transTnxId);

    @FormUrlEncoded
    @POST("offers")
    k.b<h_2> c(@Field("user_id") int userId,
               @Field("security_token") String token,
               @Field("version_name") String versionName,
               @Field("version_code") int versionCode,
               @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("offer")
    k.b<j_2> b(@Field("user_id") int userId,
               @Field("security_token") String token,
               @Field("version_name") String versionName,
               @Field("version_code") int versionCode,
               @Field("offer_id") String offerId,
               @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("offer/start")
    k.b<i_2> a(@Field("user_id") int userId,
               @Field("security_token") String token,
               @Field("version_name") String versionName,
               @Field("version_code") int versionCode,
               @Field("offer_id") String offerId,
               @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("quiz/categories")
    k.b<m> d(@Field("user_id") int userId,
             @Field("security_token") String token,
             @Field("version_name") String versionName,
             @Field("version_code") int versionCode,
             @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("quiz/questions")
    k.b<d.e.a.b.k_2> a(@Field("category_id") String categoryId,
                       @Field("user_id") int userId,
                       @Field("security_token") String token,
                       @Field("version_name") String versionName,
                       @Field("version_code") int versionCode,
                       @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("quiz/result")
    k.b<p> a(@Field("user_id") int userId,
             @Field("security_token") String token,
             @Field("version_name") String versionName,
             @Field("version_code") int versionCode,
             @Field("category_id") String categoryId,
             @Field("quiz_token") String quizToken,
             @Field("right") String right,
             @Field("wrong") String wrong,
             @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("transactions")
    k.b<r> b(@Field("user_id") int userId,
             @Field("security_token") String token,
             @Field("version_name") String versionName,
             @Field("version_code") int versionCode,
             @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("withdraw/options")
    k.b<s> f(@Field("user_id") int userId,
             @Field("security_token") String token,
             @Field("version_name") String versionName,
             @Field("version_code") int versionCode,
             @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("withdraw")
    k.b<t> a(@Field("user_id") int userId,
             @Field("security_token") String token,
             @Field("mobile") String mobile,
             @Field("amount") String amount,
             @Field("email") String email,
             @Field("mode") String mode,
             @Field("version_name") String versionName,
             @Field("version_code") int versionCode,
             @Field("user_from") String userFrom);
}
