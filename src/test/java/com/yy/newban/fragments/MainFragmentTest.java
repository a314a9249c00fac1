/*
 * Drives the home tab end to end under Robolectric against the shared OfficeApiServer. Each test
 * launches the manifest's launcher through AppDriver, runs the main looper until expected texts
 * appear, then checks the texts, the started intents or the server's data. Tests that change a
 * server endpoint or its data save the original first and put it back in a finally block, since
 * the server outlives each test. One test binds HouseWellAdapter directly, with no network.
 */
package com.yy.newban.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.adapter.HouseWellAdapter;
import com.yy.newban.entry.IndexHouse;
import com.yy.newban.ui.BannerWebViewActivity;
import com.yy.newban.ui.BuildingDetailActivity;
import com.yy.newban.ui.VersionUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import officeapi.OfficeApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runner gives each test its own Application, which AppDriver uses to give each test its own
 * event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * This line appears only once the nearby part of the home reply has been bound, so most tests
     * wait on it as the sign that the home page has loaded.
     */
    private static final String NEARBY = "当前位置附近有3个楼盘，8个房源";
    /**
     * Paths on the server, used as keys of its failing set and its endpoint map.
     */
    private static final String VERSION = "/version/version.json";
    private static final String HOME = "/home/getHomePageData.json";

    /**
     * Runs before each launch so the home page, which asks for location, finds both location
     * permissions already granted.
     */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void homePageShowsTheStandInsDataAndOpensBannerAndBuilding() throws Exception {
        Activity activity = AppDriver.launch();
        // The lists are read only after the nearby line shows, so the home reply has been bound.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(NEARBY));
        List<String> texts = AppDriver.visibleTexts(activity);
        // Only the prefix is checked; the text goes on past it.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("共有12座写字楼、真实房源34套、近三日新增")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("国贸", "望京",
                "国贸大厦", "可租2套 | 600-600㎡", "环球金融中心", "可租3套 | 85-450㎡", "华贸中心", "望京SOHO",
                "朝阳-国贸 | 450㎡", "11", "方恒国际中心", "朝阳-望京 | 800㎡", "6.5")));
        // The view with the viewPager id is a container whose first child is the banner pager; the
        // server's data gives it two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        banner.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner's link comes from the server, resolved against its base URL.
        assertEquals(AppDriver.server().baseUrl() + "/html/about.html", page.getStringExtra("linkUrl"));

        GridView buildings = activity.findViewById(R.id.lv_home_office);
        // Clicking position 1, the second building card, must carry building id 2 from the
        // server's data in the detail intent.
        buildings.performItemClick(buildings.getChildAt(1), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("buildingId", 0));
        // The detail intent is started for real, to check that the detail page loads that
        // building's address from the server.
        Activity building = AppDriver.start(BuildingDetailActivity.class, detail).get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(building).contains("北京市朝阳区国贸路12号"));
    }

    @Test
    public void newerVersionOpensTheUpdateScreenAndLeavingItLoadsTheHomePage() throws Exception {
        Activity activity = launchWithServerVersion(0);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(VersionUpdateActivity.class.getName(), update.getComponent().getClassName());
        // While the update screen is pending, the home page has not loaded its data.
        assertFalse(AppDriver.visibleTexts(activity).contains(NEARBY));

        Activity screen = AppDriver.start(VersionUpdateActivity.class, update).get();
        assertTrue(AppDriver.visibleTexts(screen).containsAll(Arrays.asList("修复已知问题", "立即更新", "以后再说")));
        screen.findViewById(R.id.tv_later).performClick();
        assertTrue(screen.isFinishing());
        // Only after the update screen finishes does the home activity go on to load, which this
        // wait proves.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(NEARBY));
    }

    @Test
    public void forcedUpdateCannotBeLeftAndHandsTheDownloadedApkToTheInstaller() throws Exception {
        Activity activity = launchWithServerVersion(1);
        Activity screen = AppDriver.start(VersionUpdateActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        // A forced update hides the later button, and back does not finish the screen.
        assertFalse(AppDriver.visibleTexts(screen).contains("以后再说"));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.tv_update).performClick();
        AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Tapping update downloads the APK from the server into the cache directory before handing
        // it to the installer, and the screen stays open.
        assertTrue(new File(screen.getCacheDir(), "apk/update.apk").length() > 0);
        assertFalse(screen.isFinishing());
    }

    /** Starts the app with the stand-in offering a version newer than the app's (forced or not). */
    private static Activity launchWithServerVersion(int forceupdate) throws Exception {
        // The server's shared data is changed in place, so the old values are kept for the finally
        // block.
        JSONObject version = AppDriver.server().data.root.getJSONObject("app_version");
        Object phoneversion = version.get("phoneversion");
        Object force = version.get("forceupdate");
        version.put("phoneversion", 2);
        version.put("forceupdate", forceupdate);
        try {
            Activity activity = AppDriver.launch();
            // Any started activity ends the wait; when the check reports a newer version, this is
            // the update screen's intent.
            AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // The finally block runs only after that intent appeared, so the version reply had
            // already been sent with the changed values.
            return activity;
        } finally {
            version.put("phoneversion", phoneversion);
            version.put("forceupdate", force);
        }
    }

    @Test
    public void aHouseCardWithNoAreaShowsZeroSquareMetres() {
        IndexHouse house = new IndexHouse();
        house.setBuildingName("国贸大厦");
        house.setDistrict("朝阳");
        house.setCircle("国贸");
        house.setDayPrice("9.7");
        // The house is bound with no area set.
        HouseWellAdapter adapter = new HouseWellAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(house));
        // A bare FrameLayout serves only as the parent for inflating the card, with view type 0.
        HouseWellAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(card, 0);

        // The expected card text is district-circle, a bar with no spaces, then 0㎡.
        assertEquals("朝阳-国贸|0㎡", ((TextView) card.itemView.findViewById(R.id.tv_loc)).getText().toString());
    }

    @Test
    public void aFailedVersionCheckStillLoadsTheHomePage() throws Exception {
        // A path in the failing set makes the server fail that request; the path is removed in
        // finally so later tests get replies again.
        AppDriver.server().failing.add(VERSION);
        try {
            Activity activity = AppDriver.launch();
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(NEARBY));
        } finally {
            AppDriver.server().failing.remove(VERSION);
        }
    }

    @Test
    public void anEmptyVersionReplyStillLoadsTheHomePage() throws Exception {
        // A handler that returns null, which the test name treats as an empty reply.
        launchWhileVersionAnswers(request -> null);
    }

    @Test
    public void aRefusedVersionReplyStillLoadsTheHomePage() throws Exception {
        // Replies with status 500 and a message.
        launchWhileVersionAnswers(request -> OfficeApiServer.reply(500, "服务器忙"));
    }

    @Test
    public void aHomePageWithoutTheNearbySectionStillFillsItsLists() throws Exception {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint home = server.endpoint(HOME);
        // Wraps the saved handler: the normal reply is built, then its nearBuildingHouse key is
        // dropped, so the lists still fill but the nearby line never appears.
        server.add(HOME, request -> {
            JSONObject reply = home.handle(request);
            reply.remove("nearBuildingHouse");
            return reply;
        });
        try {
            Activity activity = AppDriver.launch();
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("国贸大厦", "方恒国际中心")));
            assertFalse(AppDriver.visibleTexts(activity).contains(NEARBY));
        } finally {
            // Puts the saved handler back, since the server is shared across tests.
            server.add(HOME, home);
        }
    }

    @Test
    public void anEmptyHomePageReplyIsTakenWithoutAnError() throws Exception {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint home = server.endpoint(HOME);
        AtomicInteger asked = new AtomicInteger();
        // Counts requests so the wait cannot end before the home request has even been made.
        server.add(HOME, request -> {
            asked.incrementAndGet();
            return null;
        });
        try {
            Activity activity = AppDriver.launch();
            AppDriver.waitFor(() -> asked.get() > 0 && AppDriver.networkIdle());
            // Once no call is running or queued, the reply of the last one is posted to the main
            // looper; this idle runs it before the log is read.
            AppDriver.idle();
            // the event bus logs, as an error, a subscriber that threw
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
                // Passes while each EventBus log entry is below ERROR; the message of an offending
                // entry is shown on failure.
                assertTrue(item.msg, item.type < Log.ERROR);
            }
            assertFalse(AppDriver.visibleTexts(activity).contains(NEARBY));
        } finally {
            server.add(HOME, home);
        }
    }

    /** Starts the app with the stand-in's version check answering so, and waits for the home page. */
    private static void launchWhileVersionAnswers(OfficeApiServer.Endpoint answer) throws Exception {
        OfficeApiServer server = AppDriver.server();
        // The current handler is kept so the finally block can restore it whether or not the
        // launch succeeds.
        OfficeApiServer.Endpoint version = server.endpoint(VERSION);
        server.add(VERSION, answer);
        try {
            Activity activity = AppDriver.launch();
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(NEARBY));
        } finally {
            server.add(VERSION, version);
        }
    }
}
