/*
 * Shows one received coupon taken from the Serializable "coupon" intent extra: the amount, the
 * claimer's avatar and nickname, the claim time and the status. A used coupon also shows its use
 * time and a button that leads to the related transaction. onCreate calls loadCoupon before
 * bindViews because every binding reads the coupon field. Status 1 hides the use-time row and the
 * button. Status 2 shows both. Any other status keeps the button hidden and gets the fallback
 * status text.
 */
package com.velritia.panda.module.store.marketing.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Coupon;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;

import store.StoreManager;

public class CouponDetailActivity extends BaseActivity {

    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        setTitleWithBack("优惠券领取详情");

        loadCoupon();
        bindViews();
    }

    /**
     * 加载数据
     */
    private void loadCoupon() {
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
    }

    /**
     * 初始化视图
     */
    private void bindViews() {
        TextView coupon_amount = (TextView) findViewById(R.id.coupon_amount);
        ImageView coupon_avatar = (ImageView) findViewById(R.id.coupon_avatar);
        TextView coupon_nickname = (TextView) findViewById(R.id.coupon_nickname);
        TextView coupon_time = (TextView) findViewById(R.id.coupon_time);
        TextView coupon_use_time = (TextView) findViewById(R.id.coupon_use_time);
        TextView coupon_status = (TextView) findViewById(R.id.coupon_status);
        final Button coupon_detail = (Button) findViewById(R.id.coupon_detail);

        // The button starts hidden, so only the status-2 branch below can reveal it.
        coupon_detail.setVisibility(View.GONE);
        // Formats with two decimals, so 5.5 shows as "5.50". String.format uses the default
        // locale, so the decimal separator follows that locale.
        coupon_amount.setText(String.format("%.2f", coupon.getMoney()));
        // TextUtils.isEmpty treats null and "" alike; both fall back to the bundled male avatar
        // instead of loading a URL.
        if (TextUtils.isEmpty(coupon.getHead_img())) {
            coupon_avatar.setImageResource(R.drawable.avatar_male);
        } else {
            ImageLoadHelper.displayImage(coupon.getHead_img(), coupon_avatar);
        }
        coupon_nickname.setText(coupon.getNick_name());
        // cdate is in seconds and formatSmartTime takes milliseconds. The 1000L factor makes the
        // product a long, so 1500000000 becomes 1500000000000 without int overflow.
        coupon_time.setText(DateUtils.formatSmartTime(coupon.getCdate() * 1000L));

        if (coupon.getStatus() == 1) {
            findViewById(R.id.coupon_use_time_lyt).setVisibility(View.GONE);
        } else if (coupon.getStatus() == 2) {
            findViewById(R.id.coupon_use_time_lyt).setVisibility(View.VISIBLE);
            // utime is converted from seconds to milliseconds in the same way; this branch is the
            // only one that fills the use-time text.
            coupon_use_time.setText(DateUtils.formatSmartTime(coupon.getUtime() * 1000L));
        }
        coupon_status.setText(getStatusText(coupon.getStatus()));

        if (coupon.getStatus() == 1) {
            coupon_detail.setVisibility(View.GONE);
        } else if (coupon.getStatus() == 2) {
            coupon_detail.setVisibility(View.VISIBLE);
            coupon_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CouponDetailActivity.this, TransactionDetailActivity.class);
                    // Appending "" turns the numeric ids into Strings, so
                    // TransactionDetailActivity receives String extras.
                    intent.putExtra("id", coupon.getOrder_id() + "");
                    intent.putExtra("search_id", StoreManager.getUserId() + "");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取状态文案
     */
    private String getStatusText(int status) {
        // Only codes 1 and 2 have their own text; any other value, 0 included, gets the
        // unknown-status label.
        switch (status) {
            case 1:
                return "未使用";
            case 2:
                return "已使用";
            default:
                return "未知状态";
        }
    }
}
