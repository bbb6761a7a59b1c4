package com.ixnetia.hjyGameSs.menuview;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * One item of the menu: a label, with an icon set by the caller as a compound drawable.
 */
public class TimoItemView extends TextView {

    public TimoItemView(Context context) {
        super(context);
    }

    public void playAnimation(Animation animation) {
        startAnimation(animation);
    }

    /**
     * A null animator plays nothing.
     */
    public void playAnimator(Animator animator) {
        if (animator != null) {
            animator.setTarget(this);
            animator.start();
        }
    }

    public void showItem() {
        setVisibility(VISIBLE);
    }

    public void hideItem() {
        setVisibility(GONE);
    }
}
