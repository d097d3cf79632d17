/*
 * Hooked into Universal Image Loader as a loading listener. When a bitmap finishes loading into an
 * ImageView, it runs a 500 ms fade only if that URI is not yet in the static displayedImages list,
 * and then records the URI.
 */
package in.nortavan.ssms.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades an image in the first time its URI is displayed. Later displays of the same URI, for
 * example from the memory cache, appear at once.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Shared by all instances, so an image faded in on one screen is not faded again on another.
     */
    private static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && view instanceof ImageView) {
            // Nothing removes entries from the list, so a URI fades at most once per process.
            // Later loads of it, even after a cache miss, show at once.
            if (!displayedImages.contains(imageUri)) {
                FadeInBitmapDisplayer.animate((ImageView) view, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
