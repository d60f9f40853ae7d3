/*
 * Wires the fragment's layout to its fields and routes clicks, touches and text changes to its
 * handler methods. The constructor looks up each required view, casts it, attaches a forwarding
 * listener and keeps the view so unbind can detach it. unbind clears the fragment fields and
 * listeners, then defers to the superclass; calling it twice throws.
 */
package com.normevia.withu.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class AssistantBasicFragment_ViewBinding extends AssistantBaseFragment_ViewBinding {
    private AssistantBasicFragment target;
    private View ivShortcutView;
    private View btnRcdView;
    private View etChatView;
    private TextWatcher etChatTextWatcher;
    private View listviewView;
    private View speechTextChangeView;
    private View layoutIconView;

    /**
     * Each lookup throws if the view is missing or of the wrong type, naming the field or method
     * from its description string.
     */
    @SuppressLint("ClickableViewAccessibility") public AssistantBasicFragment_ViewBinding(
            final AssistantBasicFragment target, View view) {
        super(target, view);
        this.target = target;

        target.viewParent = Utils.findRequiredView(view, R.id.viewParent, "field 'viewParent'");
        View view2 = butterknife.internal.Utils.findRequiredView(view, R.id.ivShortcut, "field 'ivShortcut' and method 'clickIvShortcut'");
        target.ivShortcut = butterknife.internal.Utils.castView(view2, R.id.ivShortcut, "field 'ivShortcut'", ImageView.class);
        this.ivShortcutView = view2;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to clickIvShortcut.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvShortcut();
            }
        });
        view2 = butterknife.internal.Utils.findRequiredView(view, R.id.btnRcd, "field 'mBtnRcd' and method 'onBtnRecordTouch'");
        target.mBtnRcd = view2;
        this.btnRcdView = view2;
        // The handler's return value decides whether the touch is consumed, so onBtnRecordTouch
        // returning true keeps the release event coming.
        view2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View p1, android.view.MotionEvent p2) {
                return target.onBtnRecordTouch(p1, p2);
            }
        });
        view2 = butterknife.internal.Utils.findRequiredView(view, R.id.etChat, "field 'etChat' and method 'onTextChanged'");
        target.etChat = butterknife.internal.Utils.castView(view2, R.id.etChat, "field 'etChat'", EditText.class);
        this.etChatView = view2;
        // Only onTextChanged forwards, passing just the text; the other two callbacks do nothing.
        this.etChatTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }
        };
        ((TextView)view2).addTextChangedListener(this.etChatTextWatcher);
        view2 = butterknife.internal.Utils.findRequiredView(view, R.id.listview, "field 'listview' and method 'onListViewTouch'");
        target.listview = butterknife.internal.Utils.castView(view2, R.id.listview, "field 'listview'", ListView.class);
        this.listviewView = view2;
        // The handler ignores the view and event and returns false, so the list keeps its own
        // touch handling.
        view2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View p1, android.view.MotionEvent p2) {
                return target.onListViewTouch();
            }
        });
        view2 = butterknife.internal.Utils.findRequiredView(view, R.id.ivSpeechTextChange, "field 'ivSpeechTextChange' and method 'onSpeechTextChanged'");
        target.ivSpeechTextChange = butterknife.internal.Utils.castView(view2, R.id.ivSpeechTextChange, "field 'ivSpeechTextChange'", ToggleButton.class);
        this.speechTextChangeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpeechTextChanged();
            }
        });
        // layoutIcon is bound only for its click handler and has no field in the fragment.
        view2 = butterknife.internal.Utils.findRequiredView(view, R.id.layoutIcon, "method 'gotoSettings'");
        this.layoutIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSettings();
            }
        });
    }

    @Override
    public void unbind() {
        AssistantBasicFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // Clearing target first makes any later unbind throw; removing the listeners drops the
            // anonymous classes that hold the fragment.
            this.target = null;
            target.viewParent = null;
            target.ivShortcut = null;
            target.mBtnRcd = null;
            target.etChat = null;
            target.listview = null;
            target.ivSpeechTextChange = null;
            this.ivShortcutView.setOnClickListener(null);
            this.ivShortcutView = null;
            this.btnRcdView.setOnTouchListener(null);
            this.btnRcdView = null;
            ((TextView)this.etChatView).removeTextChangedListener(this.etChatTextWatcher);
            this.etChatTextWatcher = null;
            this.etChatView = null;
            this.listviewView.setOnTouchListener(null);
            this.listviewView = null;
            this.speechTextChangeView.setOnClickListener(null);
            this.speechTextChangeView = null;
            this.layoutIconView.setOnClickListener(null);
            this.layoutIconView = null;
            super.unbind();
        }
    }
}
