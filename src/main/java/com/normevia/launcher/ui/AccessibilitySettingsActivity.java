/*
 * Settings screen for the launcher's key handling through its accessibility service. It offers
 * spinners that pick actions for short and long presses of back, home and recents and for the
 * fingerprint sensor, plus a switch that turns key handling on and one that drives the hardware
 * key backlight. initWidget reads each stored value from the LauncherSettings singleton to fill a
 * widget. It then adds a listener that writes every change straight back under the same key, so
 * the screen keeps no pending state. Short-press keys and the fingerprint draw labels from one
 * string array and long presses from a second; the stored integer is a position in that array.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.FingerprintUnlocker;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 辅助功能设置界面
 */
public class AccessibilitySettingsActivity extends LauncherBasicActivity {
  public Context mContext;

  public boolean isShowing = false;
  public boolean mIsCacheClear;

  public SharedPreferences mSharedPreferences;

  public List<LaunchableInfo> mShareableActivityInfos;

  public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;


  public ManageAppNotifyAdapter manageAppNotifyAdapter;

  /**
   * Looks only at the first selected item and logs its cropped-image path when that path is not
   * empty.
   */
  private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {
      LocalMedia media = resultList.get(0);
      if (!StringUtils.isEmpty(media.getCutPath())) {
        Logger.debug("getCutPath:" + media.getCutPath());
      }
    }
  };
  /**
   * Each spinner field below is paired in initWidget with one preference key of the same meaning.
   */
  @BindView(R.id.wstvAccessibilityKeyBackLongClick)
  WithSpinnerTextView wstvAccessibilityKeyBackLongClick;
  @BindView(R.id.wstvAccessibilityKeyHomeLongClick)
  WithSpinnerTextView wstvAccessibilityKeyHomeLongClick;
  @BindView(R.id.wstvAccessibilityKeyRecentLongClick)
  WithSpinnerTextView wstvAccessibilityKeyRecentLongClick;
  @BindView(R.id.wstvFingerPrint)
  WithSpinnerTextView wstvFingerPrint;
  @BindView(R.id.layoutFingerPrint)
  View layoutFingerPrint;
  @BindView(R.id.wsbtvKeyBacklight)
  WithSwitchButtonTextView wsbtvKeyBacklight;
  @BindView(R.id.wstvAccessibilityKeyBack)
  WithSpinnerTextView wstvAccessibilityKeyBack;
  @BindView(R.id.layoutHeader)
  View layoutHeader;
  @BindView(R.id.titleView)
  TextView titleView;
  @BindView(R.id.appBarLayout)
  AppBarLayout appBarLayout;
  @BindView(R.id.wsbtvKeyEabled)
  WithSwitchButtonTextView wsbtvKeyEabled;
  @BindView(R.id.wstvAccessibilityKeyHome)
  WithSpinnerTextView wstvAccessibilityKeyHome;
  @BindView(R.id.wstvAccessibilityKeyRecent)
  WithSpinnerTextView wstvAccessibilityKeyRecent;

  @Override
  public int getLayoutId() {
    // Layout whose ids the @BindView fields and the back click handler refer to.
    return R.layout.activity_accessibility_settings;
  }

  @Override
  public void initWidget() {
    super.initWidget();
    int color = ThemeManager.getInstance().getThemeColor();
    appBarLayout.setBackgroundColor(color);
    titleView.setText(ResourceUtils.getInstance().getString(R.string.accessibility_service_settings));
    // The saved state is applied before the listener is attached, so the first setChecked does not
    // disable the service or open system settings.
    wsbtvKeyEabled.setChecked(LauncherSettings.getInstance().isKeyEnabled());
    wsbtvKeyEabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LauncherSettings.getInstance().setKeyEnabled(b);
        // Turning the switch off asks the running service to disable itself. Turning it on checks
        // whether the component named "<package>/…service.LauncherAccessibilityService" is
        // enabled, and if not, sends the user to the system accessibility settings page.
        if (!b) {
          ServiceManager.getInstance().launcherAccessibilityServiceDisableSelf();
        } else {
          //辅助功能是否已经启用
          boolean isLauncherAccessibilityServiceEnabled =
              AccessibilityUtils.isAccessibilityServiceEnabled(AccessibilitySettingsActivity.this, AccessibilitySettingsActivity.this.getPackageName() + "/" + LauncherAccessibilityService.class.getName());
          if (!isLauncherAccessibilityServiceEnabled) {
            LauncherAccessibilityService.gotoAccessibilityServiceSettings(AccessibilitySettingsActivity.this);
          }
        }
      }
    });
    // The short-press and fingerprint spinners share arrayAdapter built from keyAction1, and the
    // long-press spinners share arrayAdapter2 from keyAction2; each saved index is checked against
    // the length of its own array.
    String[] keyAction1 = ResourceUtils.getInstance().getStringArray(R.array.settings_accessibility);
    String[] keyAction2 = ResourceUtils.getInstance().getStringArray(R.array.settings_accessibility_2);
    ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, keyAction1);
    ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, keyAction2);

    // Any stored value outside 0..length-1 falls back to 0 before indexing. For example, with five
    // labels a stored 7 or -1 shows label 0 rather than throwing.
    int index = LauncherSettings.getInstance().getKeyAction("back");
    if (index < 0 || index >= keyAction1.length) {
      index = 0;
    }
    // The hint only displays the current choice; the preference is written only when the user
    // picks an item.
    wstvAccessibilityKeyBack.setSpinnerHint(keyAction1[index]);
    wstvAccessibilityKeyBack.setAdapter(arrayAdapter);
    // 150 dp is converted to pixels for the screen density; at density 2.0 this gives 300 px.
    wstvAccessibilityKeyBack.getSpinner()
        .setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyBack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saves the raw list position under "back", the same key getKeyAction reads above; the
        // read and write keys must match, or the saved choice will not show on the next visit.
        LauncherSettings.getInstance().setPreference("back", position);
      }
    });

    // Long-press choices are checked against keyAction2, not keyAction1, because they index the
    // second label array.
    index = LauncherSettings.getInstance().getKeyAction("backLongClick");
    if (index < 0 || index >= keyAction2.length) {
      index = 0;
    }
    wstvAccessibilityKeyBackLongClick.setSpinnerHint(keyAction2[index]);
    wstvAccessibilityKeyBackLongClick.setAdapter(arrayAdapter2);
    wstvAccessibilityKeyBackLongClick.getSpinner()
        .setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyBackLongClick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("backLongClick", position);
      }
    });

    index = LauncherSettings.getInstance().getKeyAction("recents");
    if (index < 0 || index >= keyAction1.length) {
      index = 0;
    }
    wstvAccessibilityKeyRecent.setSpinnerHint(keyAction1[index]);
    wstvAccessibilityKeyRecent.setAdapter(arrayAdapter);
    wstvAccessibilityKeyRecent.getSpinner()
        .setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("recents", position);
      }
    });

    index = LauncherSettings.getInstance().getKeyAction("recentsLongClick");
    if (index < 0 || index >= keyAction2.length) {
      index = 0;
    }
    wstvAccessibilityKeyRecentLongClick.setSpinnerHint(keyAction2[index]);
    wstvAccessibilityKeyRecentLongClick.setAdapter(arrayAdapter2);
    wstvAccessibilityKeyRecentLongClick.getSpinner()
        .setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyRecentLongClick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("recentsLongClick", position);
      }
    });

    index = LauncherSettings.getInstance().getKeyAction("home");
    if (index < 0 || index >= keyAction1.length) {
      index = 0;
    }
    wstvAccessibilityKeyHome.setSpinnerHint(keyAction1[index]);
    wstvAccessibilityKeyHome.setAdapter(arrayAdapter);
    wstvAccessibilityKeyHome.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("home", position);
      }
    });

    index = LauncherSettings.getInstance().getKeyAction("homeLongClick");
    if (index < 0 || index >= keyAction2.length) {
      index = 0;
    }
    wstvAccessibilityKeyHomeLongClick.setSpinnerHint(keyAction2[index]);
    wstvAccessibilityKeyHomeLongClick.setAdapter(arrayAdapter2);
    wstvAccessibilityKeyHomeLongClick.getSpinner()
        .setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvAccessibilityKeyHomeLongClick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("homeLongClick", position);
      }
    });

    // The fingerprint action uses the short-press labels and bounds of keyAction1.
    index = LauncherSettings.getInstance().getKeyAction("fingerPrint");
    if (index < 0 || index >= keyAction1.length) {
      index = 0;
    }
    wstvFingerPrint.setSpinnerHint(keyAction1[index]);
    wstvFingerPrint.setAdapter(arrayAdapter);
    wstvFingerPrint.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150.0f));//设置下拉框宽度
    wstvFingerPrint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.getInstance().setPreference("fingerPrint", position);
        // Position 0 is saved without further action; any other position also starts the
        // fingerprint unlocker listening right away.
        if (position != 0) {
          FingerprintUnlocker.getInstance().startListening();
        }
      }
    });
    //指纹解锁。给用户提示
    wstvFingerPrint.setOnIbInfoClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The info button opens a confirm dialog with a null callback, so closing it has no
        // further effect.
        DialogFactory.getInstance()
            .showConfirmDialog(AccessibilitySettingsActivity.this, R.string.tips, R.string.finger_print_desc, null);
      }
    });
    // The whole fingerprint row is hidden with GONE, so it takes no space when the setting says
    // not to show it.
    if (LauncherSettings.getInstance().isDisplayFingerPrint()) {
      layoutFingerPrint.setVisibility(View.VISIBLE);
    } else {
      layoutFingerPrint.setVisibility(View.GONE);
    }

    //设置按键灯
    wsbtvKeyBacklight.setChecked(LauncherSettings.getInstance().isKeyBacklight());
    // The listener is attached after the saved state is applied, so building the screen does not
    // run any shell commands. Checking the switch writes brightness 0 and unchecking writes 255.
    wsbtvKeyBacklight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Root access is requested before the preference is saved and the commands run, because
        // the sysfs brightness file needs root to write.
        ShellUtils.requestRootAccess(AccessibilitySettingsActivity.this);
        // The choice is saved before the shell call, so it is kept even if the commands fail; any
        // exception from the call is caught and ignored.
        LauncherSettings.getInstance().setKeyBacklight(b);
        try {
          if (b) {
            //关闭按键灯
            final String command = "echo 0 >/sys/class/leds/button-backlight/brightness\n" +//
                "chown root:root /sys/class/leds/button-backlight/brightness\n" +//
                "chmod 777 /sys/class/leds/button-backlight/brightness";
            // Runs three shell lines in order: write the brightness value, make root the file's
            // owner, then change its mode.
            ShellUtils.execCommand(command);
          } else {
            //打开
            final String command = "echo 255 >/sys/class/leds/button-backlight/brightness\n" +//
                "chown root:root /sys/class/leds/button-backlight/brightness\n" +//
                "chmod 777 /sys/class/leds/button-backlight/brightness";
            ShellUtils.execCommand(command);
          }
        } catch (Exception e) {
        }
      }
    });
  }

  @Override
  public void initWindow() {
    super.initWindow();
  }

  @Override
  public boolean isEventBusEnable() {
    return true;
  }

  @OnClick(R.id.back)
  public void onBackClick() {
    // The toolbar back button closes this screen, the same as the system back key.
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * With ThreadMode.MAIN, events arrive on the UI thread; null events and events whose type string
   * is empty are skipped before the switch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLauncherEvent(LauncherEvent event) {
    if (event != null && !StringUtils.isEmpty(event.getWhatHappend())) {
      event.getData();
      switch (event.getWhatHappend()) {
        default:
          break;
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // isShowing is cleared after the superclass has stopped, so it reads false once the screen is
    // no longer visible.
    isShowing = false;
  }
}
