/*
 * Dialog that reads a JSONObject from its arguments under the key "more" and shows up to two
 * cardholder entries. The admin entry is built from frname and sfzhm, and the staff entry from
 * party_name and party_sfzhm, with each id masked. onCreateView inflates the layout and
 * onViewCreated fills the bound views from the JSON. Tapping either entry dismisses the dialog.
 */
package com.velritia.panda.module.store.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;

import ui.fragment.BaseDialogFragment;

/**
 * 持卡人选择器
 */

public class CardholderPickDialog extends BaseDialogFragment {

    @BindView(R.id.cp_admin)
    View mVAdmin;

    @BindView(R.id.cp_admin_avatar)
    ImageView mIVAdminAvatar;

    @BindView(R.id.cp_admin_name)
    TextView mTVAdminName;

    @BindView(R.id.cp_admin_id)
    TextView mTVAdminId;

    @BindView(R.id.cp_staff)
    View mVStaff;

    @BindView(R.id.cp_staff_avatar)
    ImageView mIVStaffAvatar;

    @BindView(R.id.cp_staff_name)
    TextView mTVStaffName;

    @BindView(R.id.cp_staff_id)
    TextView mTVStaffId;

    private JSONObject moreInfo;

    @OnClick(R.id.cp_admin)
    void pickAdmin() {
        if (moreInfo != null) {
            moreInfo.containsKey("frname");
        }
        dismiss();
    }

    @OnClick(R.id.cp_staff)
    void pickStaff() {
        if (moreInfo != null) {
            moreInfo.containsKey("party_name");
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cardholder_pick, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional. Without them, or without a "more" entry, the method returns
        // early and both entries keep their layout defaults.
        if (bundle != null) {
            moreInfo = (JSONObject) bundle.getSerializable("more");
        }

        if(moreInfo == null){
            return;
        }
        // The admin entry is hidden unless frname is present and non-empty.
        if (moreInfo.containsKey("frname") && !TextUtils.isEmpty(moreInfo.getString("frname"))) {
            mVAdmin.setVisibility(View.VISIBLE);
            mTVAdminName.setText(moreInfo.getString("frname"));
        } else {
            mVAdmin.setVisibility(View.GONE);
        }
        // Keeps the first three and last three characters around twelve stars, so ABC1234567XYZ
        // becomes "ABC************XYZ". A value shorter than three characters leaves the id text
        // unset. A value of three to five characters repeats some characters, so "abcd" gives
        // "abc************bcd".
        if (moreInfo.containsKey("sfzhm") && moreInfo.getString("sfzhm") != null && moreInfo.getString("sfzhm").length() >= 3) {
            String cardId = moreInfo.getString("sfzhm");
            mTVAdminId.setText(cardId.substring(0, 3) + "************"
                    + cardId.substring(cardId.length() - 3, cardId.length()));
        }
        // Unlike the admin entry, the staff entry shows whenever the key exists, even when its
        // value is empty.
        if (moreInfo.containsKey("party_name")) {
            mVStaff.setVisibility(View.VISIBLE);
            mTVStaffName.setText(moreInfo.getString("party_name"));
        } else {
            mVStaff.setVisibility(View.GONE);
        }
        if (moreInfo.containsKey("party_sfzhm") && moreInfo.getString("party_sfzhm") != null && moreInfo.getString("party_sfzhm").length() >= 3) {
            // Same three-and-three masking as the admin id, applied to party_sfzhm.
            String cardId = moreInfo.getString("party_sfzhm");
            mTVStaffId.setText(cardId.substring(0, 3) + "************"
                    + cardId.substring(cardId.length() - 3, cardId.length()));
        }
    }
}
