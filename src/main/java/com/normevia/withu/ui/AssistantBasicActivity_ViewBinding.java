/*
 * Connects AssistantBasicActivity to its layout. The constructor assigns the bound view fields and
 * attaches click, touch and text-change listeners that forward to the activity's handler methods.
 * unbind reverses this: it nulls the fields, detaches every listener and then lets the base
 * binding clear its own part. The view references kept in fields exist only so unbind can detach
 * the listeners later.
 */
package com.normevia.withu.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantBasicActivity_ViewBinding extends AssistantBaseActivity_ViewBinding {
    private AssistantBasicActivity target;

    private View ivShortcutView;
    private TextWatcher etChatTextWatcher;
    private View etChatView;
    private View layoutIconView;
    private View listviewView;
    private View ivSpeechTextChangeView;
    private View btnRcdView;

    public AssistantBasicActivity_ViewBinding(AssistantBasicActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    public AssistantBasicActivity_ViewBinding(final AssistantBasicActivity target, View source) {
        // The base binding runs first, so fields declared in AssistantBaseActivity are set before
        // this class's bindings.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, naming the field or
        // method in the message.
        target.viewParent = Utils.findRequiredView(source, ResourceIds.Id.viewParent, "field 'viewParent'");
        view = Utils.findRequiredView(source, ResourceIds.Id.ivShortcut, "field 'ivShortcut' and method 'clickIvShortcut'");
        target.ivShortcut = Utils.castView(view, ResourceIds.Id.ivShortcut, "field 'ivShortcut'", ImageView.class);
        ivShortcutView = view;
        // Debouncing listeners forward a click to the target only when no other debounced click is
        // still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvShortcut();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.btnRcd, "field 'mBtnRcd' and method 'onBtnRecordTouch'");
        target.mBtnRcd = Utils.castView(view, ResourceIds.Id.btnRcd, "field 'mBtnRcd'", Button.class);
        btnRcdView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The activity's return value is passed through, so onBtnRecordTouch decides
                // whether the touch is consumed.
                return target.onBtnRecordTouch(p0, p1);
            }
        });
        target.rlCards = Utils.findRequiredViewAsType(source, ResourceIds.Id.rlCards, "field 'rlCards'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, ResourceIds.Id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ResourceIds.Id.listview, "field 'listview' and method 'onListViewTouch'");
        target.listview = Utils.castView(view, ResourceIds.Id.listview, "field 'listview'", ListView.class);
        listviewView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onListViewTouch();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.ivSpeechTextChange, "field 'ivSpeechTextChange' and method 'onSpeechTextChanged'");
        target.ivSpeechTextChange = Utils.castView(view, ResourceIds.Id.ivSpeechTextChange, "field 'ivSpeechTextChange'", ToggleButton.class);
        ivSpeechTextChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpeechTextChanged();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.layoutIcon, "method 'gotoSettings'");
        layoutIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSettings();
            }
        });
        // etChat gets no field here, only a watcher. Only onTextChanged forwards the new text; the
        // other two callbacks do nothing.
        view = Utils.findRequiredView(source, ResourceIds.Id.etChat, "method 'onTextChanged'");
        etChatView = view;
        etChatTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etChatTextWatcher);
    }

    @Override
    public void unbind() {
        AssistantBasicActivity target = this.target;
        // A second unbind throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewParent = null;
        target.ivShortcut = null;
        target.mBtnRcd = null;
        target.rlCards = null;
        target.rlBottom = null;
        target.listview = null;
        target.ivSpeechTextChange = null;

        ivShortcutView.setOnClickListener(null);
        ivShortcutView = null;
        btnRcdView.setOnTouchListener(null);
        btnRcdView = null;
        listviewView.setOnTouchListener(null);
        listviewView = null;
        ivSpeechTextChangeView.setOnClickListener(null);
        ivSpeechTextChangeView = null;
        layoutIconView.setOnClickListener(null);
        layoutIconView = null;
        ((TextView) etChatView).removeTextChangedListener(etChatTextWatcher);
        etChatTextWatcher = null;
        etChatView = null;

        // The base binding is cleared last, after this class's listeners are detached.
        super.unbind();
    }
}
