/*
 * Entry screen where the user picks a portrait from the system camera app or from the gallery,
 * with four extra tiles wired to inherited rate, share, more-apps and feedback actions. camera()
 * makes sure CAMERA is granted before launching the capture intent, while gallary() launches the
 * picker directly. Either result, when it is RESULT_OK, passes a storage permission check and then
 * reaches saveSelectedPic. That method decodes the image with sampling and rotation handling,
 * writes it to a path through Utils and opens BackgroudChooserActivity in suit mode with that
 * path. A denied permission request at any step finishes the activity.
 */
package com.evreren.faceflag2018.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.interfaces.PermissionGrantListener;
import com.evreren.faceflag2018.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class CameraGallaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These request codes let onActivityResult and saveSelectedPic tell a camera capture from a
     * gallery pick.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_GALLARY = 2;
    private View lytRateApp;
    private View lytShareApp;
    private View lytMoreApps;
    private View lytFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gallary);
        lytRateApp = findViewById(R.id.lytRateApp);
        lytShareApp = findViewById(R.id.lytShareApp);
        lytMoreApps = findViewById(R.id.lytMoreApps);
        lytFeedback = findViewById(R.id.lytFeedback);

        lytRateApp.setOnClickListener(this);
        lytShareApp.setOnClickListener(this);
        lytMoreApps.setOnClickListener(this);
        lytFeedback.setOnClickListener(this);
    }

    private void checkForCameraPermission() {
        String[] permissons = new String[]{
                Manifest.permission.CAMERA
        };

        permissons = Utils.getRequiredPermissionsList(this, permissons);
        if (permissons == null || permissons.length <= 0) {

        } else {

            PermissionGrantListener listener = new PermissionGrantListener() {
                @Override
                public void onPermissionGranted(boolean isGranted) {
                    if (!isGranted) {
                        finish();
                    }
                }
            };
            requestPermission(permissons, listener);
        }
    }

    public void gallary(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_IMAGE_GALLARY);
    }

    public void camera(View view) {
        String[] permissons = new String[]{
                Manifest.permission.CAMERA
        };

        // A null or empty result from Utils.getRequiredPermissionsList is treated as nothing left
        // to request.
        permissons = Utils.getRequiredPermissionsList(this, permissons);
        if (permissons == null || permissons.length <= 0) {
            startCamera();
        } else {

            // A denial closes this screen; a grant continues straight into the capture, as if the
            // permission had been present already.
            PermissionGrantListener listener = new PermissionGrantListener() {
                @Override
                public void onPermissionGranted(boolean isGranted) {
                    if (!isGranted) {
                        finish();
                    } else {
                        startCamera();
                    }
                }
            };
            requestPermission(permissons, listener);
        }
    }

    private void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles image capture, and the tap then
        // does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.take_your_pic_from);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return another result code and are dropped without any
        // message.
        if (resultCode == Activity.RESULT_OK) {
            checkForStoragePermission(data, requestCode);
        }
    }

    /**
     * data and requestCode are final so the listener can carry them until the permission answer
     * arrives.
     */
    private void checkForStoragePermission(final Intent data, final int requestCode) {
        String[] permissons = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        permissons = Utils.getRequiredPermissionsList(this, permissons);
        if (permissons == null || permissons.length <= 0) {
            saveSelectedPic(data, requestCode);
        } else {

            PermissionGrantListener listener = new PermissionGrantListener() {
                @Override
                public void onPermissionGranted(boolean isGranted) {
                    if (!isGranted) {
                        finish();
                    } else {
                        saveSelectedPic(data, requestCode);
                    }
                }
            };
            requestPermission(permissons, listener);
        }
    }

    private void saveSelectedPic(Intent data, int requestCode) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // Without EXTRA_OUTPUT, the capture intent returns only a small thumbnail Bitmap in
            // the "data" extra and may give no Uri, so that Bitmap is turned into a Uri first.
            Uri photoUri = data.getData() == null ? Utils.getImageUri(this, (Bitmap) data.getExtras().get("data")) : data.getData();
            Bitmap bitmap = null;
            try {
                bitmap = Utils.handleSamplingAndRotationBitmap(this, photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }


            // A failed decode ends here, with no navigation.
            if (bitmap == null) {
                return;
            }

            String imagePath = Utils.getPathFromBitmap(bitmap);
            sendResultToEditor(imagePath, 0);

        } else if (requestCode == REQUEST_IMAGE_GALLARY) {
            // Same Uri fallback as the capture branch, for pickers that return a Bitmap extra
            // instead of a Uri.
            Uri photoUri = data.getData() == null ? Utils.getImageUri(this, (Bitmap) data.getExtras().get("data")) : data.getData();
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(photoUri);
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                bitmap = Utils.handleSamplingAndRotationBitmap(this, photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                String imagePath = Utils.getPathFromBitmap(bitmap);
                sendResultToEditor(imagePath, 0);
            }
        }
    }

    /**
     * Only the path is sent on; the chooser's suit mode forwards it to PhotoEditorActivity once a
     * suit is tapped.
     */
    private void sendResultToEditor(String path, int bgSuite) {
        Intent intent = new Intent(this, BackgroudChooserActivity.class);
        intent.putExtra(Constents.PUT_EXTRA_SELECTED_PROFILE, path);
        intent.putExtra(Constents.KEY_CHOOSE_PHOTO_FOR, Constents.VAL_PHOTO_TYPE_SUIT);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to one inherited action; any other view id is ignored.
        switch (v.getId()) {
            case R.id.lytRateApp:
                rateApp(this);
                break;

            case R.id.lytShareApp:
                shareApp(this, "Lets check this app.");
                break;
            case R.id.lytMoreApps:
                moreApps(this);
                break;
            case R.id.lytFeedback:
                feedBack(this);
                break;
        }
    }
}
