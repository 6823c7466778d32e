package com.jalrotro.qbm.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.bean.BannerListBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws a banner page (a BannerListBean.BannerBean's image) with Glide, showing the given drawable
 * while loading and on failure.
 */
public class GlideImageLoader extends ImageLoader {
    private final int placeholderResId;

    public GlideImageLoader(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(((BannerListBean.BannerBean) path).getImgurl())
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }
}
