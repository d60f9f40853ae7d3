/*
 * Supplies the home ViewPager with one to three pages: a default home page plus an optional left
 * and right page whose indexes come from LauncherSettings. The constructor counts the pages once
 * from the "left" and "right" settings and records which side exists when only one does. getItem
 * maps each position to a FragmentCache fragment using that count and those flags, reading the
 * stored side index again each time it builds a side page. Count is computed only in the
 * constructor, so a settings change takes effect only with a new adapter.
 */
package com.normevia.launcher.ui.launcher.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.evtaza.ui.BaseV4Fragment;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.cache.LauncherSettings;

public class HomeFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Both flags are false when there are no side pages or both sides exist; exactly one is true
     * when only that side has a page.
     */
    private boolean isOnlyLeft, isOnlyRight;
    private int count;
    private ViewPager mViewPager;

    public HomeFragmentStatePagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        mViewPager = viewPager;
        initCount();
    }

    private void changeView(int index) {
        mViewPager.setCurrentItem(index, true);
    }

    /**
     * A negative settings index means that side has no page. Example: left 4 and right -1 give
     * count 2 with isOnlyLeft set; left -1 and right -1 give count 1 with both flags false.
     */
    private void initCount() {
        isOnlyLeft = isOnlyRight = false;
        count = 1;
        int leftIndex = LauncherSettings.getInstance().getHomePage("left");
        int rightIndex = LauncherSettings.getInstance().getHomePage("right");
        if (leftIndex >= 0) {
            count++;
        }
        if (rightIndex >= 0) {
            count++;
        }

        if (leftIndex < 0 && rightIndex >= 0) {
            isOnlyRight = true;
        } else if (rightIndex < 0 && leftIndex >= 0) {
            isOnlyLeft = true;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        BaseV4Fragment fragment;
        // With three pages the default home page sits in the middle: left at 0, home at 1, right
        // at 2.
        if (count == 3) {
            switch (position) {
                case 1:
                    fragment = FragmentCache.getInstance().getDefaultFragment("home");
                    break;
                case 0:
                    int leftIndex = LauncherSettings.getInstance().getHomePage("left");
                    fragment = FragmentCache.getInstance().getFragment(leftIndex, "home");
                    break;
                case 2:
                    int rightIndex = LauncherSettings.getInstance().getHomePage("right");
                    fragment = FragmentCache.getInstance().getFragment(rightIndex, "home");
                    break;
                default:
                    fragment = FragmentCache.getInstance().getDefaultFragment("home");
                    break;
            }
        } else {
            // With two pages the default page sits next to its side page: only-left puts left at 0
            // and home at 1, only-right puts home at 0 and right at 1.
            if (isOnlyLeft) {
                switch (position) {
                    case 1:
                        return FragmentCache.getInstance().getDefaultFragment("home");
                    case 0:
                        int leftIndex = LauncherSettings.getInstance().getHomePage("left");
                        return FragmentCache.getInstance().getFragment(leftIndex, "home");
                }
            } else if (isOnlyRight) {
                switch (position) {
                    case 0:
                        return FragmentCache.getInstance().getDefaultFragment("home");
                    case 1:
                        int rightIndex = LauncherSettings.getInstance().getHomePage("right");
                        return FragmentCache.getInstance().getFragment(rightIndex, "home");
                }
            }
            // Reached with a single page, or for a position the two-page switches don't match;
            // either way the default home page is returned.
            fragment = FragmentCache.getInstance().getDefaultFragment("home");
        }
        return fragment;
    }

    public boolean isOnlyLeft() {
        return isOnlyLeft;
    }

    public boolean isOnlyRight() {
        return isOnlyRight;
    }
}
