/*
 * Holds the web service endpoint addresses and a set of integer codes for the same named calls.
 * ServerUrl builds each endpoint except PRIVACY_POLICY by appending a path segment to BASE_URL.
 * ServerCode gives each of its eighteen names a distinct value from 201 to 218, and every one of
 * those names also appears in ServerUrl.
 */
package com.evrora.nikvaylearning.server_constants;

public class ServerConstants {

    public static final String URL = "url";

    public static class ServerUrl {
        /**
         * Read once, when ServerUrl is first initialized, so setting the property later changes
         * none of these constants. The default ends in a slash, so LOGIN becomes the default plus
         * "ws-registration". A property value without a trailing slash would join each segment
         * straight onto its last path part.
         */
        public static final String BASE_URL = System.getProperty("nikvaylearning.base_url", "https://api.example/fastconnect/blog/");

        public static final String LOGIN = BASE_URL.concat("ws-registration");
        public static final String CRICKET_DASHBOARD = BASE_URL.concat("ws-cricket-dashboard");
        public static final String FOOTBALL_DASHBOARD = BASE_URL.concat("ws-footbal-dashboard");

        public static final String OTHERS_DASHBOARD = BASE_URL.concat("ws-other-dashboard");

        public static final String ALL_NEWS = BASE_URL.concat("ws-all-news");
        public static final String NEWS_DETAILS = BASE_URL.concat("ws-view-news-details");

        public static final String ALL_TEAM_GUIDE = BASE_URL.concat("ws-all-team-guide");

        public static final String TEAM_GUIDE_DETAIL = BASE_URL.concat("ws-view-team-guide-details");

        public static final String ALL_PREVIEW_LIST = BASE_URL.concat("ws-all-preview-list");
        public static final String PREVIEW_DETAILS = BASE_URL.concat("ws-view-preview-details");

        public static final String ALL_LEAGUE = BASE_URL.concat("ws-all-league-list");
        public static final String LEAGUE_DETAILS = BASE_URL.concat("ws-view-league-details");

        public static final String ALL_LIVE_MATCH = BASE_URL.concat("ws-all-matchs-list");
        public static final String LIVE_MATCH_DETAIL = BASE_URL.concat("ws-view-matchs-details");

        public static final String POST_LIKE = BASE_URL.concat("ws-like-post");

        public static final String SUBMIT_VOTE = BASE_URL.concat("ws-all-poll-submit");
        public static final String ALL_POLL_LIST = BASE_URL.concat("ws-all-poll-list");

        public static final String GET_GALLERY = BASE_URL.concat("ws-gallery");

        /**
         * ServerCode has no matching entry for this name.
         */
        public static final String GET_GANG_CONTENT = BASE_URL.concat("ws-f11gang-content");

        /**
         * An absolute address not built from BASE_URL, so overriding the property leaves it
         * unchanged.
         */
        public static final String PRIVACY_POLICY = "http://www.site.example/blog/privacy-policy/";

    }

    public static class ServerCode {
        /**
         * The values do not follow ServerUrl's declaration order; LOGIN, declared first there, is
         * 212 here.
         */
        public static final int CRICKET_DASHBOARD = 201;
        public static final int FOOTBALL_DASHBOARD = 202;
        public static final int OTHERS_DASHBOARD = 203;
        public static final int ALL_NEWS = 204;
        public static final int NEWS_DETAILS = 205;
        public static final int ALL_TEAM_GUIDE = 206;
        public static final int TEAM_GUIDE_DETAIL = 207;
        public static final int ALL_PREVIEW_LIST = 208;
        public static final int PREVIEW_DETAILS = 209;
        public static final int ALL_LEAGUE = 210;
        public static final int LEAGUE_DETAILS = 211;
        public static final int LOGIN = 212;
        public static final int ALL_LIVE_MATCH = 213;
        public static final int LIVE_MATCH_DETAIL = 214;
        public static final int POST_LIKE = 215;
        public static final int SUBMIT_VOTE = 216;
        public static final int ALL_POLL_LIST = 217;
        public static final int GET_GALLERY = 218;

    }
}
