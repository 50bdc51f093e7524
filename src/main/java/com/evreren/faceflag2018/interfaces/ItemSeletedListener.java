/*
 * Callback that reports a selected item's name and its position.
 */
package com.evreren.faceflag2018.interfaces;

public interface ItemSeletedListener {
    void onItemSelected(String itemName, int position);
}
