package com.yy.newban.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMap.BaseEvent event) {
        events.add(event);
    }

    @Test
    public void newUserSignsInWithPhoneAndSmsCode() {
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TabConfig", "tabOrder")).get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13912345678");
        login.findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());

        VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class, next).get();
        assertTrue(AppDriver.visibleTexts(verify).contains("13912345678"));
        String code = AppDriver.smsCode("13912345678");
        EventBus.getDefault().register(this);
        try {
            type(verify, code);
            AppDriver.waitFor(verify::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }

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
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class,
                new Intent(login, VerificationLoginActivity.class).putExtra("phone", "13912340000")).get();
        String code = AppDriver.smsCode("13912340000");
        type(verify, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertNull(new SPUtils(verify).getStringParam("userId"));
    }

    /** Types text into the code view's field, as the keyboard would. */
    private static void type(VerificationLoginActivity activity, String text) {
        ViewGroup icv = (ViewGroup) activity.findViewById(R.id.icv);
        for (int i = 0; i < icv.getChildCount(); i++) {
            if (icv.getChildAt(i) instanceof EditText) ((EditText) icv.getChildAt(i)).setText(text);
        }
    }
}
