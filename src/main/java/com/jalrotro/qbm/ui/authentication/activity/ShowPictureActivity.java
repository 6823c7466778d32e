/*
 * Shows the photo urls passed in the intent in a ViewPager, one ImageView per page, and keeps the
 * title reading "current/total". initView reads the url list first, because both the adapter's
 * count and the title use it. It then sets the adapter, registers the page listener, moves to the
 * start position and writes the title once itself.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.util.ImagLoder;

import java.util.List;

import butterknife.BindView;

/**
 * The photos of the extra "urls" one per page, starting at the extra "position"; the title counts
 * them. A tap on a photo or on back closes it.
 */
public class ShowPictureActivity extends BaseActivity {
    @BindView(R.id.tv_title_content)
    TextView mTvTitleContent;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;

    private List<String> urls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    public void initView() {
        // The intent must carry "urls": getCount and showCount both read this list, so it has to
        // be set before the adapter is attached.
        urls = getIntent().getStringArrayListExtra("urls");
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                ImagLoder.loadImage(urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // A missing "position" extra opens the first photo.
        int position = getIntent().getIntExtra("position", 0);
        mViewpager.setCurrentItem(position);
        // The title is written here as well as in the listener, because moving a new pager to the
        // item it already shows, such as position 0, reports no page change.
        showCount(position);
    }

    private void showCount(int position) {
        // Pages count from 1, so position 2 of 5 urls shows "3/5".
        mTvTitleContent.setText((position + 1) + "/" + urls.size());
    }

    public void onClick(View view) {
        finish();
    }
}
