/*
 * Relays a card payment result: on creation it wraps the launching intent's extras in a
 * CardPayEvent, posts that on the default EventBus, then finishes without showing any layout.
 */
package com.velritia.panda.module.common.card;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velritia.panda.module.common.event.CardPayEvent;

import de.greenrobot.event.EventBus;

/**
 * 卡支付回调，以 CardPayEvent 转发结果
 */
public class CardPayCallbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardPayEvent event = new CardPayEvent(0);
        event.setBundle(getIntent().getExtras());
        EventBus.getDefault().post(event);
        finish();
    }
}
