/*
 * Plain holder for one poll question. PollQuestionAdapter reads the question, total_vote and
 * optionList, and the remaining fields are filled through setters.
 */
package com.evrora.nikvaylearning.model;

import java.util.ArrayList;

/**
 * One poll question with its options.
 */
public class PollModel {

    private String que_id;
    private String question;
    /**
     * Kept as a String and printed after "Total votes: ", so its form is whatever was stored.
     */
    private String total_vote;
    private String mType;
    private String mHomeType;
    private String mUrl;
    private int mServerCode;
    /**
     * Stays null until setOptionList runs; the adapter treats null as no options.
     */
    private ArrayList<OptionModel> optionList;

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTotal_vote() {
        return total_vote;
    }

    public void setTotal_vote(String total_vote) {
        this.total_vote = total_vote;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmHomeType(String mHomeType) {
        this.mHomeType = mHomeType;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setmServerCode(int mServerCode) {
        this.mServerCode = mServerCode;
    }

    public ArrayList<OptionModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<OptionModel> optionList) {
        this.optionList = optionList;
    }
}
