/*
 * Shows discovered Bluetooth devices as a list, with one row per device address and a button that
 * connects to or disconnects from that device. Devices are added one at a time through addDevice.
 * getItemView compares each row with PrintCenter's current state and device to choose between a
 * disconnect dialog and a connect dialog. Both dialogs call PrintCenter and then post BtEvent(0)
 * at the start and at the finish of the attempt, which makes WebTitleFragment refresh its
 * connection status. init must be called before any button is tapped, because the callbacks use
 * activity and printConfig.
 */
package com.velritia.panda.module.common.btprint.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.module.common.btprint.PrintCenter;
import com.velritia.panda.module.common.btprint.BtPrinter;
import com.velritia.panda.module.common.event.BtEvent;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.IBtConnector;
import com.selvania.slistview.BaseListAdapter;

import de.greenrobot.event.EventBus;

/**
 * 蓝牙搜索列表适配器
 */
class BtSearchAdapter extends BaseListAdapter<BluetoothDevice> {

    /**
     * Set only by init; the connect callbacks use it to show and hide the loading indicator and to
     * show tips.
     */
    private BtSearchActivity activity;
    /**
     * Stores the address of the last connected device: the device's address after a successful
     * connect, and null after a successful disconnect.
     */
    private BtPrinter printConfig;

    public void init(BtSearchActivity activity) {
        this.activity = activity;
        printConfig = new BtPrinter();
    }

    /**
     * Devices are matched by MAC address, not by object identity. If discovery reports address X
     * twice, the second report finds X already in the list and is dropped, so the list is neither
     * changed nor redrawn.
     */
    public void addDevice(BluetoothDevice device) {

        boolean add = true;
        for (final BluetoothDevice device2 : getData()) {
            if (device.getAddress().equals(device2.getAddress())) {
                add = false;
            }
        }

        if (add) {
            getData().add(device);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getItemView(final BluetoothDevice device, int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its holder as its tag, set by the ViewHolder constructor,
        // so views are looked up only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_btp, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Context context = convertView.getContext();
        // TextUtils.isEmpty covers both null and "", so a device with no name is shown as 未知设备.
        final String name = TextUtils.isEmpty(device.getName()) ? "未知设备" : device.getName();

        holder.name.setText(name);

        final BluetoothDevice connectedDevice = PrintCenter.getDevice();
        // A row counts as connected only when PrintCenter reports CONNECTED and its device has
        // this row's address. Because the && short-circuits, getAddress on the connected device is
        // read only in the CONNECTED state.
        if (PrintCenter.getState() == IBtConnector.State.CONNECTED && connectedDevice.getAddress().equals(device.getAddress())) {
            holder.connect.setText("已连接");
            holder.connect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ChoiceDialog dialog = new ChoiceDialog(parent.getContext());
                    dialog.setTitle("断开连接" + name);
                    dialog.setCancelText(parent.getResources().getString(R.string.cancel));
                    dialog.setConfirmText(parent.getResources().getString(R.string.confirm));
                    dialog.setOnConfirmListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PrintCenter.disconnect(new IBtConnector.ConnectCallback() {

                                @Override
                                public void onStart() {
                                    // BtEvent(0) is posted so that WebTitleFragment refreshes its
                                    // status label while the disconnect is in progress.
                                    EventBus.getDefault().post(new BtEvent(0));
                                    activity.showLoading("正在断开打印机");
                                }

                                @Override
                                public void onSuccess() {
                                    // After a successful disconnect the saved address is set to
                                    // null, and the list is redrawn so this row shows 连接 again.
                                    printConfig.saveDeviceAddress(null);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                    EventBus.getDefault().post(new BtEvent(0));
                                    activity.hideLoading();
                                }

                                // A failed disconnect does nothing extra here; onFinish still
                                // posts the event and hides the loading indicator.
                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            holder.connect.setText("连接");
            holder.connect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only one printer may be connected at a time, so the tap is refused with a
                    // toast before any dialog opens.
                    if (PrintCenter.getState() == IBtConnector.State.CONNECTED) {
                        ToastUtils.showToast(context, "目前仅支持连接一台打印机，请先断开已连接的打印机");
                        return;
                    }

                    // Device discovery is stopped before connecting, because an ongoing Bluetooth
                    // discovery slows connection attempts.
                    BtHelper.stopDiscovery();

                    ChoiceDialog dialog = new ChoiceDialog(parent.getContext());
                    dialog.setTitle("连接" + name);
                    dialog.setCancelText(parent.getResources().getString(R.string.cancel));
                    dialog.setConfirmText(parent.getResources().getString(R.string.confirm));
                    dialog.setOnConfirmListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PrintCenter.connect(context, device, new IBtConnector.ConnectCallback() {

                                @Override
                                public void onStart() {
                                    EventBus.getDefault().post(new BtEvent(0));
                                    activity.showLoading("正在连接打印机");
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtils.showTip(activity, "连接成功");
                                    // Only a successful connection saves the device address.
                                    // WebTitleFragment.autoConnect uses the saved device to
                                    // reconnect later.
                                    printConfig.saveDeviceAddress(device.getAddress());
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.showTip(activity, "连接失败，请重启打印机");
                                }

                                @Override
                                public void onFinish() {
                                    EventBus.getDefault().post(new BtEvent(0));
                                    activity.hideLoading();
                                    // The list is redrawn in onFinish rather than in onSuccess, so
                                    // rows are updated after a failure as well as after a success.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            });
        }

        return convertView;
    }

    /**
     * Each row's holder stores itself as the item view's tag, which is how getItemView gets it
     * back for a recycled row.
     */
    class ViewHolder {

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        @BindView(R.id.btp_name)
        TextView name;

        @BindView(R.id.btp_connect)
        Button connect;
    }

}
