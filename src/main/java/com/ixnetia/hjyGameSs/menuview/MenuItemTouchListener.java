/*
 * Binds one menu item's row, column and view at creation and passes each touch on it to the
 * MenuView's itemTouchHandler, which is read at touch time. With no handler set, the touch is
 * reported as not consumed.
 */
package com.ixnetia.hjyGameSs.menuview;

import android.view.MotionEvent;
import android.view.View;

class MenuItemTouchListener implements View.OnTouchListener {

	private final MenuView menuView;
	private final int row;
	private final int column;
	private final TimoItemView item;


	MenuItemTouchListener(MenuView menuView, int row, int column,
			TimoItemView item) {
		super();
		this.menuView = menuView;
		this.row = row;
		this.column = column;
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return menuView.itemTouchHandler != null && menuView.itemTouchHandler.onItemTouch(row, column, event, item);
	}
}
