/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which
 * no registry here serves and whose servers are not here. One in-memory tree per process; only the
 * members the app calls.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The whole database: nested maps of child name to child node; leaves are plain values. */
    final Map<String, Object> root = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
