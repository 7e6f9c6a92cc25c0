/*
 * Shows a store's fission activities as list rows and wires up each row's three bottom buttons.
 * Every row first fills in the shared figures from its ActivityFission. It then hands off to one
 * of three action binders, chosen by the type fixed in the constructor, so all rows of one adapter
 * get the same set of buttons. Each button either starts another screen, passing the whole
 * activity or only its id, or opens a confirmation dialog. On confirm, that dialog calls the
 * FissionApi built in the constructor to delete or end the activity.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import app.ui.BaseView;

import java.text.MessageFormat;

public class FissionAdapter extends EZRecyclerView.EZHeaderFooterAdapter {
	/**
	 * These are the values for the constructor's type. Any other value matches no case in
	 * bindFission, so the buttons keep whatever the layout or an earlier bind left.
	 */
	public static final int TYPE_DRAFT = 0;
	public static final int TYPE_ONGOING = 1;
	public static final int TYPE_ENDED = 2;

	private FissionApi presenter;

	private int type;

	/**
	 * context must implement BaseView, or the cast throws ClassCastException.
	 */
	public FissionAdapter(int type, Context context) {
		this.type = type;
		presenter = new FissionApi((BaseView) context);
	}

	@Override
	public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType, Context context) {
		// viewType is ignored, so every content row uses the same item_fission layout.
		return createViewHolder(parent, viewType, context);
	}

	@Override
	public void bindItemView(RecyclerView.ViewHolder holder, int position, Context context, Object data) {
		bindFission((ViewHolder)holder, position, context, (ActivityFission) data);
	}

	public ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fission, parent, false));
	}

	public void bindFission(ViewHolder holder, int position, Context context, ActivityFission fission) {
		// 通用信息
		holder.fissionPassCount.setText(fission.getSpread_num());
		holder.fissionUseCount.setText(fission.getUsed_num());
		holder.fissionTotalAmount.setText(fission.getTotal_amount());
		holder.fissionDiscountAmount.setText(fission.getDown_amount());

		// Start and end are seconds held as strings. The cast to long comes before the multiply so
		// the millisecond value is computed in long; in int, 1500000000 * 1000 would overflow.
		holder.fissionDatePeriod.setText(
				DateUtils.formatDate((long)StringUtils.parseIntSafe(fission.getStarttime()) * 1000, "yyyy-MM-dd") +
						" ~ " +
						DateUtils.formatDate((long)StringUtils.parseIntSafe(fission.getEndtime()) * 1000, "yyyy-MM-dd"));
		holder.fissionDateRemain.setText(MessageFormat.format("距离活动结束还有{0}天",
				daysRemaining(fission.getStarttime(), fission.getEndtime())));
		holder.fissionCouponAmount.setText(MessageFormat.format("最高{0}元",
				StringUtils.parseIntSafe(fission.getAmount())));
		// The second figure is half the amount as a float, so an amount of 15 gives 7.5.
		// MessageFormat formats numbers with the locale's grouping, so 1000 may show as 1,000.
		holder.fissionRule.setText(MessageFormat.format("微信支付满{0}元获{1}元优惠券，分享后得{2}元，消费满{3}元可用",
				StringUtils.parseIntSafe(fission.getGet_min()),
				(float)StringUtils.parseIntSafe(fission.getAmount()) / 2,
				StringUtils.parseIntSafe(fission.getAmount()),
				StringUtils.parseIntSafe(fission.getPay_min())));
		// Remaining coupons are sum_count minus spread_num, so 100 and 30 give 70. The result is
		// shown as it is, even when it is negative.
		holder.fissionCouponRemain.setText(MessageFormat.format("{0}张",
				StringUtils.parseIntSafe(fission.getSum_count()) - StringUtils.parseIntSafe(fission.getSpread_num())));

		// 根据类型的不同修改一些字段
		switch (type) {
			case TYPE_DRAFT:
				bindDraftActions(holder, fission);
				break;
			case TYPE_ONGOING:
				bindOngoingActions(holder, fission);
				break;
			case TYPE_ENDED:
				bindEndedActions(holder, fission);
				break;
		}
	}

	/**
	 * 计算结束日期-当前日期
	 *
	 * @param startTimestamp 开始时间戳
	 * @param endTimestamp   截止时间戳
	 * @return int 天数
	 */
	private int daysRemaining(String startTimestamp, String endTimestamp) {
		// Counts from now, or from the start if the activity has not begun, to the end: the
		// seconds divided by 86400, rounded down, plus one. With 90000 seconds left, 90000 / 86400
		// = 1, and adding one gives 2. Before the start, a 259200-second activity gives 3 + 1 = 4.
		int start = StringUtils.parseIntSafe(startTimestamp);
		int end = StringUtils.parseIntSafe(endTimestamp);
		int now = (int)(System.currentTimeMillis() / 1000);

		// Once the end has passed, the count stays at 0 instead of going negative.
		if (now > end) return 0;

		if (now > start) {
			return (end - now) / (60 * 60 * 24) + 1;
		} else {
			return (end - start) / (60 * 60 * 24) + 1;
		}
	}

	/**
	 * ButterKnife.bind in the constructor fills these fields through
	 * FissionAdapter$ViewHolder_ViewBinding. They must therefore be bound before bindFission reads
	 * them.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.fission_pass_count) TextView fissionPassCount; // 分享次数
		@BindView(R.id.fission_use_count) TextView fissionUseCount; // 使用次数
		@BindView(R.id.fission_total_amount) TextView fissionTotalAmount; // 总消费金额
		@BindView(R.id.fission_discount_amount) TextView fissionDiscountAmount; // 优惠总计

		@BindView(R.id.fission_date_period) TextView fissionDatePeriod; // 活动周期
		@BindView(R.id.fission_date_remain) TextView fissionDateRemain; // 距离活动结束还有n天
		@BindView(R.id.fission_coupon_amount) TextView fissionCouponAmount; // 优惠券最高金额
		@BindView(R.id.fission_rule) TextView fissionRule; // 优惠描述
		@BindView(R.id.fission_coupon_remain) TextView fissionCouponRemain; // 剩余优惠券

		@BindView(R.id.fission_left) Button fissionLeft; // 底部左按钮
		@BindView(R.id.fission_data) Button fissionData; // 底部中间按钮
		@BindView(R.id.fission_right) Button fissionRight; // 底部右按钮

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 草稿，左边生成海报，中间编辑活动，右边删除
	 */
	private void bindDraftActions(ViewHolder holder, ActivityFission fission) {
		// Listeners are replaced on every bind, so a recycled holder always acts on the activity
		// it currently shows.
		holder.fissionLeft.setText("生成海报");
		holder.fissionLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPoster(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionData.setText("编辑活动");
		holder.fissionData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The item view's context must be an Activity, or this cast throws
				// ClassCastException.
				Activity context = (Activity)holder.itemView.getContext();
				Intent intent = new Intent(context, FissionFaceValueActivity.class);
				// putExtra accepts the object only because ActivityFission is Serializable or
				// Parcelable. The edit screen receives the whole object.
				intent.putExtra("activity_fission", fission);
				context.startActivity(intent);
			}
		});

		holder.fissionRight.setText("删除");
		holder.fissionRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmDelete(holder.itemView.getContext(), fission);
			}
		});

		// The remaining-days text is hidden here and in the ended binder and shown again by the
		// ongoing one, because a recycled holder keeps its last visibility.
		holder.fissionDateRemain.setVisibility(View.GONE);
	}

	/**
	 * 进行中，左边生成海报，中间活动数据，右边结束
	 */
	private void bindOngoingActions(ViewHolder holder, ActivityFission fission) {
		holder.fissionLeft.setText("生成海报");
		holder.fissionLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPoster(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionData.setText("活动数据");
		holder.fissionData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDataList(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionRight.setText("结束");
		holder.fissionRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmEnd(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionDateRemain.setVisibility(View.VISIBLE);
	}

	/**
	 * 已结束，中间活动数据，右边删除
	 */
	private void bindEndedActions(ViewHolder holder, ActivityFission fission) {
		// Only this binder changes the left button's visibility. Since type is fixed for each
		// adapter, no holder hidden here is later bound by a binder that shows the button.
		holder.fissionLeft.setVisibility(View.GONE);

		holder.fissionData.setText("活动数据");
		holder.fissionData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDataList(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionRight.setText("删除");
		holder.fissionRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmDelete(holder.itemView.getContext(), fission);
			}
		});

		holder.fissionDateRemain.setVisibility(View.GONE);
	}

	private void openDataList(Context context, ActivityFission fission) {
		Intent intent = new Intent(context, FissionDataListActivity.class);
		// Only the id is passed to the data list screen, not the whole activity.
		intent.putExtra("id", fission.getId());
		context.startActivity(intent);
	}

	private void openPoster(Context context, ActivityFission fission) {
		Intent intent = new Intent(context, FissionPosterActivity.class);
		intent.putExtra("activity_fission", fission);
		context.startActivity(intent);
	}

	private void confirmDelete(Context context, ActivityFission fission) {
		ChoiceDialog dialog = new ChoiceDialog(context);
		dialog.setTitle("您确定要删除活动吗？删除后不可恢复");
		dialog.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Runs only when the user confirms. The presenter call is the whole effect, and
				// this adapter does not change its own rows afterwards.
				presenter.deleteFission(fission.getId());
			}
		});
		dialog.show();
	}

	private void confirmEnd(Context context, ActivityFission fission) {
		ChoiceDialog dialog = new ChoiceDialog(context);
		dialog.setTitle("活动结束后，原用户优惠券失效，您确定要结束该活动吗？");
		dialog.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.endFission(fission.getId());
			}
		});
		dialog.show();
	}
}
