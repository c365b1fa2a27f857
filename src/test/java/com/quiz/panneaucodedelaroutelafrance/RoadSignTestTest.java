/*
 * Drives the road-sign quiz screen from the test choice screen through real clicks, then reads the
 * result intent back and feeds it to TestResult. It checks answer marking, scoring, how Next and
 * Finish count questions, and the 50/50 help. rightOption finds the correct option by matching the
 * colour of the question image's placeholder drawable against the option texts; TestResultTest
 * reuses it.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.colourOf;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static com.quiz.panneaucodedelaroutelafrance.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

/** A road-sign test, and the rules of its answers, Next, Finish and 50/50. */
@RunWith(RobolectricTestRunner.class)
public class RoadSignTestTest {

    /**
     * The three answer texts, which are clicked directly and read for colour and visibility.
     */
    private static final int[] OPTIONS = {R.id.textOption1, R.id.textOption2, R.id.textOption3};

    private static Test start(int button) {
        TestChoice choice = open(TestChoice.class, new Intent());
        return open(Test.class, click(choice, button));
    }

    /** The option naming the colour of the sign shown: the right one. */
    static TextView rightOption(Test test) {
        String colour = colourOf((ImageView) test.findViewById(R.id.imageQuestion));
        for (int id : OPTIONS) {
            TextView option = test.findViewById(id);
            if (option.getText().toString().equals(colour)) {
                return option;
            }
        }
        throw new AssertionError("no option names " + colour);
    }

    private static TextView wrongOption(Test test) {
        TextView right = rightOption(test);
        // Any option other than the right one will do: option 2 when option 1 is right, else
        // option 1.
        return test.findViewById(right.getId() == R.id.textOption1 ? R.id.textOption2 : R.id.textOption1);
    }

    @org.junit.Test
    public void answersAreMarkedCountedAndScored() {
        Test test = start(R.id.btnRoadSignsTest1);
        // Paper 1 on the choice screen reports itself as test_16, checked below.
        assertEquals("Question 1 sur 20", text(test, R.id.textQuestionNo));

        TextView right = rightOption(test);
        right.performClick();
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        for (int id : OPTIONS) {
            assertFalse(test.findViewById(id).isEnabled());
        }
        // Answering hides the 50/50 control for that question.
        assertEquals(View.GONE, test.findViewById(R.id.textUse5050).getVisibility());
        click(test, R.id.btnNext);

        right = rightOption(test);
        TextView wrong = wrongOption(test);
        wrong.performClick();
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        // A wrong pick also turns the right option green, and that option is disabled too.
        assertFalse(right.isEnabled());

        Intent result = null;
        // Nineteen Next clicks take questions 2 to 20; the one on question 20 finishes the screen
        // and starts TestResult, so result holds that intent while earlier clicks give null.
        for (int question = 2; question <= 20; question++) {
            result = click(test, R.id.btnNext);
        }
        assertTrue(test.isFinishing());
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        assertEquals("test_16", result.getStringExtra("paper"));
        assertEquals(1, result.getIntExtra("correctAnswers", -1));
        // The set size shows that the 19 missed numbers, question 2 plus the 18 skipped, are
        // distinct.
        assertEquals(19, new HashSet<>(result.getIntegerArrayListExtra("incorrectQuestionNumbers")).size());

        TestResult screen = open(TestResult.class, result);
        assertEquals("1", text(screen, R.id.textViewCorrectAnswers));
        assertEquals("19", text(screen, R.id.textViewWrongAnswers));
    }

    @org.junit.Test
    public void nextCountsAnUnansweredQuestionAndFinishCountsTheRest() {
        Test test = start(R.id.btnRoadSignsTest2);
        // Next on an unanswered question 1 counts it as missed; Finish on question 3 then counts
        // questions 3 to 20, 18 more, giving 19 missed and 1 correct.
        click(test, R.id.btnNext);
        rightOption(test).performClick();
        click(test, R.id.btnNext);
        Intent result = click(test, R.id.btnFinishTest);

        assertEquals(1, result.getIntExtra("correctAnswers", -1));
        ArrayList<Integer> incorrect = result.getIntegerArrayListExtra("incorrectQuestionNumbers");
        assertEquals(19, incorrect.size());
        assertEquals(19, new HashSet<>(incorrect).size());
        assertEquals(20, result.getIntExtra("totalQuestions", 0));
        // The pass mark of 18 for 20 questions equals 20 - 20/10, the same formula
        // TestResultTest's helper uses.
        assertEquals(18, result.getIntExtra("correctAnswersRequired", 0));
    }

    @org.junit.Test
    public void fiftyFiftyHidesOneWrongOptionAndIsGrantedWithNoAdLoaded() {
        Test test = start(R.id.btnRoadSignsTestRandom);
        // Per the expected labels, the first question offers a free 50/50 and the second offers it
        // for watching an ad.
        String[] labels = {test.getString(R.string.use5050), test.getString(R.string.use5050_watch_ad)};
        for (String label : labels) {
            assertEquals(label, text(test, R.id.textUse5050));
            TextView right = rightOption(test);
            click(test, R.id.textUse5050);
            int hidden = 0;
            for (int id : OPTIONS) {
                // Exactly one option must be gone: 50/50 on three options removes one wrong answer
                // and keeps the right one.
                hidden += test.findViewById(id).getVisibility() == View.GONE ? 1 : 0;
            }
            assertEquals(1, hidden);
            assertEquals(View.VISIBLE, right.getVisibility());
            assertEquals(View.GONE, test.findViewById(R.id.textUse5050).getVisibility());
            click(test, R.id.btnNext);
        }
        // The use granted in place of the ad leaves one free use, as a watched ad does.
        assertEquals(labels[0], text(test, R.id.textUse5050));
    }

    @org.junit.Test
    public void randomTestReadsEachQuestionFromAPaperToTheEnd() {
        Test test = start(R.id.btnRoadSignsTestRandom);
        Intent result = null;
        for (int question = 1; question <= 20; question++) {
            rightOption(test).performClick();
            result = click(test, R.id.btnNext);
        }
        assertEquals("test_random", result.getStringExtra("paper"));
        assertEquals(20, result.getIntExtra("correctAnswers", -1));
        assertTrue(result.getIntegerArrayListExtra("incorrectQuestionNumbers").isEmpty());
    }
}
