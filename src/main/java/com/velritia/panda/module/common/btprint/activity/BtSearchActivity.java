/*
 * Lists Bluetooth devices so the user can pick a printer. Bonded devices are added directly, and
 * devices found by discovery arrive through the ACTION_FOUND receiver; both go into
 * BtSearchAdapter. search() runs on create, from the title button, and after the user agrees to
 * enable Bluetooth. It first asks to enable Bluetooth, then needs location permission, obtained
 * through a headless fragment, before discovery starts. onDestroy stops discovery and unregisters
 * the receiver.
 */
package com.velritia.panda.module.common.btprint.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.LocationPermissionFragment;

/**
 * 搜索并连接蓝牙打印机
 */
public class BtSearchActivity extends BaseActivity {
    /**
     * The request code onActivityResult matches so that search runs again after the enable prompt.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private BtSearchAdapter adapter;
    private LocationPermissionFragment permissionFragment;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // A broadcast without a device extra is ignored.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    adapter.addDevice(device);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        setTitleWithRightText("蓝牙打印机", "搜索", v -> search());
        adapter = new BtSearchAdapter();
        adapter.init(this);
        listView.setAdapter(adapter);

        permissionFragment = new LocationPermissionFragment();
        // commitNow attaches the fragment synchronously, so the search() call below can already
        // use it for the permission check.
        getSupportFragmentManager().beginTransaction().add(permissionFragment, "location").commitNow();
        // Registered before the first search, so devices found by that discovery are not missed.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtHelper.stopDiscovery();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user declines the enable prompt, nothing is searched and the list stays as it
        // was.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            search();
        }
    }

    /** 列出已配对设备并开始搜索附近设备 */
    private void search() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth hardware.
        if (bluetooth == null) {
            ToastUtils.showError(this, "本机不支持蓝牙");
            return;
        }
        if (!BtHelper.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // Bonded devices are listed even when location permission is later denied.
        for (BluetoothDevice device : bluetooth.getBondedDevices()) {
            adapter.addDevice(device);
        }
        // Discovery of nearby devices starts only with location permission. When permission is
        // denied, only the bonded devices remain listed.
        if (permissionFragment.hasLocationPermission(this)) {
            BtHelper.startDiscovery();
        } else {
            permissionFragment.requestLocationPermission(new LocationPermissionFragment.PermissionCallback() {
                @Override
                public void onGranted() {
                    BtHelper.startDiscovery();
                }

                @Override
                public void onDenied() {
                    ToastUtils.showError(BtSearchActivity.this, "没有定位权限，无法搜索附近的蓝牙设备");
                }
            });
        }
    }
}
