// Stand-in for the Flurry ads SDK's ad types (the SDK's service has closed).
package com.flurry.android;

public enum FlurryAdType {
    BANNER, FULLSCREEN
}
