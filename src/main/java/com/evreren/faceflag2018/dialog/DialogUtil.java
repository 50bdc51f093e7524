/*
 * Builds and shows a titled two-item list dialog in one static call, then forwards the tapped item
 * to a BackgroundTypeChooseListener. The callback runs only later, when the user picks an item.
 */
package com.evreren.faceflag2018.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evreren.faceflag2018.interfaces.BackgroundTypeChooseListener;

public class DialogUtil {
    public static void showOptionDialog(Context context, final BackgroundTypeChooseListener backgroundTypeChooseListener) {
        final CharSequence[] items = {"From App", "From Gallery "};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Pick Background From");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is accepted, and a tap then only dismisses the list. Index 0
                // ("From App") calls onAppSelected and index 1 calls onGallarySelected, so
                // reordering the items means reordering these checks.
                if (backgroundTypeChooseListener != null) {
                    if (which == 0) {
                        backgroundTypeChooseListener.onAppSelected();
                    } else if (which == 1) {
                        backgroundTypeChooseListener.onGallarySelected();
                    }
                }

            }
        });
        builder.show();
    }

}
