package com.velritia.panda.store.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.DodopayDirectory;
import com.velritia.panda.module.common.update.activity.UpdateActivity;
import com.velritia.panda.module.store.StoreMainActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import standin.StoreApis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checking for an update (app versionCode 91) and downloading it; forced update; skipping a version. */
public class UpdateTest extends HomeTestBase {

    @After
    public void backToReleasedVersion() {
        StoreApis.withdrawUpdate(server);
    }

    private static UpdateActivity offered(StoreMainActivity main) {
        Intent offer = waitForNext(main);
        assertEquals(UpdateActivity.class.getName(), offer.getComponent().getClassName());
        return start(UpdateActivity.class, offer);
    }

    @Test
    public void newerVersionIsOfferedWithRedDotAndItsApkDownloaded() throws Exception {
        StoreApis.offerUpdate(server, 92, "4.3.0", 2);
        loginMain();
        StoreMainActivity main = home();
        UpdateActivity update = offered(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_shop_point).getVisibility());
        assertTrue(texts(update).contains("版本号：4.3.0\n1.修复已知问题\n2.优化收款速度"));
        assertTrue(texts(main).contains("发现新版本"));

        click(update, R.id.update_exec);
        waitUntil(() -> "更新下载中 100%".equals(((TextView) update.findViewById(R.id.update_download_text)).getText().toString()));
        Intent install = waitForNext(update);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(DodopayDirectory.directoryPath + "4.3.0.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertArrayEquals("PK\u0003\u0004 panda 4.3.0".getBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void forcedUpdateCannotBeCancelledNorLeftWithBack() {
        StoreApis.offerUpdate(server, 93, "4.4.0", 1);
        loginMain();
        UpdateActivity update = offered(home());
        assertEquals(View.GONE, update.findViewById(R.id.update_cancel).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_skip).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    @Test
    public void skippedVersionIsNotOfferedAgainButANewerOneIs() {
        StoreApis.offerUpdate(server, 92, "4.3.0", 2);
        loginMain();
        StoreMainActivity main = home();
        UpdateActivity update = offered(main);
        click(update, R.id.update_skip);
        click(update, R.id.update_cancel);
        assertTrue(update.isFinishing());

        tap(main, R.id.store_update); // check again by hand
        waitUntil(() -> main.findViewById(R.id.main_shop_point).getVisibility() == View.GONE);
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());

        StoreApis.offerUpdate(server, 93, "4.4.0", 2);
        tap(main, R.id.store_update);
        assertTrue(texts(offered(main)).contains("版本号：4.4.0"));
    }

    @Test
    public void upToDateAppSaysSo() {
        loginMain();
        StoreMainActivity main = home();
        tap(main, R.id.store_update);
        waitForToast("已经是最新版本");
        assertEquals(View.GONE, main.findViewById(R.id.main_shop_point).getVisibility());
    }
}
