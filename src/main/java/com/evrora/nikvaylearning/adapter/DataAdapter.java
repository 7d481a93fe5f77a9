/*
 * Binds each CommonModel in the given list to a row_content view and turns a tap into an intent
 * for ContentDetailActivity. The list is kept by reference, so it must not change unless its owner
 * notifies the adapter. The date line is the news date and time joined by two spaces. The tap
 * passes the item's own detail URL and news id, which the detail page posts to the server.
 */
package com.evrora.nikvaylearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrora.nikvaylearning.R;
import com.evrora.nikvaylearning.activity.ContentDetailActivity;
import com.evrora.nikvaylearning.model.CommonModel;

import java.util.ArrayList;

/**
 * Article rows (news, team guide, preview, league). Tapping a row opens its detail page through
 * the detail URL the item carries.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<CommonModel> mList;

    public DataAdapter(Context context, ArrayList<CommonModel> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured by the click listener built below. Each bind sets a new listener, so a recycled
        // holder always opens the item it currently shows.
        final CommonModel model = mList.get(position);
        holder.mTextTitle.setText(model.getTitle());
        holder.mTextShort.setText(model.getShort_description());
        // Java string concatenation renders null as "null", so a missing time shows that text
        // after the date.
        holder.mTextDate.setText(model.getNews_date() + "  " + model.getNews_time());
        holder.mTextPostedBy.setText(model.getPosted_by());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContentDetailActivity.class);
                // The extra names Url and Id must match the names ContentDetailActivity reads in
                // onCreate.
                intent.putExtra("Url", model.getmDetailUrl());
                intent.putExtra("Id", model.getNews_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle, mTextShort, mTextDate, mTextPostedBy;

        public MyViewHolder(View v) {
            super(v);
            mTextTitle = v.findViewById(R.id.textContentTitle);
            mTextShort = v.findViewById(R.id.textContentShort);
            mTextDate = v.findViewById(R.id.textContentDate);
            mTextPostedBy = v.findViewById(R.id.textContentPostedBy);
        }
    }
}
