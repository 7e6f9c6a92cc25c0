/*
 * Lists cashier accounts with an avatar, the name with a sex badge beside it, a role label and a
 * store line, and offers a call button and a tap-through to CashierDetailActivity. Views are
 * looked up by hand once per inflated row and kept in a tag holder. The sex code drives the badge
 * and the fallback avatar. The cash type sets the role label and may overwrite the store line.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.module.store.cash.activity.CashierDetailActivity;
import com.selvania.slistview.Adapter;
import imageloader.ImageLoader;

public class CashierAdapter2 extends Adapter<Cashier> {

    /**
     * The activity is supplied by the caller and used for inflating, resources, the call
     * permission check and starting the detail screen.
     */
    private Activity activity;

    public CashierAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(final Cashier cashier, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Lookups run only for freshly inflated rows; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_cashier_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.cashier_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.cashier_item_name);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.cashier_item_phone);
            viewHolder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.img_phone);
            viewHolder.identity = (TextView) convertView.findViewById(R.id.cashier_indenty);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a null item nothing is set and no listeners are attached, and the row is returned as
        // it came.
        if (cashier != null) {
            final String name = cashier.getName();
            final String storeName = cashier.getStorename();
            final String sex = cashier.getSex();
            final String iconUrl = cashier.getHead_img();
            viewHolder.name.setText(name);
            // The view named phone holds the store name, not a number; for cash type 2 it is
            // replaced below.
            viewHolder.phone.setText(storeName);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            Drawable drawable = activity.getResources().getDrawable(getSexLabelRes(sex));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Sex code "0" clears the badge, which also removes one left by a recycled row; every
            // other value, null included, gets the drawable from getSexLabelRes.
            if ("0".equals(sex)) {
                viewHolder.name.setCompoundDrawables(null, null, null, null);
            }else {
                viewHolder.name.setCompoundDrawables(null, null, drawable, null);
            }
            // With no head image URL, the avatar falls back to the image picked by
            // getSexAvatarRes.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.getInstance().displayImage(iconUrl, viewHolder.icon);
            } else {
                viewHolder.icon.setImageResource(getSexAvatarRes(sex));
            }
            // Type 1 is labelled cashier. Type 2 is labelled finance, and its store line reads all
            // stores. Other types set no label here.
            switch (cashier.getCash_type()) {
                case 1:
                    viewHolder.identity.setText("收银员");
                    break;
                case 2:
                    viewHolder.identity.setText("财务");
                    viewHolder.phone.setText("全部门店");
                    break;
            }
            viewHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty name is wrapped into the "do you want to call this person?"
                    // question; an empty or null name is passed to the dialog as it is.
                    String customContent = cashier.getName();
                    if (!TextUtils.isEmpty(customContent)) {
                        customContent = "您确定要呼叫" + cashier.getName() + "吗?";
                    }
                    // The call dialog with the cashier's phone opens only when hasPermission
                    // returns true for CALL_PHONE; otherwise this tap does nothing more here.
                    if (PermissionUtils.hasPermission(activity, Manifest.permission.CALL_PHONE, 0)) {
                        PermissionUtils.showCallDialog(activity, cashier.getPhone(), customContent);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole Cashier goes in the "cashier" extra, so the detail screen receives
                    // the object shown in this row.
                    Intent intent = new Intent();
                    intent.setClass(activity, CashierDetailActivity.class);
                    intent.putExtra("cashier", cashier);
                    activity.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Maps the sex code to a fallback avatar: "0" gives the gray head, "1" male and "2" female,
     * and null or any other code also gets the male avatar.
     */
    private int getSexAvatarRes(String sex) {
        if ("0".equals(sex)) {
            return R.drawable.ic_gray_head;//其他
        } else if ("1".equals(sex)) {
            return R.drawable.avatar_male;//男
        } else if ("2".equals(sex)) {
            return R.drawable.avatar_female;//女
        }
        return R.drawable.avatar_male;
    }

    /**
     * Picks the badge beside the name: "2" gets the female label and every other code, null
     * included, the male label. The "0" result is never shown, because getView clears the badge
     * for that code.
     */
    private int getSexLabelRes(String sex) {
        if ("0".equals(sex)) {
            return R.drawable.ic_male_label;//其他
        } else if ("1".equals(sex)) {
            return R.drawable.ic_male_label;//男
        } else if ("2".equals(sex)) {
            return R.drawable.ic_female_label;//女
        }
        return R.drawable.ic_male_label;
    }

    /**
     * A plain holder filled with findViewById in getView; no ButterKnife binding applies to it.
     */
    static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView phone;
        LinearLayout phoneLayout;
        TextView identity;
    }
}
