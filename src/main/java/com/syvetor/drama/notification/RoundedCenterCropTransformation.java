/*
 * Glide bitmap transformation that center-crops an image to the requested size and then rounds its
 * corners with the given radius. Its cache identity comes from a constant decoded id, used both
 * for hashing and for the disk cache key.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

public class RoundedCenterCropTransformation extends BitmapTransformation {

    private static final String cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The bytes fed to the disk cache key are encoded with Glide's Key.CHARSET.
     */
    private static final byte[] cacheIdBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);

    private final int roundingRadius;

    /**
     * @param roundingRadius 圆角半径
     */
    public RoundedCenterCropTransformation(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the type, not on roundingRadius, consistent with hashCode and
        // the disk cache key, which also ignore the radius.
        return o instanceof RoundedCenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return cacheId.hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so corners are rounded on the final outWidth by outHeight bitmap.
        // Both steps draw from the shared BitmapPool.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheIdBytes);
    }
}
