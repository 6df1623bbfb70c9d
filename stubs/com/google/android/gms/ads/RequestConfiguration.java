// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ads, no network.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
