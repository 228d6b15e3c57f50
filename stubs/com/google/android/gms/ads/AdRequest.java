// Stand-in for the ad network's request: it carries nothing, since the stand-in fills every request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
