/*
 * Declares the Retrofit HTTP endpoints the driver app calls; Retrofit generates the implementation
 * at runtime, so each method only describes a request. Every method except getMessageHistory takes
 * its full address through @Url, which replaces the configured base URL. Most form posts carry a
 * single field named JsonObject that holds an already serialized JSON string, so callers build
 * that JSON text themselves. The @Body methods instead rely on the configured converter to
 * serialize the request object.
 */
package com.driver.manager;

import com.driver.dto.CheckJobRequest;
import com.driver.dto.PendingJobStatus;
import com.driver.dto.UploadCustomerSignatureReq;
import com.driver.dto.UploadDriverSignResponse;
import com.driver.dto.UploadSignatureRequest;
import com.driver.dto.earning.response.EarningResponse;
import com.driver.dto.job_accept_unaccept.JobAcceptResponse;
import com.driver.dto.job_accept_unaccept.JobUnAcceptResponse;
import com.driver.dto.message_history.MessageHistoryResponse;
import com.driver.dto.nearby_drivers.response.NearByTaxiDriverResponse;
import com.driver.dto.regular_job.request.Jsonobject;
import com.driver.dto.signature.SignatureRequest;
import com.driver.model.direction.GoogleDirectionResponse;
import com.driver.model.passenger.NewPassengerRequest;
import com.driver.model.passenger.NewPassengerResponse;
import com.driver.model.tip.NewTipRequest;
import com.driver.model.tip.NewTipResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Returns the raw ResponseBody without parsing, so the subscriber must read and close the body
     * itself; Single delivers exactly one success or one error.
     */
    @FormUrlEncoded
    @POST
    Single<ResponseBody> getDomainList(@Url String url, @Field("JsonObject") String locationRequest);

    /**
     * Plain GET with nothing but the URL, so any query string must already be built into the url
     * argument before the call.
     */
    @GET
    Observable<GoogleDirectionResponse> getDirectionPath(@Url String url);

    @FormUrlEncoded
    @POST
    Single<NearByTaxiDriverResponse> getNearByTaxiDriversRequest(@Url String url, @Field("JsonObject") String locationRequest);

    @FormUrlEncoded
    @POST
    Single<ResponseBody> getReservedJobs(@Url String url, @Field("JsonObject") String locationRequest);

    /**
     * Unlike the form posts around it, this sends the request object as the whole body rather than
     * inside a JsonObject form field.
     */
    @POST
    Single<ResponseBody> getRegularJobs(@Url String url, @Body Jsonobject obj);

    /**
     * Returns a Call rather than an Rx type, so the caller must execute or enqueue it, and a
     * single Call instance can run only once; a retry needs clone().
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody> saveSignatureWithoutRxLikeDS(@Url String url, @Body SignatureRequest signatureRequest);

    @Headers("Content-Type: application/json")
    @POST
    Observable<PendingJobStatus> checkPendingJOb(@Url String url, @Body CheckJobRequest checkJobRequest);

    @FormUrlEncoded
    @POST
    Single<ResponseBody> updateJobStatus(@Url String url, @Field("JsonObject") String locationRequest);

    /**
     * Sends five separate form fields instead of one JsonObject string, and every value, accepted
     * included, goes as text.
     */
    @FormUrlEncoded
    @POST
    Single<ResponseBody> jobOfferUpdate(@Url String url, @Field("tripid") String tripid,
                                        @Field("driverid") String driverid,
                                        @Field("driverno") String driverno,
                                        @Field("domainid") String domainid,
                                        @Field("accepted") String accepted);
    @FormUrlEncoded
    @POST
    Single<JobAcceptResponse> acceptJob(@Url String url, @Field("JsonObject") String jobAcceptRequest);

    @FormUrlEncoded
    @POST
    Single<JobUnAcceptResponse> jobUnAccept(@Url String url, @Field("JsonObject") String locationRequest);


    @FormUrlEncoded
    @POST
    Single<ResponseBody> logOutUser(@Url String url, @Field("JsonObject") String logoutReq);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> saveSignatureWithoutRx(@Url String url, @Field("JsonObject") String saveSignatureReq);

    @POST
    Call<ResponseBody> saveSignatureWithoutRxWithBody(@Url String url, @Body UploadCustomerSignatureReq req);

    @Headers("Content-Type: application/json")
    @POST
    Observable<NewPassengerResponse> newPassengerApi(@Url String url, @Body NewPassengerRequest newPassengerRequest);

    @FormUrlEncoded
    @POST
    Single<ResponseBody> saveSignature(@Url String url, @Field("JsonObject") String saveSignatureReq);

    @FormUrlEncoded
    @POST
    Single<EarningResponse> getEarnings(@Url String url, @Field("driverid") String driverid,
                                        @Field("from") String fromDate,
                                        @Field("to") String toDate);

    @FormUrlEncoded
    @POST
    Single<ResponseBody> updateDriversCurrentLocation(@Url String url, @Field("JsonObject") String locationRequest);

    @Headers("Content-Type: application/json")
    @POST
    Observable<NewTipResponse> tipFareApi(@Url String url, @Body NewTipRequest newTipRequest);

    @FormUrlEncoded
    @POST("message_history.php")
    Observable<MessageHistoryResponse> getMessageHistory(@Field("driverid") String driverid,
                                                 @Field("domainid") String domainid);

    @POST
    Single<UploadDriverSignResponse> uploadDriverSignature(@Url String url, @Body UploadSignatureRequest newTipRequest);
}
