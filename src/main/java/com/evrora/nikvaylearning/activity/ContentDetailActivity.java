/*
 * Loads one article from the server and fills three text views with it, or closes with a toast
 * when it can't. onCreate binds the views, then calls callDetailWS with the Url and Id extras.
 * Volley posts the id and the stored user_id, then delivers the reply on the main thread. There
 * the listener either fills the views and the action-bar title or falls through to showNoData. The
 * queue created for that request is stopped in onDestroy.
 */
package com.evrora.nikvaylearning.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrora.nikvaylearning.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail page of one article, opened from DataAdapter with the extras Url (the detail endpoint of
 * its kind) and Id. Shows the title, date and full description the server returns for that id.
 */
public class ContentDetailActivity extends AppCompatActivity {

    private TextView textDetailTitle, textDetailDate, textDetailDescription;
    /**
     * Created by callDetailWS during onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textDetailTitle = findViewById(R.id.textDetailTitle);
        textDetailDate = findViewById(R.id.textDetailDate);
        textDetailDescription = findViewById(R.id.textDetailDescription);
        callDetailWS(getIntent().getStringExtra("Url"), getIntent().getStringExtra("Id"));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item is consumed by returning true; only the Up arrow closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void callDetailWS(String url, String id) {
        SharedPreferences sharedPreferences = getSharedPreferences("$Fantasy11", MODE_PRIVATE);
        final Map<String,String> stringMap = new HashMap<>();
        stringMap.put("id", id);
        // Without a stored user_id the request still goes out, with an empty value for it.
        stringMap.put("user_id", sharedPreferences.getString("user_id", ""));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both checks must pass: error_code 1 and msg "success". Any other combination
                    // ends in showNoData, even when the reply is valid JSON.
                    if (jsonObject.getInt("error_code") == 1 && jsonObject.getString("msg").equals("success")) {
                        // Only the first list entry is used. An empty or missing all_list throws
                        // JSONException, which the catch turns into showNoData. A missing title,
                        // date or description does the same.
                        JSONObject object = jsonObject.getJSONArray("all_list").getJSONObject(0);
                        getSupportActionBar().setTitle(object.getString("title"));
                        textDetailTitle.setText(object.getString("title"));
                        // time is optional: when it is absent, optString gives an empty string and
                        // the line is just the date followed by two spaces.
                        textDetailDate.setText(object.getString("date") + "  " + object.optString("time"));
                        textDetailDescription.setText(object.getString("description"));
                        // Returning here is what skips the showNoData call after the try.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showNoData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNoData();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return stringMap;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Shared by a failed request and an unusable reply. The toast uses the application context
     * because the activity is finished right after it.
     */
    private void showNoData() {
        Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
        finish();
    }
}
