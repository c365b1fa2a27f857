/*
 * Checks browsing of sign categories. The danger category must open from its button with the right
 * title, counter, image and description, and paging must stop at both ends. Every category button
 * must hand Sign a table and count that match the bundled database.
 */
package com.quiz.panneaucodedelaroutelafrance;

import static com.quiz.panneaucodedelaroutelafrance.Screens.click;
import static com.quiz.panneaucodedelaroutelafrance.Screens.open;
import static com.quiz.panneaucodedelaroutelafrance.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quiz.panneaucodedelaroutelafrance.database.ExternalDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing the signs of a category. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Test
    public void categoryPagesToItsLastSignAndBackWithinBounds() {
        SignChoice choice = open(SignChoice.class, new Intent());
        Sign sign = open(Sign.class, click(choice, R.id.btnDangerSigns));

        assertEquals(choice.getString(R.string.danger_signs), sign.getTitle().toString());
        assertEquals("Panneau 1 sur 29", text(sign, R.id.textSignNo));
        assertNotNull(((ImageView) sign.findViewById(R.id.imageSign)).getDrawable());
        assertFalse(text(sign, R.id.textDescriptionLong).isEmpty());

        // Previous on the first sign must leave the counter at 1.
        click(sign, R.id.btnPrevious);
        assertEquals("Panneau 1 sur 29", text(sign, R.id.textSignNo));
        // Thirty Next clicks go one past the 29 signs, to show that paging stops at the last one.
        for (int i = 0; i < 30; i++) {
            click(sign, R.id.btnNext);
        }
        assertEquals("Panneau 29 sur 29", text(sign, R.id.textSignNo));
        click(sign, R.id.btnPrevious);
        assertEquals("Panneau 28 sur 29", text(sign, R.id.textSignNo));
    }

    @Test
    public void everyCategoryCountIsItsTableRowCount() throws Exception {
        SignChoice choice = open(SignChoice.class, new Intent());
        // The category buttons are taken as all children of the danger button's parent, so any
        // button added there is checked too.
        ViewGroup entries = (ViewGroup) choice.findViewById(R.id.btnDangerSigns).getParent();
        ExternalDatabaseHelper helper = new ExternalDatabaseHelper(choice);
        helper.createDataBase();
        SQLiteDatabase database = helper.openDataBase();
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            Intent intent = click(choice, entry.getId());
            // If the ids are distinct positive integers, a count equal to the max means they run
            // from 1 to n with no gap.
            Cursor cursor = database.rawQuery("select count(*), max(_id) from "
                    + intent.getStringExtra("paper"), null);
            cursor.moveToFirst();
            int count = intent.getIntExtra("totalQuestions", 0);
            assertEquals(intent.getStringExtra("paper"), count, cursor.getInt(0));
            assertEquals(count, cursor.getInt(1));
            cursor.close();
        }
        // Fifteen categories, matching the 15 tables named ...signs that DataTest counts.
        assertEquals(15, entries.getChildCount());
        helper.close();
    }
}
