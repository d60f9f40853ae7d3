/*
 * Installs three fake packages in Robolectric's package manager and sends AppHandler app LAUNCH
 * responses carrying a name slot. When several labels match, the response becomes VIEW with a list
 * of PackageInfoWarpper rows to pick from. A name that no label contains leaves LAUNCH unchanged
 * and sets no data. ResourceUtils is given the application before any response is handled.
 */
package com.normevia.withu.understand2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.Semantic;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.apps.PackageInfoWarpper;
import com.evtaza.utils.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHandlerTest {

    @Before
    public void setUp() {
        ResourceUtils.getInstance().init(RuntimeEnvironment.getApplication());
        install("com.example.mapa", "地图A");
        install("com.example.mapb", "地图B");
        install("com.example.chat", "聊天");
    }

    /**
     * The label is set as nonLocalizedLabel, so the package manager returns it directly without
     * looking up a resource.
     */
    private static void install(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Builds the response as a LAUNCH of service "app" with only the name slot filled, then
     * returns what the handler makes of it.
     */
    private static UnderstandResponse launch(String name) {
        UnderstandResponse response = new UnderstandResponse();
        response.setService("app");
        response.setOperation("LAUNCH");
        Semantic semantic = new Semantic();
        semantic.setSlots("name", name);
        response.setSemanticOne(semantic);
        return AppHandler.getInstance().handleResponse(response);
    }

    @Test
    public void severalAppsNamedInTheSlotAreListedToPick() {
        // "地图" is contained in the labels 地图A and 地图B but not in 聊天, so two rows come back.
        UnderstandResponse response = launch("地图");

        assertEquals("VIEW", response.getOperation());
        List<DataWarpper> rows = (List<DataWarpper>) response.getData().getResult();
        assertEquals(2, rows.size());
        for (DataWarpper row : rows) {
            String packageName = ((PackageInfoWarpper) row).getPackageInfo().packageName;
            assertEquals(true, packageName.startsWith("com.example.map"));
        }
    }

    @Test
    public void aLatinNameMatchesLabelsInAnyCase() {
        // The lower-case "qq" matches both upper-case QQ labels, which shows that matching ignores
        // case.
        install("com.example.qqmusic", "QQ音乐");
        install("com.example.qqmail", "QQ邮箱");

        UnderstandResponse response = launch("qq");

        assertEquals("VIEW", response.getOperation());
        assertEquals(2, ((List<DataWarpper>) response.getData().getResult()).size());
    }

    @Test
    public void anAppNotInstalledIsNotOpened() {
        // No installed label contains this name, so the operation stays LAUNCH and no data is set.
        UnderstandResponse response = launch("天气预报");

        assertEquals("LAUNCH", response.getOperation());
        assertNull(response.getData());
    }
}
