/*
 * Builds a compose card for a social post: initWidget inflates the layout, looks up its buttons
 * and text field, and setListener routes eight buttons to this fragment's onClick. onClick
 * dispatches on the clicked view's id. Two buttons open AssistantExtendActivity with a "command"
 * extra. The location button fills tvLocation from an asynchronous LocationFetcher callback. The
 * two platform buttons flip the isWeChat and isWeibo flags and swap their icons to match. The
 * hosting context must implement OnFragmentInteractionListener; onAttach checks this and onDetach
 * clears the reference.
 */
package com.normevia.withu.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.evtaza.app.callback.Task;
import com.evtaza.imagelib.widget.imageview.roundedimageview.RoundedImageView;
import com.evtaza.ui.BaseV4Fragment;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.floatingview.FloatingView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.voiceassist.LocationFetcher;

public class AssistantSNSFragment extends BasicFragment implements View.OnClickListener {

    private String type;
    public FloatingView fv;
    public ImageButton ibCancelxWeibo, ibOKvWeibo, ibPicWeibo, ibAtWeibo, ibFace, ibLocation;
    public EditText etSNS;
    public ImageButton ibWeChat, ibWeibo;

    private RoundedImageView rivReceived, rivSent;
    private TextView tvSomething, tvReceived, tvSent, tvLocation;
    private LinearLayout llSelector;
    public int cursor = 0;
    private boolean isWeChat = false;
    private boolean isWeibo = true;
    private IWXAPI api;
    private BDLocation baiduLocation;

    /**
     * Stores param1 directly in the private type field; an instance made through the no-argument
     * constructor keeps type null.
     */
    public static AssistantSNSFragment newInstance(String param1) {
        AssistantSNSFragment fragment = new AssistantSNSFragment();
        fragment.type = param1;
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework re-instantiate the fragment;
     * newInstance is the way to also set type.
     */
    public AssistantSNSFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean getExtra(Bundle arg) {
        return super.getExtra(arg);
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned rather than container, and
        // container only supplies layout params.
        View view = inflater.inflate(ResourceIds.Layout.include_card_edit_weibo, container, false);
        tvSomething = view.findViewById(ResourceIds.Id.tvSomething);
        ibCancelxWeibo = view.findViewById(ResourceIds.Id.ibCancelxWeibo);
        ibOKvWeibo = view.findViewById(ResourceIds.Id.ibOKvWeibo);
        tvLocation = view.findViewById(ResourceIds.Id.tvLocation);
        ibLocation = view.findViewById(ResourceIds.Id.ibLocation);
        ibPicWeibo = view.findViewById(ResourceIds.Id.ibPicWeibo);
        ibAtWeibo = view.findViewById(ResourceIds.Id.ibAtWeibo);
        ibFace = view.findViewById(ResourceIds.Id.ibFace);
        ibWeChat = view.findViewById(ResourceIds.Id.ibWeChat);
        ibWeibo = view.findViewById(ResourceIds.Id.ibWeibo);
        // etSNS is bound to the etWeibo id in the layout.
        etSNS = view.findViewById(ResourceIds.Id.etWeibo);

        // setListener must run after every lookup above because it dereferences each button; an id
        // missing from the layout would make it throw a NullPointerException.
        setListener();
        return view;
    }

    @Override
    public boolean loadData() {
        return super.loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast doubles as a contract check: a host that lacks the listener fails here at
            // attach time, with a message naming the context, instead of later when a button is
            // pressed.
            mListener = (BaseV4Fragment.OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // mListener is null after onDetach, so presses arriving then are dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.layout.activity_shortcut:
                ToastUtils.show("btnSetting");
                break;

            case R.id.ibAtWeibo:
                // Both extend-screen launches use a BundleData keyed "command"; only the value
                // differs, SET_WEIBO_AT here and SET_WEIBO_FACE for ibFace.
                BundleData bundleData = new BundleData("command");
                bundleData.put("command", "SET_WEIBO_AT");
                IntentUtils.gotoActivity(getActivity(), AssistantExtendActivity.class, bundleData);
                break;

            case R.id.ibFace:
                // Reuses the bundleData variable declared in the previous case, since all cases of
                // one switch share a single scope.
                bundleData = new BundleData("command");
                bundleData.put("command", "SET_WEIBO_FACE");
                IntentUtils.gotoActivity(getActivity(), AssistantExtendActivity.class, bundleData);
                break;

            case R.id.ibLocation:
                // The location arrives later through Task.execute, with params[0] cast to
                // BDLocation; on arrival the icon switches to location64_2 and tvLocation shows
                // the address string.
                new LocationFetcher().requestLocation(new Task() {
                    @Override
                    public void execute(Object... params) {
                        BDLocation location = (BDLocation) params[0];
                        ibLocation.setImageResource(ResourceIds.Drawable2.location64_2);
                        tvLocation.setText(location.getAddrStr());
                    }
                });
                break;

            case R.id.ibWeChat:
                // Each tap flips isWeChat and sets the matching icon: false to true shows
                // wechat64_2, true to false shows wechat64. The flag starts false.
                if (!isWeChat) {
                    ibWeChat.setImageResource(ResourceIds.Drawable2.wechat64_2);
                    isWeChat = true;
                } else {
                    ibWeChat.setImageResource(ResourceIds.Drawable2.wechat64);
                    isWeChat = false;
                }
                break;

            case R.id.ibWeibo:
                // Same toggle for isWeibo, but it starts true, so the first tap turns it off and
                // shows weibo64.
                if (!isWeibo) {
                    ibWeibo.setImageResource(ResourceIds.Drawable2.weibo64_2);
                    isWeibo = true;
                } else {
                    ibWeibo.setImageResource(ResourceIds.Drawable2.weibo64);
                    isWeibo = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment creation, with the hosting activity as context.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached host; onButtonPressed checks for this null.
        mListener = null;
    }

    /**
     * Registers this fragment as the single listener for all eight buttons, so every tap funnels
     * into onClick's switch on view id.
     */
    public void setListener() {
        ibCancelxWeibo.setOnClickListener(this);
        ibOKvWeibo.setOnClickListener(this);
        ibLocation.setOnClickListener(this);
        ibPicWeibo.setOnClickListener(this);
        ibAtWeibo.setOnClickListener(this);
        ibFace.setOnClickListener(this);
        ibWeibo.setOnClickListener(this);
        ibWeChat.setOnClickListener(this);
    }
}
