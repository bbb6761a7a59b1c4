/*
 * Stacks HorizontalMenuView rows vertically and sends each item to its row by index, numbering the
 * item's column by the order it was added in. Show, hide and play calls go out to every row. All
 * rows share one animation provider, and replacing it updates the existing rows too. Each item
 * gets a MenuItemTouchListener built with this view, its row and its column. itemTouchHandler is
 * package-visible and is set by MenuHost.
 */
package com.ixnetia.hjyGameSs.menuview;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu: rows of horizontally scrolling items, top to bottom. Visible items flip when the rows
 * play their animations, unless a caller gives its own provider.
 */
public class MenuView extends LinearLayout {

    public interface ItemTouchHandler {
        boolean onItemTouch(int row, int column, MotionEvent event, TimoItemView item);
    }

    /**
     * Null until setItemTouchHandler is called.
     */
    ItemTouchHandler itemTouchHandler;
    private final List<HorizontalMenuView> rows = new ArrayList<>();
    /**
     * Runs alongside rows: columns.get(r) is the number of items row r holds, which is also the
     * column the next item added to r receives.
     */
    private final List<Integer> columns = new ArrayList<>();
    private AnimationProvider animationProvider = new AnimationProvider() {
        @Override
        public Animation createAnimation(TimoItemView item, int index) {
            // The default is a flip from -30 to 30 around the item's centre, using the size the
            // item has when the animation is created. Each further visible item starts 100 ms
            // later, so index 2 starts at 200 ms.
            FlipAnimation flip = new FlipAnimation(-30, 30, item.getWidth() / 2f, item.getHeight() / 2f, 300, true);
            flip.setStartOffset(index * 100L);
            return flip;
        }

        @Override
        public Animator createAnimator(TimoItemView item, int index) {
            return null;
        }
    };

    public MenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Adds item at the end of the given row, creating the rows up to it.
     */
    public void addItem(int row, TimoItemView item) {
        // For example, addItem(2, item) on an empty menu creates rows 0, 1 and 2, each with a
        // count of 0 and the current provider. The item then goes to row 2 at column 0.
        while (rows.size() <= row) {
            HorizontalMenuView rowView = new HorizontalMenuView(getContext());
            rowView.setAnimationProvider(animationProvider);
            rows.add(rowView);
            columns.add(0);
            addView(rowView);
        }
        int column = columns.get(row);
        columns.set(row, column + 1);
        item.setOnTouchListener(new MenuItemTouchListener(this, row, column, item));
        rows.get(row).addItem(item);
    }

    public void showAll() {
        for (HorizontalMenuView row : rows) {
            row.showAll();
        }
    }

    public void hideAll() {
        for (HorizontalMenuView row : rows) {
            row.hideAll();
        }
    }

    public void playAnimations() {
        for (HorizontalMenuView row : rows) {
            row.playAnimations();
        }
    }

    /**
     * Rows created after this call get the new provider too, because addItem reads this field.
     */
    public void setAnimationProvider(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
        for (HorizontalMenuView row : rows) {
            row.setAnimationProvider(animationProvider);
        }
    }

    public void setItemTouchHandler(ItemTouchHandler itemTouchHandler) {
        this.itemTouchHandler = itemTouchHandler;
    }
}
