// Small in-repo stand-in for com.youth.banner.Transformer of the youth "banner" library, which no
// registry here serves. Only the page transformer the app uses.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
