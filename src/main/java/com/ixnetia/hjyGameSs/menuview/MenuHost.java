package com.ixnetia.hjyGameSs.menuview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a MenuView. The item a touch went down on becomes clickTarget, and the click that the touch
 * ends in hands it to the listener (null when no item was touched).
 */
public class MenuHost extends FrameLayout {

    public interface OnMenuClickListener {
        void onMenuClick(TimoItemView item);
    }

    TimoItemView clickTarget;
    private final OnMenuClickListener listener;

    public MenuHost(Context context, MenuView menuView, OnMenuClickListener listener) {
        super(context);
        this.listener = listener;
        addView(menuView);
        setOnClickListener(new HostClickListener(this));
        menuView.setItemTouchHandler(new MenuView.ItemTouchHandler() {
            @Override
            public boolean onItemTouch(int row, int column, MotionEvent event, TimoItemView item) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    clickTarget = item;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled touch (e.g. the row took it to scroll) clicks nothing.
                    clickTarget = null;
                }
                return true;
            }
        });
    }

    void handleClick(TimoItemView item) {
        clickTarget = null;
        listener.onMenuClick(item);
    }
}
