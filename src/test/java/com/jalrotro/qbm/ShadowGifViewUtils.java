package com.jalrotro.qbm;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable needs its native library (libpl_droidsonroids_gif.so, Android-only) as soon as a
 * GifImageView gets a drawable/raw/mipmap src or background. Returning false here makes GifImageView fall
 * back to plain ImageView behaviour (super.setImageResource / setBackgroundResource / setImageURI).
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView imageView, Uri uri) {
        return false;
    }
}
