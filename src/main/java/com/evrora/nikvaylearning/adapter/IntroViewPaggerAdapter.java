/*
 * Supplies the intro pager with three pages built from parallel arrays: an image from mImages and
 * a text from the intro_pages string array at the same index. Each page view is inflated detached,
 * added to the container by hand and returned as its own key. That is why isViewFromObject
 * compares identities and destroyItem can cast the key back to a View.
 */
package com.evrora.nikvaylearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrora.nikvaylearning.R;

/**
 * The three intro pages, each an image with a short text. IntroActivity treats index 2 as the last.
 */
public class IntroViewPaggerAdapter extends PagerAdapter {

    private final int[] mImages = {R.drawable.intro_one, R.drawable.intro_two, R.drawable.intro_three};
    private final Context mContext;
    private final String[] mTexts;

    public IntroViewPaggerAdapter(Context context) {
        mContext = context;
        // The page count comes from mImages, so this array needs at least three entries or
        // instantiateItem throws for a missing index.
        mTexts = context.getResources().getStringArray(R.array.intro_pages);
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_intro, container, false);
        ((ImageView) view.findViewById(R.id.imageIntro)).setImageResource(mImages[position]);
        ((TextView) view.findViewById(R.id.textIntro)).setText(mTexts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
