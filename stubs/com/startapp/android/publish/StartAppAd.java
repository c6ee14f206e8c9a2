/*
 * Stand-in for the StartApp ad SDK, which no package registry serves here: an ad service is not
 * rebuilt. It holds only the members the app calls; none shows or loads an ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
