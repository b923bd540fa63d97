// Stand-in for Glide's request builder: not the real library; a plain loader of local image or
// video files into an ImageView, on the main looper. Nothing is fetched from the network: an
// http(s) URL is reported as a failure.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

public class RequestBuilder {
    public final String model;
    public RequestListener listener;

    RequestBuilder(String model) {
        this.model = model;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        Target target = new Target(imageView);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Decoding runs on the main thread and nothing is cached here, unlike Glide, which
            // decodes on background threads and keeps memory and disk caches.
            Bitmap bitmap = decode();
            if (bitmap == null) {
                if (listener != null) {
                    listener.onLoadFailed(new GlideException("Cannot load " + model), model, target, true);
                }
            } else if (listener == null || !listener.onResourceReady(bitmap, model, target, DataSource.LOCAL, true)) {
                target.view.setImageBitmap(bitmap);
            }
        });
    }

    // A local image is decoded; a local video gives its first frame, as Glide does.
    Bitmap decode() {
        if (model == null || model.startsWith("http://") || model.startsWith("https://")) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(model);
        if (bitmap != null) {
            return bitmap;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(model);
            return retriever.getFrameAtTime();
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }
}
