/*
 * Parses a two-item notice list with GsonUtils and renders both rows through NoticeListAdapter for
 * each of the types notice, activity and vip. For every row it checks the title, time and message
 * views and, where the row has one, the clickable item. Each click must hand exactly that row's
 * bean to the listener.
 */
package com.ixnetia.hjyGameSs.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.R;
import com.ixnetia.hjyGameSs.bean.ActivityListBean;
import com.ixnetia.hjyGameSs.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeListAdapterTest {

    @Test
    public void eachRowKindShowsItsBeanAndRowsWithRlItemHandItOnClick() {
        Context c = RuntimeEnvironment.getApplication();
        List<ActivityListBean.DataBean> data = GsonUtils.GsonToBean("{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"dateline\":\"d0\",\"title\":\"t0\",\"message\":\"m0\",\"pic\":\"\"},"
                + "{\"dateline\":\"d1\",\"title\":\"t1\",\"message\":\"m1\",\"pic\":\"\"}]}",
                ActivityListBean.class).getData();
        List<ActivityListBean.DataBean> got = new ArrayList<>();
        for (String type : new String[]{"notice", "activity", "vip"}) {
            // All three adapters share the same listener list, which is cleared before each click.
            NoticeListAdapter a = new NoticeListAdapter(c, data, type, got::add);
            View row = null;
            for (int i = 0; i < 2; i++) {
                // Passing the first row back as convertView checks that a reused view is refilled
                // for the new position rather than keeping the old text.
                row = a.getView(i, row, new ListView(c)); // the second row reuses the first
                assertEquals("t" + i, text(row, R.id.notice_title));
                assertEquals("d" + i, text(row, R.id.notice_time));
                // Notice rows lack the message view, so text() gives null for them.
                assertEquals(type.equals("notice") ? null : "m" + i, text(row, R.id.game_gift_bag_percent));
                View item = row.findViewById(R.id.rl_item);
                // Only vip rows lack rl_item, so vip rows offer no click.
                assertEquals(type.equals("vip"), item == null);
                if (item != null) {
                    got.clear();
                    item.performClick();
                    assertEquals(Collections.singletonList(data.get(i)), got);
                }
            }
        }
    }

    /**
     * Returns null rather than throwing when the layout of that row type has no such view.
     */
    private static String text(View row, int id) {
        TextView v = row.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
