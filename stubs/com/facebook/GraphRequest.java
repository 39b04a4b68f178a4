// Stand-in for the Facebook SDK's GraphRequest: no Graph API is reachable here, so a request is built but answers nothing.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class GraphRequest {
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Only logs; it sends nothing and never calls back, unlike the SDK.
     */
    public void executeAsync() {
        Log.d("GraphRequest", "me " + parameters + " not sent");
    }
}
