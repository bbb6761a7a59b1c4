/*
 * Lays menu items out in one horizontally scrolling row: each added view goes into an inner
 * horizontal LinearLayout, which is the scroll view's only child. showAll and hideAll call
 * showItem or hideItem on each TimoItemView child. playAnimations asks the optional
 * AnimationProvider for an effect for each on-screen item. Children of other types are added and
 * scrolled, but never shown, hidden or animated.
 */
package com.ixnetia.hjyGameSs.menuview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

class HorizontalMenuView extends HorizontalScrollView {

    private LinearLayout container;
    private AnimationProvider animationProvider;



    public HorizontalMenuView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addItem(View view) {
        addItemWithParams(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void showAll() {
        setItemsExpanded(true);
    }

    public void playAnimations() {
        if (animationProvider == null) {
            return;
        }
        // Counts only items drawn on screen, so the provider gets consecutive indices 0, 1, 2 for
        // the visible items even when off-screen ones sit between them.
        int visibleChildCount = 0;
        for (int i = 0; i < container.getChildCount(); i++) {

            View view = container.getChildAt(i);
            Rect rect = new Rect();
            // True when any part of the view is visible on screen; items scrolled fully out are
            // skipped and not counted.
            if (view.getGlobalVisibleRect(rect)) {
                if(view instanceof TimoItemView) {
                    TimoItemView itemView = (TimoItemView) view;
                    Animation animation = animationProvider.createAnimation(itemView, visibleChildCount);
                    Animator animator  = animationProvider.createAnimator( itemView,visibleChildCount);
                    // Both are built for every item. The view Animation wins, and the Animator is
                    // used only when no Animation is returned.
                    if (animation != null) {
                        itemView.playAnimation(animation);
                    } else {
                        itemView.playAnimator(animator);
                    }
                    ++visibleChildCount;
                }
            }
        }
    }

    public void addItemWithParams(View view, LinearLayout.LayoutParams params) {
        container.addView(view, params);
    }

    public void hideAll() {
        setItemsExpanded(false);
    }


    private void setItemsExpanded(boolean expanded) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if(view instanceof TimoItemView) {
                if (expanded) {
                    ((TimoItemView) view).showItem();
                } else {
                    ((TimoItemView) view).hideItem();
                }
            }
        }
    }

    /**
     * Without a provider, playAnimations does nothing.
     */
    public void setAnimationProvider(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }
}
