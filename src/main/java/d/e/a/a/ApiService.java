/*
 * Declares the Retrofit endpoints the app calls, each sent as a url-encoded form body to a path
 * relative to the base URL that ApiClient supplies. Sign-up is the one call without a user id and
 * security token; every other call sends that pair together with the app's version name and code,
 * and most add a "user_from" field. Each method returns an unstarted Call that the caller must
 * enqueue or execute, and Gson parses the reply into the matching d.e.a.b type. The paths have no
 * leading slash, so they resolve under the base URL's own path rather than the host root.
 */
package d.e.a.a;

import android.net.Uri;

import d.e.a.b.AccountResponse;
import d.e.a.b.OfferDetailResponse;
import d.e.a.b.OfferListResponse;
import d.e.a.b.QuestionsResponse;
import d.e.a.b.QuizCategoriesResponse;
import d.e.a.b.QuizResultResponse;
import d.e.a.b.SignUpResponse;
import d.e.a.b.StartOfferResponse;
import d.e.a.b.SubmitResponse;
import d.e.a.b.TransactionsResponse;
import d.e.a.b.WithdrawOptionsResponse;
import d.e.a.b.WithdrawResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API. Every call is a form POST; every reply carries its own status code.
 */
public interface ApiService {

    /**
     * Its reply is the only one carrying a userId and token, the pair the other calls take as
     * user_id and security_token. The Uri goes as its string form and version_code as decimal
     * text; Retrofit leaves any null field out of the body, so absent utm or referrer values
     * simply do not appear.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<SignUpResponse> signUp(@Field("api_version") String api_version,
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

    /**
     * Sends no user_from, unlike most of the calls below.
     */
    @FormUrlEncoded
    @POST("account")
    Call<AccountResponse> getAccount(@Field("user_id") int userId,
                                     @Field("security_token") String token,
                                     @Field("version_name") String versionName,
                                     @Field("version_code") int versionCode);

    /**
     * Sends a coin count with two free-text labels, trans_mode and trans_tnx_id; like getAccount
     * it sends no user_from.
     */
    @FormUrlEncoded
    @POST("submit")
    Call<SubmitResponse> submit(@Field("user_id") int userId,
                                @Field("security_token") String token,
                                @Field("version_name") String versionName,
                                @Field("version_code") int versionCode,
                                @Field("coins") int coins,
                                @Field("trans_mode") String transMode,
                                @Field("trans_tnx_id") String transTnxId);

    /**
     * The same five fields as getQuizCategories, getTransactions and getWithdrawOptions, in the
     * same order, so a caller can pass one set of values to each.
     */
    @FormUrlEncoded
    @POST("offers")
    Call<OfferListResponse> getOffers(@Field("user_id") int userId,
                                      @Field("security_token") String token,
                                      @Field("version_name") String versionName,
                                      @Field("version_code") int versionCode,
                                      @Field("user_from") String userFrom);

    /**
     * offer_id goes as a String although OfferItem.id is an int, so callers convert the id before
     * passing it.
     */
    @FormUrlEncoded
    @POST("offer")
    Call<OfferDetailResponse> getOffer(@Field("user_id") int userId,
                                       @Field("security_token") String token,
                                       @Field("version_name") String versionName,
                                       @Field("version_code") int versionCode,
                                       @Field("offer_id") String offerId,
                                       @Field("user_from") String userFrom);

    /**
     * Takes exactly the fields of getOffer, in the same order.
     */
    @FormUrlEncoded
    @POST("offer/start")
    Call<StartOfferResponse> startOffer(@Field("user_id") int userId,
                                        @Field("security_token") String token,
                                        @Field("version_name") String versionName,
                                        @Field("version_code") int versionCode,
                                        @Field("offer_id") String offerId,
                                        @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("quiz/categories")
    Call<QuizCategoriesResponse> getQuizCategories(@Field("user_id") int userId,
                                                   @Field("security_token") String token,
                                                   @Field("version_name") String versionName,
                                                   @Field("version_code") int versionCode,
                                                   @Field("user_from") String userFrom);

    /**
     * Here category_id comes first and is a String, while QuizCategory.id is an int;
     * QuestionsResponse carries a quizToken, and submitQuizResult takes a quiz_token.
     */
    @FormUrlEncoded
    @POST("quiz/questions")
    Call<QuestionsResponse> getQuestions(@Field("category_id") String categoryId,
                                         @Field("user_id") int userId,
                                         @Field("security_token") String token,
                                         @Field("version_name") String versionName,
                                         @Field("version_code") int versionCode,
                                         @Field("user_from") String userFrom);

    /**
     * right and wrong are Strings, so callers format the numbers themselves; category_id and
     * quiz_token sit between the version fields and the results.
     */
    @FormUrlEncoded
    @POST("quiz/result")
    Call<QuizResultResponse> submitQuizResult(@Field("user_id") int userId,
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
    Call<TransactionsResponse> getTransactions(@Field("user_id") int userId,
                                               @Field("security_token") String token,
                                               @Field("version_name") String versionName,
                                               @Field("version_code") int versionCode,
                                               @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("withdraw/options")
    Call<WithdrawOptionsResponse> getWithdrawOptions(@Field("user_id") int userId,
                                                     @Field("security_token") String token,
                                                     @Field("version_name") String versionName,
                                                     @Field("version_code") int versionCode,
                                                     @Field("user_from") String userFrom);

    /**
     * The payout fields mobile, amount, email and mode come before the version fields here, unlike
     * every other call; since most are Strings, swapping positions still compiles, so argument
     * order needs care. amount is a String, like the entries of WithdrawOptionsResponse.amounts.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Call<WithdrawResponse> withdraw(@Field("user_id") int userId,
                                    @Field("security_token") String token,
                                    @Field("mobile") String mobile,
                                    @Field("amount") String amount,
                                    @Field("email") String email,
                                    @Field("mode") String mode,
                                    @Field("version_name") String versionName,
                                    @Field("version_code") int versionCode,
                                    @Field("user_from") String userFrom);
}
