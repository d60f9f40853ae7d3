/*
 * Tests two rules of the shared AppRepository singleton. updateGroup swaps in a group matched by
 * identifier at the same position and ignores a group it doesn't hold. applyThemeLaunchables
 * copies a theme's replacement name only onto the app with the same package and class, and leaves
 * the app's name alone when the theme's name is empty.
 */
package com.normevia.launcher.app;

import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    /**
     * The repository is a singleton whose state outlives a test, so it is reset after each one.
     */
    @After
    public void tearDown() {
        AppRepository.getInstance().reset();
    }

    private static LaunchableInfo app(String pkg, String cls, String replaceName) {
        LaunchableInfo info = new LaunchableInfo();
        info.setPackageName(pkg);
        info.setLaunchClassName(cls);
        info.setReplaceName(replaceName);
        info.setGroupName("Default");
        return info;
    }

    @Test
    public void renamedGroupKeepsItsPlaceAndUnknownGroupIsNotAdded() {
        GroupInfo a = new GroupInfo(0, "A");
        GroupInfo b = new GroupInfo(1, "B");
        AppRepository.getInstance().setGroups(new ArrayList<>(Arrays.asList(a, b)));

        GroupInfo renamed = new GroupInfo(0, "A2");
        // Sharing the identifier is what makes the test expect renamed to replace a, even though
        // the two objects have different names.
        renamed.setGroupIdentifier(a.getGroupIdentifier());
        AppRepository.getInstance().updateGroup(renamed);
        // The test expects this group to be ignored, so the size below stays 2.
        AppRepository.getInstance().updateGroup(new GroupInfo(2, "Other"));

        List<GroupInfo> groups = AppRepository.getInstance().getGroups();
        assertEquals(2, groups.size());
        // assertSame checks that the stored object is the new instance itself, and the next line
        // checks that the visible list was updated as well.
        assertSame(renamed, groups.get(0));
        assertSame(renamed, AppRepository.getInstance().getVisibleGroups().get(0));
    }

    @Test
    public void themeNameGoesOnlyToTheSamePackageAndClass() {
        LaunchableInfo mail = app("com.a", "com.a.Mail", "old");
        LaunchableInfo other = app("com.a", "com.a.Other", "keep");
        LaunchableInfo unnamed = app("com.b", "com.b.Main", "mine");
        AppRepository.getInstance().resetLaunchables(Arrays.asList(mail, other, unnamed));

        LinkedHashMap<String, LaunchableInfo> theme = new LinkedHashMap<>();
        // Theme entries are keyed as "package/class".
        theme.put("com.a/com.a.Mail", app("com.a", "com.a.Mail", "Mail"));
        // An empty replacement name is expected to leave the app's own "mine" in place.
        theme.put("com.b/com.b.Main", app("com.b", "com.b.Main", ""));
        AppRepository.getInstance().applyThemeLaunchables(theme);

        assertEquals("Mail", mail.getReplaceName());
        // Same package but a different class, so the name is kept.
        assertEquals("keep", other.getReplaceName());
        assertEquals("mine", unnamed.getReplaceName());
    }
}
