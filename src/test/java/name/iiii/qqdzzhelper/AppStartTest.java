/*
 * Boots the application through its manifest, opens MainActivity and checks that each of the four
 * tabs in tl_3 carries its title. When a tab is clicked, exactly one child of fl_change must be
 * visible, and it must contain that tab's own views; the first tab's grid must then hold eight
 * tools.
 */
package name.iiii.qqdzzhelper;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import name.iiii.qqdzzhelper.modules.home.activity.MainActivity;

import static name.iiii.qqdzzhelper.TestUtil.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts through its manifest and shows its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityStartsWithFourWorkingTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IBaseApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CommonTabLayout tabs = (CommonTabLayout) activity.findViewById(R.id.tl_3);
        // Exactly four tab views, indexed in the same order as titles and views below.
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"功能大全", "攻略", "棒棒糖", "我的"};
        // each tab shows its fragment with that fragment's own views
        int[][] views = {{R.id.list}, {R.id.banner_main_alpha, R.id.list1}, {R.id.vp, R.id.tl_2},
                {R.id.userinfo_ll, R.id.setting_ll}};
        for (int i = 0; i < 4; i++) {
            assertNotNull(TestUtil.findText(tabs.getChildAt(i), titles[i]));
            tabs.getChildAt(i).performClick();
            idle();
            // visibleChild fails if two fragments are visible, so this also checks that the
            // previous tab was hidden.
            View visible = visibleChild((ViewGroup) activity.findViewById(R.id.fl_change));
            assertNotNull("tab " + i + " shows nothing", visible);
            for (int id : views[i]) {
                assertNotNull("tab " + i + " lacks a view", visible.findViewById(id));
            }
        }
        // the toolbox grid holds its eight tools
        tabs.getChildAt(0).performClick();
        idle();
        // The grid is looked up again in the fragment now visible, after the other three tabs have
        // each been shown.
        ViewGroup grid = (ViewGroup) visibleChild((ViewGroup) activity.findViewById(R.id.fl_change)).findViewById(R.id.list);
        assertEquals(8, grid.getChildCount());
    }

    /**
     * Returns the only visible child, or null when none is visible; a second visible child fails
     * the test at once.
     */
    private static View visibleChild(ViewGroup container) {
        View found = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertTrue("two tabs visible at once", found == null);
                found = container.getChildAt(i);
            }
        }
        return found;
    }
}
