/*
 * Callback receiving the grabbed direction code plus the new width and height.
 */
package com.normevia.launcher.widget.draglayout;

public interface OnResizeListener {
    void onResize(int position,int width,int height);
}
