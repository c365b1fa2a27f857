/*
 * Lists fifteen guess-the-sign papers, fourteen fixed ones plus a random one, and starts a new
 * GuessTheSign run for whichever is tapped. onCreate binds every entry to this activity as its
 * click listener and loads a banner ad. onClick maps the tapped view to a table name and a title
 * string and launches the quiz with fixed question counts.
 */
package com.quiz.panneaucodedelaroutelafrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;

public class GuessTheSignChoice extends AppCompatActivity implements View.OnClickListener {
    /**
     * TextViews used as buttons; in onClick, the id of each one selects a paper.
     */
    private TextView btnGuessTheSignRandom, btnGuessTheSign1, btnGuessTheSign2, btnGuessTheSign3, btnGuessTheSign4, btnGuessTheSign5, btnGuessTheSign6, btnGuessTheSign7, btnGuessTheSign8, btnGuessTheSign9, btnGuessTheSign10, btnGuessTheSign11, btnGuessTheSign12, btnGuessTheSign13, btnGuessTheSign14;

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_the_sign_choice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnGuessTheSignRandom = findViewById(R.id.btnGuessTheSignRandom);
        btnGuessTheSign1 = findViewById(R.id.btnGuessTheSign1);
        btnGuessTheSign2 = findViewById(R.id.btnGuessTheSign2);
        btnGuessTheSign3 = findViewById(R.id.btnGuessTheSign3);
        btnGuessTheSign4 = findViewById(R.id.btnGuessTheSign4);
        btnGuessTheSign5 = findViewById(R.id.btnGuessTheSign5);
        btnGuessTheSign6 = findViewById(R.id.btnGuessTheSign6);
        btnGuessTheSign7 = findViewById(R.id.btnGuessTheSign7);
        btnGuessTheSign8 = findViewById(R.id.btnGuessTheSign8);
        btnGuessTheSign9 = findViewById(R.id.btnGuessTheSign9);
        btnGuessTheSign10 = findViewById(R.id.btnGuessTheSign10);
        btnGuessTheSign11 = findViewById(R.id.btnGuessTheSign11);
        btnGuessTheSign12 = findViewById(R.id.btnGuessTheSign12);
        btnGuessTheSign13 = findViewById(R.id.btnGuessTheSign13);
        btnGuessTheSign14 = findViewById(R.id.btnGuessTheSign14);

        // Every entry shares this activity's onClick, which tells them apart by view id.
        btnGuessTheSignRandom.setOnClickListener(this);
        btnGuessTheSign1.setOnClickListener(this);
        btnGuessTheSign2.setOnClickListener(this);
        btnGuessTheSign3.setOnClickListener(this);
        btnGuessTheSign4.setOnClickListener(this);
        btnGuessTheSign5.setOnClickListener(this);
        btnGuessTheSign6.setOnClickListener(this);
        btnGuessTheSign7.setOnClickListener(this);
        btnGuessTheSign8.setOnClickListener(this);
        btnGuessTheSign9.setOnClickListener(this);
        btnGuessTheSign10.setOnClickListener(this);
        btnGuessTheSign11.setOnClickListener(this);
        btnGuessTheSign12.setOnClickListener(this);
        btnGuessTheSign13.setOnClickListener(this);
        btnGuessTheSign14.setOnClickListener(this);

        // Load an adView into the ad container
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is created in code with the unit id from resources, then added to the
        // container before the load request.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Request adView
        AdManager.loadBanner(this, adView);
    }

    @Override
    public void onClick(View v) {
        // Both stay empty if the tapped id matches none of the cases below, and are passed on as
        // they are.
        String title = "", paper = "";
        Intent intent = new Intent();

        // The mapping below is the only place that ties an on-screen position to a table, and it
        // does not follow table numbering, e.g. the fourth button opens guess_the_sign_test_8.
        switch (v.getId()) {
            case R.id.btnGuessTheSignRandom:
                // Not a table name: GuessTheSign recognises this value and picks a real table for
                // each question.
                paper = "guess_the_sign_test_random";
                title = getResources().getString(R.string.guess_the_sign_random);
                break;
            case R.id.btnGuessTheSign1:
                paper = "guess_the_sign_test_13";   //btnGuessTheSign1 is having reference of paper 13
                title = getResources().getString(R.string.guess_the_sign_1);
                break;
            case R.id.btnGuessTheSign2:
                paper = "guess_the_sign_test_1";    //btnGuessTheSign2 is having reference of paper 1
                title = getResources().getString(R.string.guess_the_sign_2);
                break;
            case R.id.btnGuessTheSign3:
                paper = "guess_the_sign_test_12";
                title = getResources().getString(R.string.guess_the_sign_3);
                break;
            case R.id.btnGuessTheSign4:
                paper = "guess_the_sign_test_8";
                title = getResources().getString(R.string.guess_the_sign_4);
                break;
            case R.id.btnGuessTheSign5:
                paper = "guess_the_sign_test_4";
                title = getResources().getString(R.string.guess_the_sign_5);
                break;
            case R.id.btnGuessTheSign6:
                paper = "guess_the_sign_test_3";
                title = getResources().getString(R.string.guess_the_sign_6);
                break;
            case R.id.btnGuessTheSign7:
                paper = "guess_the_sign_test_7";
                title = getResources().getString(R.string.guess_the_sign_7);
                break;
            case R.id.btnGuessTheSign8:
                paper = "guess_the_sign_test_9";
                title = getResources().getString(R.string.guess_the_sign_8);
                break;
            case R.id.btnGuessTheSign9:
                paper = "guess_the_sign_test_10";
                title = getResources().getString(R.string.guess_the_sign_9);
                break;
            case R.id.btnGuessTheSign10:
                paper = "guess_the_sign_test_2";
                title = getResources().getString(R.string.guess_the_sign_10);
                break;
            case R.id.btnGuessTheSign11:
                paper = "guess_the_sign_test_6";
                title = getResources().getString(R.string.guess_the_sign_11);
                break;
            case R.id.btnGuessTheSign12:
                paper = "guess_the_sign_test_5";
                title = getResources().getString(R.string.guess_the_sign_12);
                break;
            case R.id.btnGuessTheSign13:
                paper = "guess_the_sign_test_11";
                title = getResources().getString(R.string.guess_the_sign_13);
                break;
            case R.id.btnGuessTheSign14:
                paper = "guess_the_sign_test_14";
                title = getResources().getString(R.string.guess_the_sign_14);
                break;
        }

        //Invoke GuessTheSign
        intent.setClass(getApplicationContext(), GuessTheSign.class).putExtra("paper", paper).putExtra("title", title).putExtra("attemptType", "new").putExtra("totalQuestions", 40).putExtra("correctAnswersRequired", 35);
        // The Intent above always starts a new attempt with 40 questions and
        // correctAnswersRequired 35, so GuessTheSign shuffles ids 1 to 40 for it. This activity is
        // not finished, so leaving the quiz returns here.
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like Back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
