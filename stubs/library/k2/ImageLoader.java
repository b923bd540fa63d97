// Stand-in for Glide (k2.b callers point at it): not the real library; a plain loader of local
// image or video files into an ImageView, on the main looper. Nothing is fetched from the network:
// an http(s) URL is reported as a failure.
package k2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import java.io.IOException;

public class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public Request load(String model) {
        return new Request(model);
    }

    public static class Request {
        public final String model;
        public g3.e_2 listener;

        Request(String model) {
            this.model = model;
        }

        public Request listener(g3.e_2 listener) {
            this.listener = listener;
            return this;
        }

        public void into(ImageView imageView) {
            h3.h_2 target = new h3.h_2(imageView);
            new Handler(Looper.getMainLooper()).post(() -> {
                Bitmap bitmap = decode();
                if (bitmap == null) {
                    if (listener != null) {
                        listener.b(new GlideException("Cannot load " + model), model, target, true);
                    }
                } else if (listener == null || !listener.a(bitmap, model, target, n2.a.LOCAL, true)) {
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
}
