package com.yy.newban;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.HttpAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import officeapi.Data;
import officeapi.OfficeApiServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app as a user would under Robolectric: the stand-in server on loopback, activities
 * started from intents, the main looper run until the replies are in.
 */
public class AppDriver {
    /**
     * The application of the last reset. A new one means a new test.
     */
    private static Application startedIn;

    /** The stand-in server, started and the app pointed at it before the app's Urls is read. */
    public static OfficeApiServer server() {
        return OfficeApiServer.shared();
    }

    /** Starts the launcher activity that the manifest names, as the home screen would. */
    public static Activity launch() throws ClassNotFoundException {
        // Runs first, so the server is up and the app points at it before anything reads its URLs.
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ComponentName component = intent.getComponent();
        return start(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).get();
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        server();
        // This must come before the activity is built, or the activity would subscribe on the
        // previous test's bus.
        newEventBusForEachTest();
        // A device answers true here since Android 4.0; Robolectric's default is false, which the
        // app's network check would read as offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        // setup() drives the activity to resumed, and idle() then runs what it posted.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller;
    }

    /**
     * The first start of a test gives it an event bus of its own, as it has an application of its
     * own: an earlier test's activities are never destroyed, and their subscribers (the home tab's
     * among them) would otherwise hear this test's events and act on them.
     */
    private static void newEventBusForEachTest() {
        // Only one reset per test, so screens started later in the same test share the bus with
        // the first.
        if (startedIn == RuntimeEnvironment.getApplication()) return;
        startedIn = RuntimeEnvironment.getApplication();
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            // Clearing the static makes the next EventBus.getDefault() build a fresh bus. A
            // renamed field ends up as IllegalStateException here.
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Whether no request of the app is queued or running; the reply of the last one finished is
     * then posted to the main looper, which idle() runs.
     */
    public static boolean networkIdle() {
        try {
            Field client = HttpAPI.class.getDeclaredField("client");
            client.setAccessible(true);
            // Reads HttpAPI's private client field by name. The dispatcher counts both queued and
            // running calls.
            Dispatcher dispatcher = ((OkHttpClient) client.get(HttpAPI.instance())).dispatcher();
            return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after the condition, so a condition that holds late is
        // still seen once more.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Posted replies run before each check.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Gives OkHttp's threads time to finish a call between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is kept. The method returns without the condition holding and
                // without an error.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The latest code the stand-in sent to mobile, read where its SMS log keeps it. */
    public static String smsCode(String mobile) {
        Data data = server().data;
        waitFor(() -> {
            // The server's threads write the data, so every read holds its lock.
            synchronized (data) {
                return !data.where("sms_codes", "mobile", mobile).isEmpty();
            }
        });
        synchronized (data) {
            List<JSONObject> codes = data.where("sms_codes", "mobile", mobile);
            // The last match is taken as the latest code.
            return codes.get(codes.size() - 1).getString("code");
        }
    }

    /** Keeps what EventBus posts while it is registered: the app's events, and the exceptions its subscribers throw. */
    public static class EventRecorder {
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMap.BaseEvent event) {
            events.add(event);
        }

        /** EventBus posts this when a subscriber throws, as it catches the exception. */
        @Subscribe
        public void onException(SubscriberExceptionEvent event) {
            events.add(event);
        }
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree. Text scrolled out of sight is still
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and the rest are kept trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
