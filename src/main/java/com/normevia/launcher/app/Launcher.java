package com.normevia.launcher.app;

import android.support.multidex.MultiDexApplication;

import com.evtaza.utils.PackageUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.normevia.launcher.collection.LauncherHelper;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.settings.AppSettings;

import java.net.Proxy;

public class Launcher extends MultiDexApplication {

    private static Launcher instance;

    public static Launcher getInstance() {
        return instance;
    }

    private void initStatistics() {
        StatService.setContext(this);
        StatConfig.setDebugEnable(false);
        String channelName = (String) PackageUtils.getMetaData(getApplicationContext(), "CHANNEL_NAME");
        StatConfig.setAppKey("YOUR_MTA_APP_KEY");
        StatConfig.setInstallChannel(channelName);
        StatConfig.setEnableConcurrentProcess(true);
        StatConfig.setAutoExceptionCaught(true);
        StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        StatService.registerActivityLifecycleCallbacks(this);
        CrashReportHelper.initCrashReport(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);

        String processName = PackageUtils.getProcessName(getApplicationContext(), android.os.Process.myPid());
        if ("com.normevia.withu".equals(processName)) {
            // ResourceUtils and the assistant's settings first, as AppSetup.init does; LauncherHelper.init runs the
            // rest of the assistant's set-up (AppSetup.restart) with LauncherService, the launcher's own
            // CommandService, so the plain CommandService of AppSetup.init is not started beside it
            ResourceUtils.getInstance().init(getApplicationContext());
            AppSettings.getInstance().init(this);
            LauncherHelper.init(this);
            LauncherHelper.clearNotifyCounts(this);
        }
        initStatistics();
        // download connections: 15 s timeouts, no proxy
        com.liulishuo.filedownloader.FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15000)
                        .readTimeout(15000)
                        .proxy(Proxy.NO_PROXY)));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
