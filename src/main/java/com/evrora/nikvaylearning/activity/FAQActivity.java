/*
 * Shows a list of entries from two string-array resources, where tapping a row expands its
 * HTML-formatted answer and tapping it again collapses it. onCreate loads the title and
 * description arrays, then loadList wires a vertical RecyclerView to the inner adapter. The
 * adapter and its view holders share the activity's mIntCurrentPos field: clicks update it and
 * refresh the whole list, and binding reads it to decide which row shows its answer. Mobile ads
 * are initialized after the list is built, with an empty completion callback.
 */
package com.evrora.nikvaylearning.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evrora.nikvaylearning.R;

public class FAQActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private FAQListAdapter mFAQListAdapter;
    /**
     * Both arrays are indexed by the same adapter position, so faq_desc needs at least as many
     * items as faq_title or binding a row throws ArrayIndexOutOfBoundsException.
     */
    private String[] mStringsFAQTitle;
    private String[] mStringsFAQDesc;
    /**
     * -1 means no entry is open; adapter positions start at 0, so it never matches a row.
     */
    private int mIntCurrentPos = -1;
    private AdView adViewFAQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_Faq));
        mStringsFAQTitle = getResources().getStringArray(R.array.faq_title);
        mStringsFAQDesc = getResources().getStringArray(R.array.faq_desc);
        // Must run before loadList, which dereferences mRecyclerView.
        getWidgetRefrence();
        loadList();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void getWidgetRefrence() {
        mRecyclerView = findViewById(R.id.f_list_recyclerview);
    }

    public void loadList(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mFAQListAdapter = new FAQListAdapter();
        mRecyclerView.setAdapter(mFAQListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, so each is reported as handled, not only the home
        // button.
        return true;
    }

    public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.mTextViewTitle.setText(mStringsFAQTitle[position]);

            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N);
            // older devices use the deprecated single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.mTextViewDesc.setText(Html.fromHtml(mStringsFAQDesc[position],Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.mTextViewDesc.setText(Html.fromHtml(mStringsFAQDesc[position]));
            }
            // Only the selected entry shows its answer
            if (mIntCurrentPos == position){
                holder.mTextViewDesc.setVisibility(View.VISIBLE);
            } else {
                holder.mTextViewDesc.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the title array alone.
            return mStringsFAQTitle.length ;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTextViewTitle, mTextViewDesc;

            public MyViewHolder(View v) {
                super(v);
                // The whole row, not just the title, receives clicks.
                v.setOnClickListener(this);
                mTextViewTitle = v.findViewById(R.id.r_list_textview_title);
                mTextViewDesc = v.findViewById(R.id.r_list_textview_desc);

            }

            @Override
            public void onClick(View view) {
                // Tapping the open entry collapses it, otherwise it becomes the open one
                if (mIntCurrentPos == getAdapterPosition()){
                    mIntCurrentPos = -1;
                    mFAQListAdapter.notifyDataSetChanged();
                } else {
                    mIntCurrentPos = getAdapterPosition();
                    mFAQListAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
