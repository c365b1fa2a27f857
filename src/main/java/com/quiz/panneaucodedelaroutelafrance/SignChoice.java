/*
 * Shows a menu of fifteen road-sign categories and opens the Sign screen for the one tapped.
 * onCreate looks up each category view, registers this activity as its click listener and sets up
 * a banner ad. onClick turns the tapped view id into three values, a localized title, a fixed row
 * count and a database table name, and passes them as extras to Sign. Sign then pages through rows
 * with _id 1 up to that count in that table, so each count here has to agree with the rows stored
 * in its table.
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

public class SignChoice extends AppCompatActivity implements View.OnClickListener {

    /**
     * Plain TextViews used as tappable category entries; each one is matched by its id in onClick.
     */
    private TextView btnAgglomerationSigns;
    private TextView btnDangerSigns;
    private TextView btnDirectionSigns;
    private TextView btnIndicationSigns;
    private TextView btnInterdictionSigns;
    private TextView btnLocalisationSigns;
    private TextView btnObligationSigns;
    private TextView btnPrioritesSigns;
    private TextView btnTravauxSigns;
    private TextView btnZoneSigns;
    private TextView btnBalisesSigns;
    private TextView btnCartouchesSigns;
    private TextView btnIdeogrammesSigns;
    private TextView btnPanonceauxSigns;
    private TextView btnSymboles;

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_choice);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnAgglomerationSigns = findViewById(R.id.btnAgglomerationSigns);
        btnDangerSigns = findViewById(R.id.btnDangerSigns);
        btnDirectionSigns = findViewById(R.id.btnDirectionSigns);
        btnIndicationSigns = findViewById(R.id.btnIndicationSigns);
        btnInterdictionSigns = findViewById(R.id.btnInterdictionSigns);
        btnLocalisationSigns = findViewById(R.id.btnLocalisationSigns);
        btnObligationSigns = findViewById(R.id.btnObligationSigns);
        btnPrioritesSigns = findViewById(R.id.btnPrioritesSigns);
        btnTravauxSigns = findViewById(R.id.btnTravauxSigns);
        btnZoneSigns = findViewById(R.id.btnZoneSigns);
        btnBalisesSigns = findViewById(R.id.btnBalisesSigns);
        btnCartouchesSigns = findViewById(R.id.btnCartouchesSigns);
        btnIdeogrammesSigns = findViewById(R.id.btnIdeogrammesSigns);
        btnPanonceauxSigns = findViewById(R.id.btnPanonceauxSigns);
        btnSymboles = findViewById(R.id.btnSymboles);

        // One shared listener for all fifteen entries; onClick tells them apart by view id.
        btnAgglomerationSigns.setOnClickListener(this);
        btnDangerSigns.setOnClickListener(this);
        btnDirectionSigns.setOnClickListener(this);
        btnIndicationSigns.setOnClickListener(this);
        btnInterdictionSigns.setOnClickListener(this);
        btnLocalisationSigns.setOnClickListener(this);
        btnObligationSigns.setOnClickListener(this);
        btnPrioritesSigns.setOnClickListener(this);
        btnTravauxSigns.setOnClickListener(this);
        btnZoneSigns.setOnClickListener(this);
        btnBalisesSigns.setOnClickListener(this);
        btnCartouchesSigns.setOnClickListener(this);
        btnIdeogrammesSigns.setOnClickListener(this);
        btnPanonceauxSigns.setOnClickListener(this);
        btnSymboles.setOnClickListener(this);

        // Setup ad banner
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);
    }

    @Override
    public void onClick(View v) {

        // Target class and extras are filled in after the switch, once the tapped category is
        // known.
        Intent intent = new Intent();
        String title = "";
        // Becomes Sign's totalQuestions, the last _id the Next button can reach.
        int totalQuestions = 0;
        // Becomes Sign's table name; it is inserted directly into "select * from <paper> where _id
        // =n".
        String paper = "";

        // Every registered entry has its own case, so each tap sets all three values before Sign
        // is started.
        switch(v.getId()){
            case R.id.btnAgglomerationSigns:
                title = getResources().getString(R.string.agglomeration_signs);
                // Example: a tap on the danger entry sends the danger_signs title, 29 and
                // "danger_signs", so Sign shows rows 1 to 29 of that table.
                totalQuestions = 2;
                paper = "agglomeration_signs";
                break;
            case R.id.btnDangerSigns:
                title = getResources().getString(R.string.danger_signs);
                totalQuestions = 29;
                paper = "danger_signs";
                break;
            case R.id.btnDirectionSigns:
                title = getResources().getString(R.string.direction_signs);
                totalQuestions = 61;
                paper = "direction_signs";
                break;
            case R.id.btnIndicationSigns:
                title = getResources().getString(R.string.indication_signs);
                totalQuestions = 119;
                paper = "indication_signs";
                break;
            case R.id.btnInterdictionSigns:
                title = getResources().getString(R.string.interdiction_signs);
                totalQuestions = 50;
                paper = "interdiction_signs";
                break;
            case R.id.btnLocalisationSigns:
                title = getResources().getString(R.string.localisation_signs);
                totalQuestions = 14;
                paper = "localisation_signs";
                break;
            case R.id.btnObligationSigns:
                title = getResources().getString(R.string.obligation_signs);
                totalQuestions = 26;
                paper = "obligation_signs";
                break;
            case R.id.btnPrioritesSigns:
                title = getResources().getString(R.string.priorites_signs);
                totalQuestions = 9;
                paper = "priorites_signs";
                break;
            case R.id.btnTravauxSigns:
                title = getResources().getString(R.string.travaux_signs);
                totalQuestions = 46;
                paper = "travaux_signs";
                break;
            case R.id.btnZoneSigns:
                title = getResources().getString(R.string.zone_signs);
                totalQuestions = 16;
                paper = "zone_signs";
                break;
            case R.id.btnBalisesSigns:
                title = getResources().getString(R.string.balises_signs);
                totalQuestions = 14;
                paper = "balises_signs";
                break;
            case R.id.btnCartouchesSigns:
                title = getResources().getString(R.string.cartouches_signs);
                totalQuestions = 7;
                paper = "cartouches_signs";
                break;
            case R.id.btnIdeogrammesSigns:
                title = getResources().getString(R.string.ideogrammes_signs);
                totalQuestions = 56;
                paper = "ideogrammes_signs";
                break;
            case R.id.btnPanonceauxSigns:
                title = getResources().getString(R.string.panonceaux_signs);
                totalQuestions = 86;
                paper = "panonceaux_signs";
                break;
            case R.id.btnSymboles:
                // The resource is named symboles but the table is "symboles_signs", following the
                // table naming of the other cases.
                title = getResources().getString(R.string.symboles);
                totalQuestions = 37;
                paper = "symboles_signs";
                break;
            // Only reached for a view id not listed above; the empty table name and zero count are
            // then still passed to Sign.
            default :
                break;
        }
        // Sign reads these keys by the same names: "paper", "title" and "totalQuestions".
        intent.setClass(getApplicationContext(), Sign.class)
                .putExtra("paper", paper)
                .putExtra("title", title)
                .putExtra("totalQuestions", totalQuestions);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true still shows the action bar with only the Up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the Up arrow enabled in onCreate; it behaves like the system back
        // button.
        if(id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
