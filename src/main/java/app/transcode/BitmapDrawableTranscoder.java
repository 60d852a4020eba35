/*
 * Wraps a decoded Bitmap resource so that it can be consumed as a BitmapDrawable. It uses the
 * Resources given at construction, which are needed to build the drawable for the display.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.util.Preconditions;

/**
 * An implementation of {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s
 * into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Passed to every drawable built by transcode; a BitmapDrawable built with Resources takes its
     * target density from them.
     */
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // checkNotNull fails fast at construction with NullPointerException, rather than later
        // inside transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The wrapper defers building the BitmapDrawable until the resource is read, and the
        // Bitmap resource stays underneath it, so recycling the result reaches the original bitmap
        // resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
