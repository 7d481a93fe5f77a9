/*
 * Drives AllContentActivity and ContentDetailActivity under Robolectric against real HTTP. A
 * ContentServer.java process supplies fixed list and detail data. A JDK HttpServer on a free local
 * port answers every path with the status and body a test last set. waitFor keeps idling the main
 * looper so that Volley's callbacks, which are posted there, actually run.
 */
package com.evrora.nikvaylearning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;
import com.evrora.nikvaylearning.R;
import com.evrora.nikvaylearning.server_constants.ServerConstants;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Content lists against the content server stand-in in stubs/server, started as its README says;
 * error paths against a local server whose reply the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class AllContentActivityTest {

    private static Process contentServer;
    private static HttpServer testServer;
    /**
     * Written by tests and read on the server's handler thread, hence volatile. Set both before
     * opening a screen against testUrl.
     */
    private static volatile int status;
    private static volatile String reply;

    @BeforeClass
    public static void startServers() throws Exception {
        // Launches ContentServer.java as a single-file source program with the running JDK's java
        // binary. stderr is merged into stdout so the line read below comes from one stream.
        contentServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ContentServer.java", "0").redirectErrorStream(true).start();
        // Blocks until the process prints its first line. Everything from the first occurrence of
        // "http" onward becomes the base URL property.
        String line = new BufferedReader(new InputStreamReader(contentServer.getInputStream())).readLine();
        System.setProperty("nikvaylearning.base_url", line.substring(line.indexOf("http")));
        testServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        testServer.createContext("/", exchange -> {
            // The handler reads the static fields at request time, so a test can change the reply
            // between requests without restarting the server.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        testServer.start();
    }

    @AfterClass
    public static void stopServers() {
        contentServer.destroy();
        testServer.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times with 25 ms sleeps, about 10 seconds, idling the main looper each
        // round so delivered responses run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply in time", done.getAsBoolean());
        // Lays out the rows the reply brought.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the list screen with the extras it reads. Returns once an adapter is set or the screen
     * is finishing, which is how the error paths end; callers assert which outcome they expect.
     */
    private static AllContentActivity open(int serverCode, String url, String type) throws InterruptedException {
        Intent intent = new Intent().putExtra("Type", type).putExtra("Title", "List")
                .putExtra("Url", url).putExtra("ServerCode", serverCode);
        final AllContentActivity activity = Robolectric.buildActivity(AllContentActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerAC);
        waitFor(() -> list.getAdapter() != null || activity.isFinishing());
        return activity;
    }

    private static RecyclerView list(AllContentActivity activity) {
        return activity.findViewById(R.id.recyclerAC);
    }

    /**
     * findViewHolderForAdapterPosition is null for a row not laid out, so this relies on the final
     * idle in waitFor.
     */
    private static String text(AllContentActivity activity, int position, int id) {
        return ((TextView) list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String testUrl() {
        return "http://127.0.0.1:" + testServer.getAddress().getPort() + "/list";
    }

    @Test
    public void articleListsShowTheirTypeAndOpenTheirOwnDetailPage() throws Exception {
        // Four parallel arrays: index i pairs a server code with its list URL, the detail URL its
        // rows must carry and the title of its single article.
        int[] codes = {ServerConstants.ServerCode.ALL_NEWS, ServerConstants.ServerCode.ALL_TEAM_GUIDE,
                ServerConstants.ServerCode.ALL_PREVIEW_LIST, ServerConstants.ServerCode.ALL_LEAGUE};
        String[] lists = {ServerConstants.ServerUrl.ALL_NEWS, ServerConstants.ServerUrl.ALL_TEAM_GUIDE,
                ServerConstants.ServerUrl.ALL_PREVIEW_LIST, ServerConstants.ServerUrl.ALL_LEAGUE};
        String[] details = {ServerConstants.ServerUrl.NEWS_DETAILS, ServerConstants.ServerUrl.TEAM_GUIDE_DETAIL,
                ServerConstants.ServerUrl.PREVIEW_DETAILS, ServerConstants.ServerUrl.LEAGUE_DETAILS};
        String[] titles = {"Derby ends level", "Choosing defenders", "Preview: the cup semi-final", "Winter league table"};
        for (int i = 0; i < codes.length; i++) {
            AllContentActivity activity = open(codes[i], lists[i], "2");
            assertEquals(1, list(activity).getAdapter().getItemCount());
            assertEquals(titles[i], text(activity, 0, R.id.textContentTitle));
            list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
            // The started intent's Url extra shows that the adapter got this kind's own detail
            // endpoint rather than a shared one.
            assertEquals(details[i], shadowOf(activity).getNextStartedActivity().getStringExtra("Url"));
        }
    }

    @Test
    public void tappingAnArticleShowsItsDetailPage() throws Exception {
        AllContentActivity activity = open(ServerConstants.ServerCode.ALL_NEWS, ServerConstants.ServerUrl.ALL_NEWS, "1");
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the detail page from the very intent the adapter started, so its Url and Id
        // extras reach a real request.
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        TextView description = detail.findViewById(R.id.textDetailDescription);
        waitFor(() -> description.length() > 0 || detail.isFinishing());
        assertEquals("Rain delays the second day", ((TextView) detail.findViewById(R.id.textDetailTitle)).getText().toString());
        assertTrue(description.getText().toString().startsWith("Heavy morning rain"));

        // Same URL with an id the server has no article for. The page must toast and finish
        // instead of showing empty views.
        intent.putExtra("Id", "999");
        ContentDetailActivity missing = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        waitFor(missing::isFinishing);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveMatchesShowTheirTeams() throws Exception {
        AllContentActivity activity = open(ServerConstants.ServerCode.ALL_LIVE_MATCH, ServerConstants.ServerUrl.ALL_LIVE_MATCH, "1");
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("India vs Australia", text(activity, 0, R.id.textMatchTeams));
    }

    @Test
    public void pollsShowVotePercentages() throws Exception {
        // Option lines appear as PollQuestionAdapter joins them, "text: percent" one per line with
        // the trailing newline trimmed.
        AllContentActivity activity = open(ServerConstants.ServerCode.ALL_POLL_LIST, ServerConstants.ServerUrl.ALL_POLL_LIST, "1");
        assertEquals("Total votes: 12", text(activity, 0, R.id.textPollVotes));
        assertEquals("India: 25\nAustralia: 75", text(activity, 0, R.id.textPollOptions));
        assertTrue(text(activity, 1, R.id.textPollOptions).contains("Away captain: 0 %"));

        // A poll without total_vote shows its counted options as "0 %" instead of crashing.
        status = 200;
        reply = "{\"error_code\":1,\"msg\":\"success\",\"all_list\":[{\"que_id\":\"1\",\"question\":\"Q\","
                + "\"options_list\":[{\"id\":\"1\",\"option_text\":\"India\",\"option_vote_count\":\"3\"}]}]}";
        // The server code picks how the reply is parsed, while testUrl sends the request to the
        // local server with the hand-written reply.
        assertEquals("India: 0 %", text(open(ServerConstants.ServerCode.ALL_POLL_LIST, testUrl(), "1"), 0, R.id.textPollOptions));
    }

    private static void refresh(AllContentActivity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshAC);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection fetches
        // it so the refresh can fire without a swipe gesture, and this breaks if that field is
        // renamed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set to refreshing first so waitFor has a flag to watch; the screen must clear it once
        // the reply is handled.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    private static long volleyThreads() {
        // Counts live Volley network dispatcher threads. A new RequestQueue would start more of
        // them, which the comparison in refreshReplacesTheRows detects.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void refreshReplacesTheRows() throws Exception {
        AllContentActivity activity = open(ServerConstants.ServerCode.ALL_NEWS, ServerConstants.ServerUrl.ALL_NEWS, "1");
        long volleyThreads = volleyThreads();
        refresh(activity);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // The refresh reuses the screen's request queue instead of starting new threads.
        assertEquals(volleyThreads, volleyThreads());
    }

    private static final String ONE_ARTICLE = "{\"error_code\":1,\"msg\":\"success\",\"img_path\":\"\",\"all_list\":"
            + "[{\"id\":\"1\",\"title\":\"A\",\"short_description\":\"\",\"image\":\"\",\"date\":\"\",\"time\":\"\",\"match_code\":\"\"}]}";

    @Test
    public void errorsShowNoDataAndCloseButAFailedStatusKeepsTheList() throws Exception {
        // Three ways to fail: HTTP 500, a success reply whose all_list the greedy regex turns into
        // [], and a body that isn't JSON.
        String[][] failures = {{"500", "{}"}, {"200", ONE_ARTICLE.replaceAll("\\[.*]", "[]")}, {"200", "<html>"}};
        for (String[] failure : failures) {
            status = Integer.parseInt(failure[0]);
            reply = failure[1];
            ShadowToast.reset();
            assertTrue(open(ServerConstants.ServerCode.ALL_NEWS, testUrl(), "1").isFinishing());
            assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        }

        status = 200;
        reply = ONE_ARTICLE;
        AllContentActivity activity = open(ServerConstants.ServerCode.ALL_NEWS, testUrl(), "1");
        // error_code 0 on the refresh. Unlike the first-load failures above, the screen must stay
        // open and keep the rows it already has.
        reply = ONE_ARTICLE.replace("\"error_code\":1", "\"error_code\":0");
        refresh(activity);
        assertFalse(activity.isFinishing());
        assertEquals("A", text(activity, 0, R.id.textContentTitle));
    }
}
