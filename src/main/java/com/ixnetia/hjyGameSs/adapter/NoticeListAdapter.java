/*
 * Backs a list view with ActivityListBean.DataBean items and fills each row with the item's date,
 * title, message and picture. The row layout is one of three, chosen once by the type string given
 * to the constructor. A click on a row's container passes that row's item to the DetailsListener.
 * MyViewHolder looks up child views by resource-name strings through ResourceUtil, so every layout
 * used must define the ids it reads.
 */
package com.ixnetia.hjyGameSs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.bean.ActivityListBean;
import com.ixnetia.hjyGameSs.utils.ImageUtils;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter
{
    /**
     * Held by reference, not copied; getCount treats null as an empty list, but getItem and
     * getView index it directly.
     */
    List<ActivityListBean.DataBean> dataList;
    DetailsListener listener;
    private Context context;
    /**
     * "notice" and "activity" get their own layouts and any other value gets the vip layout; it
     * must be non-null because getView calls equals on it.
     */
    private String type;

    public NoticeListAdapter(Context context, List<ActivityListBean.DataBean> dataList, String type,DetailsListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.listener=listener;
    }

    @Override
    public int getCount() {

        // A null list reports 0 rows, so getView is never asked to read it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {

        // No bounds check, so position must lie in 0..getCount()-1.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A layout is inflated only when there is no recycled row; since type never changes, a
        // recycled row already has the right layout.
        if (convertView == null) {
            if (type.equals("notice")) {
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_notice_item"), parent, false);
            }else if (type.equals("activity"))
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_activity_item"), parent, false);
            else{
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "suspend_vip_item"), parent, false);
            }
        }

            // The holder is not stored on the view, so the five id lookups repeat on every bind,
            // including for recycled rows.
            MyViewHolder viewHolder = new MyViewHolder(context, convertView);

            // timeText and titleText are used without a null check, so each of the three layouts
            // must contain notice_time and notice_title.
            viewHolder.timeText.setText(dataList.get(position).getDateline());
            viewHolder.titleText.setText(dataList.get(position).getTitle());
            // Only layouts that define game_gift_bag_percent show the message; in the others the
            // lookup returns null and the message is skipped.
            if (viewHolder.percentText!=null)   viewHolder.percentText.setText(dataList.get(position).getMessage());

            ImageUtils.loadPic(context, dataList.get(position).getPic(), viewHolder.vipImage);
            // Rows whose layout lacks rl_item get no click handler and never reach the listener.
            if (viewHolder.itemLayout != null) {
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // position is captured when the row is bound, and the item is read again at
                       // click time; the listener must be non-null here.
                       listener.Details(dataList.get(position));
                    }
                });
            }
        return convertView;
    }

    /**
     * Extends View only to take a Context in its constructor; the instance just holds the five
     * child references found in the row view.
     */
    public static class MyViewHolder extends View {
        TextView timeText;
        TextView titleText;
        TextView percentText;
        RelativeLayout itemLayout;
        ImageView vipImage;

        public MyViewHolder(Context context, View view) {
            super(context);
            timeText = view.findViewById(ResourceUtil.getIdResIDByName(context, "notice_time"));
            titleText = view.findViewById(ResourceUtil.getIdResIDByName(context, "notice_title"));
            percentText = view.findViewById(ResourceUtil.getIdResIDByName(context, "game_gift_bag_percent"));
            itemLayout = view.findViewById(ResourceUtil.getIdResIDByName(context, "rl_item"));
            vipImage = view.findViewById(ResourceUtil.getIdResIDByName(context, "suspend_vip_sdv"));
        }
    }

    /**
     * Callback that receives the item of the row whose container was clicked.
     */
    public interface DetailsListener{
        void Details(ActivityListBean.DataBean dataBean);
    }
}
