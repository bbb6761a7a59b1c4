package com.ixnetia.hjyGameSs.menuview;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Animations of the visible items; index is the item's place among the visible items of its row.
 * An Animation wins over an Animator; return null for the one that is not given.
 */
public interface AnimationProvider {
    Animation createAnimation(TimoItemView item, int index);

    Animator createAnimator(TimoItemView item, int index);
}
