/*
 * Screen where the user chooses whether to add a cashier or an accountant, then opens the matching
 * add form. Two tappable rows set employeeType and swap the icons to show which one is chosen. The
 * add button starts CashierAddActivity for 0 and AccountantAddActivity for any other value. The
 * activity registers with the default EventBus in onCreate, unregisters in onDestroy, and closes
 * itself on a CashierEvent of type 0.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.store.event.CashierEvent;

import de.greenrobot.event.EventBus;

public class EmployeeAddActivity extends BaseActivity {

    @BindView(R.id.employee_add_btn)
    Button employeeAddBtn;
    @BindView(R.id.img_cashier)
    ImageView mImgCashier;
    @BindView(R.id.img_financier)
    ImageView mImgFinancier;

    //0 店员
    private int employeeType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_add);
        ButterKnife.bind(this);
        // Registering lets another screen close this one with a CashierEvent; onDestroy undoes it
        // so the bus stops holding the finished activity.
        EventBus.getDefault().register(this);
        initTitle();
    }

    private void initTitle() {
        setTitleWithBack("选择店员职位");
    }

    @OnClick(R.id.employee_add_btn)
    void clickToAddEmployeeTypeActivity() {
        Intent intent = new Intent();
        //0 店员 1 财务
        if (employeeType == 0) {
            intent.setClass(EmployeeAddActivity.this, CashierAddActivity.class);
        } else {
            intent.setClass(this, AccountantAddActivity.class);
        }
        // finish() is not called here, so this screen stays underneath the form until a
        // CashierEvent of type 0 closes it.
        startActivity(intent);
    }

    @OnClick(R.id.employee_cashier_linear)
    void addCashier() {
        // The selection state and the icons change together; because the field starts at 0, the
        // cashier form opens if neither row was tapped.
        employeeType = 0;
        mImgCashier.setImageResource(R.drawable.ic_cashier_press);
        mImgFinancier.setImageResource(R.drawable.ic_financier_nor);
    }

    @OnClick(R.id.employee_accountant_linear)
    void addAccountant() {
        employeeType = 1;
        mImgCashier.setImageResource(R.drawable.ic_cashier_nor);
        mImgFinancier.setImageResource(R.drawable.ic_financier_press);
    }

    // 事件类型 0：关闭当前页面
    public void onEvent(CashierEvent cashierEvent) {
        // Event types other than 0 are ignored.
        switch (cashierEvent.getEventType()) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
