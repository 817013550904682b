// Stand-in for AdMob (play-services-ads 19.x) AdRequest: an empty request, built as the app builds it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
