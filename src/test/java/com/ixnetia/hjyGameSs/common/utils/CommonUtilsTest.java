/*
 * Tests helpers of common.utils. DensityUtils rounds the scaled density up to a fixed step before
 * converting, and DrawableUtils builds state lists that pick the pressed value only when the view
 * is also enabled. Logger builds a tag from its caller's class, method and line, and
 * VelocityHelper measures a drag.
 */
package com.ixnetia.hjyGameSs.common.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void scaleIsRaisedToOneOneAndHalfTwoThreeOrKept() {
        // Only scaledDensity is set, yet dp conversions follow it too. It is raised to the next of
        // 1, 1.5, 2 and 3, and kept above 3: 0.75→1 gives 10 px, 1.3→1.5 gives 15, 1.8→2 gives 20,
        // 2.2→3 gives 30, and 4 stays 4, giving 40.
        float[] density = {0.75f, 1.3f, 1.8f, 2.2f, 4f};
        int[] px = {10, 15, 20, 30, 40};
        for (int i = 0; i < 5; i++) {
            c.getResources().getDisplayMetrics().scaledDensity = density[i];
            assertEquals(px[i], DensityUtils.dpToPx(c, 10));
            assertEquals(px[i], DensityUtils.spToPx(c, 10));
            assertEquals(10, DensityUtils.pxToDp(c, px[i]));
            assertEquals(10, DensityUtils.pxToSp(c, px[i]));
        }
        // The density is still 4 from the loop. 1.2 dp × 4 = 4.8 rounds to 5, and 41 px / 4 =
        // 10.25 rounds to 10.
        assertEquals(5, DensityUtils.dpToPx(c, 1.2f)); // 4.8
        assertEquals(10, DensityUtils.pxToDp(c, 41)); // 10.25
    }

    @Test
    public void pressedValueOnlyWhenEnabledAndPressed() {
        int e = android.R.attr.state_enabled, p = android.R.attr.state_pressed;
        ColorDrawable normal = new ColorDrawable(1), pressed = new ColorDrawable(2);
        StateListDrawable d = DrawableUtils.createStateDrawable(normal, pressed);
        ColorStateList colors = DrawableUtils.createColorStateList(1, 2);
        // Only {pressed, enabled} selects the pressed value. Pressed without enabled still gives
        // the normal one.
        int[][] states = {{p, e}, {e}, {p}, {}};
        for (int i = 0; i < 4; i++) {
            d.setState(states[i]);
            assertSame(i == 0 ? pressed : normal, d.getCurrent());
            assertEquals(i == 0 ? 2 : 1, colors.getColorForState(states[i], 0));
        }
    }

    @Test
    public void loggerTagNamesCaller() {
        List<String> tags = new ArrayList<>();
        // The proxy records each Printer call as the method name plus its first argument, and
        // returns null for every method.
        Logger.printer = (Logger.Printer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Logger.Printer.class}, (o, m, a) -> tags.add(m.getName() + " " + a[0]) ? null : null);
        // Logger's fixed depth counts ART's VMStack frame; on a JVM debug() stands in for it
        debug(); int line = new Throwable().getStackTrace()[0].getLineNumber();
        // The printer is static; resetting it keeps later Logger calls out of this list.
        Logger.printer = null;
        assertEquals("[debug CommonUtilsTest.loggerTagNamesCaller(L:" + line + ")]", tags.toString());
    }

    private static void debug() {
        Logger.debug("x");
    }

    @Test
    public void dragHasVelocity() {
        VelocityHelper h = new VelocityHelper(c);
        int[] action = {0, 2, 2, 1}; // down, move, move, up
        for (int i = 0; i < 4; i++) {
            // x moves 50 px every 10 ms to the right, so the computed x velocity must be positive.
            h.addMovement(MotionEvent.obtain(0, i * 10, action[i], i * 50, 0, 0));
        }
        h.computeVelocity();
        assertTrue(h.getXVelocity() > 0);
        assertTrue(h.getMinFlingVelocity() >= 1000);
    }
}
