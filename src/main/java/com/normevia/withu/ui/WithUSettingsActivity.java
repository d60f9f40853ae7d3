/*
 * Settings screen that mirrors a set of on/off preferences held by the AppSettings singleton.
 * initWidget sets the layout, binds views and copies each stored preference into its switch. Only
 * then does it call setListener, so those first setChecked calls run before any listener exists
 * and neither write the values back nor schedule weather work. After that, each switch writes its
 * new state straight to the preferences, and the weather switch also starts or cancels the weather
 * notification. Separately, onCreate and onNewIntent pass the incoming intent to onIntent, which
 * answers a launcher shortcut request and closes the screen.
 */
package com.normevia.withu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.GoBackTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.evtaza.widget.textview.weibotextview.WeiboTextView;
import com.normevia.withu.R;
import com.normevia.withu.core.common.AppSetup;
import com.normevia.withu.core.common.WeatherNotifier;
import com.normevia.withu.settings.AppSettings;

import java.util.Timer;
import java.util.TimerTask;

public class WithUSettingsActivity extends BasicSwipeBackActivity implements View.OnClickListener {
    private EditText et;
    private ImageButton ibFace;
    private ImageButton ibAt;
    private ImageButton ibKeyBoard;
    private RelativeLayout viewContainer;

    public LinearLayout llImages;

    public LinearLayout llRetweetedStatus;
    public WeiboTextView tvContent;
    public ImageView ivClock;
    public Long cursor = 0L;
    private int pageIndex = 1;
    private int ibKeyBoardState = 0;
    private final static int ACTIVITY_FINISH = 0;
    private final static int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
    private boolean isActiveWeiboAt = false;
    private boolean isFace = false;
    private boolean isKeyboard = false;
    private TimerTask task;
    private Timer notifyTimer;
    public static final String BROADCAST_RECEIVER_WIBOAT = "com.normevia.withu.weiboat";
    public GoBackTextView gbtvVersion;
    public GoBackTextView gbtvStatement;

    /**
     * The seven switches below are injected by Butter Knife when initWidget binds the activity,
     * and they are null until then.
     */
    @BindView(R.id.wsbtvNotifyWeather)
    WithSwitchButtonTextView wsbtvNotifyWeather;
    @BindView(R.id.wsbtvUseVoice)
    WithSwitchButtonTextView wsbtvUseVoice;
    @BindView(R.id.wsbtvModeInCall)
    WithSwitchButtonTextView wsbtvModeInCall;
    @BindView(R.id.wsbtvPlayInCall)
    WithSwitchButtonTextView wsbtvPlayInCall;
    @BindView(R.id.wsbtvMediaButton)
    WithSwitchButtonTextView wsbtvMediaButton;
    @BindView(R.id.wsbtvAngleMode)
    WithSwitchButtonTextView wsbtvAngleMode;
    @BindView(R.id.wsbtvPedometer)
    WithSwitchButtonTextView wsbtvPedometer;

    @BindView(R.id.viewParent)
    View viewParent;


    private WithTitleTextView wttvBindWeibo;

    public WithUSettingsActivity() {
        // initializes the settings singleton early
        AppSettings.getInstance();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        AppSetup.applyDefaultTheme(this, null, true, false);
    }

    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind and findViewById, since both search the
        // window's views; binding earlier fails to find the required views.
        setContentView(com.normevia.withu.ResourceIds.Layout.activity_settings_withu);
        ButterKnife.bind(this);
        // The version and statement rows are not Butter Knife fields, so they are looked up by
        // hand here and stay null until this runs.
        gbtvVersion = (GoBackTextView) findViewById(com.normevia.withu.ResourceIds.Id.gbtvVersion);
        gbtvStatement = (GoBackTextView) findViewById(com.normevia.withu.ResourceIds.Id.gbtvStatement);
        gbtvVersion.setContent(PackageUtils.getVersionName(this));

        // Each switch is given its stored value while no listener is attached yet, so these calls
        // change only what is shown.
        wsbtvNotifyWeather.setChecked(AppSettings.getInstance().prefs.isNotifyWeather());
        wsbtvUseVoice.setChecked(AppSettings.getInstance().prefs.isUseVoice());
        wsbtvModeInCall.setChecked(AppSettings.getInstance().prefs.isModeInCall());
        wsbtvPlayInCall.setChecked(AppSettings.getInstance().prefs.isPlayInCall());
        wsbtvMediaButton.setChecked(AppSettings.getInstance().prefs.isMediaButton());
        wsbtvAngleMode.setChecked(AppSettings.getInstance().prefs.isAngelMode());
        wsbtvPedometer.setChecked(AppSettings.getInstance().prefs.isPedometer());


        setListener();


    }


    @Override
    public void onClick(View v) {
        // Only the statement id has a case; any other view registered with this listener,
        // including the version row, falls to the default branch with no effect.
        switch (v.getId()) {
            case R.id.gbtvStatement:
                IntentUtils.gotoActivity(this, StatementActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the launching intent for a shortcut request; a match ends the activity at once.
        onIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance receives a new intent, it gets the same shortcut check as a
        // fresh launch.
        onIntent(intent);
    }


    private void onIntent(Intent intent) {
        // A null intent or one without an action is ignored, so a normal launch just shows the
        // settings.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("android.intent.action.CREATE_SHORTCUT")) {
                // Builds the result a launcher expects: a label from the string resources, an icon
                // resource from this package, and an explicit intent that reopens this activity.
                Intent shortcut = new Intent();
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtils.getInstance().getString(com.normevia.withu.ResourceIds.StringIds.withu_setting));
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(WithUSettingsActivity.this,
                        com.normevia.withu.ResourceIds.Drawable2.ic_launcher_withu_settings));
                Intent intent1 = new Intent();
                intent1.setClass(ResourceUtils.getInstance().getContext(), WithUSettingsActivity.class);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
                // Returning RESULT_OK with the shortcut data and finishing right away means the
                // settings screen is never shown for this request.
                setResult(RESULT_OK, shortcut);
                finish();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // r stays true for items handled here; any other item takes the superclass's answer.
        boolean r = true;
        switch (item.getItemId()) {
            // The up/home button closes the screen instead of navigating elsewhere.
            case android.R.id.home:
                finish();
                break;
            case R.layout.abc_popup_menu_item_layout:
                Toast.makeText(this, "action_fav", Toast.LENGTH_SHORT).show();
                break;
            default:
                r = super.onOptionsItemSelected(item);
        }
        return r;

    }

    /**
     * Wired through WithUSettingsActivity_ViewBinding, which calls this from a debouncing click
     * listener.
     */
    @OnClick(R.id.gbtvWizard)
    public void onWizardClick() {
        IntentUtils.gotoActivity(this, WithUWizardActivity.class);
    }

    public void setListener() {
        // Both rows route to onClick in this class.
        gbtvVersion.setOnClickListener(this);
        gbtvStatement.setOnClickListener(this);

        wsbtvNotifyWeather.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the choice first. Turning on then calls locationPermission and schedules
                // weather updates, while turning off removes the posted notification by its fixed
                // id NOTIFICATION_ID.
                AppSettings.getInstance().prefs.setNotifyWeather(isChecked);

                if (isChecked) {
                    locationPermission();
                    //开始通知
                    WeatherNotifier.getInstance().scheduleUpdate();
                } else {
                    //取消通知
                    WeatherNotifier.getInstance().getNotificationManager().cancel(WeatherNotifier.NOTIFICATION_ID);
                }
            }
        });


        // This switch and the ones after it only store their new state; nothing else runs when
        // they change.
        wsbtvUseVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setUseVoice(isChecked);
            }
        });

        wsbtvModeInCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setModeInCall(isChecked);
            }
        });

        wsbtvPlayInCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setPlayInCall(isChecked);
            }
        });

        wsbtvMediaButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setMediaButton(isChecked);
            }
        });

        wsbtvAngleMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setAngelMode(isChecked);
            }
        });

        wsbtvPedometer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().prefs.setPedometer(isChecked);
            }
        });


    }

}
