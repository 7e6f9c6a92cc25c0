/*
 * Shows the printer connection status and printing options for the Bluetooth receipt printer,
 * along with an information web page. The status label and the visibility of the option rows come
 * from PrintCenter's state. They are refreshed when the view is created, whenever a BtEvent of
 * type 0 arrives over EventBus, and when an automatic connection attempt ends. The auto-print
 * switch is stored in SharedPrefs, while the category-print flag and copy count go through a
 * BtPrinter. When the view is created and Bluetooth is enabled, the fragment reconnects to the
 * device BtPrinter has saved.
 */
package com.velritia.panda.module.common.btprint.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseWebView;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.btprint.PrintCenter;
import com.velritia.panda.module.common.btprint.BtPrinter;
import com.velritia.panda.module.common.btprint.activity.BtSearchActivity;
import com.velritia.panda.module.common.event.BtEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.SingleChoiceDialog;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.IBtConnector;
import dialog.option.OptionItem;
import ui.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

public class WebTitleFragment extends BaseFragment {

    @BindView(R.id.wt_prompt)
    public TextView mTVPrompt;

    @BindView(R.id.bm_conn_text)
    TextView mTVConnText;

    @BindView(R.id.bm_print_switch)
    CheckBox mCBSwitch;

    @BindView(R.id.bm_print)
    View mVPrint;

    @BindView(R.id.wt_wv)
    BaseWebView mWebView;

    @BindView(R.id.wt_cate_print)
    View wtCatePrint;
    @BindView(R.id.wt_cate_print_switch)
    CheckBox wtCatePrintSwitch;
    @BindView(R.id.wt_cate_print_num)
    View wtCatePrintNum;
    @BindView(R.id.wt_cate_print_num_text)
    TextView wtCatePrintNumText;


    /**
     * Built together with the fragment; holds the category-print flag, the copy count and the
     * saved device.
     */
    BtPrinter printConfig = new BtPrinter(this);

    @OnClick(R.id.bm_conn)
    void conn() {
        startActivity(new Intent(getContext(), BtSearchActivity.class));
    }

    /**
     * The checkbox state is written as a boolean under "bt_printer_auto_print". showDeviceInfo
     * reads this key with a default of true.
     */
    @OnClick(R.id.bm_print_switch)
    void printSwitch() {
        if (mCBSwitch.isChecked()) {
            SharedPrefs.putBoolean2("bt_printer_auto_print", true);
        } else {
            SharedPrefs.putBoolean2("bt_printer_auto_print", false);
        }
    }

    @OnClick(R.id.wt_cate_print_switch)
    void onWtCatePrintSwitchClicked() {
        // On is stored as "1" and off as an empty string; showCategoryInfo treats any empty value
        // as off.
        if (wtCatePrintSwitch.isChecked()) {
            printConfig.setCatePrintFlag("1");
        } else {
            printConfig.setCatePrintFlag("");
        }
    }

    @OnClick(R.id.wt_cate_print_num)
    void onWtCatePrintNumClicked() {
        showCategoryDialog();
    }

    /**
     * The options and the dialog are built lazily on first use and then reused, so the options
     * array must exist before the dialog is created.
     */
    SingleChoiceDialog<OptionItem> categoryDialog;
    OptionItem[] categoryOptions;

    private void showCategoryDialog() {
        if (categoryOptions == null) {
            categoryOptions = createCategoryOptions();
        }
        if (categoryDialog == null) {
            categoryDialog = createCategoryDialog();
        }
        categoryDialog.show();
    }

    private SingleChoiceDialog<OptionItem> createCategoryDialog() {
        return new SingleChoiceDialog<>(getContext(), categoryOptions, new SingleChoiceDialog.OnSelectListener() {
            @Override
            public void onSelected(Object opt) {
                selectOption((OptionItem) opt);
            }

            // The option title is both shown in the label and stored as the print count; BtPrinter
            // receives it as a string such as "3".
            public void selectOption(OptionItem opt) {
                wtCatePrintNumText.setText(opt.getTitle());

                printConfig.setCatePrintNum(opt.getTitle());
            }
        });
    }

    private OptionItem[] createCategoryOptions() {
        // Builds five options titled "1" to "5". Indexes are shifted by one: for example i = 1
        // fills options[0] with "1", and i = 5 fills options[4] with "5".
        OptionItem[] options = new OptionItem[5];
        for (int i = 1; i < options.length + 1; i++) {
            options[i - 1] = new OptionItem("" + i);
        }
        return options;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registers with EventBus before any connection starts, so it receives the
        // BtEvents posted during autoConnect.
        EventBus.getDefault().register(this);
        mWebView.attachActivity(getActivity());
        mWebView.loadUrl("https://static-pages.example/pay/bluetooth_info.html");
        mTVPrompt.setVisibility(View.VISIBLE);
        // The current state is shown first, and then a reconnect is attempted; the reconnect's
        // callbacks update the label again.
        refreshConnectionState();
        if (BtHelper.isEnabled()) {
            autoConnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onViewCreated, so a view created again
        // can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers posts to methods named onEvent. Only type 0, which
     * BtSearchAdapter posts when a connect or disconnect starts and finishes, triggers a refresh.
     */
    public void onEvent(BtEvent event) {
        if (event.getEventType() == 0) {
            refreshConnectionState();
        }
    }

    /**
     * Nothing happens when Bluetooth is off or BtPrinter has no saved device; otherwise
     * PrintCenter connects to that saved device.
     */
    private void autoConnect() {

        if (!BtHelper.isEnabled()) {
            return;
        }

        if (printConfig.getSavedDevice() == null) {
            return;
        }

        PrintCenter.connect(getContext(), printConfig.getSavedDevice(), new IBtConnector.ConnectCallback() {

            @Override
            public void onStart() {
                showLoadingMessage("正在连接蓝牙打印机。。。");
                // While connecting, the status label reads 正在连接 and both option rows are hidden.
                showConnecting();
            }

            @Override
            public void onFinish() {
                // The state is refreshed in onFinish so the label is correct after both a success
                // and a failure.
                refreshConnectionState();
                hideLoading();
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(getContext(), "连接蓝牙打印机成功。。。");
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast(getContext(), "连接蓝牙打印机失败，请尝试重启手机蓝牙或打印机设备。。。");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The connection state is mapped to one of three displays. IDLE and DISCONNECTING show 未连接,
     * CONNECTING shows 正在连接, and any other state, such as CONNECTED, shows the device details.
     */
    private void refreshConnectionState() {

        if (PrintCenter.getState() == IBtConnector.State.IDLE || PrintCenter.getState() == IBtConnector.State.DISCONNECTING) {
            showDisconnected();
        } else {
            if (PrintCenter.getState() == IBtConnector.State.CONNECTING) {
                showConnecting();
            } else {
                showConnected();
            }
        }
    }

    private void showDisconnected() {
        mTVConnText.setText("未连接");
        mVPrint.setVisibility(View.GONE);
        wtCatePrint.setVisibility(View.GONE);
    }

    private void showConnecting() {
        mTVConnText.setText("正在连接");
        mVPrint.setVisibility(View.GONE);
        wtCatePrint.setVisibility(View.GONE);
    }

    private void showConnected() {
        showDeviceInfo();
        showCategoryInfo();
    }

    /**
     * The device name comes from PrintCenter's current device. The switch is only ever set to
     * checked here: it is checked when the stored flag is true or missing, and when the flag is
     * false it keeps whatever state it already had.
     */
    private void showDeviceInfo() {
        mTVConnText.setText(PrintCenter.getDevice().getName());
        mVPrint.setVisibility(View.VISIBLE);
        if (SharedPrefs.getBoolean2("bt_printer_auto_print", true)) {
            mCBSwitch.setChecked(true);
        }
    }

    /**
     * The category row is shown only when a session with a store exists and the store's
     * cate_first_time is above 0. Without a session or store the method returns early, leaving the
     * row's visibility, switch and count unchanged.
     */
    private void showCategoryInfo() {
        UserSession session = UserSession.currentSession();
        if (session == null) {
            return;
        }
        Store store = session.getStore();
        if (store == null) {
            return;
        }
        if (store.getCate_first_time() > 0) {
            wtCatePrint.setVisibility(View.VISIBLE);
        } else {
            wtCatePrint.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as off, matching the "" stored when the switch
        // is turned off.
        if (TextUtils.isEmpty(printConfig.getCatePrintFlag())) {
            wtCatePrintSwitch.setChecked(false);
        } else {
            wtCatePrintSwitch.setChecked(true);
        }
        // The stored count is shown as text, so the label always shows BtPrinter's current value.
        wtCatePrintNumText.setText(printConfig.getCatePrintNum());
    }
}
