/*
 * Binds a list of UnderstandState messages to chat rows in an Android list, choosing one of seven
 * row renderers per message. getItemViewType maps each message's response service and operation,
 * or failing that its hint text, to a type from 0 to 6. getView routes that type to a render
 * method, which inflates its layout only when no recycled view is passed in. Several renderers
 * attach button handlers that act on the current AssistantBaseActivity from AppManager or pass a
 * rewritten response to ResponseDispatcher. The send handler in renderAskBackEdit changes the
 * shared message state and calls notifyDataSetChanged, so the same row is typed again and redrawn
 * as a text row.
 */
package com.normevia.withu.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtaza.app.AppManager;
import com.evtaza.app.view.ViewFinder;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.WebViewUtils;
import com.evtaza.utils.sms.SmsProvider;
import com.evtaza.widget.listview.MiniListView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.withu.R;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.ui.AssistantBaseActivity;

import java.util.HashMap;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * 全局TAG
     */
    private static final String logTag = ChatMessageAdapter.class.getSimpleName();

    /**
     * Held by reference and read live by getCount and getMessage, so a caller that adds or removes
     * messages must call notifyDataSetChanged afterwards, as the BaseAdapter contract requires.
     */
    private List<UnderstandState> messages;

    private Context context;

    private LayoutInflater inflater;

    public ChatMessageAdapter(Context context, List<UnderstandState> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 右侧的
     */
    public View renderRightText(final int position, View v, final ViewGroup parent) {
        // A recycled row is reused as is; ListView only passes back views of the same item view
        // type, so a non-null view already has the layout this method would inflate.
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_text_right, null);
        }
        TextView time = (TextView) ViewFinder.findCachedView(v, R.id.tv_sendtime);
        TextView name = (TextView) ViewFinder.findCachedView(v, R.id.tv_username);
        TextView content = (TextView) ViewFinder.findCachedView(v, R.id.tv_chatcontent);
        UnderstandState state = getMessage(position);
        // Right and left rows fill the same two fields, the query into the username view and the
        // spoken text into the content view; only the inflated layout differs.
        name.setText(state.getQuery());
        content.setText(state.getSpokenText());

        return v;
    }

    public UnderstandState getMessage(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1; getItem,
        // getItemViewType and every renderer go through here.
        return messages.get(position);
    }

    /**
     * 左侧的
     */
    public View renderLeftText(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_text_left, null);
        }
        // 初始化组件
        TextView time = (TextView) ViewFinder.findCachedView(v, R.id.tv_sendtime);
        TextView name = (TextView) ViewFinder.findCachedView(v, R.id.tv_username);
        TextView content = (TextView) ViewFinder.findCachedView(v, R.id.tv_chatcontent);
        UnderstandState state = getMessage(position);
        // 设置内容
        name.setText(state.getQuery());
        content.setText(state.getSpokenText());
        return v;
    }

    /**
     * 右侧的(只有确定按钮的)
     */
    public View renderAskBack(final int position, View v, ViewGroup parent) {
        final UnderstandState state = getMessage(position);
        // The service is read before inflation because it picks the layout, so this row needs a
        // response with a non-null service; switching on a null string throws
        // NullPointerException.
        String service = state.getUnderstandResponse().getService();
        if (v == null) {
            // A music ask uses the one-button layout and every other service uses the general
            // ask-back layout; the choice is made only when a new view is inflated.
            switch (service) {
                case "music":
                    v = View.inflate(context, R.layout.chatting_item_msg_ask_back_one_button, null);
                    break;
                default:
                    v = View.inflate(context, R.layout.chatting_item_msg_ask_back, null);
                    break;
            }
        }
        TextView content = (TextView) ViewFinder.findCachedView(v, R.id.tvContent);
        Button btnOk = (Button) ViewFinder.findCachedView(v, R.id.btnOK);
        content.setText(state.getSpokenText());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return v;
    }

    /**
     * 右侧的(发短信)
     */
    public View renderAskBackEdit(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_ask_back_edit, null);
        }
        TextView title = (TextView) ViewFinder.findCachedView(v, R.id.tvTitle);
        final EditText edit = (EditText) ViewFinder.findCachedView(v, R.id.edit);
        Button btnOk = (Button) ViewFinder.findCachedView(v, R.id.btnOK);
        final UnderstandState state = getMessage(position);
        title.setText(state.getSpokenText());
        final UnderstandResponse response = state.getUnderstandResponse();
        // For this row the response result must be a string map: "number" is the recipient and
        // "content" fills the editable text, which the user can change before sending.
        HashMap<String, String> objectMap = (HashMap<String, String>) response.getData().getResult();
        final String number = objectMap.get("number");
        edit.setText(objectMap.get("content"));
        // Only the message service relabels the button with the send string; any other service
        // keeps the label from the layout.
        switch (response.getService()) {
            case "message":
                btnOk.setText(ResourceUtils.getInstance().getString(R.string.send));
                break;
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (response.getService()) {
                    case "message":
                        // The text is read when the button is clicked, so whatever the user typed
                        // into the field is what gets sent.
                        String content = edit.getText().toString();
                        // 调用发信操作
                        if (!StringUtils.isEmpty(number) && !StringUtils.isEmpty(content)) {
                            SmsProvider.sendMessage(context, new Intent(), number, content);
                        }
                        // 语音助手回复信息
                        response.setService("chat");
                        String errorInfo = ResourceUtils.getInstance().getString(R.string.message_sent);
                        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(errorInfo));
                        state.setSpokenText(errorInfo);
                        notifyDataSetChanged();
                        break;
                }
            }
        });

        return v;
    }

    /**
     * 右侧的(只有一个按钮)
     */
    public View renderAskBackOneButton(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_ask_back_one_button, null);
        }
        TextView content = (TextView) ViewFinder.findCachedView(v, R.id.tvContent);
        Button btnOk = (Button) ViewFinder.findCachedView(v, R.id.btnOK);
        final UnderstandState state = getMessage(position);
        content.setText(state.getSpokenText());
        final UnderstandResponse response = state.getUnderstandResponse();
        // Button label: music with operation PERMISSION and the telephone, message, express and
        // map services get the empower string; other music operations get the open string; any
        // other service keeps the layout's text.
        switch (response.getService()) {
            case "music":
                // getItemViewType returns type 5 for music only when the operation is PERMISSION
                // or ASK_BACK, so the operation is non-null when this switch runs.
                switch (response.getOperation()) {
                    case "PERMISSION":
                        btnOk.setText(ResourceUtils.getInstance().getString(R.string.empower));
                        break;
                    default:
                        btnOk.setText(ResourceUtils.getInstance().getString(R.string.open));
                        break;
                }
                break;
            case "telephone":
            case "message":
            case "express":
            case "map":
                btnOk.setText(ResourceUtils.getInstance().getString(R.string.empower));
                break;
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (response.getService()) {
                    case "express":
                        // Each permission branch acts only when AppManager's current activity is
                        // an AssistantBaseActivity, and otherwise the click does nothing; for
                        // express, the SMS-read and contacts permissions are passed to
                        // rxPermissions.b.
                        if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                            AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                            RxPermissions rxPermissions = new RxPermissions(activity);
                            rxPermissions.b(
                                    Manifest.permission.READ_SMS,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.WRITE_CONTACTS
                            );
                        }
                        break;
                    case "map":
                        if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                            AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                            // Location goes through the activity's own locationPermission method
                            // rather than RxPermissions.
                            activity.locationPermission();
                        }
                        break;
                    case "message":
                        if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                            AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                            RxPermissions rxPermissions = new RxPermissions(activity);
                            // Same list as the express branch, plus SEND_SMS.
                            rxPermissions.b(
                                    Manifest.permission.SEND_SMS,
                                    Manifest.permission.READ_SMS,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.WRITE_CONTACTS
                            );
                        }
                        break;
                    case "music":
                        switch (response.getOperation()) {
                            case "PERMISSION":
                                if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                                    AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                                    RxPermissions rxPermissions = new RxPermissions(activity);
                                    // Storage read and write permissions for the music PERMISSION
                                    // case.
                                    rxPermissions.b(
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    );
                                }
                                break;
                            default:
                                // Any other music operation (for example ASK_BACK) turns this
                                // row's own response into an app LAUNCH request. Its name slot is
                                // set to the commond_open_music_player_keywords string and its
                                // answer to found_music_player, and it is then passed to
                                // ResponseDispatcher with a null second argument. Because the
                                // object is the one held by the row's state, getItemViewType sees
                                // service app on the next redraw.
                                response.setService("app");
                                response.setOperation("LAUNCH");
                                String key = ResourceUtils.getInstance().getString(R.string.commond_open_music_player_keywords);
                                response.getSemanticOne().setSlots("name", key);
                                String errorInfo = ResourceUtils.getInstance().getString(R.string.found_music_player);
                                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(errorInfo));
                                ResponseDispatcher.getInstance().handleResponse(response, null);
                                break;
                        }
                        break;
                    case "telephone":
                        if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                            AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                            RxPermissions rxPermissions = new RxPermissions(activity);
                            // Call-phone plus contacts permissions for the telephone service.
                            rxPermissions.b(
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
                            );
                        }
                        break;
                }
            }
        });

        return v;
    }

    /**
     * 网页
     */
    public View renderWebPage(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_web, null);
        }
        WebView web = (WebView) ViewFinder.findCachedView(v, R.id.chatWeb);
        final ImageButton more = (ImageButton) ViewFinder.findCachedView(v, R.id.more);
        final UnderstandState state = getMessage(position);
        switch (state.getUnderstandResponse().getService()) {
            default:
                break;
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button acts only when the current activity is an AssistantBaseActivity
                // and a URL can be read; it then opens the activity's WEB action sheet with the
                // URL under the key "url".
                if (AppManager.getInstance().getCurrentActivity() != null && AppManager.getInstance().getCurrentActivity() instanceof AssistantBaseActivity) {
                    AssistantBaseActivity activity = (AssistantBaseActivity) AppManager.getInstance().getCurrentActivity();
                    String url = null;
                    // Any exception from the getter chain, such as a missing web page object,
                    // leaves url null, and the click then has no effect.
                    try {
                        url = state.getUnderstandResponse().getWebPage().getUrl();
                    } catch (Exception e) {
                        // 错误
                    }
                    if (url != null) {
                        HashMap params = new HashMap();
                        params.put("url", url);
                        activity.showActionSheet("WEB", params);
                    }
                }
            }
        });
        more.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press hides the more button for this row view; returning false reports
                // the long press as not consumed.
                more.setVisibility(View.GONE);
                return false;
            }
        });
        String url = null;
        try {
            // The URL is read again here for loading; a failed lookup leaves it null, and only a
            // non-empty URL is passed to WebViewUtils.loadUrl.
            url = state.getUnderstandResponse().getWebPage().getUrl();
        } catch (Exception e) {
            // 错误
        }
        if (!StringUtils.isEmpty(url)) {
            WebViewUtils.loadUrl(context, web, url, true);
        }

        return v;
    }

    /**
     * 内部列表
     */
    public View renderInnerList(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_simple_list, null);
        }
        UnderstandState state = getMessage(position);
        UnderstandResponse response = state.getUnderstandResponse();
        MiniListView innerListView = (MiniListView) ViewFinder.findCachedView(v, R.id.innerListView);
        // A new InnerListAdapter is built on every bind, so the nested list follows the current
        // response; the response result must be a List of DataWarpper for any rows to appear.
        innerListView.setAdapter(new InnerListAdapter(context, response));
        return v;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id moves with the row's index when messages are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The result must stay within 0..6 because getViewTypeCount returns 7 and ListView picks
        // its recycle bin by this value. Service cases are tried first, and a case whose operation
        // matches nothing breaks out to the hint-text check.
        UnderstandState state = getMessage(position);
        UnderstandResponse response = state.getUnderstandResponse();
        String flag = state.getHintText();
        // Worked cases: music with PLAY returns 3 (inner list), music with PERMISSION returns 5,
        // message with a result and SENDING_CHECK returns 6, message or express without data or
        // result returns 5, and express RESULT or bus VIEW returns 2 (web page).
        if (response != null && !StringUtils.isEmpty(response.getService())) {
            switch (response.getService()) {
                case "music":
                    // 以下是右侧项独有的操作
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "PERMISSION":
                            case "ASK_BACK":
                                return 5;
                        }
                        return 3;
                    }
                    break;
                case "message":
                    // For message and express, a missing data object or result is itself the
                    // single-button case (type 5), whatever the operation is.
                    if (response.getData() != null && response.getData().getResult() != null) {
                        // 以下是右侧项独有的操作
                        if (response.getOperation() != null) {
                            switch (response.getOperation()) {
                                case "SENDING_CHECK":
                                    return 6;
                                case "SEND":
                                    return 3;
                            }
                        }
                    } else {
                        return 5;
                    }
                    break;
                case "express":
                    if (response.getData() != null && response.getData().getResult() != null) {
                        // 以下是项独有的操作
                        if (response.getOperation() != null) {
                            switch (response.getOperation()) {
                                case "RESULT":
                                    return 2;
                                case "VIEW":
                                    return 3;
                            }
                        }
                    } else {
                        return 5;
                    }
                    break;
                case "telephone":
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "CALL":
                                return 3;
                        }
                    }
                    break;
                case "app":
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "VIEW":
                                return 3;
                        }
                    }
                    break;
                case "situation":
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "SHOW_LIST":
                                return 3;
                        }
                    }
                    break;
                case "map":
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "ASK_BACK":
                                return 5;
                        }
                    }
                    break;
                case "bus":
                    if (response.getOperation() != null) {
                        switch (response.getOperation()) {
                            case "VIEW":
                                return 2;
                        }
                    }
                    break;
            }
        }
        // Rows not claimed by a service are typed by hint text: ME gives 0 (right-hand text), and
        // HER or any other value gives 1. The hint text must be non-null here, since switching on
        // a null string throws.
        switch (flag) {
            case "ME":
                return 0;
            case "HER":
                return 1;
        }
        return 1;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = null;
        // Each type number maps to one renderer and must match the numbering in getItemViewType;
        // an unknown type falls back to the left-hand text row.
        switch (getItemViewType(position)) {
            case 0:
                // 右侧项
                view = renderRightText(position, v, parent);
                break;
            case 1:
                // 左侧项
                view = renderLeftText(position, v, parent);
                break;
            case 2:
                // 网页项
                view = renderWebPage(position, v, parent);
                break;
            case 3:
                // 内列表项
                view = renderInnerList(position, v, parent);

                break;

            case 4:
                // 追问项
                view = renderAskBack(position, v, parent);
                break;
            case 5:
                // 追问项(单按钮)
                view = renderAskBackOneButton(position, v, parent);
                break;
            case 6:
                // 右侧项(编辑项)
                view = renderAskBackEdit(position, v, parent);
                break;
            default:
                // 左侧项
                view = renderLeftText(position, v, parent);
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 through 6, so every value getView handles has its own recycle bin.
        return 7;
    }
}
