/*
 * Shows a full-screen list of one kind of content, chosen by the launching Intent's extras: a type
 * string, a title, an endpoint and a server code. onCreate reads those extras, sets up the list
 * and the pull-to-refresh gesture, and then calls callALLWS. callALLWS posts the type and the
 * stored user id to the endpoint through one Volley queue. The response handler picks a parser by
 * server code, builds article, live-match or poll models and gives them to the matching adapter;
 * some failures toast and close the screen. A refresh reruns the same request, and onDestroy stops
 * the queue.
 */
package com.evrora.nikvaylearning.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evrora.nikvaylearning.R;
import com.evrora.nikvaylearning.adapter.DataAdapter;
import com.evrora.nikvaylearning.adapter.LiveMatchAdapter;
import com.evrora.nikvaylearning.adapter.PollQuestionAdapter;
import com.evrora.nikvaylearning.model.ChildModel;
import com.evrora.nikvaylearning.model.CommonModel;
import com.evrora.nikvaylearning.model.LiveMatchModel;
import com.evrora.nikvaylearning.model.OptionModel;
import com.evrora.nikvaylearning.model.PollModel;
import com.evrora.nikvaylearning.server_constants.ServerConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllContentActivity extends AppCompatActivity {

    private RecyclerView recyclerAC;
    private ContentLoadingProgressBar progressBarAC;
    private SwipeRefreshLayout swipeRefreshAC;
    /**
     * Filled only by the article branch, and cleared just before refilling so that a refresh
     * replaces the rows instead of appending to them.
     */
    private ArrayList<CommonModel> commonList = new ArrayList<>();
    /**
     * Filled only by the live-match branch, and cleared the same way as commonList.
     */
    private ArrayList<LiveMatchModel> matchList = new ArrayList<>();
    /**
     * Set once from the Intent extras. If the Intent carries no extras bundle, these stay null and
     * mServerCode stays 0.
     */
    private String mTitle,mUrl,mType;
    /**
     * Selects which response branch parses the reply and, for articles, which detail URL each row
     * opens.
     */
    private int mServerCode;
    /**
     * Holds the user_id value that every request sends. A missing key reads as an empty string
     * rather than null.
     */
    private SharedPreferences sharedPreferences;
    private AdView adViewAllContane;
    /**
     * Created on the first request and reused by every refresh.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_content);
        // The Up arrow's tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The key names must match the ones put by the screen that starts this activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString("Type");
            mTitle = bundle.getString("Title");
            mUrl = bundle.getString("Url");
            mServerCode = bundle.getInt("ServerCode");
        }
        // Must run before callALLWS, because the request reads sharedPreferences and the response
        // handler uses the progress bar, the refresh layout and the list.
        initialization();
        getSupportActionBar().setTitle(mTitle);
        // The first load is not a swipe, so its response hides the progress bar instead of ending
        // a refresh.
        callALLWS();
        // The banner ad loads on its own, whatever happens to the content request.
        adViewAllContane = findViewById(R.id.adViewAllContane);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewAllContane.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the Up arrow is handled, but returning true for every item marks all menu items as
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void initialization(){
        // Opened in private mode. callALLWS reads user_id from here on each call, so a value
        // stored later is picked up by the next refresh.
        sharedPreferences = getSharedPreferences("$Fantasy11", MODE_PRIVATE);
        progressBarAC = findViewById(R.id.progressBarAC);
        swipeRefreshAC = findViewById(R.id.swipeRefreshAC);
        recyclerAC = findViewById(R.id.recyclerAC);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerAC.setLayoutManager(layoutManager);
        // A pull gesture resends the same type and endpoint; the response then ends the swipe
        // spinner instead of hiding the progress bar.
        swipeRefreshAC.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callALLWS();
            }
        });
    }

    /**
     * Builds one POST request that carries type and user_id as form fields and adds it to the
     * shared queue. Volley delivers the listeners on the main thread, so they can touch views
     * directly.
     */
    private void callALLWS() {
        // A new map per call, returned by getParams, so each request sends the values that were
        // current when it was built.
        final Map<String,String> stringMap = new HashMap<>();
        stringMap.put("type",mType);
        stringMap.put("user_id",sharedPreferences.getString("user_id",""));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The first load shows the progress bar and a refresh shows the swipe spinner;
                // only the indicator in use is dismissed.
                if (swipeRefreshAC.isRefreshing()){
                    swipeRefreshAC.setRefreshing(false);
                }else{
                    progressBarAC.hide();
                }
                // Article lists whose items open a detail page
                if (mServerCode==ServerConstants.ServerCode.ALL_NEWS || mServerCode==ServerConstants.ServerCode.ALL_LEAGUE ||
                        mServerCode==ServerConstants.ServerCode.ALL_PREVIEW_LIST || mServerCode==ServerConstants.ServerCode.ALL_TEAM_GUIDE){
                    try{
                        // getString and getInt throw JSONException when a key is missing, so a
                        // missing msg, img_path or error_code goes to the catch below, which
                        // toasts and closes the screen.
                        JSONObject jsonObject = new JSONObject(response);
                        String mMsg = jsonObject.getString("msg");
                        String imgPath = jsonObject.getString("img_path");
                        int mErrorCode = jsonObject.getInt("error_code");
                        // Success needs both error_code 1 and msg "success". Any other reply
                        // changes nothing, so the previous rows stay or the list stays empty.
                        if (mErrorCode == 1 && mMsg.equals("success")) {
                            JSONArray array = jsonObject.getJSONArray("all_list");
                            int arraySize = array.length();
                            // An empty all_list counts as no data: the screen toasts and finishes
                            // instead of showing an empty list.
                            if (arraySize > 0) {
                                commonList.clear();
                                for (int i=0;i<arraySize;i++){
                                    JSONObject object = array.getJSONObject(i);
                                    String id = object.getString("id");
                                    String title = object.getString("title");
                                    String mShortDisc = object.getString("short_description");
                                    // The image name is prefixed with img_path here and with a
                                    // fixed base on the next line. For example, img_path
                                    // "uploads/" and image "a.jpg" give "uploads/a.jpg" before the
                                    // base is added.
                                    String mImage = imgPath + object.getString("image");
                                    String newsFullImage = "http://learning.example/fastconnect/blog/".concat(mImage);
                                    String mDate = object.getString("date");
                                    // The time value is not stored, but getString still requires
                                    // the key, so one item without it aborts the parse of the
                                    // whole response.
                                    object.getString("time");
                                    String mMatchCode = object.getString("match_code");
                                    // optString returns an empty string when posted_by or
                                    // updated_date is absent, so these two keys are optional,
                                    // unlike the others in the item.
                                    String mPostedBY = object.optString("posted_by");
                                    String postedDate = object.optString("updated_date");
                                    CommonModel commonModel = new CommonModel();
                                    commonModel.setNews_id(id);
                                    commonModel.setTitle(title);
                                    commonModel.setShort_description(mShortDisc);
                                    commonModel.setImage(newsFullImage);
                                    commonModel.setNews_date(mDate);
                                    // news_time is given updated_date, not the time key.
                                    commonModel.setNews_time(postedDate);
                                    commonModel.setMatch_code(mMatchCode);
                                    commonModel.setPosted_by(mPostedBY);
                                    // The four cases are exactly the codes that let this branch
                                    // run, so every row gets a detail endpoint.
                                    switch (mServerCode){
                                        case ServerConstants.ServerCode.ALL_NEWS:
                                            commonModel.setmDetailUrl(ServerConstants.ServerUrl.NEWS_DETAILS);
                                            break;
                                        case ServerConstants.ServerCode.ALL_TEAM_GUIDE:
                                            commonModel.setmDetailUrl(ServerConstants.ServerUrl.TEAM_GUIDE_DETAIL);
                                            break;
                                        case ServerConstants.ServerCode.ALL_PREVIEW_LIST:
                                            commonModel.setmDetailUrl(ServerConstants.ServerUrl.PREVIEW_DETAILS);
                                            break;
                                        case ServerConstants.ServerCode.ALL_LEAGUE:
                                            commonModel.setmDetailUrl(ServerConstants.ServerUrl.LEAGUE_DETAILS);
                                            break;
                                    }
                                    commonList.add(commonModel);
                                }
                                // A new adapter is set on each successful load rather than
                                // notifying the old one.
                                DataAdapter adapter = new DataAdapter(AllContentActivity.this,commonList);
                                recyclerAC.setAdapter(adapter);
                            }else {
                                Toast.makeText(getApplicationContext(),"No data found",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed article response closes the screen, just as a network error
                        // does.
                        Toast.makeText(getApplicationContext(),"No data found",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else if (mServerCode == ServerConstants.ServerCode.ALL_LIVE_MATCH){
                    // Live matches
                    try{
                        // Unlike the article branch, a parse error, a non-success reply or an
                        // empty list here is only logged or ignored, and the screen stays open.
                        JSONObject jsonObject = new JSONObject(response);
                        String mMsg = jsonObject.getString("msg");
                        String imgPath = jsonObject.getString("img_path");
                        int mErrorCode = jsonObject.getInt("error_code");
                        if (mErrorCode == 1 && mMsg.equals("success")) {
                            JSONArray array = jsonObject.getJSONArray("all_list");
                            int arraySize = array.length();
                            if (arraySize > 0) {
                                matchList.clear();
                                for (int i=0;i<arraySize;i++){
                                    JSONObject object = array.getJSONObject(i);
                                    String mMatchID = object.getString("match_id");
                                    String mMatchTitle = object.getString("match_title");
                                    String mMatchDate = object.getString("match_date");
                                    String mFirstTeamId = object.getString("first_team_id");
                                    String mFirstTeamName = object.getString("first_team_name");
                                    String mFirstTeamIcon = object.getString("first_team_icon");
                                    // The URL is the fixed base, then img_path, then the icon
                                    // name. For example, img_path "teams/" and icon "x.png" end in
                                    // "teams/x.png".
                                    String mFirstTeamIconUrl = "http://learning.example/fastconnect/blog/".concat(imgPath).concat(mFirstTeamIcon);
                                    String mSecondTeamId = object.getString("second_team_id");
                                    String mSecondTeamName = object.getString("second_team_name");
                                    String mSecondTeamIcon = object.getString("second_team_icon");
                                    String mSecondTeamIconUrl = "http://learning.example/fastconnect/blog/".concat(imgPath).concat(mSecondTeamIcon);
                                    String mMatchCode = object.getString("match_code");
                                    String mMatchType = object.getString("match_type");
                                    String mMatchLocation = object.getString("match_location");
                                    LiveMatchModel liveMatchModel = new LiveMatchModel();
                                    liveMatchModel.setMatch_id(mMatchID);
                                    liveMatchModel.setMatch_title(mMatchTitle);
                                    liveMatchModel.setMatch_date(mMatchDate);
                                    liveMatchModel.setFirst_team_id(mFirstTeamId);
                                    liveMatchModel.setFirst_team_name(mFirstTeamName);
                                    liveMatchModel.setFirst_team_icon(mFirstTeamIconUrl);
                                    liveMatchModel.setSecond_team_id(mSecondTeamId);
                                    liveMatchModel.setSecond_team_name(mSecondTeamName);
                                    liveMatchModel.setSecond_team_icon(mSecondTeamIconUrl);
                                    liveMatchModel.setMatch_code(mMatchCode);
                                    liveMatchModel.setMatch_location(mMatchLocation);
                                    liveMatchModel.setMatch_type(mMatchType);
                                    matchList.add(liveMatchModel);
                                }
                                // mType is passed on, so the adapter sees the same type this list
                                // was fetched with.
                                LiveMatchAdapter adapter = new LiveMatchAdapter(AllContentActivity.this,
                                        matchList,mType,false);
                                recyclerAC.setAdapter(adapter);
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (mServerCode == ServerConstants.ServerCode.ALL_POLL_LIST){
                    // Polls
                    try {
                        // Polls read no img_path. As with live matches, any failure is only logged
                        // or ignored.
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        int mErrorCode = jsonObject.getInt("error_code");
                        if (mErrorCode == 1 && msg.equals("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("all_list");
                            int length = jsonArray.length();
                            if (length > 0) {
                                // A new list per response, so refreshes never pile up polls.
                                ArrayList<PollModel> pollList = new ArrayList<>();
                                for (int i=0;i<length;i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String question_id = object.getString("que_id");
                                    String question = object.getString("question");
                                    // optString gives an empty string when total_vote is absent
                                    // and the text "null" when it is JSON null, which is why the
                                    // check below tests for both.
                                    String mTotalVote = object.optString("total_vote");
                                    PollModel pollModel = new PollModel();
                                    pollModel.setQue_id(question_id);
                                    pollModel.setQuestion(question);
                                    pollModel.setTotal_vote(mTotalVote);
                                    // Each poll points back to this same list endpoint, with
                                    // its server code.
                                    pollModel.setmType("1");
                                    pollModel.setmHomeType("");
                                    pollModel.setmUrl(ServerConstants.ServerUrl.ALL_POLL_LIST);
                                    pollModel.setmServerCode(ServerConstants.ServerCode.ALL_POLL_LIST);
                                    // options_list is required; a poll without it throws and drops
                                    // the whole response.
                                    JSONArray optionsArray = object.getJSONArray("options_list");
                                    int len = optionsArray.length();
                                    // For a poll with an empty options array, setOptionList is
                                    // never called, so the poll keeps whatever option list
                                    // PollModel starts with.
                                    if (len>0) {
                                        ArrayList<OptionModel> optionList = new ArrayList<>();
                                        for (int j = 0; j < len; j++) {
                                            JSONObject optionObject = optionsArray.getJSONObject(j);
                                            String option_id = optionObject.getString("id");
                                            String option_text = optionObject.getString("option_text");
                                            String option_vote_count = optionObject.optString("option_vote_count");
                                            OptionModel optionModel = new OptionModel();
                                            optionModel.setId(option_id);
                                            optionModel.setOption_text(option_text);
                                            optionModel.setOption_vote_count(option_vote_count);
                                            // Missing counts, the option's or the poll's total, show as "0 %".
                                            if (option_vote_count.isEmpty() || option_vote_count.equals("null")
                                                    || mTotalVote.isEmpty() || mTotalVote.equals("null")) {
                                                optionModel.setVotPercent("0 %");
                                            } else {
                                                // Example: an option count of "3" out of a total of
                                                // "8" gives 37.5. The "##" pattern formats it as
                                                // "38", with no decimals and no percent sign, unlike
                                                // the "0 %" fallback.
                                                float votePercent = calculatePer(option_vote_count, mTotalVote);
                                                optionModel.setVotPercent(new DecimalFormat("##").format(votePercent));
                                            }
                                            optionList.add(optionModel);
                                            // Called after each option is added, always with the
                                            // same list object, so the poll ends up holding every
                                            // option.
                                            pollModel.setOptionList(optionList);
                                        }
                                    }
                                    pollList.add(pollModel);
                                }
                                // The polls go into a ChildModel with type "10", but the adapter
                                // receives only its poll list.
                                ChildModel childModel = new ChildModel();
                                childModel.setmType("10");
                                childModel.setPollList(pollList);
                                PollQuestionAdapter pollQuestionAdapter = new PollQuestionAdapter(AllContentActivity.this,
                                        childModel.getPollList(),false);
                                recyclerAC.setAdapter(pollQuestionAdapter);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error toasts and closes the screen, whatever the server
                // code.
                Toast.makeText(getApplicationContext(),"No data found",Toast.LENGTH_SHORT).show();
                finish();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while encoding the POST body, so type and user_id are sent as
                // form fields.
                return stringMap;
            }
        };
        // Initial timeout 0, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue serves the first load and every refresh; onDestroy stops its threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is set by now, because onCreate always calls callALLWS, which creates it.
        requestQueue.stop();
    }

    /**
     * Returns findOut as a percentage of total; for example, "3" of "8" gives 37.5. An empty
     * findOut counts as 0. A non-numeric findOut, or an empty or non-numeric total, makes
     * Integer.valueOf throw NumberFormatException.
     */
    public float calculatePer(String findOut, String total) {
        if (findOut.isEmpty()) {
            findOut = "0";
        }
        int findoutInt = Integer.valueOf(findOut);
        int totalint = Integer.valueOf(total);
        // Multiplying by 100 before the float division keeps the fraction. The int product limits
        // findOut to about 21 million. A total of 0 gives 0 rather than NaN.
        return totalint == 0 ? 0 : (findoutInt * 100) / (float) totalint;
    }

}
