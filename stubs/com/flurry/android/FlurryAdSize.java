// Stand-in for the Flurry ads SDK's ad sizes (the SDK's service has closed).
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_TOP, BANNER_BOTTOM, FULLSCREEN
}
