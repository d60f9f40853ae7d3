/*
 * Binds AssistantBaseActivity's four view fields under a source view and routes clicks on ivSpeech
 * to ivSpeechClick through a debouncing listener. unbind nulls the fields and detaches that
 * listener.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantBaseActivity_ViewBinding implements Unbinder {
    private View ivSpeechView;
    private AssistantBaseActivity target;

    public AssistantBaseActivity_ViewBinding(AssistantBaseActivity target) {
        // With no source given, ids are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AssistantBaseActivity_ViewBinding(final AssistantBaseActivity target, View source) {
        this.target = target;
        View view;
        // One required lookup serves both the ivSpeech field and its click method, so the message
        // names both.
        view = Utils.findRequiredView(source, ResourceIds.Id.ivSpeech, "field 'ivSpeech' and method 'ivSpeechClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.ivSpeech = Utils.castView(view, ResourceIds.Id.ivSpeech, "field 'ivSpeech'", ImageView.class);
        ivSpeechView = view;
        ivSpeechView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivSpeechClick();
            }
        });
        target.ivListening = Utils.findRequiredViewAsType(source, ResourceIds.Id.ivListening, "field 'ivListening'",
                ImageView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, ResourceIds.Id.ivLoading, "field 'ivLoading'",
                ImageView.class);
        // layoutIcon is declared as a plain View here, so no cast is needed.
        target.layoutIcon = Utils.findRequiredView(source, ResourceIds.Id.layoutIcon, "field 'layoutIcon'");
    }

    @Override
    public void unbind() {
        AssistantBaseActivity target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSpeech = null;
        target.ivListening = null;
        target.ivLoading = null;
        target.layoutIcon = null;

        // Detaching the listener ensures the view no longer calls ivSpeechClick on the activity.
        ivSpeechView.setOnClickListener(null);
        ivSpeechView = null;

    }
}
