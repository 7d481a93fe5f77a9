/*
 * Shows a contact screen with an HTML feedback text and four buttons, each of which hands off to
 * an outside app through an Intent. One button opens an email composer with a preset address and
 * subject; the other three open web links. onCreate makes this activity the single click listener
 * for all four buttons, starts the mobile ads SDK and loads the feedback text into the WebView.
 */
package com.evrora.nikvaylearning.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evrora.nikvaylearning.R;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    private Button mButtonContact;
    private Button mButtonTelegramAdmin;
    private Button mButtonTwitter;
    private Button mButtonTelegramChannel;
    private WebView webContactUs;
    private AdView adViewContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact Us");
        // The buttons must be found before registerOnClick runs, or the listener calls would hit
        // null fields.
        getWidgetRefrence();
        registerOnClick();
        // The completion callback is empty, so nothing on this screen waits for the ads SDK to
        // finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        webContactUs = findViewById(R.id.webContactUs);
        String summary = getString(R.string.feedback_text);
        // The string resource is rendered as HTML rather than as plain text.
        webContactUs.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void getWidgetRefrence() {
        mButtonContact = findViewById(R.id.f_contact_us_textview_contact);
        mButtonTelegramAdmin = findViewById(R.id.f_contact_us_teligAC);
        mButtonTwitter = findViewById(R.id.f_contact_us_twitterBC);
        mButtonTelegramChannel = findViewById(R.id.f_contact_us_teliB);
    }

    private void registerOnClick() {
        mButtonContact.setOnClickListener(this);
        mButtonTelegramAdmin.setOnClickListener(this);
        mButtonTwitter.setOnClickListener(this);
        mButtonTelegramChannel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is compared by reference with each stored button.
        if (view == mButtonContact) {
            Toast.makeText(getApplicationContext(), "Select Gmail", Toast.LENGTH_LONG).show();
            // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the subject is
            // preset and the body is a single space.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@learning.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
            // The chooser appears every time, even when a default email app is set.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        }
        if (view == mButtonTwitter) {
            // ACTION_VIEW on a web URI lets the system pick a browser or an app that handles the
            // link; if none exists, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp"));
            startActivity(intent);
        }
        if (view == mButtonTelegramAdmin) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://t.me/ExampleAdmin"));
            startActivity(intent);
        }
        if (view == mButtonTelegramChannel) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://t.me/ExampleChannel"));
            startActivity(intent);
        }
    }
}
