/*
 * Plain holder filled through setters by whoever parses a list reply. DataAdapter reads the title,
 * short description, date, time, poster, id and detail URL to build rows and open detail pages.
 * All fields are Strings and start as null.
 */
package com.evrora.nikvaylearning.model;

/**
 * One article row of a content list (news, team guide, preview or league).
 */
public class CommonModel {

    /**
     * Sent as the Id extra and then posted as id to the detail endpoint.
     */
    private String news_id;
    private String title;
    private String short_description;
    private String image;
    private String news_date;
    private String news_time;
    private String match_code;
    private String posted_by;
    /**
     * This is not article data but the detail endpoint for this item's kind, sent as the Url extra
     * when the row is tapped.
     */
    private String mDetailUrl;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getPosted_by() {
        return posted_by;
    }

    public void setPosted_by(String posted_by) {
        this.posted_by = posted_by;
    }

    public String getmDetailUrl() {
        return mDetailUrl;
    }

    public void setmDetailUrl(String mDetailUrl) {
        this.mDetailUrl = mDetailUrl;
    }
}
