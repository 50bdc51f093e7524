package com.evreren.faceflag2018.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.utils.Utils;

/**
 * Editor picture in layers, back to front: background, profile photo, suit, then the stickers
 * added. While erasing is on, a finger dragged over the profile photo clears its pixels.
 */
public abstract class ImageEraseableActivity extends BaseActivity implements View.OnTouchListener {
    protected SeekBar seekbarOpasity;
    private FrameLayout flPicture;
    private ImageView imgBackground;
    private ImageView imgProfile;
    private Canvas profileCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean eraseEnabled;
    private float lastX;
    private float lastY;

    public void initViews() {
        flPicture = findViewById(R.id.flPicture);
        imgBackground = findViewById(R.id.imgBackground);
        imgProfile = findViewById(R.id.imgProfile);
        // The path comes as a String from the suit chooser and as a File from the camera screen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap profileBitmap = BitmapFactory.decodeFile(String.valueOf(getIntent().getSerializableExtra(Constents.PUT_EXTRA_SELECTED_PROFILE)), options);
        profileCanvas = new Canvas(profileBitmap);
        imgProfile.setImageBitmap(profileBitmap);
        imgProfile.setOnTouchListener(this);
        ((ImageView) findViewById(R.id.imgSuit)).setImageResource(getIntent().getIntExtra(Constents.PUT_EXTRA_SELECTED_SUIT, 0));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(profileBitmap.getWidth() / 15f);
    }

    public void enableErase(boolean enable) {
        eraseEnabled = enable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!eraseEnabled) {
            return false;
        }
        // Touch points are mapped from the view into the bitmap's own pixels.
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        imgProfile.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            profileCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
            imgProfile.invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    public void updateBackground(int drawableId) {
        imgBackground.setImageResource(drawableId);
    }

    public void updateBackground(Bitmap bitmap) {
        imgBackground.setImageBitmap(bitmap);
    }

    public void addSticker(int drawableId) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(drawableId);
        flPicture.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void updateOpasity(int percent) {
        imgProfile.setAlpha(percent / 100f);
    }

    /**
     * Draws the picture as shown into a JPEG in the storage folder and opens the saved screen on it.
     */
    public void saveImageFromView() {
        Bitmap bitmap = Bitmap.createBitmap(flPicture.getWidth(), flPicture.getHeight(), Bitmap.Config.ARGB_8888);
        flPicture.draw(new Canvas(bitmap));
        String path = Utils.getPathFromBitmap(bitmap);
        if (path != null) {
            startActivity(new Intent(this, SavedImageActivity.class).putExtra(Constents.PUT_EXTRA_SAVED_IMAGE_URL, path));
        }
    }
}
