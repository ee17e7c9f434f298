/*
 * Checks the app's shell through Screen: the launcher resolves to MainActivity with five titled
 * bottom tabs, tapping the cart and mine tabs starts LoginAct in a test that never signs in, a
 * first back press only shows a toast while a second finishes the screen, and three Activities
 * start straight from an Intent without finishing.
 */
package com.jalretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.Mine.City.ChooseCityInfoAct;
import com.jalretec.Module.Mine.Logistics.LogisticsAct;
import com.jalretec.Module.Mine.Setting.BirthAct;
import com.jalretec.Module.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher opens the home shell; its tabs, the login gate and the double back press. */
@RunWith(AppTestRunner.class)
public class ShellTest {

    @Test
    public void s1_launcherOpensFiveTabsGatesCartAndMineAndExitsOnSecondBack() {
        Activity home = Screen.launch();
        assertTrue(home instanceof MainActivity);
        ViewGroup tabs = home.findViewById(R.id.tl_bottom_tab);
        assertEquals(5, tabs.getChildCount());
        for (String title : new String[]{"首页", "农场", "发现", "购物车", "我的"}) {
            assertTrue(title, Screen.texts(tabs).contains(title));
        }

        // Tabs 3 and 4 are 购物车 and 我的 in the title order checked above, and each tap must start
        // LoginAct instead of switching tabs; reading the next started Intent takes it off the
        // queue, so tab 4's check sees its own Intent and not tab 3's.
        for (int tab : new int[]{3, 4}) {
            tabs.getChildAt(tab).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginAct.class.getName(), opened.getComponent().getClassName());
        }

        // No time passes between the two presses, so the first must leave the screen open and show
        // the toast, and the second must finish it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The screens that nothing in the app opens still open when an Intent names them. */
    @Test
    public void screensWithoutARouteOpenFromAnIntent() {
        // Each Intent carries no extras, and Screen.start runs the whole start-up and idles the
        // main thread, so a screen that finishes itself while starting without extras fails here.
        for (Class<? extends Activity> screen : Arrays.asList(LogisticsAct.class, ChooseCityInfoAct.class, BirthAct.class)) {
            Activity shown = Screen.start(new Intent(RuntimeEnvironment.getApplication(), screen));
            assertFalse(screen.getSimpleName(), shown.isFinishing());
        }
    }
}
