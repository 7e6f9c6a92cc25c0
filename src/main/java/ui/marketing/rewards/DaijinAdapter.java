/*
 * Renders daijin records through SListAdapter, whose getView receives the item along with its
 * position. Each row reuses its widgets through a tag holder, shows the record's date range, and
 * has a detail button. The button opens DaijinOverdueActivity with the record, its level array
 * from getAllarr, and a history flag.
 */
package ui.marketing.rewards;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Daijin;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinOverdueActivity;
import com.selvania.slistview.SListAdapter;

public class DaijinAdapter extends SListAdapter<Daijin> {
    @Override
    public View getView(final Daijin daijin, int i, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        DaijinViewHolder holder;
        if (view == null) {
            holder = new DaijinViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_daijin, viewGroup, false);
            holder.timeView = (TextView) view.findViewById(R.id.daijin_time);
            holder.detailButton = (Button) view.findViewById(R.id.daijin_detail);
            view.setTag(holder);
        } else {
            holder = (DaijinViewHolder) view.getTag();
        }

        // Start and end times are in seconds and become milliseconds through 1000L before being
        // formatted as year.month.day.
        holder.timeView.setText(String.format("%s - %s",
                DateUtils.formatDate(daijin.getStart_time() * 1000L, "yyyy.MM.dd"),
                DateUtils.formatDate(daijin.getEndtime() * 1000L, "yyyy.MM.dd")));
        // The listener is rebound on every call because recycled buttons keep the listener of the
        // record they showed before.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DaijinOverdueActivity.class);
                intent.putExtra("daijin", daijin);
                intent.putExtra("levels", daijin.getAllarr());
                intent.putExtra("history", true);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class DaijinViewHolder {
        TextView timeView;
        Button detailButton;
    }
}
