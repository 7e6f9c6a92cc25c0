/*
 * Filter panel for collection records. It builds the store, cashier, time, pay type, device and
 * amount controls from its arguments and the payee settings. On confirm it collects the choices
 * into one ConfirmListener.action call, then hides itself. The store list comes from arguments
 * with an "all stores" entry added in front. Cashiers load asynchronously, and device choices live
 * in three id lists that DeviceDialog fills. A row is hidden when its data or setting is missing,
 * and confirm then falls back to the session store, null or empty values. timeType is set once
 * from day_filter and decides both which picker is shown and how picked times are formatted.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.dao.entity.store.DeviceBean;
import com.velritia.panda.module.common.cash.dialog.DeviceDialog;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.slidedatetimepicker.OnDateSetListener;

import cash.icon.GatheringPayeeActivity;
import ui.fragment.BaseFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收款筛选：门店、时间、支付方式、收款人、设备、金额
 */
public class GatheringFilterFragment extends BaseFragment {

    /** 按日期筛选 */
    public static final int TIME_TYPE_DATE = 1;
    /** 按当天的时间段筛选 */
    public static final int TIME_TYPE_DAY = 2;

    /**
     * Indexed by the checked radio button's position inside payGroup, so this order must match the
     * child order in the layout. Index 0 maps to an empty string.
     */
    private static final String[] PAY_TYPES = {"", "1", "2", "5"};

    public interface ConfirmListener {
        void action(Store store, String[] dateTime, String payType, int timeType, String cashierId,
                    String[] devices, String amountStart, String amountEnd);
    }

    private ConfirmListener confirmListener;

    private Spinner storeSpinner;
    private Spinner cashierSpinner;
    private TextView startText;
    private TextView endText;
    private TextView deviceText;
    private RadioGroup payGroup;
    private EditText amountStartInput;
    private EditText amountEndInput;

    /**
     * When the store row is shown, index 0 is the added entry with id -1 and the argument stores
     * follow in order, matching spinner positions. The list stays empty when the row is hidden.
     */
    private final List<Store> stores = new ArrayList<>();
    /**
     * Holds the cashiers without the leading "all" label, so spinner position p maps to index p -
     * 1 here.
     */
    private final List<Cashier> cashiers = new ArrayList<>();
    private int timeType;
    /**
     * Both times stay empty until picked, and confirm passes them as they are.
     */
    private String startTime = "";
    private String endTime = "";
    private DeviceDialog deviceDialog;
    /**
     * These three lists are handed to DeviceDialog, which fills them; the dismiss listener counts
     * them.
     */
    private final List<String> smartBoxIds = new ArrayList<>();
    private final List<String> payCodeIds = new ArrayList<>();
    private final List<String> posIds = new ArrayList<>();

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 统计时间的文字说明
     */
    public static String getDateRangeLabel(int timeType, String startTime, String endTime) {
        // When both values are null or empty, the all-time label is returned; otherwise a null
        // becomes an empty string. For example, TIME_TYPE_DAY with "08:00:00" and "12:00:00" gives
        // "当天 08:00:00 至 12:00:00".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            return "全部时间";
        }
        String pattern = timeType == TIME_TYPE_DAY ? "当天 {0} 至 {1}" : "{0} 至 {1}";
        return MessageFormat.format(pattern, startTime == null ? "" : startTime, endTime == null ? "" : endTime);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gathering_filter, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are treated as an empty bundle, so every row takes its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        GatheringPayeeActivity settings = new GatheringPayeeActivity(this);
        // day_filter switches the whole panel to time-of-day mode; the pickers and value formats
        // follow this choice.
        timeType = args.getBoolean("day_filter", false) ? TIME_TYPE_DAY : TIME_TYPE_DATE;

        storeSpinner = (Spinner) view.findViewById(R.id.gf_store);
        cashierSpinner = (Spinner) view.findViewById(R.id.gf_cashier);
        startText = (TextView) view.findViewById(R.id.gf_stime);
        endText = (TextView) view.findViewById(R.id.gf_etime);
        deviceText = (TextView) view.findViewById(R.id.gf_device);
        payGroup = (RadioGroup) view.findViewById(R.id.gf_pay);
        amountStartInput = (EditText) view.findViewById(R.id.gf_amount_start);
        amountEndInput = (EditText) view.findViewById(R.id.gf_amount_end);

        // 门店
        List<Store> storeList = (List<Store>) args.getSerializable("store_list");
        // show_store defaults to true. The row is hidden when the flag is false or the list is
        // missing or empty, which leaves stores empty for confirm.
        if (args.getBoolean("show_store", true) && storeList != null && !storeList.isEmpty()) {
            Store all = new Store();
            all.setId(-1);
            all.setStore_name("全部门店");
            stores.add(all);
            stores.addAll(storeList);
            List<String> names = new ArrayList<>();
            int selected = 0;
            for (int i = 0; i < stores.size(); i++) {
                names.add(stores.get(i).getStore_name());
                // Preselects the session's store. If no entry matches, position 0 ("all stores")
                // stays selected; if several match, the last one wins.
                if (stores.get(i).getId() == UserSession.getStoreId()) {
                    selected = i;
                }
            }
            storeSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
            storeSpinner.setSelection(selected);
        } else {
            view.findViewById(R.id.gf_store_layout).setVisibility(View.GONE);
        }

        // 时间
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        endText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });

        // 收款人
        if (settings.isPayeeFilter() && UserSession.getCurrentRole() != Role.CASHIER) {
            loadCashiers(settings);
        } else {
            view.findViewById(R.id.gf_cashier_layout).setVisibility(View.GONE);
        }

        // 设备
        final String devices = args.getString("devices");
        // The device row needs both the setting and a non-empty devices JSON string from the
        // arguments.
        if (settings.isDevicesFilter() && !TextUtils.isEmpty(devices)) {
            deviceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeviceDialog(devices);
                }
            });
        } else {
            view.findViewById(R.id.gf_device_layout).setVisibility(View.GONE);
        }

        // 金额
        if (!settings.isQuotaFilter()) {
            view.findViewById(R.id.gf_amount_layout).setVisibility(View.GONE);
        }

        view.findViewById(R.id.gf_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        view.findViewById(R.id.gf_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void pickTime(final boolean isStart) {
        OnDateSetListener listener = new OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // Time-of-day mode stores HH:mm:ss and date mode stores yyyy-MM-dd. The same
                // string is displayed and later passed to the listener.
                String value = DateUtils.formatDate(date.getTime(), timeType == TIME_TYPE_DAY ? "HH:mm:ss" : "yyyy-MM-dd");
                if (isStart) {
                    startTime = value;
                    startText.setText(value);
                } else {
                    endTime = value;
                    endText.setText(value);
                }
            }
        };
        if (timeType == TIME_TYPE_DAY) {
            DateUtils.showTimePickerNow(getFragmentManager(), listener);
        } else {
            DateUtils.showDatePicker(new Date(), getFragmentManager(), listener);
        }
    }

    private void loadCashiers(GatheringPayeeActivity settings) {
        // Cashiers are requested for the session's store, not for the store chosen in the spinner.
        settings.requestCashierList(UserSession.getStoreId(), new MRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                // The response's "data" field is parsed as an array. A null result leaves only the
                // "all" entry.
                List<Cashier> list = JSON.parseArray(response.getString("data"), Cashier.class);
                List<String> names = new ArrayList<>();
                names.add("全部收款人");
                cashiers.clear();
                if (list != null) {
                    cashiers.addAll(list);
                    for (Cashier cashier : list) {
                        names.add(cashier.getName());
                    }
                }
                cashierSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
            }
        });
    }

    private void showDeviceDialog(String devices) {
        // The dialog and its parsed device data are created once and reused, so selections persist
        // between openings.
        if (deviceDialog == null) {
            DeviceBean deviceBean = JSON.parseObject(devices, DeviceBean.class);
            deviceDialog = new DeviceDialog(getContext()).setData(deviceBean, smartBoxIds, payCodeIds, posIds);
            deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // For example, two smart boxes and one POS give "已选3台设备". A total of zero
                    // shows the all-devices label.
                    int count = smartBoxIds.size() + payCodeIds.size() + posIds.size();
                    deviceText.setText(count == 0 ? "全部设备" : MessageFormat.format("已选{0}台设备", count));
                }
            });
        }
        deviceDialog.show();
    }

    private void confirm() {
        Store store;
        // An empty store list means the store row was hidden, so a store is built from the
        // session's id and name.
        if (stores.isEmpty()) {
            store = new Store();
            store.setId(UserSession.getStoreId());
            store.setStore_name(UserSession.getStoreName());
        } else {
            store = stores.get(storeSpinner.getSelectedItemPosition());
        }

        // With nothing checked, getCheckedRadioButtonId returns -1, findViewById(-1) returns null
        // and indexOfChild(null) gives -1, so payType is empty. For example, checking the third
        // button gives index 2 and payType "2".
        int payIndex = payGroup.indexOfChild(payGroup.findViewById(payGroup.getCheckedRadioButtonId()));
        String payType = payIndex < 0 ? "" : PAY_TYPES[payIndex];

        String cashierId = null;
        int cashierIndex = cashierSpinner.getSelectedItemPosition();
        // Position 0 ("all cashiers") and -1 (hidden row with no adapter) both leave cashierId
        // null. Position 3 maps to cashiers.get(2).
        if (cashierIndex > 0) {
            cashierId = cashiers.get(cashierIndex - 1).getCashier_id();
        }

        // The devices array is null when the dialog was never opened.
        String[] devices = deviceDialog == null ? null : deviceDialog.getSelectedIds();

        if (confirmListener != null) {
            confirmListener.action(store, new String[]{startTime, endTime}, payType, timeType, cashierId, devices,
                    amountStartInput.getText().toString(), amountEndInput.getText().toString());
        }
        hide();
    }

    private void hide() {
        // hide() keeps the fragment attached, so its selections survive until it is shown again.
        // commitAllowingStateLoss lets the hide go through even after state has been saved.
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }
}
