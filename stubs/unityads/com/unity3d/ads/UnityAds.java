// Stand-in for the Unity Ads SDK: only the members this app calls. It fetches and shows no ad
// and never reports a purchase; once initialised it says it is ready, and it counts the shows.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    /** How often show() was called; read by the launcher and the tests. */
    public static int shows = 0;

    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    /**
     * Ignores the activity and game id, unlike Unity Ads, which starts its SDK for that game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    /** Ready as soon as initialize was called: there is nothing to fetch. */
    public static boolean isReady() {
        return listener != null;
    }

    /** Shows nothing: the listener hears at once that no ad could be shown. */
    public static void show(Activity activity) {
        shows++;
        if (listener != null) listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "stand-in: no ads here");
    }
}
