/*
 * Lets the user pick one of 24 road-sign tests and opens the Test screen for it. onCreate binds
 * each of the 24 TextView buttons to this activity as click listener and loads a banner ad into
 * the layout's container. onClick then maps the clicked view's id to a display title from string
 * resources and a paper name, and starts Test with those plus fixed settings. Button numbers do
 * not match paper numbers: button 1 opens "test_16", button 7 opens "test_1", and the random
 * button opens "test_random". The action bar's up arrow is routed to back navigation.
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

/**
 * The activity is itself the click listener for every test button, so one onClick handles all 24
 * by switching on the view id.
 */
public class TestChoice extends AppCompatActivity implements View.OnClickListener{

    //View Objects
    private TextView       btnRoadSignsTestRandom, btnRoadSignsTest1, btnRoadSignsTest2, btnRoadSignsTest3,
                           btnRoadSignsTest4, btnRoadSignsTest5, btnRoadSignsTest6, btnRoadSignsTest7,
                           btnRoadSignsTest8, btnRoadSignsTest9, btnRoadSignsTest10, btnRoadSignsTest11,
                           btnRoadSignsTest12, btnRoadSignsTest13, btnRoadSignsTest14, btnRoadSignsTest15,
                           btnRoadSignsTest16, btnRoadSignsTest17, btnRoadSignsTest18, btnRoadSignsTest19,
                           btnRoadSignsTest20, btnRoadSignsTest21, btnRoadSignsTest22, btnRoadSignsTest23;
    /**
     * Banner built in code rather than declared in the layout; it is placed inside adContainerView
     * at runtime.
     */
    private AdView adView;
    /**
     * Placeholder from activity_test_choice that receives the banner; the layout must contain
     * R.id.ad_view_container or addView below throws on null.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below: until the layout is set they return null,
        // and setOnClickListener would then throw.
        setContentView(R.layout.activity_test_choice);

        //Enable backbutton
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initialize View objects
        btnRoadSignsTestRandom = findViewById(R.id.btnRoadSignsTestRandom);
        // These fields are kept only for the listener setup below; onClick tells buttons apart by
        // view id, not by these references.
        btnRoadSignsTest1 = findViewById(R.id.btnRoadSignsTest1);
        btnRoadSignsTest2 = findViewById(R.id.btnRoadSignsTest2);
        btnRoadSignsTest3 = findViewById(R.id.btnRoadSignsTest3);
        btnRoadSignsTest4 = findViewById(R.id.btnRoadSignsTest4);
        btnRoadSignsTest5 = findViewById(R.id.btnRoadSignsTest5);
        btnRoadSignsTest6 = findViewById(R.id.btnRoadSignsTest6);
        btnRoadSignsTest7 = findViewById(R.id.btnRoadSignsTest7);
        btnRoadSignsTest8 = findViewById(R.id.btnRoadSignsTest8);
        btnRoadSignsTest9 = findViewById(R.id.btnRoadSignsTest9);
        btnRoadSignsTest10 = findViewById(R.id.btnRoadSignsTest10);
        btnRoadSignsTest11 = findViewById(R.id.btnRoadSignsTest11);
        btnRoadSignsTest12 = findViewById(R.id.btnRoadSignsTest12);
        btnRoadSignsTest13 = findViewById(R.id.btnRoadSignsTest13);
        btnRoadSignsTest14 = findViewById(R.id.btnRoadSignsTest14);
        btnRoadSignsTest15 = findViewById(R.id.btnRoadSignsTest15);
        btnRoadSignsTest16 = findViewById(R.id.btnRoadSignsTest16);
        btnRoadSignsTest17 = findViewById(R.id.btnRoadSignsTest17);
        btnRoadSignsTest18 = findViewById(R.id.btnRoadSignsTest18);
        btnRoadSignsTest19 = findViewById(R.id.btnRoadSignsTest19);
        btnRoadSignsTest20 = findViewById(R.id.btnRoadSignsTest20);
        btnRoadSignsTest21 = findViewById(R.id.btnRoadSignsTest21);
        btnRoadSignsTest22 = findViewById(R.id.btnRoadSignsTest22);
        btnRoadSignsTest23 = findViewById(R.id.btnRoadSignsTest23);

        //Set button onClick listeners
        btnRoadSignsTestRandom.setOnClickListener(this);
        // Registering this activity on each view is what routes its taps into onClick; a button
        // added to the layout needs both a line here and a case in the switch there.
        btnRoadSignsTest1.setOnClickListener(this);
        btnRoadSignsTest2.setOnClickListener(this);
        btnRoadSignsTest3.setOnClickListener(this);
        btnRoadSignsTest4.setOnClickListener(this);
        btnRoadSignsTest5.setOnClickListener(this);
        btnRoadSignsTest6.setOnClickListener(this);
        btnRoadSignsTest7.setOnClickListener(this);
        btnRoadSignsTest8.setOnClickListener(this);
        btnRoadSignsTest9.setOnClickListener(this);
        btnRoadSignsTest10.setOnClickListener(this);
        btnRoadSignsTest11.setOnClickListener(this);
        btnRoadSignsTest12.setOnClickListener(this);
        btnRoadSignsTest13.setOnClickListener(this);
        btnRoadSignsTest14.setOnClickListener(this);
        btnRoadSignsTest15.setOnClickListener(this);
        btnRoadSignsTest16.setOnClickListener(this);
        btnRoadSignsTest17.setOnClickListener(this);
        btnRoadSignsTest18.setOnClickListener(this);
        btnRoadSignsTest19.setOnClickListener(this);
        btnRoadSignsTest20.setOnClickListener(this);
        btnRoadSignsTest21.setOnClickListener(this);
        btnRoadSignsTest22.setOnClickListener(this);
        btnRoadSignsTest23.setOnClickListener(this);

        //Find ad container view and create new ad instance
        adContainerView = findViewById(R.id.ad_view_container);
        // The ad unit id is set before the view is added and handed to AdManager.loadBanner, since
        // AdMob needs the unit id before a load request.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        //Add ad to view and load
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);

    }

    @Override
    public void onClick(View view) {
        // The empty defaults only remain if a view without a case reaches this method; every view
        // registered in onCreate has a case below, so for those one branch always sets both
        // values.
        String testName = "";
        String paper = "";

        Intent intent = new Intent();

        // The paper name, not the button number, is what Test receives as "paper": button 2 sends
        // "test_9" and button 21 sends "test_23", so changing which paper a button opens means
        // editing the string in its case.
        switch (view.getId()) {
            case R.id.btnRoadSignsTestRandom :
                testName = getResources().getString(R.string.road_signs_test_random);
                // TestResult hides its re-attempt option for any paper containing "random", which
                // this name does.
                paper = "test_random";
                break;
            case R.id.btnRoadSignsTest1 :
                testName = getResources().getString(R.string.road_signs_test_1);
                paper = "test_16";
                break;
            case R.id.btnRoadSignsTest2 :
                testName = getResources().getString(R.string.road_signs_test_2);
                paper = "test_9";
                break;
            case R.id.btnRoadSignsTest3 :
                testName = getResources().getString(R.string.road_signs_test_3);
                paper = "test_18";
                break;
            case R.id.btnRoadSignsTest4 :
                testName = getResources().getString(R.string.road_signs_test_4);
                paper = "test_4";
                break;
            case R.id.btnRoadSignsTest5 :
                testName = getResources().getString(R.string.road_signs_test_5);
                paper = "test_12";
                break;
            case R.id.btnRoadSignsTest6 :
                testName = getResources().getString(R.string.road_signs_test_6);
                paper = "test_8";
                break;
            case R.id.btnRoadSignsTest7 :
                testName = getResources().getString(R.string.road_signs_test_7);
                paper = "test_1";
                break;
            case R.id.btnRoadSignsTest8 :
                testName = getResources().getString(R.string.road_signs_test_8);
                paper = "test_6";
                break;
            case R.id.btnRoadSignsTest9 :
                testName = getResources().getString(R.string.road_signs_test_9);
                paper = "test_20";
                break;
            case R.id.btnRoadSignsTest10 :
                testName = getResources().getString(R.string.road_signs_test_10);
                paper = "test_13";
                break;
            case R.id.btnRoadSignsTest11 :
                testName = getResources().getString(R.string.road_signs_test_11);
                paper = "test_10";
                break;
            case R.id.btnRoadSignsTest12 :
                testName = getResources().getString(R.string.road_signs_test_12);
                paper = "test_3";
                break;
            case R.id.btnRoadSignsTest13 :
                testName = getResources().getString(R.string.road_signs_test_13);
                paper = "test_14";
                break;
            case R.id.btnRoadSignsTest14 :
                testName = getResources().getString(R.string.road_signs_test_14);
                paper = "test_19";
                break;
            case R.id.btnRoadSignsTest15 :
                testName = getResources().getString(R.string.road_signs_test_15);
                paper = "test_5";
                break;
            case R.id.btnRoadSignsTest16:
                testName = getResources().getString(R.string.road_signs_test_16);
                paper = "test_15";
                break;
            case R.id.btnRoadSignsTest17:
                testName = getResources().getString(R.string.road_signs_test_17);
                paper = "test_7";
                break;
            case R.id.btnRoadSignsTest18:
                testName = getResources().getString(R.string.road_signs_test_18);
                paper = "test_11";
                break;
            case R.id.btnRoadSignsTest19:
                testName = getResources().getString(R.string.road_signs_test_19);
                paper = "test_2";
                break;
            case R.id.btnRoadSignsTest20:
                testName = getResources().getString(R.string.road_signs_test_20);
                paper = "test_17";
                break;
            case R.id.btnRoadSignsTest21:
                testName = getResources().getString(R.string.road_signs_test_21);
                paper = "test_23";
                break;
            case R.id.btnRoadSignsTest22:
                testName = getResources().getString(R.string.road_signs_test_22);
                paper = "test_21";
                break;
            case R.id.btnRoadSignsTest23:
                testName = getResources().getString(R.string.road_signs_test_23);
                paper = "test_22";
                break;
        }

        // Every test is fixed at 20 questions with 18 required, a 90% pass mark. TestResult reads
        // the same "paper", "attemptType", "totalQuestions" and "correctAnswersRequired" keys and
        // passes when correct answers reach the required count, so 18 of 20 passes and 17 fails.
        // "new" marks a first attempt, as opposed to the "retry" that TestResult sends, for which
        // it hides the re-attempt option.
        intent.setClass(getApplicationContext(), Test.class).putExtra("paper", paper)
                .putExtra("title", testName)
                .putExtra("attemptType", "new")
                .putExtra("totalQuestions", 20)
                .putExtra("correctAnswersRequired", 18);


        // This screen is not finished here, so it stays on the back stack beneath Test.
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home; handling it as back
        // returns to the previous screen in the stack.
        if(item.getItemId() == android.R.id.home){
            this.onBackPressed();
        }

        // Every item, home included, still falls through to the superclass, whose return value is
        // passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown without inflating anything, so no menu items
        // appear in the action bar.
        return true;
    }
}
