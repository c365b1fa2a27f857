/*
 * Builds the names of randomly chosen question tables and a shuffled order of question ids for a
 * quiz run; each pick uses a fresh Random.
 */
package com.quiz.panneaucodedelaroutelafrance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RandomPaperUtility {
    public String getRoadSignsPaper() {
        Random rand = new Random();
        // nextInt(23) gives 0 to 22, so names run from test_1 to test_23.
        return "test_" + (rand.nextInt(23) + 1);//test_1
    }

    public String getGuessTheSignPaper() {
        Random rand = new Random();
        return "guess_the_sign_test_" + (rand.nextInt(14) + 1);//guess_the_sign_test_1
    }

    public ArrayList<Integer> getSequenceOfQuestionNumbers(int totalQuestions) {
        ArrayList<Integer> questionNumbers = new ArrayList<Integer>();

        for (int i = 0; i < totalQuestions; i++) {
            questionNumbers.add(new Integer(i + 1));
        }

        Collections.shuffle(questionNumbers);

        return questionNumbers;
    }
}
