/*
 * Binds each store to a list row that shows its name. A tap records the store as the finance
 * user's selection, opens the finance main screen and finishes the current activity.
 */
package app.finance.store;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.finance.user.FinanceUser;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.selvania.slistview.SListAdapter;

public class StoreAdapter extends SListAdapter<Store> {

    @Override
    public View getView(final Store data, int position, View convertView, final ViewGroup parent) {

        // This is view-holder reuse: a recycled row keeps its looked-up text views in its tag, so
        // findViewById runs only when a row is first inflated.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_shop, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.fs_name);
            holder.currentText = (TextView) convertView.findViewById(R.id.fs_current);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = data.getStore_name();
        holder.nameText.setText(name);
        holder.currentText.setVisibility(View.GONE);

        // The listener is set on every bind, so a recycled row always acts on the store it
        // currently shows. The parent's context must be an Activity for the cast on finish to
        // succeed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceUser.getInstance().selectStore(data);

                Intent intent = new Intent(parent.getContext(), FinanceMainActivity.class);
                parent.getContext().startActivity(intent);
                ((Activity) parent.getContext()).finish();
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
        TextView currentText;
    }
}
