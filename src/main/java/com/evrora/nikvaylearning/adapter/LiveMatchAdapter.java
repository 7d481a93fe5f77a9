/*
 * Binds each LiveMatchModel to a row_live_match view with three texts. They are the match title,
 * the two team names joined by " vs ", and the date, location and type joined by " · ". The list
 * is held by reference and its size is the row count.
 */
package com.evrora.nikvaylearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrora.nikvaylearning.R;
import com.evrora.nikvaylearning.model.LiveMatchModel;

import java.util.ArrayList;

/**
 * Live match rows: title, the two teams, date, location and match type.
 */
public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.MyViewHolder> {

    private final ArrayList<LiveMatchModel> mList;

    public LiveMatchAdapter(Context context, ArrayList<LiveMatchModel> list, String type, boolean isHome) {
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_live_match, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LiveMatchModel model = mList.get(position);
        holder.mTextTitle.setText(model.getMatch_title());
        // For example, India and Australia give "India vs Australia"; a null name appears as the
        // text "null".
        holder.mTextTeams.setText(model.getFirst_team_name() + " vs " + model.getSecond_team_name());
        // Parts are joined exactly as stored; an empty location still leaves both separators, as
        // in "date ·  · type".
        holder.mTextInfo.setText(model.getMatch_date() + " · " + model.getMatch_location() + " · " + model.getMatch_type());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle, mTextTeams, mTextInfo;

        public MyViewHolder(View v) {
            super(v);
            mTextTitle = v.findViewById(R.id.textMatchTitle);
            mTextTeams = v.findViewById(R.id.textMatchTeams);
            mTextInfo = v.findViewById(R.id.textMatchInfo);
        }
    }
}
