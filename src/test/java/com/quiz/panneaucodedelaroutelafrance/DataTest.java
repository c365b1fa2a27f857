/*
 * Checks the bundled database, its copy step and the random paper picker under Robolectric. The
 * first test copies and opens the database, then checks every road-sign paper, guess paper and
 * signs table row by row. The second shows that the copy skips an existing file, and the third
 * draws papers and question orders repeatedly and checks their ranges.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quiz.panneaucodedelaroutelafrance.database.ExternalDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The bundled database, its helper and the random papers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getIdentifier returns 0 when no drawable has that name, so a nonzero id proves the stored
     * name resolves; the name doubles as the failure message.
     */
    private void assertDrawable(String name) {
        assertNotEquals(name, 0, context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    @Test
    public void everyPaperHasItsQuestionsWithConsistentAnswersAndDrawables() throws Exception {
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(context);
        helper.createDataBase();
        SQLiteDatabase database = helper.openDataBase();
        for (int paper = 1; paper <= 23; paper++) {
            Cursor cursor = database.rawQuery("select * from test_" + paper + " where _id <= 20", null);
            assertEquals(20, cursor.getCount());
            while (cursor.moveToNext()) {
                assertDrawable(cursor.getString(2));
                // Column 6 holds a, b or c, which indexOf maps to 0, 1 or 2, so b picks column 4;
                // that option with panneau_ before it must equal the image name in column 2.
                String answer = cursor.getString(3 + "abc".indexOf(cursor.getString(6)));
                assertEquals(cursor.getString(2), "panneau_" + answer);
            }
            cursor.close();
        }
        for (int paper = 1; paper <= 14; paper++) {
            Cursor cursor = database.rawQuery("select * from guess_the_sign_test_" + paper + " where _id <= 40", null);
            assertEquals(40, cursor.getCount());
            while (cursor.moveToNext()) {
                Set<String> images = new HashSet<>();
                for (int column = 2; column <= 4; column++) {
                    assertDrawable(cursor.getString(column));
                    images.add(cursor.getString(column));
                }
                // Three distinct names, so no two options show the same image.
                assertEquals(3, images.size());
                String answer = cursor.getString(2 + "abc".indexOf(cursor.getString(5)));
                // The letter in column 5 picks one of the image columns 2 to 4; that name without
                // panneau_ must appear in the question, set off by spaces.
                assertTrue(cursor.getString(1).contains(" " + answer.replace("panneau_", "") + " "));
            }
            cursor.close();
        }
        Cursor tables = database.rawQuery("select name from sqlite_master where name like '%signs'", null);
        // LIKE '%signs' matches table names ending in signs; 15 are expected, as SignTest counts
        // 15 category buttons.
        assertEquals(15, tables.getCount());
        while (tables.moveToNext()) {
            Cursor cursor = database.rawQuery("select image from " + tables.getString(0), null);
            while (cursor.moveToNext()) {
                assertDrawable(cursor.getString(0));
            }
            cursor.close();
        }
        tables.close();
        helper.close();
    }

    @Test
    public void createDataBaseCopiesOnlyOnce() throws Exception {
        File file = context.getDatabasePath("quiz.db");
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(context);
        helper.createDataBase();
        assertTrue(file.length() > 0);

        // Four bytes replace the copy, so a length of 4 after the second call shows it returned
        // early instead of copying again.
        FileOutputStream output = new FileOutputStream(file);
        output.write("kept".getBytes("UTF-8"));
        output.close();
        helper.createDataBase();
        assertEquals(4, file.length());
    }

    @Test
    public void randomPapersAndQuestionOrdersStayInRange() {
        RandomPaperUtility utility = new RandomPaperUtility();
        ArrayList<Integer> sequence = utility.getSequenceOfQuestionNumbers(20);
        // Sorted, the order must read 1 to 20: a permutation with no repeat or gap.
        Collections.sort(sequence);
        for (int i = 0; i < 20; i++) {
            assertEquals(i + 1, (int) sequence.get(i));
        }
        Set<String> tests = new HashSet<>();
        Set<String> guesses = new HashSet<>();
        // Over 2000 draws a given road-sign paper is missed with probability (22/23)^2000, below
        // e^-88, so each is expected to appear.
        for (int draw = 0; draw < 2000; draw++) {
            tests.add(utility.getRoadSignsPaper());
            guesses.add(utility.getGuessTheSignPaper());
        }
        for (int paper = 1; paper <= 23; paper++) {
            assertTrue(tests.remove("test_" + paper));
        }
        for (int paper = 1; paper <= 14; paper++) {
            assertTrue(guesses.remove("guess_the_sign_test_" + paper));
        }
        // Expected names were removed first, so empty sets mean no name outside both ranges was
        // drawn.
        assertTrue(tests.isEmpty() && guesses.isEmpty());
    }
}
