/*
 * Runs store-owner home screen flows: sending feedback, the help page with its call button, the
 * background-run guide, and leaving home by double back or logout. Feedback is checked against
 * what the test server recorded through StoreApis.feedbacks. The help page is driven by calling
 * its WebJsInterface object directly, as the page's script would. The guide's rows are steered by
 * faking the power manager's battery-optimization answer and by registering a settings app that
 * can handle the app-details intent.
 */
package com.velritia.panda.store.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.WebJsInterface;
import com.velritia.panda.module.common.user.activity.FeedbackActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;
import com.velritia.panda.module.store.user.activity.BgProcessOptimizeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StoreApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, the help pages, leaving the home screen. */
public class FeedbackHelpTest extends HomeTestBase {

    @Test
    public void feedbackIsSentAndEmptyContentRefused() {
        loginMain();
        StoreMainActivity main = home();
        tap(main, R.id.store_feedback);
        FeedbackActivity feedback = startNext(main, FeedbackActivity.class);
        // The submit button stays disabled until something is typed.
        assertFalse(feedback.findViewById(R.id.feedback_submit).isEnabled());
        // Spaces alone enable the button but still count as no content.
        type(feedback, R.id.feedback_advice, "   ");
        click(feedback, R.id.feedback_submit);
        waitForToast("请输入反馈内容");

        type(feedback, R.id.feedback_advice, "希望增加会员积分功能");
        type(feedback, R.id.feedback_contact, "13800000001");
        click(feedback, R.id.feedback_submit);
        waitForToast("感谢您的反馈");
        // The screen closes only after the thanks toast, so the test polls for it.
        waitUntil(feedback::isFinishing);
        List<JSONObject> sent = StoreApis.feedbacks(server);
        // The most recently recorded feedback is the one this submit sent.
        JSONObject last = sent.get(sent.size() - 1);
        assertEquals("希望增加会员积分功能", last.getString("content"));
        // The store id comes from the signed-in store, not from the form.
        assertEquals(1001L, last.getLongValue("store_id"));
        assertEquals("13800000001", last.getString("contactway"));
    }

    @Test
    public void helpPageShowsTheManualWithServiceCall() {
        loginMain();
        StoreMainActivity main = home();
        tap(main, R.id.store_user_guide);
        InstructionManualActivity help = startNext(main, InstructionManualActivity.class);
        assertEquals("帮助与客服", help.getTitleView().getText().toString());
        // The manual is loaded from the server's base URL with "demo" appended.
        assertEquals(server.baseUrl() + "demo", shadowOf((WebView) help.findViewById(R.id.base_webview)).getLastLoadedUrl());
        // The page's script object is the one registered on the WebView under the name
        // WebviewContainer.
        Object page = shadowOf((WebView) help.findViewById(R.id.base_webview)).getJavascriptInterface("WebviewContainer");
        ((WebJsInterface) page).setTitle("常见问题"); // the page's script names itself
        waitUntil(() -> "常见问题".equals(help.getTitleView().getText().toString()));
        // The right title button asks for confirmation, showing the service number, before
        // calling.
        help.getRightView().performClick();
        android.app.AlertDialog call = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4008888888", shadowOf(call).getMessage().toString());
        call.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = waitForNext(help);
        // Unlike the detail screens' ACTION_DIAL, this places the call directly.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008888888", dial.getDataString());
        ((WebJsInterface) page).goBack(); // nothing to go back to in the page: the screen closes
        waitUntil(help::isFinishing);
    }

    @Test
    public void backgroundRunGuideOpensTheSettingsThePhoneHas() {
        BgProcessOptimizeActivity guide = start(BgProcessOptimizeActivity.class, null);
        // The three row labels are joined by newlines in the screen's text.
        assertTrue(texts(guide).contains("忽略电池优化\n允许自启动\n允许通知"));
        ListView list = (ListView) guide.findViewById(R.id.listview);
        // The app is reported as already exempt from battery optimization, so the first row has
        // nothing to open.
        shadowOf((android.os.PowerManager) guide.getSystemService(android.content.Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations("com.velritia.panda", true);
        list.performItemClick(list.getChildAt(0), 0, 0); // already allowed: nothing to set
        assertEquals("您的手机暂不需要此设置，可跳过", ShadowToast.getTextOfLatestToast());
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.velritia.panda"));
        ResolveInfo settingsApp = new ResolveInfo(); // the phone's settings app
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "com.android.settings.AppDetails";
        // Without a matching activity the app-details intent for the third row would not resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The intent is read right away because the row starts the settings screen on the click
        // itself.
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:com.velritia.panda", opened.getDataString());
    }

    @Test
    public void doubleBackLeavesAndLogoutClosesHome() {
        loginMain();
        StoreMainActivity main = home();
        // The first back press only warns.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A new home screen is opened, since the first one has finished.
        StoreMainActivity again = home();
        StoreManager.getInstance().logout(); // UserEvent(1)
        // The logout event closes the home screen without any further step from the test.
        assertTrue(again.isFinishing());
    }
}
