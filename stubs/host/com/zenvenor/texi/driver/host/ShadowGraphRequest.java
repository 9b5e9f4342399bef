package com.zenvenor.texi.driver.host;

import android.os.Handler;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the trip of a Facebook Graph API request to Facebook's servers (not on this machine): the answer
 * comes from FacebookStandIn and reaches the request's callback on the main thread, as the SDK delivers it.
 */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {

    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() {
        GraphResponse response = FacebookStandIn.answer(request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.getCallback() != null) request.getCallback().onCompleted(response);
        });
        return null;
    }
}
