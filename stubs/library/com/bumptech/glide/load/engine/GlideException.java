// Stand-in for Glide's load exception: not the real library; a plain exception.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
