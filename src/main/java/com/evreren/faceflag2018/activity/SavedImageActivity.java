/*
 * Shows a saved image whose path arrives as an intent extra, along with a horizontal strip of
 * every file in the app's storage folder and a share action. Tapping a strip item calls
 * onItemSelected, which replaces savedImagePath, so both the preview and any later share use the
 * newly chosen file. displayInterstitial is called once the views are set up.
 */
package com.evreren.faceflag2018.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.adapter.SavedImageRecyclerViewAdapter;
import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.interfaces.ItemSeletedListener;
import com.evreren.faceflag2018.utils.Utils;

import java.io.File;

public class SavedImageActivity extends BaseActivity implements ItemSeletedListener {

    private String savedImagePath;
    private ImageView ivPreview;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.you_saved_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image);
        savedImagePath = getIntent().getStringExtra(Constents.PUT_EXTRA_SAVED_IMAGE_URL);
        ivPreview = findViewById(R.id.imgPreview);
        Utils.loadImage(savedImagePath, ivPreview);
        showOtherFiles();
        displayInterstitial();
    }

    private void showOtherFiles() {
        RecyclerView listSavedPics = findViewById(R.id.listSavePics);
        // With reverseLayout set to true, the strip is laid out from the end, so the first array
        // element sits at the far side.
        listSavedPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // listFiles returns null if the folder is missing or unreadable, and its order is not
        // defined, so the order of the strip depends on the file system.
        File[] files = new File(Utils.getStorageFolderPath()).listFiles();
        listSavedPics.setAdapter(new SavedImageRecyclerViewAdapter(files, this));
    }

    public void share(View view) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    public void onItemSelected(String itemPath, int position) {
        savedImagePath = itemPath;
        Utils.loadImage(savedImagePath, ivPreview);
    }
}
