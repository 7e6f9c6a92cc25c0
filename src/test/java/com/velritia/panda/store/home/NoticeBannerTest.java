/*
 * Covers the platform notice, the prompts that follow it on the home page, and the banner
 * carousel. The notice text is fixed, so noticeDialogs can count how often its dialog has appeared
 * during a test. Each prompt is awaited and answered before the next one, since they appear one
 * after another. The banner test reads the server's click counter before and after a tap, so
 * clicks made by other tests do not matter.
 */
package com.velritia.panda.store.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseWebViewActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.StoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StoreApis;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform notice (marquee, NoticeDialog, MerchantInfoDialog, WxMerchantDialog) and the banner carousel. */
public class NoticeBannerTest extends HomeTestBase {

    /**
     * The notice the server returns; it is matched by substring in the dialogs and in the marquee.
     */
    private static final String NOTICE = "系统将于本周日凌晨2:00-4:00升级维护";

    /**
     * Counts every dialog shown so far, including dismissed ones, whose message view contains the
     * notice; a dialog without a message view adds nothing.
     */
    private static int noticeDialogs() {
        int n = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView m = (android.widget.TextView) d.findViewById(android.R.id.message);
            n += m != null && m.getText().toString().contains(NOTICE) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void newNoticeShowsMarqueeAndDialogThenDocumentsAndWeChatSignUp() {
        loginSub(); // the sub store has neither sent its documents nor signed up as WeChat merchant
        StoreMainActivity main = home();
        // Confirming the notice dialog is what lets the marquee text and the later prompts be
        // checked.
        dialogSaying(NOTICE).getButton(BUTTON_POSITIVE).performClick();
        assertTrue(texts(main).contains(NOTICE)); // the marquee
        dialogSaying("商户资料尚未完善").getButton(BUTTON_POSITIVE).performClick();
        assertEquals(StoreActivity.class.getName(), waitForNext(main).getComponent().getClassName());
        dialogSaying("请完成微信商户签约").getButton(BUTTON_POSITIVE).performClick();
        BaseWebViewActivity sign = startNext(main, BaseWebViewActivity.class);
        assertTrue(texts(sign).contains("微信商户签约"));
        // The sign-up page loads the server's demo path with the sub store's id, 1002, as wx_sign.
        assertEquals(server.baseUrl() + "demo?wx_sign=1002",
                shadowOf((WebView) sign.findViewById(R.id.base_webview)).getLastLoadedUrl());

        tap(main, R.id.trading_header_notice); // the marquee opens the notice again
        // ShadowDialog keeps dismissed dialogs, so the count goes from 1 to 2 rather than back to
        // 1.
        waitUntil(() -> noticeDialogs() == 2);
    }

    @Test
    public void closedMarqueeStaysClosedAndAKnownNoticeIsNotShownAgain() {
        loginMain();
        StoreMainActivity main = home();
        dialogSaying(NOTICE).dismiss();
        tap(main, R.id.trading_header_notice_close);
        assertEquals(View.GONE, main.findViewById(R.id.trading_header_notice).getVisibility());

        StoreMainActivity again = home();
        // Today's amount shows that the second page has loaded; the extra 1.5 s then lets a late
        // notice reply arrive before the marquee is checked.
        waitUntil(() -> !text(again, R.id.trading_today_amount).isEmpty());
        long settle = System.currentTimeMillis() + 1500; // the notice reply too
        waitUntil(() -> System.currentTimeMillis() > settle);
        assertEquals(View.GONE, again.findViewById(R.id.trading_header_notice).getVisibility());
        // Only the first page's dialog is counted: the second page did not show the notice again.
        assertEquals(1, noticeDialogs());
    }

    @Test
    public void bannerOpensItsPageAndCountsTheView() {
        loginMain();
        StoreMainActivity main = home();
        // The banner image view only exists once the carousel has been filled.
        waitUntil(() -> main.findViewById(R.id.trading_banner_img) != null);
        // Banner 1's click count before the tap; the wait below needs exactly one more.
        long before = StoreApis.bannerClicks(server, "1");
        main.findViewById(R.id.trading_banner_img).performClick();
        Intent open = waitForNext(main);
        waitUntil(() -> StoreApis.bannerClicks(server, "1") == before + 1);
        BaseWebViewActivity page = start(BaseWebViewActivity.class, open);
        assertEquals(server.baseUrl() + "demo", shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getRightView().getVisibility()); // share
    }
}
