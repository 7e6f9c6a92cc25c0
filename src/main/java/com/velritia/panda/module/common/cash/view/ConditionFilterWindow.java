/*
 * A full-screen popup offers up to four filter tabs (store, job, date, pay) above a
 * half-transparent backdrop and reports the user's choice to a CashierFilterListener. The filter
 * type decides which tab labels and panels are visible, and applyVisibility then opens the first
 * visible panel. Clicking a tab label resets all tabs and shows only that tab's panel. The store
 * panel is a list backed by PopupListAdapter with its highlighted row kept in selectedIndex, while
 * the date, job and pay panels call back into this window through the select-listener interfaces
 * it implements; each such selection is forwarded and then dismisses the window.
 */
package com.velritia.panda.module.common.cash.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.module.store.cash.adapter.PopupListAdapter;

import listeners.CashierFilterListener;
import listeners.OnMultiSelectListener;
import listeners.OnSingleSelectListener;
import listeners.OnTextSelectListener;

import java.util.List;

public class ConditionFilterWindow extends PopupWindow implements
        View.OnClickListener, OnMultiSelectListener, OnSingleSelectListener,
        OnTextSelectListener {

    //<editor-fold desc="定义变量">

    //过滤条件类型
    public static final int TYPE_STORE = 0x00;
    /**
     * The type constants are consecutive, 0 to 3, and serve as the case labels in applyFilterType.
     */
    public static final int TYPE_JOB = TYPE_STORE + 1;
    public static final int TYPE_DATE = TYPE_JOB + 1;
    public static final int TYPE_PAY = TYPE_DATE + 1;


    @BindView(R.id.ll_search_condition)
    LinearLayout mLLSearchCondition;

    @BindView(R.id.store_filter)
    TextView mTxtStoreFilter;
    @BindView(R.id.date_filter)
    TextView mTxtDateFilter;
    @BindView(R.id.job_filter)
    TextView mTxtJobFilter;
    @BindView(R.id.pay_filter)
    TextView mTxtPayFilter;
    @BindView(R.id.store_list)
    ListView mStoreList;
    @BindView(R.id.date_filter_view)
    DateFilterView mDateView;
    @BindView(R.id.job_filter_view)
    JobFilterView mJobView;
    @BindView(R.id.pay_filter_view)
    PayFilterView mPayView;
    private CashierFilterListener listener;
    private Context context;

    /**
     * Remembered separately from the adapter so it can be re-applied whenever setStores replaces
     * the list data.
     */
    private int selectedIndex;//已经选中的门店索引


    private PopupListAdapter storeAdapter;
    private FragmentManager fragmentManager;

    //</editor-fold>

    //<editor-fold desc="外部接口">

    private int filterType = TYPE_STORE;

    /**
     * 设置过滤条件类型
     *
     * @param filterType
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;

        applyFilterType();
    }

    /**
     * initView binds and configures every view, so setters such as setFilterType or setStores can
     * be called right after construction.
     */
    public ConditionFilterWindow(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        initView();
    }

    private void initView() {
        // The content panel is 280 dp tall, converted with the system display density; at density
        // 3.0 that gives 840 px. The rest of the full-screen window is filled by the backdrop.
        View view = LayoutInflater.from(this.context).inflate(R.layout.windows_condition_filter, null, false);
        //设置风格,填充父组件,设置半透明背景
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , (int) (280 * Resources.getSystem().getDisplayMetrics().density)
                );
        LinearLayout divLayout = new LinearLayout(this.context);
        view.setLayoutParams(layoutParams);
        // An alpha of 0x7f (127 of 255) gives a roughly half-opaque black backdrop.
        divLayout.setBackgroundDrawable(new ColorDrawable(Color.argb(0x7f, 0x00, 0x00, 0x00)));
        divLayout.addView(view);
        divLayout.setOnClickListener(this);
        // Binding has to come before the listener setup below, which dereferences mDateView,
        // mJobView and mPayView.
        ButterKnife.bind(this, view);

        //设置PopuWindow属性
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(divLayout);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        // Making the popup focusable lets it take input focus and key events while it is shown.
        this.setFocusable(true);

        //日期监听器
        mDateView.setListener(this);
        mDateView.setFragmentManager(this.fragmentManager);
        mJobView.setListener(this);
        mPayView.setListener(this);

        //默认显示门店列表
        applyFilterType();
        showStoreTab();
        setupStoreList();
    }

    public void setListener(CashierFilterListener listener) {
        this.listener = listener;
    }

    private void setupStoreList() {
        // This runs only from initView, while selectedIndex still holds its default of 0. Later
        // selections reach the adapter through setSelectedIndex.
        storeAdapter = new PopupListAdapter(context, selectedIndex);

        mStoreList.setAdapter(storeAdapter);

        mStoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is highlighted before the listener is told the position, and the
                // window then closes.
                storeAdapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onStoreSelected(position);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置默认门店
     */
    public void setSelectedIndex(int selectedIndex) {
        // The index is stored even when no adapter exists, so setStores can apply it later.
        if (storeAdapter != null) {
            storeAdapter.setSelectedPosition(selectedIndex);
        }
        this.selectedIndex = selectedIndex;
    }

    /**
     * 设置门店列表
     *
     * @param stores
     */
    public void setStores(List<String> stores) {
        // Re-applies the remembered index after new data is loaded. For example,
        // setSelectedIndex(2) followed by setStores(list) leaves row 2 highlighted.
        if (storeAdapter != null) {
            storeAdapter.setData(stores);
            setSelectedIndex(selectedIndex);
        }
    }

    //</editor-fold>

    /**
     * 根据当前的搜索类型设置控件可见性
     */
    private void applyFilterType() {
        /**
         * 依次是门店、职务、日期、支付标签，门店列表、职务、日期、支付视图
         */
        int[] sortTabVisibles;
        // For example, TYPE_JOB shows the store and job labels with the store list as the first
        // visible panel, so the store tab opens first.
        switch (filterType) {
            case TYPE_STORE:
                sortTabVisibles = new int[]{
                        VISIBLE, GONE, VISIBLE, VISIBLE, VISIBLE, GONE, GONE, GONE
                };
                break;
            case TYPE_JOB:
                sortTabVisibles = new int[]{
                        VISIBLE, VISIBLE, GONE, GONE, VISIBLE, GONE, GONE, GONE
                };
                break;
            case TYPE_DATE:
                sortTabVisibles = new int[]{
                        GONE, GONE, VISIBLE, VISIBLE, GONE, GONE, VISIBLE, GONE
                };
                // Only the date and pay types force the search-condition bar visible; the other
                // types leave it as it is.
                mLLSearchCondition.setVisibility(VISIBLE);
                mDateView.refresh();
                break;
            case TYPE_PAY:
                sortTabVisibles = new int[]{
                        VISIBLE, GONE, GONE, VISIBLE, VISIBLE, GONE, GONE, GONE
                };
                mLLSearchCondition.setVisibility(VISIBLE);
                break;
            // Any unknown type gets the same layout as TYPE_STORE.
            default:
                sortTabVisibles = new int[]{
                        VISIBLE, GONE, VISIBLE, VISIBLE, VISIBLE, GONE, GONE, GONE
                };
                break;
        }

        // The array must hold at least eight entries, in the fixed order described above.
        applyVisibility(sortTabVisibles);
    }

    /**
     * 设置过滤条件控件可见性
     *
     * @param visibles
     */
    private void applyVisibility(int[] visibles) {

        // After setting visibility, the first visible panel is opened in the order store, job,
        // date, pay; TYPE_DATE, for instance, opens the date tab. Each show*Tab call runs
        // resetTabs, so exactly one panel stays visible even if the array marked more than one.
        mTxtStoreFilter.setVisibility(visibles[0]);
        mTxtJobFilter.setVisibility(visibles[1]);
        mTxtDateFilter.setVisibility(visibles[2]);
        mTxtPayFilter.setVisibility(visibles[3]);
        mStoreList.setVisibility(visibles[4]);
        mJobView.setVisibility(visibles[5]);
        mDateView.setVisibility(visibles[6]);
        mPayView.setVisibility(visibles[7]);

        //显示第一个有效的过滤条件
        if (visibles[4] == VISIBLE) {//门店
            showStoreTab();
        } else if (visibles[5] == VISIBLE) {//职务
            showJobTab();
        } else if (visibles[6] == VISIBLE) {//日期
            showDateTab();
        } else if (visibles[7] == VISIBLE) {
            showPayTab();
        }
    }

    //<editor-fold desc="用户交互">

    @OnClick(R.id.store_filter)
    void selectStore() {
        showStoreTab();
    }

    @OnClick(R.id.date_filter)
    void selectDate() {
        showDateTab();
    }

    @OnClick(R.id.job_filter)
    void selectJob() {
        showJobTab();
    }

    @OnClick(R.id.pay_filter)
    void selectPay() {
        showPayTab();
    }


    /**
     * The selected tab gets a white background and red text, and unhighlightTab restores the
     * white1 background and black2 text.
     */
    private void highlightTab(TextView tabView) {
        tabView.setBackgroundColor(Color.WHITE);
        tabView.setTextColor(context.getResources().getColor(R.color.red));
    }

    private void unhighlightTab(TextView tabView) {
        tabView.setBackgroundColor(context.getResources().getColor(R.color.white1));
        tabView.setTextColor(context.getResources().getColor(R.color.black2));
    }

    /**
     * Resetting first hides every panel and unhighlights every label, leaving exactly one tab
     * active.
     */
    private void showStoreTab() {
        resetTabs();

        highlightTab(mTxtStoreFilter);
        mStoreList.setVisibility(VISIBLE);
    }

    /**
     * These aliases are compile-time constants, so the earlier methods can use them even though
     * they are declared here.
     */
    private static final int VISIBLE = View.VISIBLE;
    private static final int GONE = View.GONE;

    private void showDateTab() {
        resetTabs();

        highlightTab(mTxtDateFilter);
        mDateView.setVisibility(VISIBLE);
    }

    private void showJobTab() {
        resetTabs();

        highlightTab(mTxtJobFilter);
        mJobView.setVisibility(VISIBLE);
    }

    private void showPayTab() {
        resetTabs();

        highlightTab(mTxtPayFilter);
        mPayView.setVisibility(VISIBLE);
    }

    /**
     * Labels stay visible; only the panels are hidden, so tabs switch without changing which
     * filters are offered.
     */
    private void resetTabs() {
        unhighlightTab(mTxtStoreFilter);
        unhighlightTab(mTxtJobFilter);
        unhighlightTab(mTxtDateFilter);
        unhighlightTab(mTxtPayFilter);
        mStoreList.setVisibility(GONE);
        mJobView.setVisibility(GONE);
        mDateView.setVisibility(GONE);
        mPayView.setVisibility(GONE);
    }
    //</editor-fold>

    @Override
    public void onClick(View v) {
        // A tap on the backdrop only closes the window and reports nothing to the listener.
        dismiss();
    }

    @Override
    public void onMultiSelected(int index, String startDateStr, String endDateStrStr) {
        // The date panel's start and end strings are passed through unchanged before the window
        // closes.
        if (listener != null) {
            listener.onMultiSelected(index, startDateStr, endDateStrStr);
        }
        dismiss();
    }

    @Override
    public void onSingleSelected(int index) {
        // The chosen index is forwarded as is, and the window closes whether or not a listener is
        // set.
        if (listener != null) {
            listener.onSingleSelected(index);
        }
        dismiss();
    }

    @Override
    public void onTextSelected(String value) {
        // The text is forwarded as is, and the window closes whether or not a listener is set.
        if (listener != null) {
            listener.onTextSelected(value);
        }
        dismiss();
    }
}
