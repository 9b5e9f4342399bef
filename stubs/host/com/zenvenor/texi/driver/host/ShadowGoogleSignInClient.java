package com.zenvenor.texi.driver.host;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the sign-out that Google Play services' sign-in service does on a device (not on this machine, where
 * the library would fail to reach it and show its "needs Google Play services" dialog later): the device forgets
 * the signed-in account kept by the library and the sign-out succeeds.
 */
@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {

    @RealObject
    private GoogleSignInClient client;

    @Implementation
    protected Task<Void> signOut() {
        Storage.getInstance(client.getApplicationContext()).clear();
        return Tasks.forResult(null);
    }
}
