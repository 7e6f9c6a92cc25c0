/*
 * Lets the user browse the ids of three device kinds (smart box, pay code and POS), picking the
 * kind from a spinner and showing its id count and list below. setData, and optionally
 * setSelectedIndex, must be called before the dialog is shown, because onCreate builds the views
 * from the stored DeviceBean straight away. The three id lists passed in are handed to the
 * DeviceSelectAdapter alongside each kind's ids. getSelectedIds later joins whatever those lists
 * then contain into three comma-separated strings.
 */
package com.velritia.panda.module.common.cash.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.DeviceBean;
import com.velritia.panda.module.common.cash.adapter.DeviceSelectAdapter;

import ui.dialog.LoadingDialog;

import java.util.List;

/**
 * 设备列表弹层
 */

public class DeviceDialog extends LoadingDialog {

    @BindView(R.id.sp_device_type)
    Spinner spDevices;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    private DeviceSelectAdapter deviceAdapter;

    private DeviceBean deviceBean;
    /**
     * Kept by reference from setData. They must be non-null, because joinIds calls size on them.
     */
    private List<String> smartBoxIds, payCodeIds, posIds;
    /**
     * The spinner position to open on: 0 is smart box, 1 is pay code, 2 is POS. It defaults to 0.
     */
    private int selectedIndex;

    @OnClick(R.id.message_close)
    void onCloseClicked() {
        dismiss();
    }

    public DeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Entries follow the fixed order smart box, pay code, POS, which onItemSelected and
        // getSelectedIds also use. All three devices must be non-null here, because their names
        // are read directly, unlike in deviceCount and idsOrEmpty.
        String[] items = new String[]{
                deviceBean.getSmart_box().getName(),
                deviceBean.getPay_code().getName(),
                deviceBean.getPos().getName()
        };
        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_device);
        spDevices.setAdapter(spAdapter);

        tvDeviceNum.setText(deviceCount(deviceBean.getSmart_box()));
        spDevices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switches both the count label and the adapter's data to the chosen kind, passing
                // the id list that belongs to that kind.
                if (position == 0) {
                    tvDeviceNum.setText(deviceCount(deviceBean.getSmart_box()));
                    deviceAdapter.setDevices(idsOrEmpty(deviceBean.getSmart_box()), smartBoxIds);
                } else if (position == 1) {
                    tvDeviceNum.setText(deviceCount(deviceBean.getPay_code()));
                    deviceAdapter.setDevices(idsOrEmpty(deviceBean.getPay_code()), payCodeIds);
                } else if (position == 2) {
                    tvDeviceNum.setText(deviceCount(deviceBean.getPos()));
                    deviceAdapter.setDevices(idsOrEmpty(deviceBean.getPos()), posIds);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before setSelection because the selection listener uses deviceAdapter. It starts
        // on smart box data to match the initial count label.
        deviceAdapter = new DeviceSelectAdapter(idsOrEmpty(deviceBean.getSmart_box()), smartBoxIds);
        rvDevice.setAdapter(deviceAdapter);
        spDevices.setSelection(selectedIndex);
    }

    private String deviceCount(DeviceBean.CashDevice device) {
        if (device == null || device.getIds() == null) {
            // A missing device or id array counts as zero instead of failing.
            return "0";
        }
        return String.valueOf(device.getIds().length);
    }

    private String[] idsOrEmpty(DeviceBean.CashDevice device) {
        if (device == null || device.getIds() == null) {
            return new String[]{};
        }
        return device.getIds();
    }

    public String[] getSelectedIds() {
        // Always returns three entries in smart box, pay code, POS order, each an empty string
        // when its list is empty.
        return new String[]{joinIds(this.smartBoxIds), joinIds(this.payCodeIds), joinIds(this.posIds)};
    }

    private String joinIds(List<String> ids) {
        if (ids.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id).append(",");
        }
        // Drops the trailing comma: ["7","9"] builds "7,9," and returns "7,9".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public DeviceDialog setData(DeviceBean deviceBean, List<String> smartBoxIds, List<String> payCodeIds, List<String> posIds) {
        this.deviceBean = deviceBean;
        this.smartBoxIds = smartBoxIds;
        this.payCodeIds = payCodeIds;
        this.posIds = posIds;
        return this;
    }

    public DeviceDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }
}
