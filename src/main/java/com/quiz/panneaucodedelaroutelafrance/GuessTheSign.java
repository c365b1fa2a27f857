/*
 * Runs one sign-recognition quiz. Each question row is read from a bundled SQLite table and shown
 * as a text prompt with three drawable images, and it is graded when an image is tapped. onCreate
 * reads the paper, attempt type and counts from the launching Intent and builds questionNumbers, a
 * list of row ids whose order drives the whole run. fillAllFields loads the row at position
 * currentQuestion - 1. onClick moves forward, grades taps through checkAnswer, or ends the run,
 * and every exit to TestResult passes the score and incorrectQuestionNumbers so a later "retry"
 * can replay just those rows.
 */
package com.quiz.panneaucodedelaroutelafrance;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;
import com.quiz.panneaucodedelaroutelafrance.database.ExternalDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class GuessTheSign extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageOption1, imageOption2, imageOption3;
    private TextView textQuestionNo, textQuestion, textOption1, textOption2, textOption3;
    private Button btnNext, btnFinishTest;
    /**
     * Set by checkAnswer and cleared by fillAllFields; Next and Finish read it so that a skipped
     * question is counted as incorrect exactly once, while an answered one was already scored.
     */
    private boolean questionAttempted = false;
    /**
     * currentQuestion is 1-based and indexes questionNumbers as currentQuestion - 1;
     * correctAnswersRequired is only forwarded to TestResult.
     */
    private int currentQuestion = 1, totalQuestions, correctAnswers = 0, correctAnswersRequired;
    /**
     * TABLE_NAME is the table every query reads; answer holds the loaded row's correct option
     * letter ("a", "b" or "c"), compared against clickedOption.
     */
    private String paper = "", title = "", attemptType = "", TABLE_NAME = "", imageFileName = "", clickedOption = "", answer = "";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Row ids answered wrongly, skipped, or still ahead when Finish is pressed; handed to
     * TestResult as the list a retry replays.
     */
    private ArrayList<Integer> incorrectQuestionNumbers = new ArrayList<Integer>();
    private ArrayList<Integer> questionNumbers;

    private Random rand = new Random();

    private SQLiteDatabase databaseOperations;
    private ExternalDatabaseHelper externalDatabaseHelper;
    private RandomPaperUtility randomPaperUtility;
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_the_sign);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get extras from Intent
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        attemptType = getIntent().getExtras().getString("attemptType");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");

        // For a fixed paper the extra is itself the table name; the random paper value is replaced
        // by a real table in fillAllFields.
        TABLE_NAME = paper;

        setTitle(title);

        resultIntent = new Intent();

        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);

        textOption1 = findViewById(R.id.textOption1);
        textOption2 = findViewById(R.id.textOption2);
        textOption3 = findViewById(R.id.textOption3);

        imageOption1 = findViewById(R.id.imageOption1);
        imageOption2 = findViewById(R.id.imageOption2);
        imageOption3 = findViewById(R.id.imageOption3);

        btnNext = findViewById(R.id.btnNext);
        btnFinishTest = findViewById(R.id.btnFinishTest);

        imageOption1.setOnClickListener(this);
        imageOption2.setOnClickListener(this);
        imageOption3.setOnClickListener(this);

        btnNext.setOnClickListener(this);
        btnFinishTest.setOnClickListener(this);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);

        try {
            // An IOException here is only printed, and setup still continues into fillAllFields.
            externalDatabaseHelper.createDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        randomPaperUtility = new RandomPaperUtility();

        // "new" shuffles 1..totalQuestions. "retry" replays the incorrect list it was given, and
        // collects this attempt's misses in a new list. Any other value leaves questionNumbers null.
        if (attemptType.equals("new")) {
            questionNumbers = randomPaperUtility.getSequenceOfQuestionNumbers(totalQuestions);
        } else if(attemptType.equals("retry")) {
            questionNumbers = getIntent().getExtras().getIntegerArrayList("incorrectQuestionNumbers");
        }

        // Needs questionNumbers from the branch above; loads question 1.
        fillAllFields();

        // Load an adView into the ad container
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Request adView
        AdManager.loadBanner(this, adView);
    }

    /**
     * Resets per-question state and loads the row for currentQuestion, opening the database and
     * closing it again on each call.
     */
    private void fillAllFields() {
        questionAttempted = false;

        // With the random paper a new table among the 14 is drawn for every question, so one run
        // mixes rows from several tables while the row id still comes from questionNumbers.
        if (paper.equals("guess_the_sign_test_random"))
            TABLE_NAME = randomPaperUtility.getGuessTheSignPaper();

        // Clears the correct/incorrect labels of the previous question and re-enables the images
        // that checkAnswer disabled.
        textOption1.setText("");
        textOption2.setText("");
        textOption3.setText("");

        imageOption1.setEnabled(true);
        imageOption2.setEnabled(true);
        imageOption3.setEnabled(true);

        Cursor cursor = null;

        try {
            databaseOperations = externalDatabaseHelper.openDataBase();
            // For example, question 3 of a new run reads the id at questionNumbers.get(2). Columns
            // used below: 1 is the prompt, 2 to 4 are image file names, 5 is the answer letter.
            cursor = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id =" + String.valueOf(questionNumbers.get(currentQuestion - 1)), null);
            cursor.moveToFirst();

            textQuestionNo.setText(getResources().getString(R.string.question) + currentQuestion + getResources().getString(R.string.of) + totalQuestions);

            textQuestion.setText(cursor.getString(1));

            loadImage(imageOption1, cursor.getString(2));
            loadImage(imageOption2, cursor.getString(3));
            loadImage(imageOption3, cursor.getString(4));

            answer = cursor.getString(5);
        } finally {
            if (cursor != null)
                cursor.close();
            if (externalDatabaseHelper != null)
                externalDatabaseHelper.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // if question not attempted, add this question number to incorrect question numbers list
                if (!questionAttempted)
                    incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));

                // Advance while questions remain; on the last question Next hands off to the
                // results instead.
                if (currentQuestion < totalQuestions) {
                    currentQuestion++;
                    fillAllFields();
                } else if (currentQuestion == totalQuestions) {
                    resultIntent.setClass(getApplicationContext(), TestResult.class).putExtra("paper", paper).putExtra("correctAnswers", correctAnswers).putExtra("testType", "guess_the_sign").putExtra("attemptType", attemptType)
                            .putIntegerArrayListExtra("incorrectQuestionNumbers", incorrectQuestionNumbers).putExtra("totalQuestions", totalQuestions).putExtra("correctAnswersRequired", correctAnswersRequired);
                    // finish() removes the quiz from the back stack, so Back on the results screen
                    // does not come back here.
                    finish();
                    startActivity(resultIntent);
                }
                break;
            case R.id.btnFinishTest:
                // if question not attempted, add this question number to incorrect question numbers list
                if (!questionAttempted)
                    incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));

                //add rest of the numbers to incorrect question numbers list
                for (int i = currentQuestion + 1; i <= totalQuestions; i++)
                    incorrectQuestionNumbers.add(questionNumbers.get(i - 1));

                resultIntent.setClass(getApplicationContext(), TestResult.class).putExtra("paper", paper).putExtra("correctAnswers", correctAnswers).putExtra("testType", "guess_the_sign").putExtra("attemptType", attemptType)
                        .putIntegerArrayListExtra("incorrectQuestionNumbers", incorrectQuestionNumbers).putExtra("totalQuestions", totalQuestions).putExtra("correctAnswersRequired", correctAnswersRequired);
                finish();
                startActivity(resultIntent);
                break;
            // Image taps map to the option letters stored in the answer column.
            case R.id.imageOption1:
                clickedOption = "a";
                checkAnswer();
                break;
            case R.id.imageOption2:
                clickedOption = "b";
                checkAnswer();
                break;
            case R.id.imageOption3:
                clickedOption = "c";
                checkAnswer();
                break;
        }
    }

    /**
     * Grades the tapped option. A match raises correctAnswers; a miss adds the row id to
     * incorrectQuestionNumbers and labels the tapped option red. In both cases the right option is
     * labelled green.
     */
    private void checkAnswer() {
        questionAttempted = true;
        if (clickedOption.equals(answer)) {
            ++correctAnswers;
            if (answer.equals("a")) {
                textOption1.setText(getResources().getString(R.string.correct));
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setText(getResources().getString(R.string.correct));
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setText(getResources().getString(R.string.correct));
                textOption3.setTextColor(Color.GREEN);
            }
        } else {
            incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));
            if (answer.equals("a")) {
                textOption1.setText(getResources().getString(R.string.correct));
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setText(getResources().getString(R.string.correct));
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setText(getResources().getString(R.string.correct));
                textOption3.setTextColor(Color.GREEN);
            }

            if (clickedOption.equals("a")) {
                textOption1.setText(getResources().getString(R.string.incorrect));
                textOption1.setTextColor(Color.RED);
            } else if (clickedOption.equals("b")) {
                textOption2.setText(getResources().getString(R.string.incorrect));
                textOption2.setTextColor(Color.RED);
            } else if (clickedOption.equals("c")) {
                textOption3.setText(getResources().getString(R.string.incorrect));
                textOption3.setTextColor(Color.RED);
            }
        }

        // Disabling the images stops a second tap from grading the same question again.
        imageOption1.setEnabled(false);
        imageOption2.setEnabled(false);
        imageOption3.setEnabled(false);
    }

    /**
     * Lower-cases the row's file name and resolves it through getIdentifier as a drawable of this
     * package, then shows it.
     */
    void loadImage(ImageView imageView, String imageFileName) {
        String imgname = "@drawable/" + imageFileName.toLowerCase();
        int imgid = getResources().getIdentifier(imgname, null, getPackageName());
        imageView.setImageDrawable(getResources().getDrawable(imgid));
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of leaving the test at once.
        exitApp();
    }

    private void exitApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exit_test));
        builder.setMessage(getResources().getString(R.string.want_to_exit_test));

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InterstitialAd interAd = AdManager.getInterstitialAd();
                if (interAd != null) {
                    interAd.show();
                }
                // Calls the superclass handler directly so the dialog is not shown again and the
                // activity closes; a loaded interstitial is shown first.
                GuessTheSign.super.onBackPressed();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it gets the same exit dialog.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
