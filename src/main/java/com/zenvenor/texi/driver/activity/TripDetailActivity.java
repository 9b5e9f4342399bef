/*
 * Shows the receipt for one ride. On create it binds views, starts the async map load and, when
 * the launching intent has a nonzero scheduled_request_id, requests the receipt through DriverApi
 * with the saved login id and access token. showRideDetails hands a receipt to the screen. Because
 * the receipt and the map can arrive in either order, a receipt that comes first is parked in
 * pendingDetails and drawn by onMapReady. populateRideDetails fills the text views, puts markers
 * on the first and last addresses and, when both exist, fits the camera to them and draws a dashed
 * route line.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.RoundCap;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.adapter.AddressAdapter;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.models.ride.AddressListItem;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.UserPrefs;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * These view fields are assigned by TripDetailActivity_ViewBinding through ButterKnife.bind in
 * onCreate and are nulled again by its unbind.
 */
public class TripDetailActivity extends AppCompatActivity implements OnMapReadyCallback {    TextView tvTripDetailUserName;    TextView tvTripDetailServiceName;    TextView tvTripDetailTripDate;    TextView tvTripDetailBookingID;    TextView tvRideInvoiceDistanceFareValue;    TextView tvRideInvoiceTimeTakenValue;    TextView tvRideInvoiceBaseFareValue;    TextView tvRideInvoiceTip;    TextView tvRideInvoiceTipValue;    TextView tvRideInvoiceTaxValue;    TextView tvRideInvoiceDiscountValue;    TextView tvRideInvoicePickUpLocation;    TextView tvRideInvoiceDestinationLocation;    ImageView ivTripDetailPayMethodIcon;    TextView tvTripDetailPayMethodType;    TextView tvTripDetailTotalPay;    TextView tvTripDetailStatus;    RelativeLayout layTripDetailMap;    RecyclerView rv_address;    TextView tvHeaderLayout;    ImageView ivTripDetailUserPic;    RatingBar ratingTripDetailUserRate;
    private GoogleMap googleMap;
    /**
     * Holds a receipt that arrived while googleMap was still null; onMapReady draws it once the
     * map exists.
     */
    private RideReceipt pendingDetails;
    /**
     * Kept so drawRoute can remove the previous line before adding a new one.
     */
    private Polyline routePolyline;
    /**
     * Set by populateRideDetails from the first address, and destinationLatLng from the last one.
     * zoomToRoute reads both, so it runs only after the same call has set them.
     */
    private LatLng pickUpLatLng;
    private LatLng destinationLatLng;
    private UserPrefs prefManager;
    private DriverApi rideDetailApi;
    private DriverApi mapsApi;
    /**
     * Created in initViews and fed the full address list on each populateRideDetails call.
     */
    AddressAdapter addressAdapter;

    /**
     * Customize polyline with more props.
     *
     * @param polyline polyline
     */
    private void customizePolyline(Polyline polyline) {
        // These styles are applied after addPolyline, so they change the line already on the map.
        polyline.setEndCap(new RoundCap());
        polyline.setWidth(12.0F);
        polyline.setColor(getResources().getColor(R.color.colorPrimary));
        polyline.setJointType(2);
    }

    /**
     * Takes the activity as a parameter so a caller without an instance reference can pass in a
     * receipt. It reads googleMap and pendingDetails without locking, so like onMapReady it must
     * run on the main thread.
     */
    static void showRideDetails(TripDetailActivity activity, RideReceipt details) {
        // A receipt that comes before the map waits for onMapReady.
        if (activity.googleMap == null) activity.pendingDetails = details;
        else activity.populateRideDetails(details);
    }

        /**
         * Needs googleMap set and a non-null address list. Markers are added on each call and
         * earlier ones are not cleared.
         */
        private void populateRideDetails(RideReceipt details) {
        String firstName = details.getCustomerFirstName();
        String lastName = details.getCustomerLastName();
        double ratings = details.getCustomerRating();
        String vehicleName = details.getServiceType();
        String pickupTime = details.getPickupDateTime();
        String imagePath = details.getImage();
        String bookingId = details.getRideId();
        String distanceFare = details.getTotalDistance();
        String timeTaken = details.getEstimatedTime();
        double fare = details.getCostPerKm();
        double tax = details.getTax();
        double discount = details.getDiscount();
        List<AddressListItem> addressList = details.getAddressList();
        // With one address only the pickup marker appears. With two or more, the last address is
        // the destination, and any stops in between get a list row but no marker.
        int size = addressList.size();
        // pickupPoint and destinationPoint only record that each end exists. Each holds "lat,lng"
        // text, for example "12.5,77.6".
        String pickupPoint = null;
        if (size > 0) {
            String pickupAddress = addressList.get(0).getAddress();
            double lat = addressList.get(0).getLat();
            double lng = addressList.get(0).getLng();
            pickupPoint = lat + "," + lng;
            pickUpLatLng = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(pickUpLatLng);
            markerOptions.title(pickupAddress + "");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_current_location));
            googleMap.addMarker(markerOptions);
        }
        String destinationPoint = null;
        // Requiring more than one address stops a single-address ride from using the same point as
        // both pickup and destination.
        if (size > 1) {
            String destinationAddress = addressList.get(size - 1).getAddress();
            double lat = addressList.get(size - 1).getLat();
            double lng = addressList.get(size - 1).getLng();
            destinationPoint = lat + "," + lng;
            destinationLatLng = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(destinationLatLng);
            markerOptions.title(destinationAddress + "");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_destination_location));
            googleMap.addMarker(markerOptions);
        }

        // Every address, including pickup and destination, goes to the list adapter.
        setAddressList(addressList);
        String paymentMethodType = details.getPayment();
        double totalFare = details.getEstimatePrice();
        String tripStatus = details.getRideStatus();


        tvTripDetailUserName.setText(firstName + " " + lastName);
        ratingTripDetailUserRate.setRating((float) ratings);
        tvTripDetailServiceName.setText(vehicleName);
        tvTripDetailTripDate.setText(pickupTime);
        // Only a non-blank image path is loaded. resize(500, 0) sets the width to 500 and the zero
        // height lets Picasso keep the aspect ratio.
        if (imagePath != null && imagePath.trim().length() > 0) {
            RequestCreator requestCreator = Picasso.get().load(imagePath);
            requestCreator.resize(500, 0);
            requestCreator.into(ivTripDetailUserPic);
        }

        double tip = details.getTip();
        // Only a positive tip shows the tip label; a zero tip removes it from the layout with
        // GONE.
        if (tip > 0) {
            tvRideInvoiceTip.setVisibility(View.VISIBLE);
            tvRideInvoiceTipValue.setText(AppUtil.formatMoney(tip));
        } else {
            tvRideInvoiceTip.setVisibility(View.GONE);
        }

        // For example, a ride id of 123 shows as the booking_id string followed by ": #123".
        tvTripDetailBookingID.setText(getString(R.string.booking_id) + ": " + "#" + bookingId);
        tvRideInvoiceDistanceFareValue.setText(distanceFare);
        tvRideInvoiceTimeTakenValue.setText(timeTaken);
        // The base-fare field shows the receipt's per-km cost value formatted as money.
        tvRideInvoiceBaseFareValue.setText(AppUtil.formatMoney(fare));
        tvRideInvoiceTaxValue.setText(AppUtil.formatMoney(tax));
        tvRideInvoiceDiscountValue.setText(AppUtil.formatMoney(discount));
        tvTripDetailPayMethodType.setText(paymentMethodType);
        tvTripDetailTotalPay.setText(AppUtil.formatMoney(totalFare));
        tvTripDetailStatus.setText(tripStatus);

        // Both ends are needed because zoomToRoute builds its bounds from pickUpLatLng and
        // destinationLatLng.
        if(pickupPoint != null && destinationPoint != null) {
            zoomToRoute();
        }
    }
    private void setAddressList(List<AddressListItem> addressList){
        addressAdapter.setAddresses(addressList);
    }
    /**
     * Draws a geodesic patterned line through the given points in order, replacing any earlier
     * route.
     */
    private void drawRoute(LatLng... markers) {
        // remove the previously drawn route
        if (routePolyline != null) {
            routePolyline.remove();
        }

        Dot dot = new Dot();

        // Gap and Dash lengths are in pixels, so the line repeats 10 px empty and then 20 px
        // drawn.
        Gap gap = new Gap(10);

        PatternItem dash = new Dash(20);

        // The line pattern repeats gap then dash, in that order.
        List<PatternItem> patternArrowHead = Arrays.asList(gap, dash);

        PolylineOptions polyLineOptions = new PolylineOptions();

        polyLineOptions.geodesic(true);
        polyLineOptions.pattern(patternArrowHead);
        polyLineOptions.add(markers);

        routePolyline = googleMap.addPolyline(polyLineOptions);
        routePolyline.setTag("A");
        customizePolyline(routePolyline);
    }
    /**
     * The request uses the saved login id and access token. Its reply is handled asynchronously by
     * a TripDetailCallback that holds this activity.
     */
    private void fetchRideDetail(int scheduledRequestId) {
        int userId = prefManager.getLoginId();
        String token = prefManager.getAccessToken();

        Log.d("TripDetailActivity", "getRideDetailApiCall: " + userId + "," + scheduledRequestId);
        Call<RideReceipt> call = rideDetailApi.getRideReceiptDetails(userId, token, scheduledRequestId);
        call.enqueue(new TripDetailCallback(this));
    }
    private void initViews() {
        tvHeaderLayout.setText(getString(R.string.trip_detail));
        // getMapAsync calls onMapReady later, so the map may be ready before or after the receipt
        // arrives.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.trip_detailMap);
        mapFragment.getMapAsync(this);
        // prefManager and rideDetailApi must be set before fetchRideDetail runs below.
        prefManager = new UserPrefs(this);
        rideDetailApi = RetrofitClient.driverApi();
        mapsApi = RetrofitClient.mapsApi();
        addressAdapter = new AddressAdapter();

        rv_address.setLayoutManager(new LinearLayoutManager(this));
        rv_address.setAdapter(addressAdapter);

        Intent intent = getIntent();
        // A missing extra reads as 0, which skips the request and leaves the receipt views
        // unfilled.
        int scheduledRequestId = intent.getIntExtra("scheduled_request_id", 0);

        if (scheduledRequestId != 0) {
            fetchRideDetail(scheduledRequestId);
        }
    }

    /**
     * Zooms the map to the pickup and destination bounds once the map is loaded,
     * then draws the route between them.
     * **/
    private void zoomToRoute() {
        // runOnUiThread runs the block at once when already on the main thread; otherwise it posts
        // the block to that thread.
        this.runOnUiThread(() -> {
            LatLngBounds bounds = buildBounds(pickUpLatLng, destinationLatLng);

            // The padding is 15% of the map container's height; for example, a 600 px container
            // gives 90 px. Before layout the height is 0, and so is the padding.
            int padding = (int) (layTripDetailMap.getHeight() * 0.15);

            Log.d("TripDetailActivity", "drawPoly: height::" + layTripDetailMap.getHeight());

            // Updates maps camera to bound the markers with padding
            final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            // Move and Zoom to the calculated bound on google map object.
            googleMap.setOnMapLoadedCallback(() -> {
                // A bounds update made without an explicit size needs the map laid out, so the
                // move waits for the map-loaded callback.
                googleMap.moveCamera(update);
            });

            // The route is drawn at once and does not wait for the camera move.
            drawRoute(pickUpLatLng, destinationLatLng);

        });
    }

    /**
     * Customized bounds
     *
     * @param locations list of locations
     * @return bounds
     */
    public LatLngBounds buildBounds(LatLng... locations) {
        // The bounds grow to cover each point. build() throws when no point was included, so at
        // least one location is required.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng location : locations) {
            builder.include(location);
        }
        return builder.build();
    }

    /**
     * Stores the map, and shows a receipt that came before it. Otherwise markers and the route
     * are added later by populateRideDetails.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Hides the map toolbar buttons that otherwise appear when a marker is tapped.
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (pendingDetails != null) populateRideDetails(pendingDetails);
    }

    public void onClick(View view){
        // Only the header back button acts. Clicks from any other view are ignored.
        if(view.getId()== R.id.btn_header_back){
            onBackPressed();
        }
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        // bind must come after setContentView so the views exist, and before initViews, which uses
        // them.
        ButterKnife.bind(this);

        initViews();
    }
}
