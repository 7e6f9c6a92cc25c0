/*
 * Supplies the image pages of a banner carousel on the store trading screen. Each page shows a
 * Banner image; a tap opens BaseWebViewActivity at the banner's activity URL and reports the click
 * to the server. The inherited data list holds the banners. onCreateViewHolder and
 * onBindViewHolder pass straight to createBannerHolder and bindBannerHolder.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseWebViewActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.SimpleRespHandler;
import com.velritia.panda.dao.entity.common.Banner;
import com.velritia.panda.dao.entity.store.SystemMsg;
import com.selvania.ezwidget.ezbanner.BannerAdapter;
import app.ui.BaseView;

import java.util.List;

/**
 * 门店交易顶部banner
 */
public class TradingBannerAdapter extends BannerAdapter {

    /**
     * The raw list is passed to BannerAdapter; its entries must be Banner objects, since
     * bindBannerHolder casts each one.
     */
    public TradingBannerAdapter(List l) {
        super(l);
    }

    public TradingBannerAdapter(List l, boolean isInfinite) {
        super(l, isInfinite);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes BannerHolder instances.
        bindBannerHolder((BannerHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent,viewType);
    }

    public BannerHolder createBannerHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trading_banner,parent,false));
    }

    public void bindBannerHolder(final BannerHolder holder, int position) {
        // The position indexes the inherited data list directly, so it must lie within that list's
        // bounds.
        final Banner banner = (Banner) data.get(position);
        ImageLoadHelper.displayImageIfChanged(banner.getBanner_url(),holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner's activity URL serves as content, page URL and share URL, and its
                // image URL as the share image.
                SystemMsg msg = new SystemMsg();
                msg.setContent(banner.getActivity_url());
                msg.setShare_url(banner.getActivity_url());
                msg.setImgurl(banner.getBanner_url());
                Intent intent = new Intent(holder.itemView.getContext(), BaseWebViewActivity.class);
                // The title comes from a SystemMsg whose name is not set here. param_url is read
                // from the content field, which holds the activity URL set above, and
                // param_support_share is passed as true.
                intent.putExtra("param_title", msg.getName());
                intent.putExtra("param_content", msg.getContent());
                intent.putExtra("param_url", msg.getContent());
                intent.putExtra("param_share_url", msg.getShare_url());
                intent.putExtra("param_support_share", true);
                holder.itemView.getContext().startActivity(intent);
                // The click report is sent after the web screen is launched, with the banner's id.
                reportMsgPushRead(holder.itemView.getContext(),banner.getId());
            }
        });
    }


    /**
     * The fields are bound by ButterKnife in the constructor, so img is set before
     * bindBannerHolder uses it.
     */
    class BannerHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.trading_banner_img)
        ImageView img;
        BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * 上报banner图文消息点击量
     */
    private void reportMsgPushRead(Context ctx, String banner_id) {
        // Posts a signed request of API type update_msgpush_puv carrying the banner id. The
        // context must implement BaseView, whose HTTP client sends the request, or the cast
        // throws.
        MRequestParams params = new MRequestParams();
        params.putApiType("update_msgpush_puv");
        params.put("id", banner_id);
        ((BaseView) ctx).getHttpClient().postSigned(ctx, params, new SimpleRespHandler());
    }
}
