package com.zenvenor.texi.driver.host;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's servers (not on this machine), with one Facebook user: answers the login that
 * LoginManager starts in FacebookActivity with the result Intent that FacebookActivity hands back (an access token
 * for the user), and answers Graph API requests made with that token (ShadowGraphRequest calls {@link #answer}).
 */
public final class FacebookStandIn {

    public static String userId = "10150000000000001";
    public static String name = "Facebook Driver";
    public static String email = "facebook.driver@example.com";
    private static String token;

    private FacebookStandIn() {
    }

    /** The result of FacebookActivity for the login request in the Intent that LoginManager started. */
    public static Intent loginResult(Intent facebookActivityIntent) {
        try {
            // LoginClient (the request and the result types) is internal to the SDK: reached by reflection.
            Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
            Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
            Parcelable request = facebookActivityIntent
                    .getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            Method permissions = requestClass.getDeclaredMethod("getPermissions");
            permissions.setAccessible(true);
            @SuppressWarnings("unchecked")
            Set<String> granted = (Set<String>) permissions.invoke(request);
            token = UUID.randomUUID().toString();
            Date expires = new Date(System.currentTimeMillis() + 3600000L);
            AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), userId, granted,
                    Collections.emptySet(), Collections.emptySet(), AccessTokenSource.WEB_VIEW, expires, new Date(),
                    expires);
            Method createTokenResult = resultClass.getDeclaredMethod("createTokenResult", requestClass,
                    AccessToken.class);
            createTokenResult.setAccessible(true);
            Bundle extras = new Bundle();
            extras.putParcelable("com.facebook.LoginFragment:Result",
                    (Parcelable) createTokenResult.invoke(null, request, accessToken));
            return new Intent().putExtras(extras);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Graph API: "me" with the user's token gives the asked fields of id, name and email; anything else an error. */
    static GraphResponse answer(GraphRequest request) {
        AccessToken accessToken = request.getAccessToken();
        if (!"me".equals(request.getGraphPath()) || accessToken == null || !accessToken.getToken().equals(token)) {
            return new GraphResponse(request, null,
                    new FacebookRequestError(400, "OAuthException", "not known to the stand-in"));
        }
        try {
            String fields = request.getParameters().getString("fields", "id,name");
            JSONObject me = new JSONObject();
            for (String field : fields.split(",")) {
                if (field.equals("id")) me.put("id", userId);
                if (field.equals("name")) me.put("name", name);
                if (field.equals("email")) me.put("email", email);
            }
            return new GraphResponse(request, null, me.toString(), me);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
