/*
 * Starts the app the way the system launcher would, from the package manager's launch intent, and
 * checks that this opens MainActivity. It then clicks each home button, checks which section it
 * starts, and opens that section from the same intent.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher activity is the home screen, and it opens the three sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensEachSection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = open(launcher, launch);
        assertEquals(MainActivity.class, home.getClass());

        // The two arrays are parallel: entry i must start section i.
        int[] entries = {R.id.btnSignChoice, R.id.btnTestChoice, R.id.btnGuessTheSignChoice};
        Class<?>[] sections = {SignChoice.class, TestChoice.class, GuessTheSignChoice.class};
        for (int i = 0; i < entries.length; i++) {
            Intent started = click(home, entries[i]);
            assertEquals(sections[i].getName(), started.getComponent().getClassName());
            // Each section opens from the intent the home screen sent.
            open(sections[i].asSubclass(Activity.class), started);
        }
    }
}
