/*
 * Stores the signed-in user's profile, session and ride settings in one private SharedPreferences
 * file, each value under a fixed string key. Every setter writes through a single shared editor
 * and commits at once, so each write reaches disk synchronously on the calling thread before the
 * method returns. Getters return fixed defaults when a key is absent: -1 for login id, country,
 * city and gender, 0 for numbers and coordinates, and an empty string for most text. The alias
 * methods near the end forward to the core accessors, so two names can touch the same key.
 */
package com.zenvenor.texi.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs{
    private SharedPreferences preferences;
    /**
     * Created once and reused by every setter; because each setter commits right after its put, no
     * put is left pending from one call to the next.
     */
    private SharedPreferences.Editor editor;

    /**
     * These key strings name the stored entries; renaming one makes values saved under the old
     * name unreadable through this class.
     */
    private final String loginKey = "user_login";
    private final String latKey = "user_lat";
    private final String longKey = "user_long";
    private final String loginIdKey = "user_login_id";
    private final String authIdKey = "user_AuthId";
    private final String authTypeKey = "user_AuthType";
    private final String firstNameKey = "user_firstName";
    private final String lastNameKey = "user_lastName";
    private final String emailKey =  "user_email";
    private final String numberKey = "user_number";
    private final String profileKey = "user_profile";
    private final String countryKey = "user_country";
    private final String cityKey = "user_city";
    private final String inviteCodeKey = "user_invite_code";
    private final String accessTokenKey = "user_access_token";
    private final String firebaseTokenKey = "firebase_token";
    private final String genderKey = "user_gender";
    private final String emergencyContactKey =  "user_emergency_contact";
    private final String statusKey =  "user_status";
    private final String  driverRideStatusKey = "driverRideStatus";
    private final String costPerKmKey = "serviceCostPerKM";
    private final String scheduledRequestKey = "driverRideScheduledRequest";
    private final String cardIsSetKey = "user_card_isSet";
    private final String countryCodeKey = "user_country_code";
    private final String verificationStatusKey = "user_verification_status";
    private final String approvalStatusKey = "user_approval_status";
    private final String ratingKey = "user_rating";
    private final String drivingExpKey = "user_driving_exp";
    private final String pickupAreaKey = "user_pickup_area";
    private final String monthKey = "user_month";
    private final String yearKey = "user_year";

    public UserPrefs(Context context) {
        this.preferences =
                context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }


    public void clearAll() {
        // Removes every entry in the file, including the demo-dialog flag and the currency, so
        // afterwards isLoggedIn is false and every getter returns its default.
        editor.clear().commit();
    }

    //save latLng
    public void  setLatitude(float latitude){
        // commit returns whether the write succeeded; that result is dropped here and in every
        // other setter.
        editor.putFloat(latKey, latitude).commit();
    }

    public int getCostPerKm() {
        // Reads 0 when no cost has been stored.
        return preferences.getInt(costPerKmKey, 0);
    }

    public void setCostPerKm(int costPerKm) {
        editor.putInt(costPerKmKey, costPerKm).commit();
    }

    public void setEmergencyContact(String emergencyContact) {
        editor.putString(emergencyContactKey, emergencyContact).commit();
    }

    public void setDemoDialogOpen(boolean open){
        // Stored under a literal key with no field, which isDemoDialogOpen must spell the same
        // way.
        editor.putBoolean("demoDialogOpen",open).commit();
    }

    public String getFirebaseToken() {
        return preferences.getString(firebaseTokenKey, "");
    }

    public void setLongitude(float longitude) {
        editor.putFloat(longKey, longitude).commit();
    }

    public void setCity(int city) {
        editor.putInt(cityKey, city).commit();
    }

    public void setFirebaseToken(String firebaseToken) {
        editor.putString(firebaseTokenKey, firebaseToken).commit();
    }

    public void setCardIsSet(boolean isSet){
        editor.putBoolean(cardIsSetKey,isSet).commit();
    }


    public void setCountry(int country) {
        editor.putInt(countryKey, country).commit();
    }

    public int getCountry() {
        // Returns -1 when no country has been stored.
        return preferences.getInt(countryKey, -1);
    }

    public int getCity() {
        // Returns -1 when no city has been stored.
        return preferences.getInt(cityKey, -1);
    }

    public void setScheduledRequest(String scheduledRequest){
        editor.putString(scheduledRequestKey,scheduledRequest).commit();
    }
    public boolean isDemoDialogOpen(){
        return preferences.getBoolean("demoDialogOpen",false);
    }

    public void setLoginId(int loginId) {
        editor.putInt(loginIdKey, loginId).commit();
    }

    public void setAccessToken(String accessToken) {
        editor.putString(accessTokenKey, accessToken).commit();
    }

    public void setAuthType(String auth_type){
        editor.putString(authTypeKey, auth_type).commit();
    }

    public String getAccessToken() {
        return preferences.getString(accessTokenKey, "");
    }

    public boolean isLoggedIn() {
        // -1 is the logged-out value and matches getLoginId's default: after clearAll this returns
        // false, while any stored id other than -1, even 0, counts as logged in.
        return getLoginId() != -1;
    }

    public void setEmail(String email) {
        editor.putString(emailKey, email).commit();
    }

    public String getAuthType() {
        return preferences.getString(authTypeKey, "");
    }

    public void setFirstName(String firstName) {
        editor.putString(firstNameKey, firstName).commit();
    }

    public String getEmail() {
        return preferences.getString(emailKey, "");
    }

    public void setInviteCode(String code) {
        editor.putString(inviteCodeKey, code).commit();
    }

    public String getFirstName() {
        return preferences.getString(firstNameKey, "");
    }

    public void setLastName(String lastName) {
        editor.putString(lastNameKey, lastName).commit();
    }

    public int getGender() {
        // Reads -1 when no gender has been stored.
        return preferences.getInt(genderKey, -1);
    }

    public void setNumber(String number) {
        editor.putString(numberKey, number).commit();
    }

    public String getLastName() {
        return preferences.getString(lastNameKey, "");
    }


    public void setProfile(String profile){
        editor.putString(profileKey, profile).commit();
    }

    public float getLatitude(){
        // A missing latitude or longitude reads as 0, so an unset position looks the same as the
        // point 0,0.
        return preferences.getFloat(latKey, 0);
    }

    public int getLoginId() {
        return preferences.getInt(loginIdKey, -1);
    }

    public float getLongitude(){
        return preferences.getFloat(longKey, 0);
    }

    public String getNumber() {
        return preferences.getString(numberKey, "");
    }

    public String getProfile(){
        return preferences.getString( profileKey,"");
    }

    public String getSelectedCurrency(){
        // Falls back to $ when nothing is stored under this literal key.
        return preferences.getString("keySelectedCurrency","$");
    }

    // The names below are the ones the screens call; each reads or writes one of the keys above.
    public int getDriverId() { return getLoginId(); }

    public int getUserId() { return getLoginId(); }

    /**
     * Writes the same login id key, so setUserId(-1) logs the user out as far as isLoggedIn is
     * concerned.
     */
    public void setUserId(int userId) { setLoginId(userId); }

    public String getToken() { return getAccessToken(); }

    public String getAuthToken() { return getAccessToken(); }

    public void setContactNo(String number) { setNumber(number); }

    public void setMobile(String number) { setNumber(number); }

    public String getMobileNumber() { return getNumber(); }

    public void setImage(String image) { setProfile(image); }

    public void setProfileImage(String image) { setProfile(image); }

    public String getProfileImage() { return getProfile(); }

    public String getProfileImageUrl() { return getProfile(); }

    public void setLoginType(String loginType) { setAuthType(loginType); }

    public String getLoginType() { return getAuthType(); }

    /**
     * Only the first name is written; the last name keeps its earlier value.
     */
    public void setName(String name) { setFirstName(name); }

    public String getUserEmail() { return getEmail(); }

    /**
     * Same as clearAll: wipes every key in the file.
     */
    public void clearSession() { clearAll(); }

    public void setPaymentCardAdded(boolean added) { setCardIsSet(added); }

    public void setCountryId(int country) { setCountry(country); }

    public void setCityId(int city) { setCity(city); }

    /**
     * Returns the stored currency symbol, or $ by default.
     */
    public String getPrefix() { return getSelectedCurrency(); }

    /**
     * Reads 0 when no status has been stored.
     */
    public int getUserStatus() { return preferences.getInt(statusKey, 0); }

    public void setRideStatus(String rideStatus) {
        // Ride status is kept as free text, so readers must match the exact strings written here.
        editor.putString(driverRideStatusKey, rideStatus).commit();
    }

    public void setCountryCode(String countryCode) {
        editor.putString(countryCodeKey, countryCode).commit();
    }

    public void setVerificationStatus(int status) {
        editor.putInt(verificationStatusKey, status).commit();
    }

    public void setApprovalStatus(int status) {
        editor.putInt(approvalStatusKey, status).commit();
    }

    public void setRating(String rating) {
        editor.putString(ratingKey, rating).commit();
    }

    public void setDrivingExp(String drivingExp) {
        editor.putString(drivingExpKey, drivingExp).commit();
    }

    public void setPickupArea(String pickupArea) {
        editor.putString(pickupAreaKey, pickupArea).commit();
    }

    public void setMonth(int month) {
        // Month and year are stored as separate ints with no range check, so any value, including
        // 0 or a negative number, is saved as given.
        editor.putInt(monthKey, month).commit();
    }

    public void setYear(int year) {
        editor.putInt(yearKey, year).commit();
    }
}
