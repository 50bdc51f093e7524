/*
 * Shows a grid of bundled drawables for one of three pick modes read from the launching intent:
 * suits, backgrounds or stickers. onCreate fills bgRes with the resource ids for the requested
 * mode and hands the same list to the grid adapter, so a tapped grid position indexes bgRes
 * directly. In suit mode a tap forwards the profile photo path this screen was given, plus the
 * chosen id, to PhotoEditorActivity. In the other modes it returns the id to the caller as a
 * result and finishes. photoType is set once in onCreate and drives the list contents, the tap
 * handling and the toolbar title.
 */
package com.evreren.faceflag2018.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.adapter.GridViewAdapter;
import com.evreren.faceflag2018.constents.Constents;

import java.util.ArrayList;

public class BackgroudChooserActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Drawable resource ids in display order; grid position n maps to bgRes.get(n).
     */
    private ArrayList<Integer> bgRes;
    private Context mContext;
    private int photoType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_chooser_activity);
        mContext = this;
        // A missing extra yields 0, and a value matching none of the three types below leaves
        // bgRes empty and the grid blank.
        photoType = getIntent().getIntExtra(Constents.KEY_CHOOSE_PHOTO_FOR, 0);
        //initialize or set the array list with drawable images in the app
        bgRes = new ArrayList<Integer>();
        if (photoType == Constents.VAL_PHOTO_TYPE_SUIT) {
            //suite
            bgRes.add(R.drawable.su_1);
            bgRes.add(R.drawable.su_2);
            bgRes.add(R.drawable.su_3);
            bgRes.add(R.drawable.su_4);
            bgRes.add(R.drawable.su_5);
            bgRes.add(R.drawable.su_6);
            bgRes.add(R.drawable.su_7);
            bgRes.add(R.drawable.su_8);
            bgRes.add(R.drawable.su_9);
            bgRes.add(R.drawable.su_10);
            bgRes.add(R.drawable.su_11);
            bgRes.add(R.drawable.su_12);
            bgRes.add(R.drawable.su_13);
            bgRes.add(R.drawable.su_14);
            bgRes.add(R.drawable.su_15);
            bgRes.add(R.drawable.su_16);
            bgRes.add(R.drawable.su_17);
        } else if (photoType == Constents.VAL_PHOTO_TYPE_BACKGROUND) {
            //background
            bgRes.add(R.drawable.bg_1);
            bgRes.add(R.drawable.bg_2);
            bgRes.add(R.drawable.bg_3);
            bgRes.add(R.drawable.bg_4);
            bgRes.add(R.drawable.bg_5);
            bgRes.add(R.drawable.bg_6);
        } else if (photoType == Constents.VAL_PHOTO_TYPE_STICKER) {
            bgRes.add(R.drawable.st_1);
            bgRes.add(R.drawable.st_2);
            bgRes.add(R.drawable.st_3);
            bgRes.add(R.drawable.st_4);
            bgRes.add(R.drawable.st_5);
            bgRes.add(R.drawable.st_6);
            bgRes.add(R.drawable.st_7);
        }
        GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, R.layout.grid_item_layout, bgRes);
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Create intent
        if (photoType == Constents.VAL_PHOTO_TYPE_SUIT) {
            String photoPath = getIntent().getStringExtra(Constents.PUT_EXTRA_SELECTED_PROFILE);
            Intent intent = new Intent(this, PhotoEditorActivity.class);
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_PROFILE, photoPath);
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_SUIT, bgRes.get(position));
            startActivity(intent);
        } else if (photoType == Constents.VAL_PHOTO_TYPE_STICKER) {
            Intent intent = new Intent();
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_STICKER, bgRes.get(position));
            //Set result and finish self
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_BACKGROUND, bgRes.get(position));
            //Set result and finish self
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getToolbarTitle() {
        // Every mode except suit, stickers included, gets the background title.
        if (photoType == Constents.VAL_PHOTO_TYPE_SUIT) {
            return getString(R.string.select_shirt);
        }
        return getString(R.string.select_background);
    }
}
