/*
 * Lays out a MenuView holding two TimoItemView items as the activity's content. It checks hide and
 * show, the default FlipAnimation or a provider's animation played on visible items, and how
 * MenuHost passes the touched item to its callback on click.
 */
package com.ixnetia.hjyGameSs.menuview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuViewTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity, menu and items.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MenuView menu = new MenuView(activity);
    private final TimoItemView a = new TimoItemView(activity), b = new TimoItemView(activity);

    /**
     * Running the looper after setContentView lets layout give the items their bounds, which
     * playAnimations needs.
     */
    private void lay() {
        a.setText("a");
        b.setText("b");
        menu.addItem(0, a);
        menu.addItem(1, b);
        activity.setContentView(menu);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsHidesAndFlipsVisibleItems() {
        lay();
        menu.hideAll();
        assertEquals(View.GONE, b.getVisibility());
        idle();
        menu.playAnimations(); // rows of hidden items have no visible rect
        // Hidden items are skipped, so a has no animation.
        assertNull(a.getAnimation());
        menu.showAll();
        assertEquals(View.VISIBLE, b.getVisibility());
        idle();
        menu.playAnimations();
        assertTrue(a.getAnimation() instanceof FlipAnimation);
        assertTrue(b.getAnimation() instanceof FlipAnimation);
    }

    @Test
    public void providerAnimationWinsElseItsAnimatorStarts() {
        lay();
        Animation anim = new AlphaAnimation(0, 1);
        // Only the animator's target and started state are checked; the "x" property is never read
        // back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", 0, 1);
        menu.setAnimationProvider(new AnimationProvider() {
            public Animation createAnimation(TimoItemView item, int index) {
                // b gets null here, so the menu falls back to createAnimator for b, starts it and
                // targets b. a keeps the Animation instead.
                return item == a ? anim : null;
            }

            public Animator createAnimator(TimoItemView item, int index) {
                return animator;
            }
        });
        menu.playAnimations();
        assertSame(anim, a.getAnimation());
        assertNull(b.getAnimation());
        assertTrue(animator.isStarted());
        assertSame(b, animator.getTarget());
    }

    @Test
    public void hostGetsTouchedItemElseNull() {
        menu.addItem(0, a);
        List<TimoItemView> got = new ArrayList<>();
        MenuHost host = new MenuHost(activity, menu, got::add);
        // The DOWN is consumed only because MenuHost installed a handler on the item. Compare
        // touchWithoutHandlerIsNotConsumed.
        assertTrue(touch(MotionEvent.ACTION_DOWN));
        touch(MotionEvent.ACTION_UP);
        host.performClick();
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_CANCEL);
        host.performClick();
        // The first click follows a finished touch on a and gets a. After a cancelled touch the
        // callback gets null.
        assertEquals(Arrays.asList(a, null, null), got);
    }

    @Test
    public void touchWithoutHandlerIsNotConsumed() {
        menu.addItem(0, a);
        assertFalse(touch(MotionEvent.ACTION_DOWN));
    }

    private boolean touch(int action) {
        // (1, 1) lies inside a once it has a size.
        return a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
}
