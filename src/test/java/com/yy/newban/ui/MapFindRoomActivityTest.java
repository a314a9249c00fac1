/*
 * Tests the map search screen's marks as the user drills down from district bubbles to circles to
 * buildings, filters by subway line or rent, draws an area or a dot, and pans the map. Marks are
 * found by the content descriptions of the MapView's children, and expected lists are compared in
 * order with equals. Before each test, open grants location, starts the screen at a fixed point
 * and waits for the three district bubbles. The map asks the server again after each camera move,
 * so every wait needs both an idle network and the expected marks. Drawn lines are checked by
 * recording the paint colours of the paths the map draws onto an off-screen canvas.
 */
package com.yy.newban.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.common.util.concurrent.Uninterruptibles;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.entry.HouseAggDetail;
import com.yy.newban.utils.HttpAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import officeapi.HouseSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map search as a new user meets it, opened from the home page at the user's position (the
 * stand-in's fix, the 国贸 circle) with location allowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class MapFindRoomActivityTest {
    /**
     * Set by open before each test; the screen qualifiers on the class fix the map's pixel size,
     * which the drags and projected points depend on.
     */
    private MapFindRoomActivity activity;
    /**
     * The map view whose children are the marks and whose projection turns coordinates into touch
     * points.
     */
    private MapView map;

    @Before
    public void open() {
        // Granted before the activity starts, so it sees location as allowed from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapFindRoomActivity.class);
        // The starting coordinates are passed as the building latitude and longitude extras.
        intent.putExtra("buildingLatitude", 39.9087);
        intent.putExtra("buildingLongitude", 116.4605);
        activity = AppDriver.start(MapFindRoomActivity.class, intent).get();
        map = (MapView) activity.findViewById(R.id.bmapView);
        // The first view shows three district bubbles, in this order.
        waitForMarks("朝阳 18套", "海淀 6套", "东城 10套");
    }

    @Test
    public void districtBubblesAddUpThenACircleAndItsBuildingsAndABuildingsHousesInTheDrawer() {
        int counted = 0;
        // Every non-digit is stripped, so 朝阳 18套 yields 18, and the three bubbles add up to 18 + 6
        // + 10 = 34.
        for (String mark : marks()) counted += Integer.parseInt(mark.replaceAll("\\D", ""));
        // The sum must equal the server's count of houses for rent, so the bubbles account for
        // every house that can be rented.
        assertEquals(AppDriver.server().data.where("houses", "status", HouseSearch.FOR_RENT).size(), counted);

        showGuomaoBuildings();

        // Building marks show the name and a bare count, without the suffix the district bubbles
        // have.
        tap("华贸中心 3");
        TextView name = (TextView) activity.findViewById(R.id.tv_building_name);
        // Waits for the drawer header to show the tapped building.
        AppDriver.waitFor(() -> "华贸中心".contentEquals(name.getText()));
        assertEquals("朝阳/国贸 | 3套可租", ((TextView) activity.findViewById(R.id.tv_building_position)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dragView).getVisibility());
        // The drawer is visible and lists the building's three houses.
        assertEquals(3, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void aSubwayLineNarrowsTheBubblesToItsStationsAndDrawsItsLine() {
        // Opens the district/subway pop-up and switches it to subway.
        activity.findViewById(R.id.tab_district_subway).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.rb_subway).performClick();
        ((ListView) pop.findViewById(R.id.subway_list)).performItemClick(null, 1, 0);
        ((ListView) pop.findViewById(R.id.subway_list_more)).performItemClick(null, 0, 0);
        // Row 1 of the line list, then row 0 of the second list, leave four station bubbles in
        // line order.
        waitForMarks("建国门 6套", "永安里 9套", "国贸 8套", "大望路 3套");
        assertEquals("1号线", ((TextView) activity.findViewById(R.id.tv_district_subway)).getText().toString());

        // Near a station the buildings show with the line drawn through them.
        tap("国贸 8套");
        AppDriver.waitFor(() -> marks().contains("国贸大厦 2"));
        // The line is recognised by the colour of the path the map draws after a station is
        // tapped.
        assertTrue(drawnColours().contains(0xAA5089F2));
    }

    @Test
    public void anAreaDrawnAroundTwoBuildingsShowsOnlyThose() {
        // guideSeen skips the draw guide, so the drawing view takes touches at once.
        guideSeen();
        showGuomaoBuildings();

        // A ring around 国贸大厦 and 华贸中心, leaving out 环球金融中心 to their south.
        activity.findViewById(R.id.iv_to_draw_circle).performClick();
        // The drawing surface is the first child of tablet_view once the draw button has been
        // clicked.
        View paint = ((ViewGroup) activity.findViewById(R.id.tablet_view)).getChildAt(0);
        // The corners are projected from coordinates to screen points, so the ring fits the
        // buildings at any zoom; the last point stops just short of the first to close it.
        List<Point> ring = Arrays.asList(screen(39.9100, 116.4570), screen(39.9100, 116.4645),
                screen(39.9065, 116.4645), screen(39.9065, 116.4570), screen(39.9099, 116.4570));
        // Every event in the stroke gets the same down time and event time.
        long time = SystemClock.uptimeMillis();
        // A down, a move to each corner and an up make one continuous stroke.
        paint.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, ring.get(0).x, ring.get(0).y, 0));
        for (Point p : ring) {
            paint.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, p.x, p.y, 0));
        }
        Point end = ring.get(ring.size() - 1);
        paint.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, end.x, end.y, 0));
        // Only the two enclosed buildings remain.
        waitForMarks("国贸大厦 2", "华贸中心 3");
    }

    @Test
    public void aDayRentAfterAMonthRentFiltersByTheDayRentAloneAndAllRentsShowsEveryHouseAgain() {
        // Month row 1 leaves two district bubbles.
        pickRent(R.id.rb_month_price, R.id.month_list, 1);
        waitForMarks("朝阳 2套", "东城 2套");
        // Day row 4 picked after that filters by day rent alone, giving a different set with 海淀
        // back.
        pickRent(R.id.rb_day_price, R.id.day_list, 4);
        waitForMarks("朝阳 3套", "海淀 2套", "东城 1套");
        assertEquals("10元以上", ((TextView) activity.findViewById(R.id.tv_rent)).getText().toString());

        // The all tab needs no list, and passing 0 for list makes pickRent skip the row click.
        pickRent(R.id.rb_all, 0, 0);
        waitForMarks("朝阳 18套", "海淀 6套", "东城 10套");
    }

    @Test
    public void panningAtBuildingLevelShowsTheBuildingsPannedTo() {
        showGuomaoBuildings();

        // West to 建国门, a drag at a time.
        int remaining = map.getWidth() / 2 - screen(39.9081, 116.4363).x;
        // Drags are at most 300 px each, so 700 px goes as 300, 300 and then 100.
        for (; remaining > 0; remaining -= 300) drag(Math.min(300, remaining));
        // The building marks of the area panned to appear.
        waitForMarks("建国门外交公寓 2", "永安里大厦 4");
    }

    @Test
    public void aDotDrawnOnABuildingShowsTheBuildingsWithin400m() {
        guideSeen();
        showGuomaoBuildings();

        // A touch on 国贸大厦: 环球金融中心 is 350 m away, 华贸中心 570 m.
        activity.findViewById(R.id.iv_to_draw_circle).performClick();
        View paint = ((ViewGroup) activity.findViewById(R.id.tablet_view)).getChildAt(0);
        // The dot is on 国贸大厦: 环球金融中心 at 350 m lies within 400 m, and 华贸中心 at 570 m does not.
        Point dot = screen(39.907291, 116.457707);
        long time = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, dot.x, dot.y, 0));
        // An up 50 ms after the down, at the same point, is a tap rather than a stroke.
        paint.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, dot.x, dot.y, 0));
        waitForMarks("国贸大厦 2", "环球金融中心 3");
    }

    @Test
    public void anotherSubwayLineWhosePathComesAfterItsStationsDrawsOnlyItsOwnLine() throws Exception {
        pickSubway(1);
        waitForMarks("建国门 6套", "永安里 9套", "国贸 8套", "大望路 3套");
        assertTrue(drawnColours().contains(0xAA5089F2));

        // HttpAPI's private client field is read and then replaced by reflection with a copy that
        // has one more interceptor.
        Field field = HttpAPI.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpAPI.instance());
        CountDownLatch pathHeld = new CountDownLatch(1);
        // The interceptor blocks only the path request, for up to 30 seconds, until pathHeld is
        // counted down.
        field.set(HttpAPI.instance(), client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/mark/getPathInfo.json")) Uninterruptibles.awaitUninterruptibly(pathHeld, 30, TimeUnit.SECONDS);
            return chain.proceed(chain.request());
        }).build());
        try {
            pickSubway(2);
            AppDriver.waitFor(() -> marks().equals(Arrays.asList("五道口 2套", "望京西 3套", "东直门 4套")));
            assertFalse(drawnColours().contains(0xAA5089F2));

            pathHeld.countDown();
            AppDriver.waitFor(() -> drawnColours().contains(0xAA5089F2));
        } finally {
            // Counted down again so a failed assertion does not leave the request blocked, and
            // then the original client is put back.
            pathHeld.countDown();
            field.set(HttpAPI.instance(), client);
        }
    }

    /** Marks the draw guide as seen, so that drawing draws at once. */
    private static void guideSeen() {
        // Writes false under the extra key in the guide preferences; commit writes synchronously,
        // before the next step runs.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.preference_key_guide), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preference_key_extra), false).commit();
    }

    /** Taps 朝阳 and then 国贸, down to 国贸's buildings. */
    private void showGuomaoBuildings() {
        // Tapping 朝阳 shows its seven circles in this order.
        tap("朝阳 18套");
        waitForMarks("国贸 8套", "望京 6套", "三元桥 4套", "中关村 4套", "五道口 2套", "东直门 4套", "建国门 6套");
        tap("国贸 8套");
        waitForMarks("国贸大厦 2", "环球金融中心 3", "华贸中心 3");
    }

    /** Picks a line (its position in the list) as a whole in the district/subway popup. */
    private void pickSubway(int line) {
        // line is the row clicked in the first list; row 0 of the second list is clicked after it.
        activity.findViewById(R.id.tab_district_subway).performClick();
        AppDriver.idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.rb_subway).performClick();
        ((ListView) pop.findViewById(R.id.subway_list)).performItemClick(null, line, 0);
        ((ListView) pop.findViewById(R.id.subway_list_more)).performItemClick(null, 0, 0);
    }

    /** Picks a row of the rent popup's list under the given tab; 全部 needs no row. */
    private void pickRent(int tab, int list, int position) {
        activity.findViewById(R.id.tab_rent).performClick();
        AppDriver.idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(tab).performClick();
        // When list is 0, no row is clicked.
        if (list != 0) ((ListView) pop.findViewById(list)).performItemClick(null, position, 0);
    }

    /** Drags the map dx pixels to the right with a finger near its bottom edge, then waits for the replies. */
    private void drag(int dx) {
        // The finger goes down 10 px above the bottom edge of the map.
        int y = map.getHeight() - 10;
        long time = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of a tenth of dx each, 10 ms apart; with dx 300 each step moves 30 px.
        for (int step = 1; step <= 10; step++) {
            map.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 10 + dx * step / 10f, y, 0));
        }
        // The up comes at 110 ms, after the last move at 100 ms.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 10 + dx, y, 0));
        // Waits until the requests the move started have been answered.
        AppDriver.waitFor(AppDriver::networkIdle);
    }

    /** The texts of the map's marks (name and count), without the user's own position. */
    private List<String> marks() {
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Children without a content description are left out.
            CharSequence text = map.getChildAt(i).getContentDescription();
            if (text != null) marks.add(text.toString());
        }
        return marks;
    }

    /** Waits for the marks once every reply is in: the map asks again on each camera move and fix. */
    private void waitForMarks(String... expected) {
        try {
            AppDriver.waitFor(() -> {
                // Idleness is read before the idle, so a request started by the idle makes the
                // next poll try again.
                boolean quiet = AppDriver.networkIdle();
                AppDriver.idle();
                return quiet && marks().equals(Arrays.asList(expected));
            });
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), marks());
        }
    }

    private void tap(String mark) {
        for (int i = 0; i < map.getChildCount(); i++) {
            // Clicks the first child whose description equals the text.
            if (mark.contentEquals(map.getChildAt(i).getContentDescription())) {
                map.getChildAt(i).performClick();
                AppDriver.idle();
                return;
            }
        }
        // The message lists the marks on the map, to help spot a wrong name.
        throw new AssertionError("no mark " + mark + " in " + marks());
    }

    private Point screen(double lat, double lng) {
        // Projects a coordinate to a pixel on the map view, using the current camera.
        return map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
    }

    /** The colours of the lines and shapes the map draws. */
    private List<Integer> drawnColours() {
        List<Integer> colours = new ArrayList<>();
        // The map is drawn onto a throwaway bitmap through a Canvas subclass that records the
        // paint colour of each drawPath call instead of drawing it.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    @Test
    public void aBuildingOfADrawnAreaWithItsOutlineCanBeSerializedForItsMark() throws Exception {
        // A reply of getHouseAggDetails, parsed as the map parses it, whose building has an outline.
        HouseAggDetail reply = JSON.parseObject("{\"code\":200,\"houseCnt\":2,\"buildingList\":[{\"building_id\":1,"
                + "\"building_name\":\"国贸大厦\",\"building_path\":[{\"lat\":\"39.9073\",\"lon\":\"116.4577\"}]}]}", HouseAggDetail.class);

        // The bean is written with Java serialization and read back; writeObject throws if the
        // building or its path items are not Serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(reply.getBuildingList().get(0));
        HouseAggDetail.BuildingListBean read = (HouseAggDetail.BuildingListBean)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The outline survives the round trip, with its longitude still as text.
        assertEquals("116.4577", read.getBuilding_path().get(0).getLon());
    }
}
