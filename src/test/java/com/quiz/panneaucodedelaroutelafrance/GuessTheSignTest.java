/*
 * Drives the guess-the-sign screen from its choice screen and checks how picks are marked, counted
 * and passed to the result intent. right finds the correct image by matching the colour names of
 * the images' placeholder drawables against the question text. TestResultTest reuses both right
 * and IMAGES.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.colourOf;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static com.quiz.panneaucodedelaroutelafrance.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guess the sign. */
@RunWith(RobolectricTestRunner.class)
public class GuessTheSignTest {

    /**
     * Package-private so TestResultTest can click these images too.
     */
    static final int[] IMAGES = {R.id.imageOption1, R.id.imageOption2, R.id.imageOption3};
    private static final int[] MARKS = {R.id.textOption1, R.id.textOption2, R.id.textOption3};

    private static GuessTheSign start(int button) {
        return open(GuessTheSign.class, click(open(GuessTheSignChoice.class, new Intent()), button));
    }

    /** Which of the three images shows the colour the question names. */
    static int right(GuessTheSign screen) {
        String question = text(screen, R.id.textQuestion);
        for (int i = 0; i < IMAGES.length; i++) {
            // The spaces on both sides keep a colour name from matching inside a longer word of
            // the question.
            if (question.contains(" " + colourOf((ImageView) screen.findViewById(IMAGES[i])) + " ")) {
                return i;
            }
        }
        throw new AssertionError("no image for " + question);
    }

    private static void assertMark(GuessTheSign screen, int option, int text, int colour) {
        TextView mark = screen.findViewById(MARKS[option]);
        assertEquals(screen.getString(text), mark.getText().toString());
        assertEquals(colour, mark.getCurrentTextColor());
    }

    @Test
    public void picksAreMarkedCountedAndSentToTheResult() {
        GuessTheSign screen = start(R.id.btnGuessTheSign1);
        // Paper 1 on the choice screen reports itself below as guess_the_sign_test_13, forty
        // questions long.
        assertEquals("Question 1 sur 40", text(screen, R.id.textQuestionNo));

        int right = right(screen);
        click(screen, IMAGES[right]);
        assertMark(screen, right, R.string.correct, Color.GREEN);
        for (int id : IMAGES) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
        click(screen, R.id.btnNext);
        assertEquals("", text(screen, MARKS[right]));

        right = right(screen);
        // Adding one modulo 3 always gives another image: right 2 picks image 0.
        int wrong = (right + 1) % 3;
        click(screen, IMAGES[wrong]);
        assertMark(screen, wrong, R.string.incorrect, Color.RED);
        assertMark(screen, right, R.string.correct, Color.GREEN);

        // Finish counts the unanswered questions 3 to 40 as missed; with the wrong pick on
        // question 2 that makes 39, against 1 correct. The required score expected for 40
        // questions is 35.
        Intent result = click(screen, R.id.btnFinishTest);
        assertEquals("guess_the_sign_test_13", result.getStringExtra("paper"));
        assertEquals("guess_the_sign", result.getStringExtra("testType"));
        assertEquals(1, result.getIntExtra("correctAnswers", -1));
        assertEquals(39, result.getIntegerArrayListExtra("incorrectQuestionNumbers").size());
        assertEquals(35, result.getIntExtra("correctAnswersRequired", 0));
    }

    @Test
    public void randomPaperRunsItsFortyQuestions() {
        GuessTheSign screen = start(R.id.btnGuessTheSignRandom);
        Intent result = null;
        for (int question = 1; question <= 40; question++) {
            click(screen, IMAGES[right(screen)]);
            // Only the Next after question 40 starts a screen; the earlier clicks return null, so
            // result keeps the last intent.
            result = click(screen, R.id.btnNext);
        }
        assertEquals("guess_the_sign_test_random", result.getStringExtra("paper"));
        assertEquals(40, result.getIntExtra("correctAnswers", -1));
    }
}
