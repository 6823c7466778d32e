/*
 * Loads the image at url into imageView with Glide, using the view's own context for the request.
 */
package com.jalrotro.qbm.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagLoder {
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
