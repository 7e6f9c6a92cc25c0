/*
 * Shows the cashier detail layout and stays subscribed to EventBus from onCreate to onDestroy; a
 * UserEvent of type 1 closes the screen, and other types are ignored.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.common.event.UserEvent;

import de.greenrobot.event.EventBus;

public class CashierDetailActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_detail2);
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /************************************ Event Bus *******************************************/

    public void onEvent(UserEvent event) {
        switch(event.getEventType()){
            case 1:
                finish();
                break;
        }
    }
}
