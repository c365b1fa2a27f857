/*
 * Shows one road sign at a time from the database table named by the "paper" extra: its image, a
 * "sign n of total" label and its long description. onCreate reads the extras, wires the Previous
 * and Next buttons, prepares the database helper and shows row 1. Each click moves currentQuestion
 * within 1..totalQuestions and calls fillAllFields again, which opens the database, reads that
 * row, fills the views and closes it. Both the action-bar Up button and system back go through
 * onBackPressed, which shows an interstitial ad first when one is available.
 */
package com.quiz.panneaucodedelaroutelafrance;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quiz.panneaucodedelaroutelafrance.ads.AdManager;
import com.quiz.panneaucodedelaroutelafrance.database.ExternalDatabaseHelper;

import java.io.IOException;

public class Sign extends AppCompatActivity implements View.OnClickListener {

    private TextView textSignNo;
    /**
     * 1-based _id of the row on screen; onClick keeps it between 1 and totalQuestions.
     */
    private int currentQuestion = 1;
    /**
     * Table name passed by the launching screen, copied into TABLE_NAME and concatenated into the
     * query.
     */
    private String paper = "";
    private String title = "";
    /**
     * Upper bound for the Next button; Bundle.getInt yields 0 when the extra is absent.
     */
    private int totalQuestions;
    private String TABLE_NAME = "";

    private Button btnNext;
    private Button btnPrevious;

    private String imageFileName = "";
    private ExternalDatabaseHelper externalDatabaseHelper;
    /**
     * Reopened on every fillAllFields call and closed through the helper at the end of it.
     */
    private SQLiteDatabase databaseOperations;
    private ImageView imageSign;
    private TextView textDescriptionLong;

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching activity must supply all three extras; SignChoice always puts paper, title
        // and totalQuestions.
        paper = getIntent().getExtras().getString("paper");
        title = getIntent().getExtras().getString("title");
        totalQuestions = getIntent().getExtras().getInt("totalQuestions");

        TABLE_NAME = paper;

        setTitle(title);

        textSignNo = findViewById(R.id.textSignNo);
        imageSign = findViewById(R.id.imageSign);
        textDescriptionLong = findViewById(R.id.textDescriptionLong);

        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        externalDatabaseHelper = new ExternalDatabaseHelper(this);
        try {
             // The helper must be prepared before fillAllFields opens it; an IOException is only
             // printed, so the screen still goes on to query.
             externalDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // First display uses currentQuestion's initial value, so row _id 1 is shown.
        fillAllFields();

        // Setup ad banner
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);
    }

    private void fillAllFields() {

        Cursor cursor = null;

        try {
            // Opening per call and closing in finally means nothing is held open between button
            // clicks.
            databaseOperations = externalDatabaseHelper.openDataBase();

            // Picks the single row whose _id equals currentQuestion, e.g. paper "danger_signs" and
            // question 3 give "select * from danger_signs where _id =3".
            cursor = databaseOperations.rawQuery("select * from " +
                    TABLE_NAME + " where _id =" + currentQuestion, null);
            // Columns are read by position: 1 is the image name and 2 is the long description.
            cursor.moveToFirst();

            // Label is the sign string, the number, the of string and the total, e.g. position 3
            // in a 29-row category.
            textSignNo.setText(getResources().getString(R.string.sign) + currentQuestion + getResources().getString(R.string.of) + totalQuestions);

            imageFileName = cursor.getString(1);

            // A null image name hides the ImageView with GONE, so it takes no layout space.
            if(imageFileName != null){
                imageSign.setVisibility(View.VISIBLE);
                loadImage(imageFileName.toLowerCase());
            }else{
                imageSign.setVisibility(View.GONE);
            }

            String textLong = "";
            // A null description is shown as an empty text rather than passing null to setText.
            if (cursor.getString(2) != null) {
                textLong = cursor.getString(2);
            }
            textDescriptionLong.setText(textLong);

        } finally {
            // Runs even if reading a column throws, so the cursor and helper are closed on every
            // path.
            if (cursor != null) {
                cursor.close();
            }
            if(externalDatabaseHelper != null){
                externalDatabaseHelper.close();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.btnPrevious:
                // At the first row Previous does nothing, and at totalQuestions Next does nothing,
                // so the shown row and query stay unchanged.
                if (currentQuestion > 1) {
                    currentQuestion -= 1;
                    fillAllFields();
                }
                break;
            case R.id.btnNext :
                if (currentQuestion < totalQuestions) {
                    currentQuestion += 1;
                    fillAllFields();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar only carries the Up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up is routed through onBackPressed so the interstitial check runs for it too.
        if(id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    void loadImage(String picFile) {
        // The stored name must match a drawable resource after lowercasing, e.g. "A1" resolves
        // through "@drawable/a1" to that resource id in this package.
        String drawableName = "@drawable/"+picFile.toLowerCase();
        int resID = getResources().getIdentifier(drawableName, null, getPackageName());
        imageSign = findViewById(R.id.imageSign);
        imageSign.setImageDrawable(getResources().getDrawable(resID));
    }
    @Override
    public void onBackPressed() {
        // The ad is shown only when AdManager has one ready; the activity then finishes either
        // way.
        InterstitialAd ad = AdManager.getInterstitialAd();
        if (ad != null) {
            ad.show();
        }

        super.onBackPressed();
    }
}
