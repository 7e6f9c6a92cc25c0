/*
 * Shows a table of per-store amounts inside an activity-hosted view. Each show method clears the
 * TableLayout, then adds a header row, one row per store and a closing total row. showIncomeShops
 * fills store rows from getIncome_kt, showPayShops fills them from getPay_money, and both format
 * amounts with StringUtils.formatFloat. Every row is inflated from the same row layout, which has
 * a name cell and a money cell.
 */
package com.velritia.panda.module.common.cash.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.common.Store;

import java.util.List;

/**
 * 选中的门店相关信息
 */
public class CashOutShopsView extends BaseActivityView {

    @BindView(R.id.cos_shop_table)
    TableLayout mTLShop;

    public CashOutShopsView(BaseActivity activity) {
        super(activity);
        inflateLayout(R.layout.view_cash_out_shops);
        ButterKnife.bind(this, getRootView());
    }


    /**
     * 将门店列表展示出来
     */
    public void showIncomeShops(List<Store> storeList, float totalIncome, float totalWithdraw) {
        // Clearing first makes repeated calls replace the table rather than append to it.
        mTLShop.removeAllViews();
        mTLShop.addView(createHeaderRow());

        // An empty list yields just the header and total rows. A null list throws
        // NullPointerException in the for-each.
        for (Store store : storeList) {
            mTLShop.addView(createIncomeRow(store));
        }
        // The totals come from the caller's arguments and are not summed from storeList.
        mTLShop.addView(createTotalRow(StringUtils.formatFloat(totalIncome), StringUtils.formatFloat(totalWithdraw)));
    }

    /**
     * @return 表头一行
     */
    private View createHeaderRow() {
        return createRow("门店名称", "累计交易额", "可提现金额");
    }

    private View createIncomeRow(Store store) {
        return buildIncomeRow(store);
    }

    private View createTotalRow(String totalCash, String withdrawRow) {
        return createRow("总计", totalCash, withdrawRow);
    }

    /**
     * @param store
     * @return 具有门店信息的一行
     */
    private View buildIncomeRow(Store store) {
        // Inflating with a null root drops the layout's own root layout params, so MATCH_PARENT
        // params are set explicitly below.
        View tableRow = LayoutInflater.from(getActivity()).inflate(R.layout.table_row_cash_out, null);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(

                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);
        tableRow.setLayoutParams(params);
        TextView shopTV = (TextView) tableRow.findViewById(R.id.co_shop_name);
        TextView money = (TextView) tableRow.findViewById(R.id.co_shop_money);
        shopTV.setText(store.getStore_name());
        money.setText(StringUtils.formatFloat(store.getIncome_kt()));
        return tableRow;
    }

    /**
     * @param shopName
     * @return 具有门店信息的一行
     */
    private View createRow(String shopName, String income, String withdraw) {
        // The first argument goes into the name cell and withdraw into the money cell.
        View tableRow = LayoutInflater.from(getActivity()).inflate(R.layout.table_row_cash_out, null);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(

                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);//height
        tableRow.setLayoutParams(params);
        TextView shopTV = (TextView) tableRow.findViewById(R.id.co_shop_name);
        TextView money = (TextView) tableRow.findViewById(R.id.co_shop_money);

        // Only header and total rows are recoloured to black1; store rows keep the colours from
        // the row layout.
        shopTV.setTextColor(getResValue(R.color.black1));
        money.setTextColor(getResValue(R.color.black1));
        shopTV.setText(shopName);
        money.setText(withdraw);
        return tableRow;
    }

    /**
     * Builds the same table as showIncomeShops, but each store row shows the store's pay money.
     */
    public void showPayShops(List<Store> storeList, float totalIncome, float totalWithdraw) {
        mTLShop.removeAllViews();
        mTLShop.addView(createHeaderRow());

        for (Store store : storeList) {
            mTLShop.addView(buildPayRow(store));
        }
        mTLShop.addView(createTotalRow(StringUtils.formatFloat(totalIncome), StringUtils.formatFloat(totalWithdraw)));
    }

    private View buildPayRow(Store store) {
        View tableRow = LayoutInflater.from(getActivity()).inflate(R.layout.table_row_cash_out, null);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(

                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);
        tableRow.setLayoutParams(params);
        TextView shopTV = (TextView) tableRow.findViewById(R.id.co_shop_name);
        TextView money = (TextView) tableRow.findViewById(R.id.co_shop_money);
        shopTV.setText(store.getStore_name());
        // getPay_money goes through the same float formatting as the totals, so store rows and the
        // total row read alike.
        money.setText(StringUtils.formatFloat(store.getPay_money()));
        return tableRow;
    }
}
