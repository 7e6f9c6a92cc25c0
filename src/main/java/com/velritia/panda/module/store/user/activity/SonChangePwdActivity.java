/*
 * Reuses CStoreAccountActivity for the branch store held by StoreManager. The store is put into
 * the intent under "store" before super.onCreate, so it is already there when the parent's
 * onCreate runs.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;

import com.velritia.panda.module.store.cash.activity.CStoreAccountActivity;

import store.StoreManager;

/**
 * 分店修改自己的登录账号和密码（与主店修改分店账号同一接口）
 */
public class SonChangePwdActivity extends CStoreAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("store", StoreManager.getInstance().getStore());
        super.onCreate(savedInstanceState);
    }
}
