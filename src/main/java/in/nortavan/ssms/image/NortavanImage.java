/*
 * A lazily created singleton that builds DisplayImageOptions for the image loader, choosing which
 * drawable resource shows while loading, for an empty URI and on failure.
 */
package in.nortavan.ssms.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for Universal Image Loader.
 */
public class NortavanImage {

    private static NortavanImage nortavanImage;

    private NortavanImage() {
    }

    public static NortavanImage getInstance() {
        if (nortavanImage == null) {
            nortavanImage = new NortavanImage();
        }
        return nortavanImage;
    }

    /**
     * placeholderImage is shown while loading. A null failImage or emptyImage falls back to it.
     */
    public DisplayImageOptions getDisplayImageOption(Context context, int placeholderImage, Integer failImage, Integer emptyImage) {
        // Each call builds a new options object. Images are kept in both the memory and disk
        // caches, so a second request for the same URI can be served from a cache.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderImage)
                .showImageForEmptyUri(emptyImage != null ? emptyImage : placeholderImage)
                .showImageOnFail(failImage != null ? failImage : placeholderImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
