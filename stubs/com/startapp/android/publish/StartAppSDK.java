/*
 * Stand-in for the StartApp ad SDK, which no package registry serves here: an ad service is not
 * rebuilt. It holds only the member the app calls and does nothing, so the app runs without ads.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
