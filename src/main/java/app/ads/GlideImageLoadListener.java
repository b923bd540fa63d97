package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import quavivik.videoplayer.flash.projector.R;

public class GlideImageLoadListener implements g3.e_2 {
    public final ViewGroup container;
    public final View loadingView;
    public final BaseActivity activity;

    public GlideImageLoadListener(ViewGroup container, View loadingView, BaseActivity activity) {
        this.container = container;
        this.loadingView = loadingView;
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, h3.h_2 target, n2.a dataSource, boolean isFirstResource) {
        // On success only the progress spinner is hidden. Returning false lets Glide set the image
        // on the target.
        loadingView.findViewById(R.id.progress).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(@Nullable GlideException e, @Nullable Object model, h3.h_2 target, boolean isFirstResource) {
        // On failure the placeholder view is removed and a fresh native ad is loaded into the same
        // container.
        container.removeView(loadingView);
        AppUtils.loadNativeAd(activity, container);
        return false;
    }
}
