/*
 * Keeps the points driven on each ride in one SQLite table keyed by request id. saveLocation
 * appends a row, getRideLocations reads one ride's rows back, and clearRideData and clear empty
 * the table for every ride. The helper opens or creates the database file on the first
 * getWritableDatabase or getReadableDatabase call, so the constructor does no disk work.
 */
package com.zenvenor.texi.driver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLite store of the positions driven during a ride, sent with the completed status as the route.
 */
public class RideDatabase extends SQLiteOpenHelper {

    public RideDatabase(Context context) {
        super(context, "ride_points.db", null, 1);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        // The autoincrement id grows with each insert, which is what lets the read sort points
        // into the order they were saved.
        db.execSQL("CREATE TABLE ride_points (id INTEGER PRIMARY KEY AUTOINCREMENT, request_id INTEGER, lat REAL, lng REAL)");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveLocation(int requestId, double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("request_id", requestId);
        values.put("lat", lat);
        values.put("lng", lng);
        // Every call adds a new row, so the same position saved twice is kept twice.
        getWritableDatabase().insert("ride_points", null, values);
    }

    /** The ride's points in the order driven, each as {"lat": .., "lng": ..}. */
    public ArrayList<HashMap<String, Double>> getRideLocations(int requestId) {
        ArrayList<HashMap<String, Double>> points = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws. Column 0 is lat and 1 is
        // lng, following the projection order. A request id with no rows gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("ride_points", new String[]{"lat", "lng"},
                "request_id = ?", new String[]{String.valueOf(requestId)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                HashMap<String, Double> point = new HashMap<>();
                point.put("lat", cursor.getDouble(0));
                point.put("lng", cursor.getDouble(1));
                points.add(point);
            }
        }
        return points;
    }

    public void clearRideData() {
        // The null where-clause removes rows for all request ids, not only the current ride.
        getWritableDatabase().delete("ride_points", null, null);
    }

    public void clear() {
        clearRideData();
    }
}
