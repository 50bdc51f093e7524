/*
 * Gives every screen built on it a shared toolbox. In onCreate it starts loading one interstitial
 * ad, which displayInterstitial later shows only if loading has finished, and in onPostCreate it
 * sets the title from getToolbarTitle. A permission request keeps the caller's listener in a field
 * until the system answers through onRequestPermissionsResult. The store, share and feedback
 * actions each build an intent and start it from the given context; the store ones fall back to a
 * web page when no app takes the market scheme.
 */
package com.evreren.faceflag2018.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.evreren.faceflag2018.BuildConfig;
import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.interfaces.PermissionGrantListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the app's screens: action bar title, permission requests, the store, share and feedback
 * actions, and the interstitial ad loaded when the screen is created.
 */
public abstract class BaseActivity extends ModuleBaseActivity {
    /**
     * The one request code used for every request made here; answers carrying any other code go
     * only to the parent.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private static final String STORE_WEB = "https://play.google.com/store/";
    /**
     * Holds the listener of the latest request, so a new request replaces it; it is not cleared
     * after an answer, so a later answer with the same code reaches it again.
     */
    private PermissionGrantListener permissionGrantListener;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        // Uses the intersitialAdId field from the parent class; displayInterstitial reads
        // interstitialAd, so it may only be called after this onCreate.
        interstitialAd.setAdUnitId(intersitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The title is set once the screen's own onCreate has run, since it may depend on its extras.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(getToolbarTitle());
    }

    /**
     * Default title; screens override this to show their own.
     */
    public String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    public void requestPermission(String[] permissions, PermissionGrantListener listener) {
        permissionGrantListener = listener;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionGrantListener == null) {
            return;
        }
        // An empty answer means the request was cancelled.
        boolean granted = grantResults.length > 0;
        // Every result must be granted: for example {GRANTED, DENIED} ends false, and an empty
        // array stays false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionGrantListener.onPermissionGranted(granted);
    }

    public void rateApp(Context context) {
        // Example: with no market handler, the web address becomes the store base, then
        // "apps/details?id=", then the application id.
        openStore(context, "details?id=" + BuildConfig.APPLICATION_ID, "apps/");
    }

    public void moreApps(Context context) {
        // Uri.encode turns a space in the name into %20 for the search query.
        openStore(context, "search?q=" + Uri.encode(getString(R.string.app_name)), "");
    }

    /**
     * Opens the store app at query, or the store's web page under webFolder when no app handles it.
     */
    private void openStore(Context context, String query, String webFolder) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        // resolveActivity returns null when no installed app handles the market scheme, so the
        // same intent is reused with only its data swapped.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(STORE_WEB + webFolder + query));
        }
        context.startActivity(intent);
    }

    public void shareApp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the caller's text, a space, then the app's web store page.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + STORE_WEB + "apps/details?id=" + BuildConfig.APPLICATION_ID);
        context.startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    public void feedBack(Context context) {
        // ACTION_SENDTO with a bare mailto: limits the chooser to mail apps and leaves the
        // recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, getString(R.string.feedback)));
    }

    public void displayInterstitial() {
        // Nothing is shown while the ad is still loading or if it failed to load.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
