/*
 * Inflates a layout holding an edge mask view and an edge lighting view into this LinearLayout,
 * then passes corner-radius changes and lighting visibility on to those two children. The overlay
 * setting in LauncherSettings decides whether the mask view is shown, once, at construction. The
 * same setting is read again on each radius change to decide whether the mask gets the update.
 * Lighting visibility changes only through showLighting.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.withu.R;

public class RoundCornerMask extends LinearLayout {

    public static int viewWidth;
    public static int viewHeight;

    @BindView(R.id.edgeMaskView)
    EdgeMaskView edgeMaskView;
    @BindView(R.id.edgeLightingView)
    EdgeLightingView edgeLightingView;

    public static final String DEFAULT_COLOR = "#FF000000";
    public static final String CORNERS_COLOR = "CORNERS_COLOR";

    public RoundCornerMask(Context context) {
        super(context);
        init(context);
    }

    public RoundCornerMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundCornerMask(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so ButterKnife
     * must bind after inflation; binding earlier would leave both fields null.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_round_corner_mask, this);
        ButterKnife.bind(this, view);
        // The setting is only read here for visibility, so turning it on or off later does not
        // show or hide the mask until a new instance is built.
        if (LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask()) {
            edgeMaskView.setVisibility(VISIBLE);
        } else {
            edgeMaskView.setVisibility(GONE);
        }
    }

    /**
     * The mask view is updated only while the overlay setting is on at call time; the lighting
     * view is always updated, even when it is hidden.
     */
    public void roundCornerRadiusChanged() {
        if (LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask()) {
            edgeMaskView.roundCornerRadiusChanged();
        }
        edgeLightingView.roundCornerRadiusChanged();
    }

    public void showLighting(boolean isShow) {
        if (isShow) {
            edgeLightingView.setVisibility(VISIBLE);
        } else {
            edgeLightingView.setVisibility(GONE);
        }
    }

}
