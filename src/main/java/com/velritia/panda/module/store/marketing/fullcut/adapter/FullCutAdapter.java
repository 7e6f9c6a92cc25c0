/*
 * Renders full-cut activities as list rows, showing the name, order count, spent and discounted
 * totals, time range and sorted discount tiers. The Mode chosen at construction decides which
 * buttons each row shows and what the end button does. Edit, data and poster open other activities
 * with the FullCut as the "full_cut" extra. End and delete first ask for confirmation in a
 * ChoiceDialog, then post a signed request. On success they show the server's message and post
 * FullCutEvent(0) on the default EventBus. getView needs parent's context to be a BaseActivity
 * that is also a BaseView, since it is cast to both.
 */
package com.velritia.panda.module.store.marketing.fullcut.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.dao.entity.store.FullCutInfo;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.FullCutEvent;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutAddOrUpdateActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutDataActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutPosterActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.selvania.slistview.SListAdapter;

import fullcut.view.FullCutLimitItemView;
import store.StoreManager;
import app.ui.BaseView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 满减活动适配器
 */
public class FullCutAdapter extends SListAdapter<FullCut> {

    /**
     * Fixed for the adapter's lifetime, so every row in one list gets the same button set and
     * actions.
     */
    private Mode mode;
    /**
     * One formatter is shared by all rows of this adapter, giving times like "2020-01-02 08:30".
     */
    private SimpleDateFormat dateFormat;

    /**
     * getView branches on these three values: No for the pending branch, In for the ongoing branch
     * and End for the ended branch.
     */
    public enum Mode {
        No,
        In,
        End
    }

    public FullCutAdapter(Mode mode) {
        this.mode = mode;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    @Override
    public View getView(final FullCut fullCut, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_full_cut, parent, false);

            holder.splitLine = convertView.findViewById(R.id.fc_split_line);
            holder.name = (TextView) convertView.findViewById(R.id.fc_name);
            holder.statistics = convertView.findViewById(R.id.fc_statistics);
            holder.count = (TextView) convertView.findViewById(R.id.fc_count);
            holder.money = (TextView) convertView.findViewById(R.id.fc_money);
            holder.favoured = (TextView) convertView.findViewById(R.id.fc_favoured);
            holder.time = (TextView) convertView.findViewById(R.id.fc_time);
            holder.info = (LinearLayout) convertView.findViewById(R.id.fc_info);
            holder.poster = (TextView) convertView.findViewById(R.id.fc_poster);
            holder.data = (TextView) convertView.findViewById(R.id.fc_data);
            holder.edit = (TextView) convertView.findViewById(R.id.fc_edit);
            holder.end = (TextView) convertView.findViewById(R.id.fc_end);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The separator is hidden only on the first row; it is set both ways because rows are
        // recycled.
        if (position == 0) {
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }

        holder.name.setText(fullCut.getName());
        holder.count.setText(String.valueOf(fullCut.getCount()));
        holder.money.setText(String.format(Locale.CHINA, "¥%.2f", fullCut.getTotal_amount()));
        holder.favoured.setText(String.format(Locale.CHINA, "¥%.2f", fullCut.getDown_amount()));
        holder.count.setText(String.valueOf(fullCut.getCount()));
        // Start and end are scaled by 1000 and joined by a single space.
        holder.time.setText(String.format("%s %s",
                dateFormat.format(fullCut.getStarttime() * 1000),
                dateFormat.format(fullCut.getEndtime() * 1000)));

        // Recycled rows still hold the previous activity's tier views, so they are cleared before
        // refilling.
        holder.info.removeAllViews();
        // An empty or null info string and a null parse result both leave the tier area empty.
        if (!TextUtils.isEmpty(fullCut.getInfo())) {
            List<FullCutInfo> fullCutInfoList = JSON.parseArray(fullCut.getInfo(), FullCutInfo.class);
            if (fullCutInfoList != null) {
                // 由小到大排序
                Collections.sort(fullCutInfoList, new Comparator() {
                    public int compare(Object arg0, Object arg1) {
                        FullCutInfo info0 = (FullCutInfo) arg0;
                        FullCutInfo info1 = (FullCutInfo) arg1;
                        // Ascending by amount, so tiers of 200, 50 and 100 are listed as 50, 100,
                        // 200.
                        return info0.getAmount() < info1.getAmount() ? -1 : 1;
                    }
                });

                for (FullCutInfo fullCutInfo : fullCutInfoList) {
                    // Requires the list's context to be a BaseActivity, or this cast throws.
                    FullCutLimitItemView fullCutLimitItemView = new FullCutLimitItemView((BaseActivity) context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The top margin is 5 raw pixels, not scaled by density.
                    params.topMargin = 5;
                    holder.info.addView(fullCutLimitItemView.getRootView(), params);

                    fullCutLimitItemView.setContent(String.format(Locale.CHINA,
                            "单笔消费满 %.2f 元，立减 %.2f 元", fullCutInfo.getAmount(), fullCutInfo.getCutdown()));
                }
            }
        }

        holder.poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullCutPosterActivity.class);
                // FullCutPosterActivity reads this back with getSerializableExtra("full_cut").
                intent.putExtra("full_cut", fullCut);
                context.startActivity(intent);
            }
        });

        // 待执行
        if (mode == Mode.No) {
            // Every mode branch sets the visibility of statistics, data and edit and the end
            // label. This keeps a recycled row from keeping another mode's state.
            holder.statistics.setVisibility(View.GONE);
            holder.data.setVisibility(View.GONE);
            holder.edit.setVisibility(View.VISIBLE);
            // Here the end button deletes, and confirming the dialog is enough to send the delete
            // request.
            holder.end.setText("删除");

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullCutAddOrUpdateActivity.class);
                    intent.putExtra("full_cut", fullCut);
                    context.startActivity(intent);
                }
            });

            holder.end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(context, "确认删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteActivity(fullCut, context);
                        }
                    });
                }
            });
        }

        // 进行中
        if (mode == Mode.In) {
            holder.statistics.setVisibility(View.VISIBLE);
            // Ongoing and ended rows show statistics and the data button, which opens
            // FullCutDataActivity for this activity.
            holder.data.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
            holder.end.setText("结束");

            holder.data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullCutDataActivity.class);
                    intent.putExtra("full_cut", fullCut);
                    context.startActivity(intent);
                }
            });

            holder.end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSession session = UserSession.currentSession();
                    // Demo accounts get an info toast and return before the dialog, so no request
                    // is sent. A null session is allowed through.
                    if (session != null && session.isDemoAccount()) {
                        ToastUtils.showInfo(context, "对不起，体验账号不支持结束活动");
                        return;
                    }
                    showConfirmDialog(context, "确认结束？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endActivity(fullCut, context);
                        }
                    });
                }
            });
        }

        // 已结束
        if (mode == Mode.End) {
            holder.statistics.setVisibility(View.VISIBLE);
            holder.data.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
            // Ended activities can be deleted but not edited, and the same demo-account block
            // applies.
            holder.end.setText("删除");

            holder.data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullCutDataActivity.class);
                    intent.putExtra("full_cut", fullCut);
                    context.startActivity(intent);
                }
            });

            holder.end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSession session = UserSession.currentSession();
                    if (session != null && session.isDemoAccount()) {
                        ToastUtils.showInfo(context, "对不起，体验账号不支持删除活动");
                        return;
                    }
                    showConfirmDialog(context, "确认删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteActivity(fullCut, context);
                        }
                    });
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        View splitLine;
        TextView name;
        View statistics;
        TextView count;
        TextView money;
        TextView favoured;
        TextView time;
        LinearLayout info;
        TextView poster;
        TextView data;
        TextView edit;
        TextView end;
    }

    private void showConfirmDialog(final Context context, String content, final View.OnClickListener listener) {
        // The caller's listener runs only from the dialog's confirm button; the dialog sets no
        // other action.
        ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.setTitle(content);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * 结束活动
     *
     * @param fullCut 活动对象
     */
    private void endActivity(FullCut fullCut, final Context context) {
        // Casts context to BaseActivity for the loading indicator and to BaseView for the HTTP
        // client, so it must be both.
        final BaseActivity activity = (BaseActivity) context;
        MRequestParams params = new MRequestParams();
        // The request carries the store id and this activity's id under api type "end_huodong".
        params.putApiType("end_huodong");
        params.put("store_id", StoreManager.getStoreId());
        params.put("id", fullCut.getId());
        ((BaseView) context).getHttpClient().postSigned(context, params, new MRespHandler(context) {
            @Override
            public void onStart() {
                activity.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(context, response.getString("msg"));
                // FullCutEvent(0) is posted only on success, for any subscriber on the default bus
                // to react to.
                EventBus.getDefault().post(new FullCutEvent(0));
            }

            @Override
            public void onFinish() {
                activity.hideLoading();
            }
        });
    }

    /**
     * 删除活动
     *
     * @param fullCut 活动对象
     */
    private void deleteActivity(FullCut fullCut, final Context context) {
        // Same flow as endActivity, with "del_huodong" as the api type.
        final BaseActivity activity = (BaseActivity) context;
        MRequestParams params = new MRequestParams();
        params.putApiType("del_huodong");
        params.put("store_id", StoreManager.getStoreId());
        params.put("id", fullCut.getId());
        ((BaseView) context).getHttpClient().postSigned(context, params, new MRespHandler(context) {
            @Override
            public void onStart() {
                activity.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(context, response.getString("msg"));
                EventBus.getDefault().post(new FullCutEvent(0));
            }

            @Override
            public void onFinish() {
                // Runs after the request finishes and hides the indicator shown in onStart.
                activity.hideLoading();
            }
        });
    }
}
