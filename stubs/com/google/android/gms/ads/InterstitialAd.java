/*
 * Stand-in for the ads service's full-screen ad, which is not rebuilt here: it never fills, so
 * a() (loaded) and b() (loading) stay false and c() (show) shows nothing. It uses no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
