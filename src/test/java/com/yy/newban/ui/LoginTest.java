/*
 * Tests sign-in by phone number and SMS code across LoginActivity and VerificationLoginActivity,
 * driven by AppDriver and checked against its local server. The shared recorder collects EventBus
 * posts only while registered; each test registers it just around the step whose events it checks
 * and unregisters it in a finally block. Failures and empty replies are injected by adding paths
 * to the server's failing set or by swapping endpoints, and both are put back in finally blocks.
 * The code typed is read from AppDriver.smsCode for the same number.
 */
package com.yy.newban.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.SPUtils;

import officeapi.OfficeApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A subscriber whose events list fills with whatever EventBus delivers to it while it is
     * registered.
     */
    private final AppDriver.EventRecorder recorder = new AppDriver.EventRecorder();
    /**
     * Points to the recorder's list, which the tests read after unregistering.
     */
    private final List<Object> events = recorder.events;

    @Test
    public void newUserSignsInWithPhoneAndSmsCode() {
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TabConfig", "tabOrder")).get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13912345678");
        // A full 11-digit number makes submit start the next screen and finish the login screen.
        login.findViewById(R.id.tv_submit).performClick();
        // Robolectric records the started intent but does not launch it, so the code screen is
        // started from that intent by hand.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());

        VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class, next).get();
        assertTrue(AppDriver.visibleTexts(verify).contains("13912345678"));
        // The code is read after the code screen has started, because its start is what asks the
        // server to send one.
        String code = AppDriver.smsCode("13912345678");
        // Registered only while the code is typed, so just the sign-in's events are recorded.
        EventBus.getDefault().register(recorder);
        try {
            // Filling in the full code is enough to submit; no button is clicked.
            type(verify, code);
            AppDriver.waitFor(verify::isFinishing);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }

        // The server's users table must now hold the new number, and its userId must match the one
        // saved in preferences.
        JSONObject user = AppDriver.server().data.where("users", "mobile", "13912345678").get(0);
        SPUtils saved = new SPUtils(verify);
        assertEquals(user.getString("userId"), saved.getStringParam("userId"));
        assertEquals("13912345678", saved.getStringParam("mobile"));
        assertTrue(events.stream().anyMatch(e -> e instanceof EventMap.AlreayLoginEvent));
        assertTrue(events.stream().anyMatch(e -> e instanceof EventMap.HouseBillEvent));
    }

    @Test
    public void shortPhoneAndWrongCodeAreRefused() {
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("layout_collection", "layout_collection")).get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("1391234567");
        login.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // No next screen is started, and the login screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // The code screen is started directly with a second number, as a valid submit would start
        // it.
        VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class,
                new Intent(login, VerificationLoginActivity.class).putExtra("phone", "13912340000")).get();
        String code = AppDriver.smsCode("13912340000");
        // A wrong code is built from the real one plus one, wrapped with % 1000000 and padded to
        // six digits: 123456 gives 123457, and 999999 gives 000000.
        type(verify, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        // Nothing is saved after a wrong code.
        assertNull(new SPUtils(verify).getStringParam("userId"));
    }

    @Test
    public void aFailedSendOrLoginGivesTheResendButtonBack() {
        OfficeApiServer server = AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationLoginActivity.class)
                .putExtra("phone", "13912341111");
        // The code request fails from the moment the screen starts, so the failure path runs
        // before any tap.
        server.failing.add("/sms/sendCode.json");
        VerificationLoginActivity verify;
        try {
            verify = AppDriver.start(VerificationLoginActivity.class, intent).get();
            // Waits for the network to go quiet and the progress dialog to close; getLatestDialog
            // assumes a dialog has been shown.
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.failing.remove("/sms/sendCode.json");
        }
        TextView resend = (TextView) verify.findViewById(R.id.tv_send_code);
        // After the failed send, the button offers to resend and can be clicked again.
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isClickable());

        resend.performClick();
        AppDriver.idle();
        String code = AppDriver.smsCode("13912341111");
        // While the countdown runs, the text ends in the seconds suffix and the button cannot be
        // clicked.
        assertTrue(resend.getText().toString().endsWith("秒"));
        assertFalse(resend.isClickable());

        // This time the sign-in request is the one that fails.
        server.failing.add("/user/login.json");
        try {
            type(verify, code);
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.failing.remove("/user/login.json");
        }
        // A failed sign-in also stops the countdown and gives the button back.
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isClickable());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void emptyRepliesToSendAndLoginAreLeftUnanswered() {
        OfficeApiServer server = AppDriver.server();
        // The real endpoints are kept so the finally block can restore them.
        OfficeApiServer.Endpoint send = server.endpoint("/sms/sendCode.json");
        OfficeApiServer.Endpoint signIn = server.endpoint("/user/login.json");
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        EventBus.getDefault().register(recorder);
        try {
            // Both endpoints answer with null, the empty reply.
            server.add("/sms/sendCode.json", request -> null);
            server.add("/user/login.json", request -> null);
            VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class,
                    new Intent(login, VerificationLoginActivity.class).putExtra("phone", "13912342222")).get();
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
            // Any six digits will do, since the login endpoint replies empty whatever it receives.
            type(verify, "123456");
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
            // An exception in any EventBus subscriber would post a SubscriberExceptionEvent, which
            // the registered recorder would catch.
            assertFalse(events.stream().anyMatch(e -> e instanceof SubscriberExceptionEvent));
            assertFalse(verify.isFinishing());
        } finally {
            EventBus.getDefault().unregister(recorder);
            server.add("/sms/sendCode.json", send);
            server.add("/user/login.json", signIn);
        }
    }

    /** Types text into the code view's field, as the keyboard would. */
    private static void type(VerificationLoginActivity activity, String text) {
        // The code view holds its EditText among other children, and every EditText child gets the
        // text.
        ViewGroup icv = (ViewGroup) activity.findViewById(R.id.icv);
        for (int i = 0; i < icv.getChildCount(); i++) {
            if (icv.getChildAt(i) instanceof EditText) ((EditText) icv.getChildAt(i)).setText(text);
        }
    }
}
