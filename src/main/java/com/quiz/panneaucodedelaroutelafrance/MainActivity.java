/*
 * Builds the home screen: three text buttons that each start a section screen, and a banner ad
 * below them. onCreate makes this activity the single click listener for all three buttons. It
 * then creates the banner in code and hands it to AdManager.loadBanner, whose first call also
 * creates the app's shared interstitial and starts loading it. onClick picks the target class from
 * the clicked view's id and starts it with an explicit intent that carries no extras.
 */
package com.quiz.panneaucodedelaroutelafrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;

/**
 * Home screen and launcher: opens the signs, the road-sign tests and the guess-the-sign papers.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView btnSignChoice, btnTestChoice, btnGuessTheSignChoice;

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnSignChoice = findViewById(R.id.btnSignChoice);
        btnTestChoice = findViewById(R.id.btnTestChoice);
        btnGuessTheSignChoice = findViewById(R.id.btnGuessTheSignChoice);

        btnSignChoice.setOnClickListener(this);
        btnTestChoice.setOnClickListener(this);
        btnGuessTheSignChoice.setOnClickListener(this);

        // Setup ad banner
        adContainerView = findViewById(R.id.ad_view_container);
        // The unit id is set from resources before the view is attached; AdManager.loadBanner then
        // sets the banner size and loads it.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.btnSignChoice:
                intent.setClass(getApplicationContext(), SignChoice.class);
                break;
            case R.id.btnTestChoice:
                intent.setClass(getApplicationContext(), TestChoice.class);
                break;
            case R.id.btnGuessTheSignChoice:
                intent.setClass(getApplicationContext(), GuessTheSignChoice.class);
                break;
        }
        startActivity(intent);
    }
}
