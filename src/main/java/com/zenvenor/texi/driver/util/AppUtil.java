package com.zenvenor.texi.driver.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.activity.ApprovalActivity;
import com.zenvenor.texi.driver.activity.ManageVehiclesActivity;
import com.zenvenor.texi.driver.activity.PaymentActivity;
import com.zenvenor.texi.driver.activity.RatingActivity;
import com.zenvenor.texi.driver.activity.RideAcceptActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.activity.VerificationActivity;
import com.zenvenor.texi.driver.models.ride.RideReceipt;

/**
 * AppUtil -> Class representing the commonly used Utils.
 * Includes Helper functions to Restart the activity, Handle Locations,
 * Notification Handling and etc...
 */
public class AppUtil {
    private static String TAG = "AppUtil";

    /**
     * Returns Formatted version name of the app.
     * @return String - Formatted Version Name.
     */
    public static String getAppVersion(){
        // Produces "V1.8 15". The name and code are fixed here and are not read from the build, so
        // they must be edited by hand.
        String appVersion = "V" + "1.8" + " " + 15;
        return appVersion;
    }

    /**
     * Returns the given value prefixed with the session's prefix.
     * @param amount - Value to format
     * @return String - Formatted value.
     */
    public static String formatMoney(double amount){
        // The result is the session prefix, a space, then the double's default string form. For
        // example, prefix "X" and 12.5 give "X 12.5".
        return MyApp.session.getPrefix() +  " " + amount;
    }

    /**
     * Returns string input from the specified EditText.
     * @param field - An Instance of EditText Widget to fetch value.
     * @return String
     */
    public static String getText(EditText field) {
        // A null field yields an empty string instead of throwing.
        return field != null ? field.getText().toString() : "";
    }

    /**
     * Returns the formatted URL to make a request to Google Places API inorder to fetch the Place Autocomplete
     * places near to the Search query/text.
     * @param textToSearch - Search Location
     * @param currentLat - User's latitude coordinate
     * @param currentLng - User's longitude coordinate
     * @param googleServerKey - GooglePlace API Server Key
     * @return String URL - Formatted Place Autocomplete URL.
     */
    public static String buildPlaceAutocompleteUrl(CharSequence textToSearch, double currentLat, double currentLng, String googleServerKey) {
        // The URL is relative, so the caller must prepend the host. The search text and key are
        // appended exactly as given, so any encoding is the caller's job.
        StringBuilder urlString = new StringBuilder();
        //a. Building URL
        urlString.append("maps/api/place/autocomplete/json");
        //b. Pass input value (For Search Query)
        urlString.append("?input=");
        urlString.append(textToSearch);
        //c. Build in Current Location and Radius
        urlString.append("&location=");
        // The location is sent as "lat,lng". For example, 12.5 and 77.25 give
        // "&location=12.5,77.25".
        urlString.append(currentLat);
        urlString.append(",");
        urlString.append(currentLng);
        urlString.append("&radius=20");
        //d. Sensor flag
        urlString.append("&sensor=true");
        //e. Build in Google Server key
        urlString.append("&key=");
        urlString.append(googleServerKey);
        return urlString.toString();
    }

    /**
     * Builds the relative Places Details URL for one place id, with English results. The id and
     * key are appended exactly as given.
     */
    public static String buildPlaceDetailsUrl(String placeId, String googleServerKey){
        StringBuilder urlString = new StringBuilder();
        //a. Building URL
        urlString.append("maps/api/place/details/json");
        //b. Attach PlaceId in Query
        urlString.append("?placeid=");
        urlString.append(placeId);
        urlString.append("&key=");
        urlString.append(googleServerKey);
        urlString.append("&language=en");
        urlString.append("&sensor=true");
        return urlString.toString();
    }

    /**
     * Returns the formatted URL to make a request to Google Directions API inorder to get Polyline Points.
     * @param source - Start Position
     * @param destination - End Position
     * @return URL - Formatted Directions URL
     */
    public static String buildDirectionsUrl(String source, String destination, String googleServerKey) {
        // This URL is also relative. Source and destination are appended exactly as given, so they
        // must already be in a form the query accepts, such as "12.5,77.25".
        StringBuilder urlString = new StringBuilder();
        //a. Building URL
        urlString.append("maps/api/directions/json");
        //b. Set Origin
        urlString.append("?origin=");
        urlString.append(source);
        //c. Set Destination
        urlString.append("&destination=");
        urlString.append(destination);
        //d. Set Driving Mode
        urlString.append("&mode=driving");
        //e. Build in Google Server key
        urlString.append("&key=");
        urlString.append(googleServerKey);
        return urlString.toString();
    }

    /**
     * Returns the formatted URL to make a request to Google Directions API inorder to get Polyline Points with Certain waypoints.
     * @param source - Start Position
     * @param destination - End Position
     * @param googleServerKey - Google Server Key
     * @param wayPoints - Way Points to take - Google API will optimize the shortest route.
     * @return URL - Formatted WayPoints URL
     */
    public static String buildDirectionsUrlWithWaypoints(String source, String destination, String googleServerKey, LatLng[] wayPoints){
        // Unlike the other builders, this one puts the waypoints between origin and destination.
        String origin = "origin=" + source;
        // destination of route
        String dest = "&destination=" + destination;
        // Waypoints
        String waypoints = "";
        // A null array leaves out the waypoints parameter entirely. An array holding only nulls
        // still adds "&waypoints=optimize:true" with no points.
        if(wayPoints != null) {
            for (LatLng p : wayPoints) {
                if (p == null) {
                    continue;
                }
                // Each point adds "|via:" plus p.latitude and p.longitude joined by a comma. Two
                // points give "|via:1.0,2.0|via:3.0,4.0".
                waypoints += "|" + "via:" + p.latitude + "," + p.longitude;
            }
            // The prefix goes on after the loop, so the first point's "|" follows it directly:
            // "&waypoints=optimize:true|via:1.0,2.0".
            waypoints = "&waypoints=optimize:true" + waypoints;
        }
        // Building the parameters to the web service
        String parameters = origin + waypoints + dest
                + "&mode=DRIVING&key=" + googleServerKey + "&language=en";
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "maps/api/directions/" + output + "?" + parameters;

        return url;
    }

    /**
     * Returns the First and Last Word of the Specified String.
     * The last word is empty when the name has no space.
     * @param completeName - Name to process.
     * @param extractFirstWord - Set false to get last word.
     * @return String - Extracted String.
     */
    public static String extractWord(String completeName, boolean extractFirstWord) {
        String extractedWord = "";
        if (completeName == null)
            return extractedWord;
        // Trimming first keeps leading spaces from making the first word empty. Only the first
        // space splits the name, so "Ann Marie Lee" gives "Ann" and "Marie Lee".
        completeName = completeName.trim();
        int indexOfSpace = completeName.indexOf(" ");
        if (extractFirstWord) {
            // With no space, the whole trimmed name is the first word.
            extractedWord = "" + completeName;
            if (indexOfSpace != -1) {
                extractedWord = completeName.substring(0, indexOfSpace);
            }
        } else {
            if (indexOfSpace != -1) {
                // Everything after the first space is kept, inner spaces included, so "A  B"
                // yields " B".
                extractedWord = completeName.substring(indexOfSpace + 1);
            }
        }
        return extractedWord;
    }

    /**
     * Checks the location settings with the Google Location Settings API and asks the user to enable GPS when needed.
     * @param activity - The Current Activity Reference.
     */
    public static void enableGpsAutomatically(final Activity activity) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // high accuracy priority
        locationRequest.setPriority(100);
        locationRequest.setInterval(30 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback(result -> {
                    // The client is needed only for this one check.
                    googleApiClient.disconnect();
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    // Status codes other than the three below are ignored without logging.
                    switch (status.getStatusCode()) {
                        case 0: // success
                            Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                            break;
                        case 6: // resolution required
                            Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                            try {
                                status.startResolutionForResult(activity, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                            }
                            break;
                        case 8502: // settings change unavailable
                            Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                            break;
                    }
                });
    }

    /**
     * The id must match the one the notification was posted with.
     */
    public static void cancelNotification(Activity activity, int id) {
        Context ctx = activity.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Cancel finishes the activity
     * only when closeWhenDismissed is set. Going to settings never finishes it.
     */
    public static void showPermissionDialog(final Activity activity, final boolean closeWhenDismissed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        builder.setMessage("This app needs permission to use feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings(activity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
            if (closeWhenDismissed)
                activity.finish();
        });
        builder.show();
    }

    /**
     * Shows a Snackbar with the given parent view and specified message.
     * @param parentView - Parent View
     * @param msg - Message to Show
     */
    public static void showSnackbar(View parentView, String msg) {
        if (parentView != null && !TextUtils.isEmpty(msg))
            Snackbar.make(parentView, msg, 0).show();
    }

    /**
     * Opens the screen matching the given account status.
     * @return true only for status 1, otherwise false.
     */
    public static boolean redirectByStatus(Activity activity, int status, String message, boolean showMessage, boolean showVerify) {
        // Status 1 opens nothing and is the only case that returns true. Status 2 opens
        // verification only when showVerify is set. Status 3 opens vehicles. Statuses 4 to 6 open
        // approval with the message. Status 7 always goes to splash, and status 8 does so only
        // when showMessage is set. Any other value does nothing.
        Intent intent = null;
        boolean hasStatus = false;
        // Verification and vehicle screens are opened in app setup mode
        boolean appSetup = false;
        switch (status) {
            case 1:
                hasStatus = true;
                break;
            case 2:
                if (showVerify) {
                    intent = new Intent(activity, VerificationActivity.class);
                    appSetup = true;
                }
                break;
            case 3:
                intent = new Intent(activity, ManageVehiclesActivity.class);
                appSetup = true;
                break;
            case 4:
                intent = new Intent(activity, ApprovalActivity.class);
                break;
            case 5:
                intent = new Intent(activity, ApprovalActivity.class);
                break;
            case 6:
                intent = new Intent(activity, ApprovalActivity.class);
                break;
            case 7:
                // This path leaves the intent null, so the block below is skipped and the current
                // activity is not finished here.
                restartToSplash(activity);
                break;
            case 8:
                if (showMessage) {
                    restartToSplash(activity);
                }
                break;
        }
        if (intent != null) {
            // Clearing the task stops the user from going back to the screen that redirected them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Setup screens get the appSetup flag and approval screens get the status message. A
            // screen never gets both.
            if (appSetup) {
                intent.putExtra("appSetup", true);
            } else {
                intent.putExtra("status_message", message);
            }
            activity.startActivity(intent);
            activity.finish();
        }
        return hasStatus;
    }

    /**
     * Starts the screen for the ride state and finishes the caller, and always returns false.
     * Statuses 1, 2 and any unknown value open ride accept on the current task. Status 5 opens
     * payment and status 7 opens rating, and both clear the task first. Rating gets no
     * request_status extra.
     */
    public static boolean openRideScreen(Activity activity, RideReceipt rideReceipt, int requestStatus, int requestId) {
        Intent rideAccept;
        Log.d(TAG, "rideStatus: " + requestStatus);
        switch (requestStatus) {
            case 1:
                rideAccept = new Intent(activity, RideAcceptActivity.class);
                rideAccept.putExtra("driver_ride_status", rideReceipt);
                rideAccept.putExtra("scheduled_request_id", requestId);
                rideAccept.putExtra("request_status", requestStatus);
                activity.startActivity(rideAccept);
                break;
            case 2:
                rideAccept = new Intent(activity, RideAcceptActivity.class);
                rideAccept.putExtra("driver_ride_status", rideReceipt);
                rideAccept.putExtra("scheduled_request_id", requestId);
                rideAccept.putExtra("request_status", requestStatus);
                activity.startActivity(rideAccept);
                break;
            case 5:
                rideAccept = new Intent(activity, PaymentActivity.class);
                rideAccept.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rideAccept.putExtra("driver_ride_status", rideReceipt);
                rideAccept.putExtra("request_status", requestStatus);
                rideAccept.putExtra("scheduled_request_id", requestId);
                activity.startActivity(rideAccept);
                break;
            case 7:
                rideAccept = new Intent(activity, RatingActivity.class);
                rideAccept.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rideAccept.putExtra("driver_ride_status", rideReceipt);
                rideAccept.putExtra("scheduled_request_id", requestId);
                activity.startActivity(rideAccept);
                break;
            default:
                rideAccept = new Intent(activity, RideAcceptActivity.class);
                rideAccept.putExtra("driver_ride_status", rideReceipt);
                rideAccept.putExtra("scheduled_request_id", requestId);
                rideAccept.putExtra("request_status", requestStatus);
                activity.startActivity(rideAccept);
        }
        activity.finish();
        return false;
    }

    /**
     * Returns Granted/Not Granted status for the specified permission.
     * @param activity - Activity Reference
     * @param permission - Permission to check
     * @return boolean - True if Granted otherwise false.
     */
    public static boolean hasPermission(Activity activity, String permission){
        // checkCallingOrSelfPermission also passes when the app itself holds the permission.
        return activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns whether there is an active network connection.
     * @return true : Internet Connection is on
     *         false: No Internet Connection
     */
    public static boolean isNetworkConnected(Context ctx) {
        boolean isNetworkAvailable;
        try {
            //Check if Internet Connection is on
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager and no active network both count as offline. A null context ends up
            // in the catch and also counts as offline.
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (NullPointerException e) {
            e.printStackTrace();
            isNetworkAvailable = false;
        }
        return isNetworkAvailable;
    }

    /**
     * Validates the minimum trimmed length of an EditText field.
     * A minimum length of 0 is treated as 1.
     * On failure the field is focused and, if requested, shows the error message.
     */
    public static boolean validateMinLength(EditText editText, String errorMessage
                                      ,boolean focusFromTouch
                                      , int minLength) {
        // Zero is raised to 1, so a blank field always fails. A negative minimum is left as is, so
        // any text passes.
        int _min = minLength == 0 ? 1 : minLength;
        //Validate Min Length
        if(editText == null || editText.getText().toString().trim().length() < _min) {
            if(editText != null) {
                editText.requestFocus();
                //Show Error Message
                if(focusFromTouch)
                    editText.setError(errorMessage);
            }
            return false;
        }
        return true;
    }

    /**
     * Validates the email EditText Field.
     */
    public static boolean validateEmail(EditText text) {
        if (getText(text).matches("[a-zA-Z0-9._-]+@([a-z0-9-]+\\.)+[a-z]+")) {
            return true;
        } else {
            text.setError("Invalid Email Address");
            text.requestFocus();
            return false;
        }
    }


    /**
     * Cancels every notification this app has posted.
     */
    public static void cancelAllNotifications(Activity activity) {
        Context ctx = activity.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Returns Status of Location Service Provider
     * @param activity - Activity Refernece to get Location Manager
     * @return Boolean True if Enabled otherwise Disabled.
     */
    public static boolean isGpsEnabled(final Activity activity) {
        // Only the GPS provider is checked. Network location being on does not count.
        boolean isOn = false;
        final LocationManager lm = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE );
        if(lm != null) {
            isOn = lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) ;
        }
        return isOn;
    }

    public static void restartToSplash(Activity activity) {
        // The session is cleared before the splash starts. The calling activity is not finished
        // here.
        MyApp.session.clearSession();
        Intent splash = new Intent(activity, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(splash);
    }

    /**
     * Open Play Store to List Apps in Store.
     * @param activity
     */
    public static void openPlayStoreListing(Activity activity){
        // The catch retries with the same URL but without the flags.
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        rateIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }

    private static void openAppSettings(final Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 120 lets the activity recognise its return from the settings screen.
        activity.startActivityForResult(intent, 120);
    }
}
