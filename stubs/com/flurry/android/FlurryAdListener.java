// Stand-in for the Flurry ads SDK's listener interface (the SDK's service has closed).
package com.flurry.android;

public interface FlurryAdListener {

    boolean shouldDisplayAd(String spaceName, FlurryAdType adType);

    void onAdClicked(String spaceName);

    void onAdClosed(String spaceName);

    void onAdOpened(String spaceName);

    void onApplicationExit(String spaceName);

    void onRenderFailed(String spaceName);

    void onVideoCompleted(String spaceName);

    void spaceDidFailToReceiveAd(String spaceName);

    void spaceDidReceiveAd(String spaceName);
}
