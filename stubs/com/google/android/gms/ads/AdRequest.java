// Stand-in for the Google Mobile Ads SDK's AdRequest: a request with no targeting, no network.
package com.google.android.gms.ads;

/** An ad request; the stand-in serves no real ads, so a request carries nothing. */
public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /** No real ad is ever served, so every device already gets test ads: the id is ignored. */
        public Builder addTestDevice(String deviceId) {
            // Ignores the id, where the SDK's builder records it for the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
