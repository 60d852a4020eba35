/*
 * Converts a Drawable resource to bytes by dispatching on its runtime type. BitmapDrawables have
 * their bitmap rewrapped as a pooled Bitmap resource and passed to the bitmap transcoder, and
 * GifDrawables go to the GIF transcoder. Any other type yields null. The pool and both delegate
 * transcoders are fixed at construction and shared across calls.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * An implementation of {@link ResourceTranscoder} that converts {@link BitmapDrawable}s and
 * {@link GifDrawable}s into bytes using the given transcoders.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Handed to each BitmapResource created in transcode, so that wrapper is tied to the same pool
     * as the rest of the loading pipeline.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    // Only called once the drawable has been checked to be a GifDrawable.
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> asGifResource(Resource<Drawable> drawable) {
        // The cast goes through Object because Resource<Drawable> cannot be cast directly to
        // Resource<GifDrawable> under Java generics; no conversion happens at run time.
        return (Resource<GifDrawable>) (Object) drawable;
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        // The type test is done on the drawable held by the resource, not on the resource itself,
        // so one Resource<Drawable> parameter serves both branches.
        Drawable toConvert = toTranscode.get();
        if (toConvert instanceof BitmapDrawable) {
            // The bitmap is taken out of the drawable and rewrapped, because the bitmap transcoder
            // accepts a Resource<Bitmap> rather than a drawable.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) toConvert).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (toConvert instanceof GifDrawable) {
            // The original resource is passed through unchanged, so the GIF transcoder works on
            // the same resource instance the caller supplied.
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        } else {
            // Other drawable types are not supported.
            return null;
        }
    }
}
