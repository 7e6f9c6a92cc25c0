/*
 * Scanner screen for collecting a payment: it reuses the camera scanning in QrcodeScannerActivity
 * and shows the amount to charge above the viewfinder. The intent supplies pay_type and money,
 * plus real_money, fullcut_money and fullcut_id for discounted orders. setKeepScreenOn chooses the
 * prompt text and which of two amount layouts to show, then hands the viewfinder view to the
 * parent class. The title bar's right-hand text opens CashQrcodeActivity with the same money so
 * the customer can scan instead.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.qrcode.activity.QrcodeScannerActivity;
import com.velritia.panda.module.common.qrcode.view.ViewfinderView;

public class ManagerScannerActivity extends QrcodeScannerActivity implements SurfaceHolder.Callback {

    /**
     * Amount forwarded by the title bar button; it is read from the intent in setKeepScreenOn and
     * is 0 when the extra is absent.
     */
    private float money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setKeepScreenOn looks up the views below.
        setContentView(R.layout.activity_qrcode_scanner);
        // 不是首页
        getTitleBar().showBackButton();
        setKeepScreenOn();
        initBeepSound();
    }

    private void setKeepScreenOn() {
        RelativeLayout layoutNor = (RelativeLayout) findViewById(R.id.cash_qrcode_relayout);
        RelativeLayout layoutFull = (RelativeLayout) findViewById(R.id.cash_qrcode_relayout2);
        TextView declare = (TextView) findViewById(R.id.qrcode_scanner_declare);
        int payType = getIntent().getIntExtra("pay_type", 0);
        // pay_type 4 gets the first prompt; every other value, including the default 0, gets the
        // second one.
        if (payType == 4) {
            declare.setText("将镜头对准顾客的付款二维码或条形码");
        } else {
            declare.setText("将镜头对准顾客的微信付款二维码或条形码");
        }
        Intent intent = getIntent();
        money = intent.getFloatExtra("money", 0);
        float realMoney = intent.getFloatExtra("real_money", 0);
        float fullcutMoney = intent.getFloatExtra("fullcut_money", 0);
        // -10000 marks "no discount": when fullcut_id is absent or equal to it, only money is
        // shown in the plain layout. Otherwise the discount layout puts real_money in the first
        // amount slot and money in the real-money slot. fullcutMoney is concatenated without
        // formatFloat, so 5 shows as 5.0.
        if (intent.getLongExtra("fullcut_id", -10000) != -10000) {
            layoutNor.setVisibility(View.GONE);
            layoutFull.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.cash_qrcode_money1)).setText(StringUtils.formatFloat(realMoney));
            ((TextView)findViewById(R.id.cash_qrcode_real_money)).setText(StringUtils.formatFloat(money));
            ((TextView)findViewById(R.id.cash_qrcode_fullcut_money)).setText("满减活动抵扣" + fullcutMoney + "元");
        } else {
            layoutNor.setVisibility(View.VISIBLE);
            layoutFull.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.cash_qrcode_money)).setText(StringUtils.formatFloat(money));
        }
        ViewfinderView viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // The parent class needs the viewfinder view, which exists only after setContentView.
        setViewfinderView(viewfinderView);
    }

    private void initBeepSound() {
        setTitleWithRightText("收款", "顾客扫我", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only money is forwarded; the discount extras are not passed on.
                Intent intent = new Intent(getBaseContext(), CashQrcodeActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
            }
        });
    }
}
