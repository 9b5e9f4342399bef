package com.zenvenor.texi.driver.host;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the device's shared storage layout: on a device the public directories (Pictures, where
 * ProfileActivity's camera photo goes) lie inside the external storage root that FileProvider's external-path
 * serves; Robolectric's ShadowEnvironment puts them in a separate folder. Here the root is the folder that holds
 * them, so the app's FileProvider finds the photo's file. Everything else is Robolectric's ShadowEnvironment.
 */
@Implements(Environment.class)
public class ShadowExternalStorage extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStorageDirectory() {
        return Environment.getExternalStoragePublicDirectory(null);
    }
}
