/*
 * Binds each PollModel to a row_poll view: the question, a "Total votes: " line, and one line per
 * option built in a StringBuilder. Options keep the order of the model's list. Each percentage
 * string is printed as the model holds it, with no formatting or sign added here.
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
import com.evrora.nikvaylearning.model.OptionModel;
import com.evrora.nikvaylearning.model.PollModel;

import java.util.ArrayList;

/**
 * Poll rows: the question, its total votes, and a line per option with its vote percentage.
 */
public class PollQuestionAdapter extends RecyclerView.Adapter<PollQuestionAdapter.MyViewHolder> {

    private final ArrayList<PollModel> mList;

    public PollQuestionAdapter(Context context, ArrayList<PollModel> list, boolean isHome) {
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_poll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PollModel model = mList.get(position);
        holder.mTextQuestion.setText(model.getQuestion());
        // total_vote is a String, so a missing value prints as "Total votes: null".
        holder.mTextVotes.setText("Total votes: " + model.getTotal_vote());
        StringBuilder options = new StringBuilder();
        // A poll whose reply had no options has no option list.
        if (model.getOptionList() != null) {
            for (OptionModel option : model.getOptionList()) {
                // Each option line ends with a newline, so India at 25 and Australia at 75 build
                // "India: 25\nAustralia: 75\n".
                options.append(option.getOption_text()).append(": ").append(option.getVotPercent()).append('\n');
            }
        }
        // trim drops that last newline, giving "India: 25\nAustralia: 75". With no options the
        // text is empty.
        holder.mTextOptions.setText(options.toString().trim());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextQuestion, mTextVotes, mTextOptions;

        public MyViewHolder(View v) {
            super(v);
            mTextQuestion = v.findViewById(R.id.textPollQuestion);
            mTextVotes = v.findViewById(R.id.textPollVotes);
            mTextOptions = v.findViewById(R.id.textPollOptions);
        }
    }
}
