/*
 * Checks that leaving a road-sign test or a guess paper by the Up item or by Back shows a
 * confirmation dialog, and that only its positive button finishes the screen. Each screen is
 * reached through its choice screen, from the intent that screen sends.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Leaving a test or a guess paper asks first. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posts, so the dialog is dismissed before
        // the check that it no longer shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The JUnit annotation is written in full because Test in this package names the app's quiz
     * screen.
     */
    @org.junit.Test
    public void upOrBackAsksAndOnlyYesLeaves() {
        Test test = open(Test.class, click(open(TestChoice.class, new Intent()), R.id.btnRoadSignsTest4));
        test.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(test.isFinishing());
        test.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());

        Activity guess = open(GuessTheSign.class,
                click(open(GuessTheSignChoice.class, new Intent()), R.id.btnGuessTheSign4));
        guess.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(guess.isFinishing());
        guess.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(guess.isFinishing());
    }
}
