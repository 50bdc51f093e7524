/*
 * Pages through an array of drawable ids, creating a plain ImageView for a page when the pager
 * asks and removing it when the pager drops it.
 */
package com.evreren.faceflag2018.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per drawable id, showing that image.
 */
public class SlidingImageAdapter extends PagerAdapter {
    private final Context context;
    private final Integer[] images;

    public SlidingImageAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object is the ImageView itself, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        // The view must be added to the container here, because the pager does not add it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
