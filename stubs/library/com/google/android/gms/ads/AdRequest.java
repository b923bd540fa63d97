// Stand-in for the ads SDK's ad request and its builder: not the real library; an empty request,
// as every load here fails without reading it, so the builder drops the network extras it is given.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
