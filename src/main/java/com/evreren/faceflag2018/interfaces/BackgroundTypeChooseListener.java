/*
 * Callback pair that DialogUtil calls for its first and second list items.
 */
package com.evreren.faceflag2018.interfaces;

public interface BackgroundTypeChooseListener {
    void onAppSelected();
    void onGallarySelected();
}
