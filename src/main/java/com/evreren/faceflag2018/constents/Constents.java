/*
 * String and int constants shared across the app: a folder name, a debug tag, a key for the photo
 * type choice with its three int values, and string keys for a selected suit, background, profile,
 * sticker and saved image.
 */
package com.evreren.faceflag2018.constents;

public class Constents {
    public static final String FOLDER_NAME = "FlagShirts";
    public static final String ADS_DEBUG = "DEBUG_ADS";
    public static final String KEY_CHOOSE_PHOTO_FOR = "photoType";
    /**
     * The three photo-type values 1, 2 and 3 are distinct, so code that compares against them can
     * tell the suit, background and sticker choices apart.
     */
    public static final int VAL_PHOTO_TYPE_SUIT = 1;
    public static final int VAL_PHOTO_TYPE_BACKGROUND = 2;
    public static final int VAL_PHOTO_TYPE_STICKER = 3;
    public static final String PUT_EXTRA_SELECTED_SUIT = "selectedSuit";
    public static final String PUT_EXTRA_SELECTED_BACKGROUND = "selectedBg";
    public static final String PUT_EXTRA_SELECTED_PROFILE = "selectedProfile";
    public static final String PUT_EXTRA_SELECTED_STICKER = "selectedSticker";
    public static final String PUT_EXTRA_SAVED_IMAGE_URL = "savedImage";
}
