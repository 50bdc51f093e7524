/*
 * Callback that receives a view together with a motion event.
 */
package com.evreren.faceflag2018.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface EventListener {
    void onNewEvent(View view, MotionEvent ev);
}
