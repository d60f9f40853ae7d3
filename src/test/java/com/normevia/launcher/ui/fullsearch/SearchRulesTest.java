package com.normevia.launcher.ui.fullsearch;

import android.Manifest;

import com.normevia.launcher.HostContacts;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.SearchableInfo;
import com.normevia.launcher.ui.search.LaunchableAlphabetScrollerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cdflynn.android.library.scroller.BubbleScroller;

import static com.normevia.launcher.HostApps.launchable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the search and the A-Z list rest on: apps and contacts match by name, pinyin or pinyin initials and
 * messages by their text; the sections keep the order apps, contacts, messages, ideas without gaps; the letter
 * index groups apps by the first letter of their pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @After
    public void reset() {
        AppRepository.getInstance().reset();
    }

    @Test
    public void appsAndContactsMatchByNameOrPinyinMessagesByText() {
        AppRepository.getInstance().resetLaunchables(Arrays.asList(launchable("计算器"), launchable("日历")));
        HostContacts.install();
        HostContacts.addContact(1, "金淑琴", "139-1234-0000");
        HostContacts.addMessage("13912340000", "计算一下房租");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS);
        LauncherSettings.getInstance().setContactSearchable(true);
        LauncherSettings.getInstance().setSMSSearchable(true);
        SearchManager search = SearchManager.getInstance();
        search.make();

        // initials "jsq" are both the app's and the contact's; a message matches on its text only
        Map<String, List<SearchableInfo>> found = search.search("JSQ");
        assertEquals(Arrays.asList("launchableInfo", "contactInfo"), new ArrayList<>(found.keySet()));
        assertEquals("计算器", found.get("launchableInfo").get(0).getSearchableLabel());
        assertEquals(Arrays.asList("launchableInfo", "smsInfo"), new ArrayList<>(search.search("计算").keySet()));
        assertEquals(Arrays.asList("launchableInfo"), new ArrayList<>(search.search("rili").keySet()));
        // a contact's number without its dashes; the sections found take the first places
        assertEquals(Arrays.asList("contactInfo"), new ArrayList<>(search.search("1391234").keySet()));
        assertEquals("contactInfo", search.getPositionMap().get(0));
        search.search("房租");
        assertEquals("smsInfo", search.getPositionMap().get(0));
        assertEquals(1, search.getPositionMap().size());
        assertTrue(search.search("zzz").isEmpty());
        assertTrue(search.getPositionMap().isEmpty());
    }

    @Test
    public void lettersIndexTheAppsByTheFirstLetterOfTheirPinyin() {
        LaunchableAlphabetScrollerAdapter index = new LaunchableAlphabetScrollerAdapter(
                new BubbleScroller(RuntimeEnvironment.getApplication()));
        index.setLaunchableInfos(Arrays.asList(launchable("相机"), launchable("1号店"), launchable("便签"), launchable("百度"), launchable("QQ")));

        // sorted by pinyin: 1号店, 百度 (bai), 便签 (bian), QQ, 相机
        assertEquals(4, index.getSectionCount());
        assertEquals(Arrays.asList("#", "B", "Q", "X"), Arrays.asList(index.getSectionTitle(0), index.getSectionTitle(1),
                index.getSectionTitle(2), index.getSectionTitle(3)));
        assertEquals(2, index.getSectionWeight(1));
        assertEquals(3, index.positionFromSection(2));
        assertEquals(1, index.sectionFromPosition(2));
        assertEquals(3, index.sectionFromPosition(9));
    }
}
