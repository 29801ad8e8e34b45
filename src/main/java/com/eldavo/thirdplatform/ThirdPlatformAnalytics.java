/*
 * Receives analytics events from the platform and logs them through android.util.Log under the tag
 * ThirdPlatformAnalytics. The WithParam variants first parse a JSON object string into a string
 * map and then log it. init stores the ThirdPlatform reference and logs that it ran.
 */
package com.eldavo.thirdplatform;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatformAnalytics {
    private ThirdPlatform mThirdPlatform;
    private Bundle analyticsEmptyParam = new Bundle();

    private static final String TAG = "ThirdPlatformAnalytics";

    public void init(ThirdPlatform tp) {
        mThirdPlatform = tp;
        Log.i(TAG, "ThirdPlatformAnalytics init");
    }

    public void event(String event) {
        Log.i(TAG, "event:"+event);

    }

    public void eventWithParam(String event, String data) {
        try {
            // data must be a JSON object. Each value is read with getString, which turns numbers
            // and booleans into text, so {"level":3} is logged as params:{level=3}. On a parse
            // error the exception is swallowed and nothing is logged.
            JSONObject jsonObject = new JSONObject(data);
            Map<String,String> allParams = new HashMap<String,String>();
            Iterator<String> iterator = jsonObject.keys();
            while( iterator.hasNext() ) {
                String name = iterator.next();
                String value = jsonObject.getString(name);
                allParams.put(name, value);
            }
            Log.i(TAG, "eventWithParam:"+event+" params:"+allParams.toString());
        } catch (JSONException e) {
        }
    }

    public void eventValue(String event, String name, int value) {
        // name is accepted but left out of the log line.
        Log.i(TAG, "eventValue:"+event+" value:"+value);
    }

    public void eventValueWithParam(String event, String data, int value) {
        try {
            // Same parsing as eventWithParam; the loop variable is named value2 so it stays apart
            // from the int value parameter.
            JSONObject jsonObject = new JSONObject(data);
            Map<String,String> allParams = new HashMap<String,String>();

            Iterator<String> iterator = jsonObject.keys();
            while( iterator.hasNext() ) {
                String name = iterator.next();
                String value2 = jsonObject.getString(name);
                allParams.put(name, value2);
            }

            Log.i(TAG, "eventValueWithParam:"+event+" value:"+value+" params:"+allParams.toString());
        } catch (JSONException e) {
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }
}
