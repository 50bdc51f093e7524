/*
 * Base for screens that page through the seventeen suit drawables in a ViewPager. Subclasses must
 * set a layout containing suitPager and then call initViews, because onCreate here does not build
 * the pager. The move and getter methods dereference suitPager and would fail before initViews has
 * run.
 */
package com.evreren.faceflag2018.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.adapter.SlidingImageAdapter;

public class BasePhotoSliderActivity extends AppCompatActivity {
    private ViewPager suitPager;
    private Integer[] imagesList = {R.drawable.su_1, R.drawable.su_2, R.drawable.su_3, R.drawable.su_4,
            R.drawable.su_5, R.drawable.su_6, R.drawable.su_7, R.drawable.su_8, R.drawable.su_9,
            R.drawable.su_10, R.drawable.su_11, R.drawable.su_12, R.drawable.su_13, R.drawable.su_14,
            R.drawable.su_15, R.drawable.su_16, R.drawable.su_17};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void initViews() {
        suitPager = findViewById(R.id.suitPager);
        SlidingImageAdapter adapter = new SlidingImageAdapter(this, imagesList);
        suitPager.setAdapter(adapter);
    }

    public void moveLeft(View view) {
        int currentPos = suitPager.getCurrentItem();
        if (currentPos > 0) {
            suitPager.setCurrentItem(currentPos - 1, true);
        } else {
            suitPager.setCurrentItem(imagesList.length);
        }
    }

    public void moveRight(View view) {
        int currentPos = suitPager.getCurrentItem();
        // On the last page (index 16), a move to the right goes back to page 0.
        if (currentPos < (imagesList.length - 1)) {
            suitPager.setCurrentItem(currentPos + 1, true);
        } else {
            suitPager.setCurrentItem(0, true);
        }
    }

    /**
     * The pager index is used directly as an index into imagesList, so index 0 returns
     * R.drawable.su_1.
     */
    public int getCurrentSelectedSuit() {
        int currentPos = suitPager.getCurrentItem();
        return imagesList[currentPos];
    }

}
