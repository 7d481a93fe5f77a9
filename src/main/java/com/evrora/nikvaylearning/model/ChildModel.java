/*
 * Holds a type string and a list of PollModel objects. The list is stored and returned as the same
 * object, so callers share it.
 */
package com.evrora.nikvaylearning.model;

import java.util.ArrayList;

/**
 * Groups the polls of one reply.
 */
public class ChildModel {

    private String mType;
    private ArrayList<PollModel> pollList;

    public void setmType(String mType) {
        this.mType = mType;
    }

    public ArrayList<PollModel> getPollList() {
        return pollList;
    }

    public void setPollList(ArrayList<PollModel> pollList) {
        this.pollList = pollList;
    }
}
