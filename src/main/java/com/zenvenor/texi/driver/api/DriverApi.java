/*
 * Declares the driver backend as a Retrofit interface, one method per endpoint path; calling a
 * method only builds a Call, and nothing is sent until the caller runs execute() or enqueue() on
 * it. Most endpoints are form-encoded POSTs that carry the driver's user_id and access_token
 * beside their own fields, while register, login and the password-reset calls send no token.
 * Multipart endpoints take every text value as a RequestBody so that files can travel in the same
 * request. The three GET methods take a whole URL instead of a path and are reached through the
 * instance RetrofitClient.mapsApi() builds.
 */
package com.zenvenor.texi.driver.api;

import com.google.gson.JsonObject;
import com.zenvenor.texi.driver.models.BankDetail;
import com.zenvenor.texi.driver.models.DriverCurrentStatus;
import com.zenvenor.texi.driver.models.DriverRideStatus;
import com.zenvenor.texi.driver.models.PaymentCard;
import com.zenvenor.texi.driver.models.RideStatistic;
import com.zenvenor.texi.driver.models.VehicleModel;
import com.zenvenor.texi.driver.models.auth.AuthModel;
import com.zenvenor.texi.driver.models.account.AccountInfoModel;
import com.zenvenor.texi.driver.models.directions.DirectionsResponse;
import com.zenvenor.texi.driver.models.documents.DriverDocListModel;
import com.zenvenor.texi.driver.models.rides.TripListResponse;
import com.zenvenor.texi.driver.models.place.PlaceDetailResponse;
import com.zenvenor.texi.driver.models.online.DriverOnlineStatus;
import com.zenvenor.texi.driver.models.search.PlaceSearchResponse;
import com.zenvenor.texi.driver.models.profile.EditProfile;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.models.service.ServiceTypeResponse;
import com.zenvenor.texi.driver.models.support.SupportModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface DriverApi {
    @POST("driverapi/register")
    @FormUrlEncoded
    Call<AuthModel> register(
            @Field("login_type") String loginType,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("email") String email,
            @Field("password") String password,
            @Field("contact_no") String contactNo,
            @Field("device_token") String deviceToken,
            @Field("device_type") int deviceType,
            @Field("country_id") int countryId,
            @Field("city_id") int cityId
    );

    /**
     * Location goes out as text.
     */
    @POST("driverapi/login")
    @FormUrlEncoded
    Call<AuthModel> login(
            @Field("login_type") String loginType,
            @Field("email") String email,
            @Field("password") String password,
            @Field("login_id") String loginID,
            @Field("live_lat") String liveLat,
            @Field("live_long") String liveLong,
            @Field("device_token") String deviceToken,
            @Field("device_type") int deviceType,
            @Field("first_name") String firstName
    );

    /**
     * Starts a reset from the contact number alone. The reply comes back as a raw JsonObject, so
     * the caller reads its keys by name.
     */
    @POST("driverapi/forgot-password-request")
    @FormUrlEncoded
    Call<JsonObject> requestPasswordReset(@Field("contact_no") String contactNumber);

    /**
     * The one-time code that requestPasswordReset asked for goes under the otp key.
     */
    @POST("driverapi/forgot-change-password")
    @FormUrlEncoded
    Call<AuthModel> forgotChangePassword(
            @Field("user_id") int userID,
            @Field("otp") String otp,
            @Field("new_password") String password
    );

    /**
     * Needs the current password and sends the new one under the plain password key, unlike
     * forgotChangePassword, which uses new_password.
     */
    @POST("driverapi/change-password")
    @FormUrlEncoded
    Call<JsonObject> changePassword(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("old_password") String oldPassword,
            @Field("password") String password
    );

    /**
     * Records payment for one ride, identified by its scheduled_request_id like the other ride
     * calls.
     */
    @POST("driverapi/driver-collect-payment")
    @FormUrlEncoded
    Call<JsonObject> collectPayment(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("scheduled_request_id") int rideID
    );

    /**
     * Asks for the verification code again for this user; verifyOtp then sends the code the driver
     * typed under the otp key.
     */
    @POST("driverapi/resend-sms-verify-otp")
    @FormUrlEncoded
    Call<JsonObject> resendOtp(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken
    );

    @POST("driverapi/otp-verification")
    @FormUrlEncoded
    Call<JsonObject> verifyOtp(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("otp") String otp
    );

    @POST("driverapi/logout")
    @FormUrlEncoded
    Call<JsonObject> logout(@Field("user_id") int userId,
            @Field("access_token") String accessToken
    );

    /**
     * cancel_reason is sent as free text, and a null reason leaves that key out of the form.
     */
    @POST("driverapi/cancel-ride")
    @FormUrlEncoded
    Call<JsonObject> cancelRide(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("scheduled_request_id") int rideID,
            @Field("cancel_reason") String reason
    );

    @POST("driverapi/service-type")
    @FormUrlEncoded
    Call<ServiceTypeResponse> getServiceTypes(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken
    );

    /**
     * Registers a vehicle and its documents in one multipart request, with each value as a
     * RequestBody the caller builds. The documents list adds one part per file under the names
     * those parts carry, and an empty list adds no file parts at all. docs_id travels as a single
     * text part beside them.
     */
    @Multipart
    @POST("driverapi/driver-service-register")
    Call<JsonObject> registerService(
            @Part("user_id") RequestBody userId,
            @Part("access_token") RequestBody accessToken,
            @Part("service_type_id") RequestBody serviceId,
            @Part("vehicle_company_name") RequestBody companyName,
            @Part("model_name") RequestBody modelName,
            @Part("model_year") RequestBody modelYear,
            @Part("vehicle_plate_no") RequestBody plateNumber,
            @Part("no_of_seat") RequestBody noOfSeat,
            @Part("vehicle_color") RequestBody vehicleColor,
            @Part("handicap") RequestBody handicap,
            @Part("child_seat") RequestBody childSeat,
            @Part List<MultipartBody.Part> documents,
            @Part("docs_id") RequestBody documentsId
    );

    /**
     * A null imageFile is left out of the request, so the profile can be saved without a new
     * picture. description is a plain text part like the others (a String part would go through
     * the Gson converter as a quoted JSON string).
     */
    @Multipart
    @POST("driverapi/edit-driver-profile")
    Call<EditProfile> editProfile(
            @Part("user_id") RequestBody userId,
            @Part("access_token") RequestBody accessToken,
            @Part("first_name") RequestBody firstName,
            @Part("last_name") RequestBody lastName,
            @Part MultipartBody.Part imageFile,
            @Part("description") RequestBody description,
            @Part("country_id") RequestBody countryId,
            @Part("city_id") RequestBody cityId
    );

    @FormUrlEncoded
    @POST("driverapi/driver-vehicle-details")
    Call<VehicleModel> getVehicleDetails(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken
    );

    /**
     * Takes the same keys as registerService but without documents, form-encoded: seat count,
     * handicap and child_seat go as ints and the rest as text.
     */
    @POST("driverapi/add-driver-vehicle")
    @FormUrlEncoded
    Call<JsonObject> addDriverVehicle(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("service_type_id") int serviceTypeId,
            @Field("vehicle_company_name") String companyName,
            @Field("model_name") String modelName,
            @Field("model_year") String modelYear,
            @Field("vehicle_plate_no") String plateNumber,
            @Field("no_of_seat") int seatCount,
            @Field("vehicle_color") String color,
            @Field("handicap") int handicap,
            @Field("child_seat") int childSeat
    );

    /**
     * Sends the status as text together with the position under live_lat/live_long, the same keys
     * login uses, and returns the resulting DriverCurrentStatus.
     */
    @POST("driverapi/driver-status")
    @FormUrlEncoded
    Call<DriverCurrentStatus> updateDriverStatus(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("current_status") String status,
            @Field("live_lat") String latitude,
            @Field("live_long") String longitude
    );

    /**
     * Sends a multipart request carrying a document_id, one photo part and a description, and
     * returns a DriverDocListModel. As in editProfile, Retrofit skips a null photo part.
     */
    @Multipart
    @POST("driverapi/driver-document-list")
    Call<DriverDocListModel> getDocumentList(
            @Part("user_id") RequestBody userId,
            @Part("access_token") RequestBody accessToken,
            @Part("document_id") RequestBody docId,
            @Part MultipartBody.Part photo,
            @Part("description") RequestBody description

    );

    @POST("driverapi/statistics")
    @FormUrlEncoded
    Call<RideStatistic> getStatistics(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken
    );

    /**
     * Sends name, email and contact number in one form. The server matches the path character for
     * character, so keep its spelling as written.
     */
    @POST("driverapi/driver-contect-email")
    @FormUrlEncoded
    Call<AccountInfoModel> updateContactEmail(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("email") String email,
            @Field("contact_no") String contactNumber
    );

    /**
     * Form keys are case-sensitive: the BIC code goes under BIC_code and the email argument under
     * payment_email.
     */
    @POST("driverapi/add-driver-bank-details")
    @FormUrlEncoded
    Call<BankDetail> addBankDetails(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("account_holder_name") String accountHolder,
            @Field("account_number") String accountNumber,
            @Field("bank_name") String bankName,
            @Field("bank_location") String bankLocation,
            @Field("BIC_code") String bicCode,
            @Field("payment_email") String payPalEmail
    );

    /**
     * Takes no arguments and is not form-encoded, so the POST goes out with no form fields and no
     * user_id or token.
     */
    @POST("driverapi/support-pages")
    Call<SupportModel> getSupportPages();

    /**
     * online_status goes as an int, unlike the text current_status of updateDriverStatus.
     */
    @POST("driverapi/driver-online-status")
    @FormUrlEncoded
    Call<DriverOnlineStatus> setOnlineStatus(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("online_status") int status
    );

    /**
     * The position goes under current_lat/current_long here, while login and updateDriverStatus
     * use live_lat/live_long; each endpoint expects its own key names.
     */
    @POST("driverapi/driver-live-lat-long")
    @FormUrlEncoded
    Call<JsonObject> updateLocation(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("current_lat") String latitude,
            @Field("current_long") String longitude
    );

    /**
     * Sends the card fields as text under keys of mixed style (expire_month, card_year,
     * CVV_Number), which must match the server exactly.
     */
    @POST("driverapi/add-card")
    @FormUrlEncoded
    Call<PaymentCard> addCard(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("card_number") String cardNumber,
            @Field("expire_month") String expiryMonth,
            @Field("card_year") String expiryYear,
            @Field("CVV_Number") String cvv
    );

    // Ride related requests
    @POST("driverapi/ride-history")
    @FormUrlEncoded
    Call<TripListResponse> getRideHistory(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("history_type") String historyType
    );

    /**
     * Moves one ride to a new ride_status and carries every field the server may need for that
     * step. The ints ride_status and waypoint_status are always sent. A null String such as otp or
     * route_lat_long is skipped, so a caller can pass only the text fields a given step uses.
     * route_lat_long takes the whole route as one string.
     */
    @POST("driverapi/driver-ride-status")
    @FormUrlEncoded
    Call<DriverRideStatus> updateRideStatus(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("scheduled_request_id") int rideID,
            @Field("ride_status") int rideStatus,
            @Field("otp") String otp,
            @Field("destination_address") String destinationAddress,
            @Field("destination_lat") String destinationLat,
            @Field("destination_long") String destinationLng,
            @Field("estimated_time") String estimatedTime,
            @Field("total_distance") String totalDistance,
            @Field("estimate_price") String estimatePrice,
            @Field("waypoint_status") int wayPointStatus,
            @Field("route_lat_long") String routeLatLng
    );

    @POST("driverapi/driver-ride-receipt-details")
    @FormUrlEncoded
    Call<RideReceipt> getRideReceiptDetails(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("scheduled_request_id") int rideID
    );

    /**
     * rating goes through String.valueOf, so 4.5f is sent as "4.5" and 5f as "5.0".
     */
    @POST("driverapi/add-driver-rating")
    @FormUrlEncoded
    Call<JsonObject> addDriverRating(
            @Field("user_id") int userId,
            @Field("access_token") String accessToken,
            @Field("customer_id") int customerId,
            @Field("scheduled_request_id") int rideID,
            @Field("comments") String comments,
            @Field("rating") float rating
    );

    @GET
    Call<PlaceSearchResponse> fetchMapPlaces(@Url String url);

    @GET
    Call<DirectionsResponse> fetchMapRoute(@Url String url);

    @GET
    Call<PlaceDetailResponse> fetchMapData(@Url String url);

}
