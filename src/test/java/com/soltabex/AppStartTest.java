/*
 * Checks the app's start against its manifest. The launch intent must open the login screen under
 * MyApplication with its controls present, and each declared activity must build and set its
 * layout. Host.setUp first points the app's URLs at the local server so that screens which load on
 * opening get answers.
 */
package com.soltabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.soltabex.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the manifest's launcher under MyApplication, and every activity it declares. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void theLauncherIsTheLoginScreenUnderMyApplication() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Asks the package manager for the launcher entry, so the class comes from the manifest's
        // intent filter rather than being named by the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        for (int id : new int[] {R.id.etemail, R.id.etpass, R.id.keepmelogin, R.id.btnlogin, R.id.signup, R.id.forgetpassword}) {
            assertNotNull(login.findViewById(id));
        }
    }

    @Test
    public void everyDeclaredActivityOpensWithItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Pins the number of declared activities, so adding a screen to the manifest or removing
        // one changes this count.
        assertEquals(23, declared.length);
        for (ActivityInfo info : declared) {
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // Exactly one child under the content frame shows that a layout was set. The activity
            // name is the failure message.
            assertEquals(info.name, 1, content.getChildCount());
            // Waits for any request the screen starts on opening before the next screen is built.
            Host.settle(screen);
        }
    }
}
