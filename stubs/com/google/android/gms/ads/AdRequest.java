/*
 * Stand-in for the ad service's ad request (play-services-ads is not served here). It carries
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
