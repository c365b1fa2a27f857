/*
 * Runs one pass of a multiple-choice quiz whose questions live in a local SQLite database, shows
 * them one at a time, and hands the score and the ids of missed questions to TestResult. onCreate
 * reads the paper, attempt type and counts from the launching intent and builds the sequence of
 * question ids. fillAllFields then loads the question at currentQuestion each time the user moves
 * on. Option taps go through checkAnswer, which scores a question once and records it if missed;
 * Next and Finish also record unanswered questions as missed. A 50/50 hint hides wrong options,
 * and a rewarded video ad refills its allowance in totalChances.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;
import com.quiz.panneaucodedelaroutelafrance.database.ExternalDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Test extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reused by both the Next and Finish paths to carry the results to TestResult.
     */
    private Intent resultIntent;

    private ExternalDatabaseHelper externalDatabaseHelper;
    private SQLiteDatabase databaseOperations;

    private TextView textQuestionNo, textQuestion, textOption1, textOption2, textOption3, textUse5050;
    private ImageView imageQuestion;
    private Button btnNext, btnFinishTest;

    /**
     * Reset for each question; Next and Finish read it to count a question the user skipped as
     * incorrect.
     */
    private boolean questionAttempted = false;
    /**
     * currentQuestion is 1-based, so the id for the question on screen is
     * questionNumbers.get(currentQuestion - 1). totalOptions counts the non-null options of the
     * current row and decides whether the 50/50 hint is offered.
     */
    private int currentQuestion = 1, correctAnswers = 0, totalQuestions, correctAnswersRequired, totalOptions = 0;
    /**
     * Number of 50/50 hints left. Each use lowers it by one. At zero or below, the hint asks the
     * user to watch an ad instead.
     */
    public int totalChances = 1;
    /**
     * answer and clickedOption hold option letters "a", "b" or "c", and checkAnswer compares them
     * directly.
     */
    private String paper = "", title = "", attemptType = "", TABLE_NAME = "", clickedOption = "", answer = "";
    private ArrayList<Integer> questionNumbers, incorrectQuestionNumbers = new ArrayList<Integer>();
    private Random rand = new Random();

    private RandomPaperUtility randomPaperUtility;

    private FrameLayout adContainerView;
    private AdView adView;
    private RewardedVideoAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All five extras are read without null checks, so the launching activity must supply
        // every one of them.
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        attemptType = getIntent().getExtras().getString("attemptType");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");
        // For most papers the table name is the paper key itself; fillAllFields replaces it on
        // each question when the paper is "test_random".
        TABLE_NAME = paper;
        this.setTitle(title);

        resultIntent = new Intent();
        textQuestionNo = findViewById(R.id.textQuestionNo);
        textQuestion = findViewById(R.id.textQuestion);
        imageQuestion = findViewById(R.id.imageQuestion);
        textOption1 = findViewById(R.id.textOption1);
        textOption2 = findViewById(R.id.textOption2);
        textOption3 = findViewById(R.id.textOption3);
        textUse5050 = findViewById(R.id.textUse5050);
        btnNext = findViewById(R.id.btnNext);
        btnFinishTest = findViewById(R.id.btnFinishTest);

        textOption1.setOnClickListener(this);
        textOption2.setOnClickListener(this);
        textOption3.setOnClickListener(this);
        textUse5050.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnFinishTest.setOnClickListener(this);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
            // A failure here is only printed, and setup carries on to the query in fillAllFields.
            externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        randomPaperUtility = new RandomPaperUtility();
        // If attemptType is anything other than "new" or "retry", questionNumbers stays null and
        // fillAllFields will fail on its first lookup.
        if (attemptType.equals("new")) {
            questionNumbers = randomPaperUtility.getSequenceOfQuestionNumbers(totalQuestions);
        } else if (attemptType.equals("retry")) {
            // The missed questions are asked again; incorrectQuestionNumbers starts empty and
            // collects only this attempt's misses.
            questionNumbers = getIntent().getExtras().getIntegerArrayList("incorrectQuestionNumbers");
        }
        fillAllFields();

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);

        createRewardedAd();
    }

    /**
     * Resets every option view to visible, white and enabled, since the previous question may have
     * hidden or coloured some. It then reads the row for the current id. Column 1 is the question
     * text, 2 the image name, 3 to 5 the options and 6 the answer letter. A null text or image
     * column hides that view, and a null option hides its row without counting it.
     */
    private void fillAllFields() {

        questionAttempted = false;
        totalOptions = 0;
        textOption1.setVisibility(View.VISIBLE);
        textOption2.setVisibility(View.VISIBLE);
        textOption3.setVisibility(View.VISIBLE);
        textUse5050.setVisibility(View.VISIBLE);
        textOption1.setTextColor(Color.WHITE);
        textOption2.setTextColor(Color.WHITE);
        textOption3.setTextColor(Color.WHITE);
        textOption1.setEnabled(true);
        textOption2.setEnabled(true);
        textOption3.setEnabled(true);

        Cursor cursor = null;

        if (paper.equals("test_random")) {
            TABLE_NAME = randomPaperUtility.getRoadSignsPaper();
        }

        try {
            // The database is opened for every question and closed in the finally block, so no
            // connection is held between questions.
            databaseOperations = externalDatabaseHelper.openDataBase();
            cursor = databaseOperations.rawQuery("select * from " + TABLE_NAME + " where _id =" + String.valueOf(questionNumbers.get(currentQuestion - 1)), null);

            cursor.moveToFirst();
            textQuestionNo.setText(getResources().getString(R.string.question) + currentQuestion + getResources().getString(R.string.of) + totalQuestions);
            if (cursor.getString(1) != null) {
                textQuestion.setVisibility(View.VISIBLE);
                textQuestion.setText(cursor.getString(1));
            } else {
                textQuestion.setVisibility(View.GONE);
            }
            if (cursor.getString(2) != null) {
                imageQuestion.setVisibility(View.VISIBLE);
                // Lowercased because Android drawable resource names must be lowercase.
                loadImage(cursor.getString(2).toLowerCase());
            } else {
                imageQuestion.setVisibility(View.GONE);
            }
            if (cursor.getString(3) != null) {
                textOption1.setText(cursor.getString(3));
                totalOptions++;
            } else {
                textOption1.setVisibility(View.GONE);
            }
            if (cursor.getString(4) != null) {
                textOption2.setText(cursor.getString(4));
                totalOptions++;
            } else {
                textOption2.setVisibility(View.GONE);
            }
            if (cursor.getString(5) != null) {
                textOption3.setText(cursor.getString(5));
                totalOptions++;
            } else {
                textOption3.setVisibility(View.GONE);
            }
            answer = cursor.getString(6);
            // The label only changes here and takes effect on the next question. After a rewarded
            // use, totalChances is 1 again, so the free label returns.
            if (totalChances <= 0) {
                textUse5050.setText(R.string.use5050_watch_ad);
            } else {
                textUse5050.setText(R.string.use5050);
            }
            // With two options or fewer, hiding a wrong one would leave no choice, so the hint is
            // removed.
            if (totalOptions <= 2) {
                textUse5050.setVisibility(View.GONE);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (externalDatabaseHelper != null) {
                externalDatabaseHelper.close();
            }
        }

    }

    /**
     * Maps each option view to its letter before scoring. It also routes the hint to the ad or to
     * a direct use, and handles moving forward or finishing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textOption1:
                clickedOption = "a";
                checkAnswer();
                break;
            case R.id.textOption2:
                clickedOption = "b";
                checkAnswer();
                break;
            case R.id.textOption3:
                clickedOption = "c";
                checkAnswer();
                break;
            case R.id.textUse5050:
                if (totalChances <= 0) {
                    showRewardedAd();
                } else {
                    use5050();
                }
                break;
            case R.id.btnNext:
                // An option tap sets questionAttempted, so only questions left unanswered are
                // added here; wrong answers were already added in checkAnswer.
                if (!questionAttempted) {
                    incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));
                }
                if (currentQuestion < totalQuestions) {
                    currentQuestion++;
                    fillAllFields();
                } else if (currentQuestion == totalQuestions) {
                    resultIntent.setClass(getApplicationContext(), TestResult.class).putExtra("paper", paper).putExtra("correctAnswers", correctAnswers).putExtra("testType", "test")
                            .putExtra("attemptType", attemptType).putIntegerArrayListExtra("incorrectQuestionNumbers", incorrectQuestionNumbers)
                            .putExtra("totalQuestions", totalQuestions).putExtra("correctAnswersRequired", correctAnswersRequired);
                    // Finishing first removes the quiz from the back stack, so Back on the result
                    // screen cannot return to it.
                    this.finish();
                    startActivity(resultIntent);
                }
                break;
            case R.id.btnFinishTest:
                if (!questionAttempted) {
                    incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));
                }
                // Every question not yet reached counts as incorrect
                for (int currentRemainingQuestion = currentQuestion + 1; currentRemainingQuestion <= totalQuestions; currentRemainingQuestion++) {
                    incorrectQuestionNumbers.add(questionNumbers.get(currentRemainingQuestion - 1));
                }

                resultIntent.setClass(getApplicationContext(), TestResult.class).putExtra("paper", paper).putExtra("correctAnswers", correctAnswers).putExtra("testType", "test")
                        .putExtra("attemptType", attemptType).putIntegerArrayListExtra("incorrectQuestionNumbers", incorrectQuestionNumbers)
                        .putExtra("totalQuestions", totalQuestions).putExtra("correctAnswersRequired", correctAnswersRequired);
                this.finish();
                startActivity(resultIntent);
                break;
        }
    }

    /**
     * Removes the answer and one random wrong option from the list, then hides whatever letters
     * remain. Example with three options and answer "b": [a,b,c,d] drops index 3 ("d") to give
     * [a,b,c]. Dropping "b" gives [a,c]. If nextInt(2) returns 0, "a" is dropped, so only option 3
     * ("c") is hidden. With four options, the answer and one of the other three are kept in view
     * and two are hidden.
     */
    private void use5050() {

        // Options left in this list are the ones that get hidden
        List<String> options = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        if (totalOptions == 3) {
            // Removes by index, because 3 is an int; the next call takes the String overload and
            // removes by value.
            options.remove(3);
            options.remove(answer);
            options.remove(rand.nextInt(2));
        }
        if (totalOptions == 4) {
            options.remove(answer);
            options.remove(rand.nextInt(3));
        }
        if (options.contains("a")) {
            textOption1.setVisibility(View.GONE);
        }
        if (options.contains("b")) {
            textOption2.setVisibility(View.GONE);
        }
        if (options.contains("c")) {
            textOption3.setVisibility(View.GONE);
        }
        totalChances--;
        textUse5050.setVisibility(View.GONE);

    }

    /**
     * Disabling all options at the end means each question is scored once, so correctAnswers and
     * the missed list cannot be bumped twice. The correct option always turns green. On a wrong
     * pick, the chosen option also turns red.
     */
    private void checkAnswer() {
        questionAttempted = true;
        if (clickedOption.equals(answer)) {
            correctAnswers++;
            if (answer.equals("a")) {
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setTextColor(Color.GREEN);
            }
        } else {
            incorrectQuestionNumbers.add(questionNumbers.get(currentQuestion - 1));
            if (answer.equals("a")) {
                textOption1.setTextColor(Color.GREEN);
            } else if (answer.equals("b")) {
                textOption2.setTextColor(Color.GREEN);
            } else if (answer.equals("c")) {
                textOption3.setTextColor(Color.GREEN);
            }
            if (clickedOption.equals("a")) {
                textOption1.setTextColor(Color.RED);
            } else if (clickedOption.equals("b")) {
                textOption2.setTextColor(Color.RED);
            } else if (clickedOption.equals("c")) {
                textOption3.setTextColor(Color.RED);
            }
        }
        textUse5050.setVisibility(View.GONE);
        textOption1.setEnabled(false);
        textOption2.setEnabled(false);
        textOption3.setEnabled(false);
    }

    /**
     * getIdentifier returns 0 if no drawable has this name, and getDrawable is then given that 0.
     */
    void loadImage(String imageName) {
        String drawableName = "@drawable/" + imageName;
        int imageResource = getResources().getIdentifier(drawableName, null, this.getPackageName());
        imageQuestion = this.findViewById(R.id.imageQuestion);
        imageQuestion.setImageDrawable(this.getResources().getDrawable(imageResource));
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Asks for confirmation before leaving. On yes, it shows the interstitial if AdManager has
     * one, then runs the default back behaviour, which finishes the activity without opening
     * TestResult.
     */
    private void exitApp() {
        AlertDialog.Builder alertDialogue = new AlertDialog.Builder(this);
        alertDialogue.setTitle(getResources().getString(R.string.exit_test));
        alertDialogue.setMessage(getResources().getString(R.string.want_to_exit_test));
        alertDialogue.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InterstitialAd interstitialAd = AdManager.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
                Test.super.onBackPressed();
            }
        });
        alertDialogue.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogue.create();
        alertDialogue.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through the same confirmation dialog as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the rewarded ad once on creation and again each time it closes, so one is usually
     * ready the next time the hint is tapped.
     */
    private void createRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.loadAd(getResources().getString(R.string.rewarded_ad_unit_id_use_50_50),
                new AdRequest.Builder().build());
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                rewardedAd.loadAd(getResources().getString(R.string.rewarded_ad_unit_id_use_50_50),
                        new AdRequest.Builder().build());
            }

            // Sets totalChances to 2 and then applies the hint, which lowers it to 1. The reward
            // therefore pays for this use and leaves one free use for later.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                totalChances = 2;
                use5050();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The shared rewarded ad and the banner hold this activity until they are released.
        rewardedAd.destroy(this);
        adView.destroy();
        super.onDestroy();
    }

    /**
     * If no ad has loaded yet, the hint is granted as if the ad had been watched, so the user is
     * never blocked from using it.
     */
    private void showRewardedAd() {
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            totalChances = 2;
            use5050();
        }
    }
}
