/*
 * Exercises the mine tab of HomeActivity under Robolectric: sign-in by SMS code and log-out,
 * avatar upload, feedback, and the hotline call through AndPermission's screens. Tests either sign
 * in through the real login screens, reading the code from the server's SMS log, or write userId
 * and mobile into SPUtils directly. Screens the app starts are taken from the shadow's queue of
 * started activities and then built, so the order of the getNextStartedActivity calls must match
 * the order in which the app starts them.
 */
package com.yy.newban.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionActivity;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.ui.FeedbackActivity;
import com.yy.newban.ui.HomeActivity;
import com.yy.newban.ui.LoginActivity;
import com.yy.newban.ui.VerificationLoginActivity;
import com.yy.newban.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import officeapi.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /** The action of the system's permission dialog, which Activity.requestPermissions starts. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void headerShowsSignInThenMaskedPhoneAndLogOutClearsIt() {
        Activity home = mineTab();
        // Signed out, the header shows the sign-in text.
        assertTrue(AppDriver.visibleTexts(home).contains("登录/注册"));

        home.findViewById(R.id.tv_userName).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = AppDriver.start(LoginActivity.class, next).get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13611112222");
        // Submitting the number makes the server log a code for it and starts the verification
        // screen.
        login.findViewById(R.id.tv_submit).performClick();
        VerificationLoginActivity verify = AppDriver.start(VerificationLoginActivity.class, shadowOf(login).getNextStartedActivity()).get();
        // Each EditText child of the code view is given the whole code; smsCode first waits until
        // the server has logged one for the number.
        ViewGroup icv = (ViewGroup) verify.findViewById(R.id.icv);
        for (int i = 0; i < icv.getChildCount(); i++) {
            if (icv.getChildAt(i) instanceof EditText) ((EditText) icv.getChildAt(i)).setText(AppDriver.smsCode("13611112222"));
        }
        // The verification screen finishes once the login reply has been handled, and the header
        // is read after that.
        AppDriver.waitFor(verify::isFinishing);
        List<String> texts = AppDriver.visibleTexts(home);
        // The middle four digits are masked: 13611112222 becomes 136****2222.
        assertTrue(texts.contains("136****2222"));
        assertTrue(texts.contains("退出登录"));

        home.findViewById(R.id.tv_exit).performClick();
        // Logging out asks for confirmation in a dialog; its confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        AppDriver.idle();
        texts = AppDriver.visibleTexts(home);
        assertTrue(texts.contains("登录/注册"));
        assertFalse(texts.contains("退出登录"));
        // Logging out also removes the saved userId.
        assertNull(new SPUtils(home).getStringParam("userId"));
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws Exception {
        signedIn();
        Activity home = mineTab();
        home.findViewById(R.id.layout_head).performClick();
        // The picker is started for a result, and its intent is needed to send that result back.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A landscape 1200 by 1000 image, so the avatar check at the end can tell it from the
        // square placeholders.
        Bitmap photo = Bitmap.createBitmap(1200, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the result to the home activity as though the picker had returned the one
        // chosen item.
        shadowOf(home).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));

        SPUtils saved = new SPUtils(home);
        // The uploaded image's URL is saved in SPUtils once the upload reply arrives.
        AppDriver.waitFor(() -> saved.getStringParam("imageUrl") != null);
        String url = saved.getStringParam("imageUrl");
        assertTrue(url.startsWith(AppDriver.server().baseUrl() + "/uploads/"));
        // The server must hold a file at the URL's path, which is the URL with the base URL cut
        // off.
        assertNotNull(AppDriver.server().files.get(url.substring(AppDriver.server().baseUrl().length())));
        ImageView head = (ImageView) home.findViewById(R.id.iv_head);
        // The round avatar now holds the picked picture, landscape like it; the placeholders are square.
        AppDriver.waitFor(() -> head.getDrawable().getIntrinsicWidth() > head.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyIsRefused() {
        signedIn();
        Activity home = mineTab();
        home.findViewById(R.id.layout_feedback).performClick();
        FeedbackActivity feedback = AppDriver.start(FeedbackActivity.class, shadowOf(home).getNextStartedActivity()).get();
        feedback.findViewById(R.id.tv_submit).performClick();
        // An empty submission is refused with a toast before any request is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Lets the pending toast and any posted main-looper work run before the second submission.
        AppDriver.idle();

        ((EditText) feedback.findViewById(R.id.ed_feedback)).setText("希望多些望京的房源");
        feedback.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Data data = AppDriver.server().data;
        // Read under the data's lock, as AppDriver does.
        synchronized (data) {
            List<JSONObject> sent = data.where("feedback", "content", "希望多些望京的房源");
            assertEquals(1, sent.size());
            // Exactly one row with that text, tagged with user 1, whom signedIn saved.
            assertEquals(1, sent.get(0).getIntValue("userId"));
        }
    }

    @Test
    public void firstHotlineCallGoesThroughThePermissionScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // dialer and the permission dialog are registered below.
        shadowOf(app).checkActivities(true);
        IntentFilter calls = new IntentFilter(Intent.ACTION_CALL);
        calls.addDataScheme("tel");
        deviceHandles("com.android.dialer", calls);
        deviceHandles(app.getPackageManager().getPermissionControllerPackageName(), new IntentFilter(REQUEST_PERMISSIONS));

        Activity home = mineTab();
        // Opening the tab first starts AndPermission's screen for location; that intent is taken
        // off the queue so the call checks below see only their own.
        Intent location = shadowOf(home).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), location.getComponent().getClassName());
        assertEquals(Arrays.asList(Permission.LOCATION), Arrays.asList(location.getStringArrayExtra("KEY_INPUT_PERMISSIONS")));

        callHotline(home, false);
        // Refusing the permission leads to no call intent.
        assertNull(shadowOf(home).getNextStartedActivity());
        callHotline(home, true);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted, the call goes to the tel: URI of the hotline string.
        assertEquals("tel:" + home.getString(R.string.app_hot_line), call.getDataString());
    }

    /**
     * Taps 客服热线 then 呼叫 and answers AndPermission's screen (first its rationale check, then its
     * request) as a device does: allowing grants what the manifest declares, the rest is refused.
     */
    private static void callHotline(Activity home, boolean allow) throws Exception {
        home.findViewById(R.id.layout_kf).performClick();
        AppDriver.idle();
        // The hotline row opens a dialog, and its confirm button starts the permission flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The first PermissionActivity is the rationale check; it is set up and left as it is.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The second one asks for the permissions, which starts the system permission dialog,
        // checked here by its action.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        List<String> declared = Arrays.asList(home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        // Each asked permission is granted only when allow is true and the manifest declares it;
        // with allow false, every result is PERMISSION_DENIED.
        for (int i = 0; i < results.length; i++) {
            boolean granted = allow && declared.contains(asked.requestedPermissions[i]);
            // Granted ones are also granted on the application, so the app's later permission
            // checks see them.
            if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Hands the answers to AndPermission's screen as a device would.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppDriver.idle();
    }

    /** A screen of the device's own (the dialer, the system's permission dialog) for the filter's intents. */
    private static void deviceHandles(String packageName, IntentFilter filter) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName handler = new ComponentName(packageName, packageName + ".Handler");
        // Implicit startActivity resolves only activities whose filter has CATEGORY_DEFAULT, so it
        // is added here.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a component named after the package plus .Handler, together with the filter.
        shadowOf(packages).addActivityIfNotPresent(handler);
        shadowOf(packages).addIntentFilterForActivity(handler, filter);
    }

    /** The data's user 1, signed in as the login screens leave it. */
    private static void signedIn() {
        SPUtils saved = new SPUtils(RuntimeEnvironment.getApplication());
        // The same keys that the login screens save.
        saved.saveString("userId", "1");
        saved.saveString("mobile", "13800000001");
    }

    /** The launcher with its mine tab tapped. */
    private static Activity mineTab() {
        // Started with an empty intent; the idle after the tab tap runs the fragment's posted work
        // before anything is read.
        HomeActivity home = AppDriver.start(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.tab_mine).performClick();
        AppDriver.idle();
        return home;
    }
}
