/*
 * Plain String holder for one poll option; PollQuestionAdapter prints option_text and votPercent
 * as "text: percent".
 */
package com.evrora.nikvaylearning.model;

/**
 * One option of a poll, with its share of the votes as shown.
 */
public class OptionModel {

    private String id;
    private String option_text;
    private String option_vote_count;
    /**
     * Printed verbatim after the colon. Any spacing or percent sign it carries, as in "0 %", comes
     * from the stored value.
     */
    private String votPercent;

    public void setId(String id) {
        this.id = id;
    }

    public String getOption_text() {
        return option_text;
    }

    public void setOption_text(String option_text) {
        this.option_text = option_text;
    }

    public void setOption_vote_count(String option_vote_count) {
        this.option_vote_count = option_vote_count;
    }

    public String getVotPercent() {
        return votPercent;
    }

    public void setVotPercent(String votPercent) {
        this.votPercent = votPercent;
    }
}
