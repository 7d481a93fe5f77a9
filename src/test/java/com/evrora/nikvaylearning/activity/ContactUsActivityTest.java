/*
 * Checks what ContactUsActivity visibly does: the feedback text loaded into its WebView, the mail
 * chooser, the three link buttons, and Up finishing the screen. Each click is followed by
 * getNextStartedActivity, which removes that intent from Robolectric's record. So every assertion
 * reads the intent its own click produced.
 */
package com.evrora.nikvaylearning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evrora.nikvaylearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void showsFeedbackAndOpensMailAndLinks() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webContactUs);
        assertEquals(activity.getString(R.string.feedback_text), shadowOf(web).getLastLoadDataWithBaseURL().data);

        activity.findViewById(R.id.f_contact_us_textview_contact).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and the assertions below inspect that
        // inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("info@learning.example", email.getData().getSchemeSpecificPart());
        assertEquals("User Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Parallel arrays: each button must open its own link with ACTION_VIEW.
        int[] buttons = {R.id.f_contact_us_teligAC, R.id.f_contact_us_twitterBC, R.id.f_contact_us_teliB};
        String[] links = {"http://t.me/ExampleAdmin", "https://twitter.com/ExampleApp", "http://t.me/ExampleChannel"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }

        // Passes a fake Up item straight to the handler, as no action bar click is simulated.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
