/*
 * Shows one status bar notification as an icon plus one or two lines of text, inflated from a
 * layout resource. The one-argument setter finds the first launchable entry for the posting
 * package in AppRepository and hands it to the two-argument setter. That setter picks the icon
 * from the large-icon bitmap, then the large Icon, then the cached app icon file, and fills the
 * text views from the title and text extras. The bound views are filled by ButterKnife in init,
 * and clicks are passed to ActivityLauncher together with the clicked view.
 */
package com.normevia.launcher.widget;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtaza.imagelib.widget.imageview.circleimageview.CircleImageView;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;

import java.util.List;

public class NotificationView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.layoutNotification)
    View layoutNotification;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;


    public NotificationView(Context context) {
        super(context);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout; binding then fills the @BindView fields from them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_notification_view, this);
        ButterKnife.bind(this, rootView);
    }

    public View getLayoutNotification() {
        return layoutNotification;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.getInstance().handleClick(getContext(), view);
    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification) {

        // A notification lacking extras is ignored here, leaving the view's previous content in
        // place.
        if (statusBarNotification != null && statusBarNotification.getNotification() != null && statusBarNotification.getNotification().extras != null) {

            // 获取通知对应的包名
            String statusBarPkg = statusBarNotification.getPackageName();
            List<LaunchableInfo> launchableInfoList = AppRepository.getInstance().getLaunchablesByPackage(statusBarPkg);
            LaunchableInfo useCachedLaunchableInfo = null;
            // Only the first entry of the package's launchables is used. An empty list or a null
            // first entry passes null, which later means there is no cached-icon fallback.
            if (!CollectionUtils.isNullOrEmpty(launchableInfoList)) {
                if (launchableInfoList.get(0) != null) {
                    useCachedLaunchableInfo = launchableInfoList.get(0);
                }
            }
            setStatusBarNotification(statusBarNotification, useCachedLaunchableInfo);
        }


    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification, LaunchableInfo useCachedLaunchableInfo) {

        if (statusBarNotification != null && statusBarNotification.getNotification() != null) {

            // 获取通知
            final Notification sbn = statusBarNotification.getNotification();
            // 获取通知的包名
            String sbnPkg;
            Bundle extras = sbn.extras;
            if (extras != null) {
                {
                    // Clearing to a transparent placeholder first stops an icon from a previous
                    // notification from showing when none of the sources below yields one.
                    ivIcon.setImageResource(R.drawable.trans_1px);
                }
                sbnPkg = statusBarNotification.getPackageName();

                Bitmap bm = null;
                Drawable d = null;
                try {
                    // A value under this key that is not a Bitmap makes the assignment fail with a
                    // ClassCastException, which is caught so the code moves on to the Icon route.
                    bm = extras.getParcelable("android.largeIcon");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bm == null) {

                    if (FeatureFlags.LARGE_ICON_SUPPORTED) {
                        try {
                            Context appContext = null;
                            // The drawable is loaded through a context for the posting package so
                            // that an Icon pointing at that package's resources resolves. A
                            // missing package or a null large icon throws and is caught, leaving d
                            // null.
                            appContext = Launcher.getInstance().createPackageContext(sbnPkg, 0);
                            d = sbn.getLargeIcon().loadDrawable(appContext);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                if (bm != null) {
                    ivIcon.setImageBitmap(bm);
                } else if (d != null) {
                    ivIcon.setImageDrawable(d);
                } else {
                    //通过其他方式显示
                    if (useCachedLaunchableInfo != null) {
                        if (StringUtils.isEmptyOrNull(useCachedLaunchableInfo.getReplaceIconFilePath()) || !FileUtils.exists(useCachedLaunchableInfo.getReplaceIconFilePath())) {
                            useCachedLaunchableInfo.setReplaceIcon(null);
                            ImageLoader.getInstance().displayImage("file://" + useCachedLaunchableInfo.getIconPath(), ivIcon);
                        } else {
                            ImageLoader.getInstance().displayImage("file://" + useCachedLaunchableInfo.getReplaceIconFilePath(), ivIcon);
                        }
                    }
                }
                String sbnTitle = extras.getString("android.title");
                String sbnText = extras.getString("android.text");

                // There are four cases. Both strings show title and content; text alone shows only
                // the content line; title alone is shown in the content line with the title view
                // hidden; neither shows the new_notification string. The content view is made
                // visible in every case.
                if (!StringUtils.isEmptyOrNull(sbnTitle) && !StringUtils.isEmptyOrNull(sbnText)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvTitle.setText(sbnTitle);
                    tvContent.setText(sbnText);
                } else if (StringUtils.isEmptyOrNull(sbnTitle) && !StringUtils.isEmptyOrNull(sbnText)) {
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(sbnText);
                } else if (!StringUtils.isEmptyOrNull(sbnTitle) && StringUtils.isEmptyOrNull(sbnText)) {
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(sbnTitle);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(R.string.new_notification);
                }

                Logger.log("Notification posted " + sbnPkg + " " + sbnTitle + " & " + sbnText);
            }
        }

    }
}
