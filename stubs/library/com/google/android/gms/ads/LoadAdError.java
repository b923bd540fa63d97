// Stand-in for the ads SDK's load ad error: not the real library; an ad error reported when a load fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
