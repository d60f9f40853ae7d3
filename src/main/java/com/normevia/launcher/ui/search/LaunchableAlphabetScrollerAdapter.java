/*
 * Builds alphabetical sections from launchable entries for the bubble scroller and maps between
 * list positions and sections. Each Section records the adapter position of its first entry, its
 * title letter and its entry count. setLaunchableInfos rebuilds the sections and tells the
 * scroller to redraw. The list adapter reads section headers through fromItemIndex.
 */
package com.normevia.launcher.ui.search;

import android.graphics.Color;

import cdflynn.android.library.scroller.BubbleScroller;
import cdflynn.android.library.scroller.SectionScrollAdapter;

import com.evtaza.utils.StringUtils;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.search.mock.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaunchableAlphabetScrollerAdapter implements SectionScrollAdapter {
    private List<Section> mSections;
    private BubbleScroller scroller;

    public LaunchableAlphabetScrollerAdapter(BubbleScroller scroller) {
        this.scroller = scroller;
    }

    /**
     * Groups consecutive sorted entries by the uppercased first character of their pinyin, with
     * any non-letter grouped as "#". For pinyin "an", "ba", "bo": at i=1 target B differs from A,
     * so Section(1-1=0, "A", 1) is added; after the loop Section(3-2=1, "B", 2). Each pinyin must
     * be non-null and non-empty for substring(0, 1).
     */
    private void initWithContacts(List<LaunchableInfo> launchableInfos) {
        String currCharacter = null;
        int currCount = 0;

        List<LaunchableInfo> titles = new ArrayList<>();
        if (launchableInfos != null) {
            titles.addAll(launchableInfos);
        }

        mSections = new ArrayList<>();
        // Sorting with the list adapter's comparator keeps section indices equal to its row
        // positions.
        Collections.sort(titles, LaunchableInfo.COMPARATOR);
        for (int i = 0; i < titles.size(); i++) {
            LaunchableInfo info = titles.get(i);
            if (info != null) {
                String userName = info.getPinyin();
                String target = userName.substring(0, 1).toUpperCase();
                if (!StringUtils.isLetter(target)) {
                    target = "#";
                }
                if (currCharacter == null) {
                    currCharacter = target;
                }

                // entries should all be alphabetically ordered anyway
                if (currCharacter.compareTo(target) == 0) {
                    currCount += 1;
                } else {
                    // New section found, add section to name and reset counters for section name and weight
                    mSections.add(new Section(i - currCount, currCharacter, currCount));
                    currCount = 1;
                    currCharacter = target;
                }
            }
        }
        // the last group has no following letter change, so add its section here
        if (currCharacter != null) {
            mSections.add(new Section(titles.size() - currCount, currCharacter, currCount));
        }
    }

    public void destory() {
        scroller = null;
    }

    /**
     * Returns the first section whose range index to index+weight-1 contains itemIndex; positions
     * past the end fall to the last section, and null is returned when there are no sections.
     */
    public Section fromItemIndex(int itemIndex) {
        if (mSections != null) {
            for (Section s : mSections) {
                if (itemIndex < (s.getIndex() + s.getWeight())) {
                    return s;
                }
            }
            int index = mSections.size() - 1;

            if (index < 0 || index >= mSections.size())
                return null;
            return mSections.get(index);
        } else {
            return null;
        }

    }

    public Section fromSectionIndex(int sectionIndex) {
        return mSections.get(sectionIndex);
    }

    @Override
    public int getSectionCount() {
        return mSections == null ? 0 : mSections.size();
    }

    @Override
    public String getSectionTitle(int section) {
        return mSections.get(section).getTitle();
    }

    @Override
    public int getSectionWeight(int section) {
        return mSections.get(section).getWeight();
    }

    @Override
    public int getHighlightColor() {
        return ThemeManager.getInstance().getThemeColor();
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getTextPadding() {
        return 40;
    }

    /**
     * Out-of-range section numbers map to position 0.
     */
    public int positionFromSection(int section) {
        if (mSections != null && section >= 0 && section < mSections.size())
            return mSections.get(section).getIndex();
        return 0;
    }

    /**
     * Same range search as fromItemIndex but returns the section number; positions past the end
     * give the last section, and an empty section list gives -1.
     */
    public int sectionFromPosition(int position) {

        int section = mSections.size() - 1;
        // find the index of the section that contains position within its weight

        for (int i = 0; i < mSections.size(); i++) {
            Section s = mSections.get(i);
            int index = s.getIndex();
            if (position < (index + s.getWeight())) {
                section = i;
                break;
            }
        }

        return section;
    }

    /**
     * Rebuilds sections before notifying so the scroller reads the new counts and titles.
     */
    public void setLaunchableInfos(List<LaunchableInfo> mContacts) {
        initWithContacts(mContacts);
        if (this.scroller != null)
            this.scroller.notifySectionsChanged();
    }
}
