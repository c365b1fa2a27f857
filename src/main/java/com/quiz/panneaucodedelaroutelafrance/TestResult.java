/*
 * Shows the outcome of a finished test and offers the next step. onCreate first shows any
 * interstitial cached by AdManager, loads a banner and starts loading a rewarded video, then reads
 * the test details from the launching intent, decides pass or fail and fills the score views.
 * Re-attempting the wrong questions goes through the rewarded ad: either its reward callback or
 * the ad not being ready calls reattemptIncorrectQuestions, which replaces this screen with a new
 * test limited to those questions. With back disabled, the user leaves through the home, review or
 * re-attempt actions, and onDestroy releases both ads.
 */
package com.quiz.panneaucodedelaroutelafrance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;

import java.util.ArrayList;

public class TestResult extends AppCompatActivity implements View.OnClickListener{

    //View objects
    private TextView textViewCorrectAnswers, textViewWrongAnswers, textViewResult, textViewReattemptIncorrectQuestions;
    private Button btnGoToHome, btnReviewApp;
    private AdView adView;
    private FrameLayout adContainerView;

    //Variables
    private String paper = "", testType = "", attemptType = "", resultMessage = "";
    /**
     * Numbers of the wrongly answered questions, taken from the intent and forwarded unchanged as
     * the retry set; its size becomes both the question count and the pass mark of the retry.
     */
    private ArrayList<Integer> incorrectQuestionNumbers;
    private int correctAnswers, totalQuestions, correctAnswersRequired;

    private RewardedVideoAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        //============================= ADMOB ADVERT ==============================================
        //Attempt to get the cached interstitial ad
        InterstitialAd interstitialAd = AdManager.getInterstitialAd();
        //If the interstitial ad was loaded previously then show the ad
        if (interstitialAd != null) {
            // Shown before this screen's own content is built; when AdManager has nothing cached,
            // the result appears without an interstitial.
            interstitialAd.show();
        }

        //Find ad container view and create new ad instance
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        //Add ad to view and load
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);
        //=========================================================================================

        createRewardedAd();

        //Receive the test details and results
        paper = getIntent().getExtras().getString("paper");
        testType = getIntent().getExtras().getString("testType");
        attemptType = getIntent().getExtras().getString("attemptType");
        incorrectQuestionNumbers = getIntent().getExtras().getIntegerArrayList("incorrectQuestionNumbers");
        // getInt yields 0 for an absent key, so a missing correctAnswersRequired gives 0 and any
        // score passes.
        correctAnswers = getIntent().getExtras().getInt("correctAnswers");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");
        correctAnswersRequired = getIntent().getExtras().getInt("correctAnswersRequired");

        //Update the users result based on the number of correct answers
        if (correctAnswers >= correctAnswersRequired) {
            resultMessage = getResources().getString(R.string.passed_test);
        }
        else {
            resultMessage = getResources().getString(R.string.failed_test);
        }

        textViewCorrectAnswers        = findViewById(R.id.textViewCorrectAnswers);
        textViewWrongAnswers          = findViewById(R.id.textViewWrongAnswers);
        textViewResult                = findViewById(R.id.textViewResult);
        textViewReattemptIncorrectQuestions   = findViewById(R.id.textViewReattemptIncorrectQuestions);
        btnGoToHome                   = findViewById(R.id.btnGoToHome);
        btnReviewApp                  = findViewById(R.id.btnReviewApp);

        // The re-attempt option is a plain TextView, so it becomes tappable only through this
        // listener.
        textViewReattemptIncorrectQuestions.setOnClickListener(this);
        btnGoToHome.setOnClickListener(this);
        btnReviewApp.setOnClickListener(this);

        //Hide the re-attempt option for re-attempts, random tests, or when every answer was correct
        if (attemptType.equals("retry") || paper.contains("random") || totalQuestions == correctAnswers) {
            textViewReattemptIncorrectQuestions.setVisibility(View.GONE);
        }

        //Set the text views
        textViewCorrectAnswers.setText("" + correctAnswers);
        // The wrong count is derived rather than received: 20 questions with 17 correct shows 3.
        textViewWrongAnswers.setText("" + (totalQuestions - correctAnswers));
        // Three lines joined by the new_line string: the score over the total, the pass mark over
        // the total, then the pass or fail message chosen above.
        textViewResult.setText(getResources().getString(R.string.you_scored) + correctAnswers + getResources().getString(R.string.forward_slash) + totalQuestions +
                getResources().getString(R.string.new_line) + getResources().getString(R.string.passing_score) + correctAnswersRequired + getResources().getString(R.string.forward_slash) + totalQuestions +
                getResources().getString(R.string.new_line) + resultMessage);
    }

    @Override
    public void onBackPressed() {
        //Back navigation is disabled
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-attempting goes through the rewarded ad rather than straight to the retry.
            case R.id.textViewReattemptIncorrectQuestions :
                showRewardedAd();
                break;
            case R.id.btnGoToHome :
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and the rest of the current task
                // before MainActivity starts, so back from home cannot return to the result.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.btnReviewApp :
                //Open in playstore app
                try {
                    // The market scheme opens the Play Store app; if no app handles it,
                    // startActivity throws ActivityNotFoundException and the web page for the same
                    // package id opens instead.
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(playStoreIntent);
                }
                break;
        }
    }


    /**
     * Builds a retry of only the wrong questions: with 3 wrong answers the new test gets the same
     * paper, totalQuestions 3 and correctAnswersRequired 3, and attemptType "retry", so the next
     * result screen hides the re-attempt option.
     */
    private void reattemptIncorrectQuestions() {
        //Create intent to re-try test
        Intent intent = new Intent();
        Class<?> classToLaunch = null;
        // Any testType other than "guess_the_sign" is sent to Test.
        if (!testType.equals("guess_the_sign")) {
            classToLaunch = Test.class;
        }
        else {
            classToLaunch = GuessTheSign.class;
        }
        intent.setClass(getApplicationContext(), classToLaunch).putExtra("paper", paper)
                .putExtra("title", getResources().getString(R.string.reattempt_incorrect_questions_title))
                .putExtra("attemptType", "retry")
                .putIntegerArrayListExtra("incorrectQuestionNumbers", incorrectQuestionNumbers)
                .putExtra("totalQuestions", incorrectQuestionNumbers.size())
                .putExtra("correctAnswersRequired", incorrectQuestionNumbers.size());

        // finish() only schedules destruction, so startActivity still runs; the result screen
        // leaves the back stack and onDestroy then frees the ads.
        finish();
        startActivity(intent);
    }

    //============================ ADMOB REWARDED VIDEO ADVERT ==================================
    private void createRewardedAd() {
        // Loading starts as soon as the screen opens, so an ad may be ready by the time the user
        // taps re-attempt.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.loadAd(getResources().getString(R.string.rewarded_ad_unit_id_reattempt_incorrect_questions), new AdRequest.Builder().build());
        // The listener calls methods of this activity and so holds a reference to it.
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

            // Reloading after each close keeps an ad ready for a later tap; closing without the
            // reward leaves the user on this screen.
            @Override
            public void onRewardedVideoAdClosed() {
                //Load the next rewarded ad
                rewardedAd.loadAd(getResources().getString(R.string.rewarded_ad_unit_id_reattempt_incorrect_questions), new AdRequest.Builder().build());
            }

            // Only a granted reward starts the retry; closing the video before the reward is
            // granted does not.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                //Rewarded so re-attempt the users incorrect questions
                reattemptIncorrectQuestions();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            // A failed load leaves isLoaded false, so showRewardedAd falls back to starting the
            // retry directly.
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    private void showRewardedAd() {
        // When no ad is ready, including after a failed load, the retry starts at once instead of
        // waiting.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
        else {
            //If the ad is not loaded then just re-attempt the user's incorrect questions
            reattemptIncorrectQuestions();
        }
    }

    /**
     * The rewarded ad instance is shared by the whole process, so it is released with this screen
     * to drop its listener and, with it, this finished activity; the banner goes with it.
     */
    @Override
    protected void onDestroy() {
        // Both were created in onCreate before the intent is read, so neither is null here.
        rewardedAd.destroy(this);
        adView.destroy();
        super.onDestroy();
    }

    //===========================================================================================


}
