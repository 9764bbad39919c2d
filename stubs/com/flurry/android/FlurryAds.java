// Stand-in for the Flurry ads SDK, an ad service that has closed: nothing is downloaded; a fetched
// ad is a placeholder, a plain view in one solid colour, kept per space with its size.
package com.flurry.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAds {

    private static final Map<String, View> sAds = new HashMap<String, View>();

    private static FlurryAdListener sListener;

    public static void initializeAds(Context context) {
        sAds.clear();
    }

    public static void setAdListener(FlurryAdListener listener) {
        sListener = listener;
    }

    /** A banner is a strip at the top or bottom of the group; a full screen ad fills it. */
    public static void fetchAd(Context context, String spaceName, ViewGroup group, FlurryAdSize size) {
        View ad = new View(context);
        ad.setTag(size);
        if (size == FlurryAdSize.FULLSCREEN) {
            ad.setBackgroundColor(Color.DKGRAY);
            ad.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ad.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
            int height = (int) (50 * context.getResources().getDisplayMetrics().density);
            ad.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    size == FlurryAdSize.BANNER_TOP ? Gravity.TOP : Gravity.BOTTOM));
        }
        sAds.put(spaceName, ad);
        if (sListener != null)
            sListener.spaceDidReceiveAd(spaceName);
    }

    public static void displayAd(Context context, String spaceName, ViewGroup group) {
        View ad = sAds.get(spaceName);
        if (ad == null || ad.getParent() != null)
            return;
        FlurryAdType type = ad.getTag() == FlurryAdSize.FULLSCREEN ? FlurryAdType.FULLSCREEN : FlurryAdType.BANNER;
        if (sListener == null || sListener.shouldDisplayAd(spaceName, type))
            group.addView(ad);
    }

    public static void removeAd(Context context, String spaceName, ViewGroup group) {
        View ad = sAds.remove(spaceName);
        if (ad != null)
            group.removeView(ad);
    }

    public static boolean isAdAvailable(Context context, String spaceName, FlurryAdSize size, long timeout) {
        View ad = sAds.get(spaceName);
        return ad != null && ad.getTag() == size;
    }
}
