/*
 * Checks the screen the launcher ends on: Welcome with no stored access token, and the tabs when
 * one is stored. Each test starts the backend before Screens.start.
 */
package com.dalrino.activity;

import static org.junit.Assert.assertEquals;

import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.utility.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher's splash opens Welcome, or the tabs when an access token is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutATokenTheAppOpensWelcome() throws Exception {
        backend.BackendServer.start();
        assertEquals(WelcomeActivity.class, Screens.start().getClass());
    }

    @Test
    public void withAStoredTokenTheAppOpensTheTabs() throws Exception {
        backend.BackendServer.start();
        // Any stored token string is enough for the launcher to choose the tabs.
        new MyPreference(RuntimeEnvironment.getApplication()).setStringPrefrence(
                RuntimeEnvironment.getApplication().getString(R.string.pref_accesstoken), "a1b2");
        assertEquals(TabMainActivity.class, Screens.start().getClass());
    }
}
