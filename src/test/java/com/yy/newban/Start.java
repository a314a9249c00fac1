package com.yy.newban;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test of the suite): the stand-in server on loopback, the app pointed at
 * it, the manifest's launcher activity started under Robolectric, and what its screen shows
 * printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The person allows the location that the home page asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity activity = AppDriver.launch();
        // The looper runs for a fixed three seconds instead of until a condition. Anything that
        // arrives later is missing from the print.
        long settle = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < settle) {
            AppDriver.idle();
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + AppDriver.server().baseUrl() + ")");
        // Printed in layout order, hidden views left out.
        for (String text : AppDriver.visibleTexts(activity)) System.out.println(text);
    }
}
