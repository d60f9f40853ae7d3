/*
 * Provides the text-input card for typed chat. It inflates include_card_edit, keeps the hosting
 * AssistantBaseActivity, and hands etChat to that activity on every resume. Each edit restarts the
 * host's timer task. OK posts END_CHAT_DICTATION, then hides the keyboard and calls the activity's
 * send. Cancel hides the keyboard and posts the same event without sending.
 */
package com.normevia.withu.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtaza.utils.InputMethodUtils;
import com.evtaza.widget.floatingview.FloatingView;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;

public class AssistantEditFragment extends BasicFragment {
    public EditText etChat;
    public int cursor = 0;
    private LinearLayout llSelector;
    private TextView tvLocation;
    public FloatingView fv;
    public ImageButton ibCancelx;
    public ImageButton ibOKvWeibo;
    /**
     * Set in onCreate and used by send, clickCancel and onResume; it is null before onCreate runs.
     */
    private AssistantBaseActivity activity;

    public static AssistantEditFragment newInstance(){
        AssistantEditFragment f = new AssistantEditFragment();
        return f;
    }

    private void send() {
        InputMethodUtils.hideKeyboardWithContext(activity, etChat);
        activity.send();
    }

    @OnClick(R.id.ibCancel) public void clickCancel(){
        InputMethodUtils.hideKeyboardWithContext(activity, etChat);
        EventBusHelper.post(new Command(false, "END_CHAT_DICTATION", "", "", ""));
    }

    /**
     * The event is posted before send(), so it is on the bus before the host's send runs.
     */
    @OnClick(R.id.ibOK) public void clickOk(){
        EventBusHelper.post(new Command(false, "END_CHAT_DICTATION", "", "", ""));
        send();
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.include_card_edit, container, false);
        // The buttons and etChat are fetched by hand. ButterKnife.bind below only wires the
        // ibCancel and ibOK clicks, since this class has no @BindView fields.
        ibCancelx = (ImageButton) view.findViewById(ResourceIds.Id.ibCancel);
        ibOKvWeibo = (ImageButton) view.findViewById(ResourceIds.Id.ibOK);
        etChat = (EditText) view.findViewById(ResourceIds.Id.etChat);

        ButterKnife.bind(this, view);  //在这里进行Fragment的 ButterKnife 绑定
        // setListener dereferences etChat, so it must follow the lookup above.
        setListener();
        return view;
    }

    @Override
    public boolean loadData() {
        return super.loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not an AssistantBaseActivity makes this cast throw ClassCastException.
        activity = (AssistantBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so after returning to the screen the activity's edit text again
        // refers to this fragment's etChat.
        activity.setEditText(etChat);
    }

    /**
     * 设置监听
     */
    public void setListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((AssistantBaseActivity) getActivity()).startTimerTask();
            }
        };
        etChat.addTextChangedListener(textWatcher);
    }
}
