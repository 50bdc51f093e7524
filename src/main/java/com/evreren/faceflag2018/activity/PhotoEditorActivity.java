/*
 * Editing screen built on ImageEraseableActivity, with four tool tiles (erase, background, save
 * and sticker) and an opacity SeekBar. Background and sticker choices come back through
 * onActivityResult. pickerType is set before each picker opens and decides which request code
 * onAppSelected uses, so each result lands in the matching branch. The background tile first asks,
 * through DialogUtil, whether to pick from the app or the gallery, and this activity receives the
 * answer as onAppSelected or onGallarySelected. Stickers skip the dialog and go straight to the
 * bundled sticker grid.
 */
package com.evreren.faceflag2018.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.dialog.DialogUtil;
import com.evreren.faceflag2018.interfaces.BackgroundTypeChooseListener;
import com.evreren.faceflag2018.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoEditorActivity extends ImageEraseableActivity implements BackgroundTypeChooseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Three distinct codes route each picker's result to its own branch of onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_BG_FROM_APP = 10;
    private static final int REQUEST_CODE_CHOOSE_BG_fROM_GALLARY = 11;
    private static final int REQUEST_CODE_PICKER_TYPE_STICKER = 12;
    private View flErase;
    private View flSticker;
    private View flBackground;
    private View flSave;
    private int pickerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_photo_editor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initViews is called here, after the layout is set, because it looks up the tiles and the
        // opacity SeekBar.
        initViews();
    }


    @Override
    public void initViews() {
        super.initViews();
        // Erasing starts off and is switched on only by the erase tile.
        enableErase(false);
        flErase = findViewById(R.id.flErase);
        flSticker = findViewById(R.id.flSticker);
        flBackground = findViewById(R.id.flBackground);
        flSave = findViewById(R.id.flSave);
        seekbarOpasity = findViewById(R.id.seekbarOpasity);
        seekbarOpasity.setOnSeekBarChangeListener(this);
        flErase.setOnClickListener(this);
        flBackground.setOnClickListener(this);
        flSave.setOnClickListener(this);
        flSticker.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flErase:
                enableErase(true);
                break;
            case R.id.flBackground:
                displayInterstitial();
                pickerType = Constents.VAL_PHOTO_TYPE_BACKGROUND;
                DialogUtil.showOptionDialog(this, this);
                break;
            case R.id.flSave:
                saveImageFromView();
                break;
            case R.id.flSticker:
                // pickerType must be set before onAppSelected, which reads it to choose both the
                // picker mode and the request code.
                pickerType = Constents.VAL_PHOTO_TYPE_STICKER;
                onAppSelected();
                break;
        }
    }

    @Override
    public void onGallarySelected() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Background"), REQUEST_CODE_CHOOSE_BG_fROM_GALLARY);
    }

    @Override
    public void onAppSelected() {
        Intent intent = new Intent(this, BackgroudChooserActivity.class);
        intent.putExtra(Constents.KEY_CHOOSE_PHOTO_FOR, pickerType);
        // The two checks are independent, so a pickerType other than background or sticker starts
        // nothing.
        if (pickerType == Constents.VAL_PHOTO_TYPE_BACKGROUND) {
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_BG_FROM_APP);
        }
        if (pickerType == Constents.VAL_PHOTO_TYPE_STICKER) {
            startActivityForResult(intent, REQUEST_CODE_PICKER_TYPE_STICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_BG_FROM_APP) {
                int bgId = data.getIntExtra(Constents.PUT_EXTRA_SELECTED_BACKGROUND, 0);
                // 0 is the default for a missing extra, so only a real resource id changes the
                // background.
                if (bgId > 0) {
                    updateBackground(bgId);
                }
            } else if (requestCode == REQUEST_CODE_PICKER_TYPE_STICKER) {
                int stickerId = data.getIntExtra(Constents.PUT_EXTRA_SELECTED_STICKER, 0);
                if (stickerId > 0) {
                    addSticker(stickerId);
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_BG_fROM_GALLARY) {
                // Pickers that return a Bitmap extra but no Uri have that Bitmap converted to a
                // Uri first.
                Uri photoUri = data.getData() == null ? Utils.getImageUri(this, (Bitmap) data.getExtras().get("data")) : data.getData();
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(photoUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                try {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An image that could not be opened or decoded is skipped, and nothing is changed
                // here.
                if (selectedImage != null) {
                    updateBackground(selectedImage);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is inverted before use: progress 30 gives 70, so moving the bar right lowers
        // the value passed on.
        updateOpasity(100 - progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
