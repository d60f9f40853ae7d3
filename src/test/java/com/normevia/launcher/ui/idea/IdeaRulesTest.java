/*
 * Checks two storage rules, one directly on IdeaInfoManager and one through the ideas page. idea
 * builds every test idea from a single timestamp, so the order check has one value to compare. The
 * empty-text check opens the page with showType 5, calls IdeaFragment.send directly and compares
 * the stored counts before and after.
 */
package com.normevia.launcher.ui.idea;

import android.content.Intent;
import android.widget.EditText;

import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.LineInfo;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;
import com.normevia.withu.jobs.FreshProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules ideas rest on: an idea without text is not stored (the card being written stays on screen only), and the
 * stored ideas come newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaRulesTest {

    /**
     * One value serves as identification, create date, last date and the line's id, so ordering by
     * any of them gives the same result.
     */
    private static IdeaInfo idea(long time, String text) {
        IdeaInfo idea = new IdeaInfo();
        idea.setIdentification(time);
        idea.setCreateDate(time);
        idea.setLastDate(time);
        idea.appendContent(new LineInfo(time, text));
        return idea;
    }

    /**
     * Saved in the order 2000, 3000, 1000, so neither the insertion order nor its reverse gives
     * the expected 3000, 2000, 1000.
     */
    @Test
    public void storedIdeasComeNewestFirst() {
        IdeaInfoManager.getInstance().saveIdea(idea(2000L, "second"));
        IdeaInfoManager.getInstance().saveIdea(idea(3000L, "third"));
        IdeaInfoManager.getInstance().saveIdea(idea(1000L, "first"));

        List<IdeaInfo> ideas = IdeaInfoManager.getInstance().getIdeas();
        assertEquals(3, ideas.size());
        assertEquals(3000L, ideas.get(0).getIdentification());
        assertEquals(2000L, ideas.get(1).getIdentification());
        assertEquals(1000L, ideas.get(2).getIdentification());
        // init comes before the display text of a stored idea is read.
        ideas.get(0).init();
        assertEquals("third", ideas.get(0).getDisplayContentStr());
    }

    @Test
    public void anIdeaWithoutTextIsNotKept() {
        FreshProcess.begin(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherFragmentsActivity.class);
        BundleData data = new BundleData("LauncherFragmentsActivity");
        data.put("showType", 5);
        IntentUtils.putBundleData(intent, data);
        LauncherFragmentsActivity page = Robolectric.buildActivity(LauncherFragmentsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        IdeaFragment ideas = (IdeaFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragmentReplace);

        // Counted before sending, so ideas left in the database beforehand do not affect the
        // comparison.
        int stored = IdeaInfoManager.getInstance().getIdeas().size();
        ((EditText) page.findViewById(R.id.etChat)).setText("");
        // send is called directly, with the field emptied first, instead of tapping a button.
        ideas.send();

        assertEquals(stored, IdeaInfoManager.getInstance().getIdeas().size());
    }
}
