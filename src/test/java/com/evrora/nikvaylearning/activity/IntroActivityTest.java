package com.evrora.nikvaylearning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.evrora.nikvaylearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private Intent click(IntroActivity activity, int id) {
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("$Fantasy11", Context.MODE_PRIVATE);
    }

    @Test
    public void nextOpensLoginAndStoresTheUserId() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent login = click(activity, R.id.textNext);
        assertEquals("Continue", ((TextView) activity.findViewById(R.id.textNext)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.textSkip).getVisibility());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", prefs().getString("user_id", null));
        Robolectric.buildActivity(LoginActivity.class, login).setup();
    }

    @Test
    public void skipOpensLoginWithoutStoringAnything() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.textSkip).getComponent().getClassName());
        assertFalse(prefs().contains("user_id"));
    }
}
