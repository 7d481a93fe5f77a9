/*
 * Plain String holder for one match, filled through setters. LiveMatchAdapter reads the title,
 * both team names, date, location and type to build a row. Every field stays null until its setter
 * runs, and the adapter then prints it as the text "null".
 */
package com.evrora.nikvaylearning.model;

/**
 * One live match row.
 */
public class LiveMatchModel {

    private String match_id;
    /**
     * Shown alone as the row's first line.
     */
    private String match_title;
    /**
     * Shown first on the info line, as the raw string held here.
     */
    private String match_date;
    private String first_team_id;
    /**
     * Joined with second_team_name as "first vs second" on the row.
     */
    private String first_team_name;
    private String first_team_icon;
    private String second_team_id;
    private String second_team_name;
    private String second_team_icon;
    private String match_code;
    /**
     * Shown between date and type, separated by " · ".
     */
    private String match_location;
    /**
     * Shown last on the info line, exactly as stored.
     */
    private String match_type;

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_title() {
        return match_title;
    }

    public void setMatch_title(String match_title) {
        this.match_title = match_title;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public void setFirst_team_id(String first_team_id) {
        this.first_team_id = first_team_id;
    }

    public String getFirst_team_name() {
        return first_team_name;
    }

    public void setFirst_team_name(String first_team_name) {
        this.first_team_name = first_team_name;
    }

    public void setFirst_team_icon(String first_team_icon) {
        this.first_team_icon = first_team_icon;
    }

    public void setSecond_team_id(String second_team_id) {
        this.second_team_id = second_team_id;
    }

    public String getSecond_team_name() {
        return second_team_name;
    }

    public void setSecond_team_name(String second_team_name) {
        this.second_team_name = second_team_name;
    }

    public void setSecond_team_icon(String second_team_icon) {
        this.second_team_icon = second_team_icon;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getMatch_location() {
        return match_location;
    }

    public void setMatch_location(String match_location) {
        this.match_location = match_location;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }
}
