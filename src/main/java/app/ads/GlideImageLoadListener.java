/*
 * Glide listener for an image inside an ad view. On success it hides the progress view found in
 * loadingView; on failure it removes loadingView from container and loads a native ad into that
 * container instead. Both methods return false, so Glide still applies the resource or the error
 * to the target itself.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import quavivik.videoplayer.flash.projector.R;

public class GlideImageLoadListener implements RequestListener {
    public final ViewGroup container;
    public final View loadingView;
    public final BaseActivity activity;

    public GlideImageLoadListener(ViewGroup container, View loadingView, BaseActivity activity) {
        this.container = container;
        this.loadingView = loadingView;
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        loadingView.findViewById(R.id.progress).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target target, boolean isFirstResource) {
        container.removeView(loadingView);
        AppUtils.loadNativeAd(activity, container);
        return false;
    }
}
