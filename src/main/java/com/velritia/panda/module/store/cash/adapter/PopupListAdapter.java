/*
 * Shows strings in a popup list and marks one position as selected with a check icon and red text.
 * The selected index is held in the adapter and compared with each row's position in getView.
 * setSelectedPosition changes the index and asks the list to redraw.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.selvania.slistview.Adapter;

public class PopupListAdapter extends Adapter<String>{
    private Context context;
    /**
     * Zero-based row index; a value outside the data range, such as -1, marks no row.
     */
    private int selectedPosition;

    class ItemHolder{
        TextView text;
        ImageView checkIcon;
    }


    public PopupListAdapter(Context context,int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    @Override
    public View getView(String content, int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popu_list,null,false);
            holder = new ItemHolder();
            holder.text = (TextView) convertView.findViewById(R.id.txt_item_content);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_current);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.text.setText(content);
        // Both branches set visibility and color, so a recycled row does not keep the check mark
        // of another position.
        if(position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.text.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.text.setTextColor(context.getResources().getColor(R.color.black1));
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the visible rows call getView again, which moves the mark; e.g.
     * going from 0 to 2 clears row 0 and marks row 2.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
