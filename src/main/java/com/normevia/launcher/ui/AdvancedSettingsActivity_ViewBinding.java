/*
 * Binds the advanced settings screen. It looks up four views into AdvancedSettingsActivity fields
 * and attaches debounced click listeners to the back button and nine menu rows, each forwarding to
 * one handler on the activity. Every clickable view is also kept in a private field here, because
 * unbind must remove each listener while the activity holds a field only for back. unbind clears
 * the activity's fields, detaches all ten listeners and can run only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class AdvancedSettingsActivity_ViewBinding implements Unbinder {
    private AdvancedSettingsActivity target;

    /**
     * Views whose listeners unbind must clear. Only viewBack also backs an activity field, back.
     */
    private View viewBack;
    private View viewOtherSettings;
    private View viewShortcutsSettings;
    private View viewKeySettings;
    private View viewSlienceSpaceSettings;
    private View viewManageSlienceSpace;
    private View viewTinyTools;
    private View viewOverlaysWindowSettings;
    private View viewObsessionSettings;
    private View viewScratch;

    /**
     * Searches the window's decor view, so each id may sit anywhere in the activity's layout.
     */
    public AdvancedSettingsActivity_ViewBinding(AdvancedSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses source, so passing another root binds against that view tree instead of
     * the window.
     */
    public AdvancedSettingsActivity_ViewBinding(final AdvancedSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // back is both a field and a click target. One required lookup finds the view, castView
        // then checks that it is an ImageButton, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        viewBack = view;
        // Debounced, so taps arriving before the listener re-enables do not repeat the handler.
        // Every row below uses the same listener type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // From here on the rows are click targets only. An absent id throws IllegalStateException
        // with the method name in its message.
        view = Utils.findRequiredView(source, R.id.wttvOtherSettings, "method 'onWttvOtherSettingsClick'");
        viewOtherSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvOtherSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvShortcutsSettings, "method 'onWttvShortcutsSettingsClick'");
        viewShortcutsSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvShortcutsSettingsClick();
            }
        });
        // The id name does not match the handler name here. This row's handler is the one that
        // checks the accessibility service.
        view = Utils.findRequiredView(source, R.id.wttvKeySettings, "method 'onWttvAccessibilityServiceSettingsClick'");
        viewKeySettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvAccessibilityServiceSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvSlienceSpaceSettings, "method 'wttvSlienceSpaceSettingsClick'");
        viewSlienceSpaceSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wttvSlienceSpaceSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvManageSlienceSpace, "method 'wttvManageSlienceSpaceClick'");
        viewManageSlienceSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wttvManageSlienceSpaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvTinyTools, "method 'onWttvTinyToolsClick'");
        viewTinyTools = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvTinyToolsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvOverlaysWindowSettings, "method 'wttvOverlaysWindowSettingsOnClick'");
        viewOverlaysWindowSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wttvOverlaysWindowSettingsOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvObsessionSettings, "method 'onWttvObsessionSettings'");
        viewObsessionSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvObsessionSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvScratch, "method 'onWttvScratchClick'");
        viewScratch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWttvScratchClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw, instead of calling setOnClickListener
        // on views already set to null.
        AdvancedSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four field views are nulled in the activity, because the nine row views were
        // never stored there.
        target.scrollView = null;
        target.back = null;
        target.titleView = null;
        target.appBarLayout = null;

        // Each listener is removed before its view field is nulled, which drops the listener's
        // reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewOtherSettings.setOnClickListener(null);
        viewOtherSettings = null;
        viewShortcutsSettings.setOnClickListener(null);
        viewShortcutsSettings = null;
        viewKeySettings.setOnClickListener(null);
        viewKeySettings = null;
        viewSlienceSpaceSettings.setOnClickListener(null);
        viewSlienceSpaceSettings = null;
        viewManageSlienceSpace.setOnClickListener(null);
        viewManageSlienceSpace = null;
        viewTinyTools.setOnClickListener(null);
        viewTinyTools = null;
        viewOverlaysWindowSettings.setOnClickListener(null);
        viewOverlaysWindowSettings = null;
        viewObsessionSettings.setOnClickListener(null);
        viewObsessionSettings = null;
        viewScratch.setOnClickListener(null);
        viewScratch = null;
    }
}
