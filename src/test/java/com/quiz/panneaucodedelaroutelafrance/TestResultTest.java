/*
 * Checks the result screen from intents built the way Test and GuessTheSign build them. It covers
 * the score and pass text, when the reattempt link shows, and that the reattempt reruns only the
 * missed questions through the quiz screens. It also checks the home and review buttons. finished
 * builds the intent, and reattemptVisibility opens a screen just to read one view.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static com.quiz.panneaucodedelaroutelafrance.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The result screen, its re-attempt, Go home and Review app. */
@RunWith(RobolectricTestRunner.class)
public class TestResultTest {

    /** The intent a finished paper sends, with the keys Test and GuessTheSign put in it. */
    private static Intent finished(String testType, String paper, String attemptType, int correct,
                                   int total, Integer... incorrect) {
        // The required score is total minus a tenth of total in integer division: 20 gives 18, 3
        // gives 3, 40 gives 36.
        return new Intent().putExtra("paper", paper).putExtra("testType", testType)
                .putExtra("attemptType", attemptType).putExtra("correctAnswers", correct)
                .putIntegerArrayListExtra("incorrectQuestionNumbers", new ArrayList<>(Arrays.asList(incorrect)))
                .putExtra("totalQuestions", total).putExtra("correctAnswersRequired", total - total / 10);
    }

    private static int reattemptVisibility(Intent finished) {
        return open(TestResult.class, finished).findViewById(R.id.textViewReattemptIncorrectQuestions).getVisibility();
    }

    @org.junit.Test
    public void showsTheScoreRetriesTheMissedQuestionsAndLeaves() {
        // 17 correct out of 20 with three missed questions, one below the required 18, so the text
        // reports a fail.
        TestResult result = open(TestResult.class, finished("test", "test_4", "new", 17, 20, 2, 5, 11));
        assertEquals("17", text(result, R.id.textViewCorrectAnswers));
        assertEquals("3", text(result, R.id.textViewWrongAnswers));
        assertEquals("Votre score : 17/20\nScore requis : 18/20\nTest échoué", text(result, R.id.textViewResult));

        // Reattempt starts a new quiz run over only the missed numbers 2, 5 and 11.
        Intent retry = click(result, R.id.textViewReattemptIncorrectQuestions);
        assertTrue(result.isFinishing());
        assertEquals("retry", retry.getStringExtra("attemptType"));
        assertEquals(Arrays.asList(2, 5, 11), retry.getIntegerArrayListExtra("incorrectQuestionNumbers"));
        Test test = open(Test.class, retry);
        Intent retried = null;
        // The retry has three questions, so the third Next ends it and returns the result intent.
        for (int question = 1; question <= 3; question++) {
            RoadSignTestTest.rightOption(test).performClick();
            retried = click(test, R.id.btnNext);
        }
        assertEquals(3, retried.getIntExtra("correctAnswers", -1));
        assertTrue(retried.getIntegerArrayListExtra("incorrectQuestionNumbers").isEmpty());
        result = open(TestResult.class, retried);
        assertEquals("Votre score : 3/3\nScore requis : 3/3\nTest réussi", text(result, R.id.textViewResult));

        Intent home = click(result, R.id.btnGoToHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, so going home empties the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        String page = "details?id=" + result.getPackageName();
        // With activity checks off, the first click's market intent is recorded even though
        // nothing resolves it.
        assertEquals(Uri.parse("market://" + page), click(result, R.id.btnReviewApp).getData());
        // With no store app to take the market link, the store's web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // registered activity resolves; the market link has none, while the web link now resolves
        // to the fake browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click(result, R.id.btnReviewApp).getData());
    }

    @org.junit.Test
    public void passMarkAndWhenTheReattemptIsOffered() {
        // 18 of 20 meets the required 18, so it passes, and with two missed questions the
        // reattempt is still offered.
        TestResult result = open(TestResult.class, finished("test", "test_4", "new", 18, 20, 1, 2));
        assertTrue(text(result, R.id.textViewResult).endsWith("Test réussi"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.textViewReattemptIncorrectQuestions).getVisibility());

        // The link stays hidden for a retry run, for the random paper, and for a run with no
        // missed question.
        assertEquals(View.GONE, reattemptVisibility(finished("test", "test_4", "retry", 1, 2, 7)));
        assertEquals(View.GONE, reattemptVisibility(finished("test", "test_random", "new", 19, 20, 4)));
        assertEquals(View.GONE, reattemptVisibility(finished("test", "test_4", "new", 20, 20)));

        Intent retry = click(open(TestResult.class, finished("guess_the_sign", "guess_the_sign_test_2", "new",
                38, 40, 3, 30)), R.id.textViewReattemptIncorrectQuestions);
        assertEquals(GuessTheSign.class.getName(), retry.getComponent().getClassName());
        // A guess retry carries the two missed numbers, 3 and 30, so its length is 2.
        assertEquals(2, retry.getIntExtra("totalQuestions", 0));
        GuessTheSign guess = open(GuessTheSign.class, retry);
        click(guess, GuessTheSignTest.IMAGES[GuessTheSignTest.right(guess)]);
        click(guess, R.id.btnNext);
        // Only the question missed in this retry is reported, once.
        assertEquals(Arrays.asList(30), click(guess, R.id.btnNext).getIntegerArrayListExtra("incorrectQuestionNumbers"));
    }
}
