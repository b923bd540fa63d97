// Stand-in for Glide's request listener: not the real library. Returning false lets the loader set
// the resource on the target.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener {
    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);

    /**
     * The result is ignored here; in Glide, returning true stops the target from handling the
     * failure, such as showing an error placeholder.
     */
    boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource);
}
