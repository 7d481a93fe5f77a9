/*
 * Checks that the FAQ list works as an accordion. Answers start hidden, and tapping a row shows
 * its answer and hides any other. Tapping the open row hides it again, and Up finishes the screen.
 * Rows and their answer views are looked up fresh after each tap.
 */
package com.evrora.nikvaylearning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrora.nikvaylearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    /**
     * Assigned inside the test before any helper runs; row() depends on it.
     */
    private RecyclerView list;

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int answerVisibility(int position) {
        return row(position).findViewById(R.id.r_list_textview_desc).getVisibility();
    }

    private void tap(int position) {
        row(position).performClick();
        // Idling lets updates posted by the click, such as a rebind, apply before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void atMostOneAnswerIsOpenAndUpCloses() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.f_list_recyclerview);
        assertEquals(activity.getResources().getStringArray(R.array.faq_title).length, list.getAdapter().getItemCount());
        assertEquals(View.GONE, answerVisibility(0));

        tap(0);
        assertEquals(View.VISIBLE, answerVisibility(0));
        tap(1);
        assertEquals(View.VISIBLE, answerVisibility(1));
        assertEquals(View.GONE, answerVisibility(0));
        tap(1);
        assertEquals(View.GONE, answerVisibility(1));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
