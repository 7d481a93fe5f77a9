/*
 * Runs an intro pager with a dots indicator and Skip/Next controls, then hands off to
 * LoginActivity. onCreate wires the views through initialize, which sets up the pager and the
 * click listeners, and only afterwards opens the preferences file; the page-change listener that
 * writes to it fires later, when the user changes page. Skip, Next on page index 2, and reaching
 * page index 1 or higher all go through callLogin, which opens the login screen and finishes this
 * one.
 */
package com.evrora.nikvaylearning.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evrora.nikvaylearning.R;
import com.evrora.nikvaylearning.adapter.IntroViewPaggerAdapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewpagerIntro;
    private TextView textSkip, textNext;
    private DotsIndicator indicatorIntro;
    /**
     * Fixed value stored under the "user_id" key once the pager reaches page index 1.
     */
    String user_id = "1";
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getSupportActionBar().hide();

        initialize();

        // Assigned after initialize; this works because the listener that uses it only runs on a
        // page change, after onCreate returns.
        sharedPreferences = getSharedPreferences("$Fantasy11",MODE_PRIVATE);
    }

    private void initialize() {
        indicatorIntro =  findViewById(R.id.indicatorIntro);
        viewpagerIntro = findViewById(R.id.viewpagerIntro);
        textSkip = findViewById(R.id.textSkip);
        textNext = findViewById(R.id.textNext);

        paggerSetup();
        events();
    }

    private void paggerSetup() {
        IntroViewPaggerAdapter introViewPaggerAdapter = new IntroViewPaggerAdapter(getApplicationContext());
        viewpagerIntro.setAdapter(introViewPaggerAdapter);
        indicatorIntro.setViewPager(viewpagerIntro);
        viewpagerIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the second page ends the intro and stores the user id
                if (position >= 1){
                    textNext.setText("Continue");
                    textSkip.setVisibility(View.GONE);
                    // callLogin() calls finish(), which only schedules teardown, so the
                    // preference write below still runs.
                    callLogin();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("user_id",user_id);
                    // commit writes synchronously, so the value is stored before this method
                    // returns.
                    editor.commit();
                } else {
                    textNext.setText("Next");
                    textSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void events() {
        textSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLogin();
            }
        });

        textNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next advances one page with animation until the current index is 2, where it
                // opens login instead; from page 0 it moves to page 1.
                if (viewpagerIntro.getCurrentItem() != 2){
                    viewpagerIntro.setCurrentItem(viewpagerIntro.getCurrentItem() + 1,true);
                }else {
                    callLogin();
                }
            }
        });
    }

    /**
     * Finishing after the start means Back from the login screen does not return to the intro.
     */
    private void callLogin() {
        Intent i = new Intent(IntroActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
