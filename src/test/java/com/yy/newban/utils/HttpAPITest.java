/*
 * Robolectric tests of HttpAPI's requests against the OfficeApiServer. Every callback is recorded
 * in calls as "success <body>" or "error <body>". JUnit makes a new test instance for each test,
 * so each test starts with an empty list.
 */
package com.yy.newban.utils;

import com.google.common.util.concurrent.Uninterruptibles;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yy.newban.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import officeapi.OfficeApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpAPITest {
    private final List<String> calls = new ArrayList<>();
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            calls.add("success " + response.body());
        }

        @Override
        public void onError(Response<String> response) {
            calls.add("error " + response.body());
        }
    };

    @Test
    public void cancelledRequestCallsBackNothingWhileOthersAreAnswered() throws Exception {
        OfficeApiServer server = AppDriver.server();
        // The reply is held back a little, so that on a loaded machine the call can't be over
        // before it is cancelled.
        OfficeApiServer.Endpoint suggest = server.endpoint("/search/searchSuggest.json");
        server.add("/search/searchSuggest.json", request -> {
            // The 200 ms delay outlasts the cancel made right after the request.
            Uninterruptibles.sleepUninterruptibly(200, TimeUnit.MILLISECONDS);
            return suggest.handle(request);
        });
        try {
            String url = Urls.instance().home_searchSuggest;
            HttpParams params = new HttpParams();
            params.put("keyword", "国贸");
            HttpAPI.instance().getString(url, null, params, callback);
            HttpAPI.instance().cancelRequest(url);
            // A second, uncancelled request, so the test can tell when answers have arrived.
            HttpAPI.instance().postString(Urls.instance().home_version, null, new HttpParams(), callback);
            AppDriver.waitFor(() -> !calls.isEmpty());
            // The sleep is longer than the 200 ms delay, so a reply to the cancelled request would
            // have come in by now. Idling then runs any callback posted to the main thread.
            Thread.sleep(300);
            AppDriver.idle();
        } finally {
            server.add("/search/searchSuggest.json", suggest);
        }
        // Only the version request may call back. A callback from the cancelled search would make
        // two.
        assertEquals(calls.toString(), 1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("success {\"code\":"));
    }

    @Test
    public void unusableUrlReportsAnErrorInsteadOfThrowing() {
        HttpAPI.instance().getString("", null, new HttpParams(), callback);
        AppDriver.waitFor(() -> !calls.isEmpty());
        // Joining a null body to a string gives "error null", so the error callback must get a
        // response with no body.
        assertEquals("error null", calls.get(0));
    }
}
