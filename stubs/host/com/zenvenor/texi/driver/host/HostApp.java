package com.zenvenor.texi.driver.host;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;
import com.zenvenor.texi.driver.MyApp;

/**
 * The app's Application as the host starts it: on a device Firebase's FirebaseInitProvider (declared in the manifest)
 * initialises Firebase before the Application's onCreate, and Robolectric starts no content providers, so this does
 * that step. Set as the application in robolectric.properties.
 */
public class HostApp extends MyApp {
    @Override public void onCreate() {
        FirebaseApp.initializeApp(this);
        // Facebook's FacebookInitProvider (declared in the manifest) does the same for the Facebook SDK.
        FacebookSdk.sdkInitialize(this);
        // Picasso's PicassoProvider (declared in the manifest) hands Picasso.get() its context the same way.
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
