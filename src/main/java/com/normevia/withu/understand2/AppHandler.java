/*
 * Handles the launch-app intent of an understanding result, changing the response in place and
 * returning the same object. handleResponse acts only on LAUNCH. launch finds the candidate
 * packages, either carried in by a local command or looked up by label. It then starts one app,
 * lists several with labels and icons, or gives a not-found answer. label gives a package's shown
 * name for both the answer and the list.
 */
package com.normevia.withu.understand2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.apps.PackageInfoWarpper;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.model.OpenAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打开应用: the app named in the slots is opened. A local command brings the matched packages in
 * the "OpenAppInfo" slot; a service result brings only the "name" slot, which is looked up among
 * the installed apps' labels. One match is opened at once; several are listed (operation VIEW) for
 * the user to pick; none gets a "not found" answer.
 */
public class AppHandler {

    /**
     * Created lazily on first use and then kept for the process.
     */
    private static AppHandler instance;

    public static AppHandler getInstance() {
        if (instance == null) {
            instance = new AppHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }
        // Any other operation, or none, leaves the response untouched.
        if ("LAUNCH".equals(response.getOperation())) {
            launch(response);
        }
        return response;
    }

    private void launch(UnderstandResponse response) {
        Context context = ResourceUtils.getInstance().getContext();
        Map<String, Object> slots = response.getSemanticOne() == null ? null : response.getSemanticOne().getSlots();
        String name = null;
        List<PackageInfo> packageInfos = null;
        // The OpenAppInfo slot wins over the name slot. With neither, name and packageInfos stay
        // null and the not-found answer follows.
        if (slots != null && slots.get("OpenAppInfo") instanceof OpenAppInfo) {
            OpenAppInfo openAppInfo = (OpenAppInfo) slots.get("OpenAppInfo");
            name = openAppInfo.getName();
            packageInfos = openAppInfo.getPackageInfos();
        } else if (slots != null && slots.get("name") != null) {
            name = slots.get("name").toString();
            packageInfos = PackageUtils.searchPackagesByLabel(context, name);
        }
        ResourceUtils res = ResourceUtils.getInstance();
        // Both an empty name and a match with no packages end here. A null name is formatted as an
        // empty string.
        if (StringUtils.isEmpty(name) || CollectionUtils.isEmpty(packageInfos)) {
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                    String.format(res.getString(ResourceIds.StringIds.no_find_app), name == null ? "" : name)));
        } else if (packageInfos.size() == 1) {
            PackageInfo packageInfo = packageInfos.get(0);
            PackageUtils.launchApp(packageInfo.packageName);
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                    String.format(res.getString(ResourceIds.StringIds.app_launching), label(context, packageInfo))));
        } else {
            // With two or more matches, each becomes a wrapper with its label, package name and
            // icon. The operation turns to VIEW so the list is shown for a choice.
            List<DataWarpper> warppers = new ArrayList<DataWarpper>();
            PackageManager pm = context.getPackageManager();
            for (PackageInfo packageInfo : packageInfos) {
                warppers.add(new PackageInfoWarpper(packageInfo, label(context, packageInfo), packageInfo.packageName,
                        packageInfo.applicationInfo == null ? null : packageInfo.applicationInfo.loadIcon(pm)));
            }
            Data data = new Data();
            data.setResult(warppers);
            response.setData(data);
            response.setOperation("VIEW");
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.find_apps)));
        }
    }

    private static String label(Context context, PackageInfo packageInfo) {
        // Without applicationInfo neither label nor icon can be loaded, so the package name serves
        // as the label.
        return packageInfo.applicationInfo == null ? packageInfo.packageName
                : packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
    }
}
