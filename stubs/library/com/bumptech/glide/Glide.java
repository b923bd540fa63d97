// Stand-in for Glide's entry point: not the real library; see RequestBuilder for what a load does.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * The context is ignored here, so loads are not tied to an activity or fragment lifecycle as
     * Glide ties them.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
