/*
 * Wraps a VelocityTracker that is created on the first addMovement. The intended order is
 * addMovement for each event, then computeVelocity, then getXVelocity or getYVelocity, then
 * release. Calling computeVelocity or a getter before the first addMovement, or after release,
 * dereferences a null tracker. The fling limits are read from ViewConfiguration once, in the
 * constructor.
 */
package com.ixnetia.hjyGameSs.common.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class VelocityHelper {
    private VelocityTracker velocityTracker;//定义VelocityTracker类用来跟踪触摸屏事件的速率

    private int maxFlingVelocity;//最大fling速度
    private int minFlingVelocity;//最小fling速度

    /**
     * 从ViewConfiguration读取最大和最小fling速度
     * @param mContext
     */
    public VelocityHelper(Context mContext) {
        // Both limits are scaled to this context's display density and are in pixels per second.
        maxFlingVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity();
    }

    /**
     * 获取最小fling速度，不低于1000
     * @return
     */
    public int getMinFlingVelocity() {
        // Raises the system minimum to a floor of 1000; for example, 150 gives 1000 and 1200 stays
        // 1200.
        return minFlingVelocity >= 1000 ? minFlingVelocity : 1000;
    }

    /**
     * 获取X轴手指移动速度
     * @return
     */
    public float getXVelocity() {
        // Returns the value from the most recent computeVelocity, in pixels per second.
        return velocityTracker.getXVelocity();
    }

    /**
     * 获取Y轴手指移动速度
     * @return
     */
    public float getYVelocity() {
        return velocityTracker.getYVelocity();
    }

    /**
     * 将触摸事件加入VelocityTracker，必要时先创建
     * @param event
     */
    public void addMovement(MotionEvent event) {
        if (velocityTracker == null) {
            // The tracker comes from a shared pool and must go back through release.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 用于停止瞬时滚动事件时释放VelocityTracker
     */
    public void release() {
        if (velocityTracker != null) {
            // After release the field is null, so the next addMovement obtains a fresh tracker
            // with no earlier samples.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 最后计算实时滚动的速度
     * 计算当前速度。如果不调用此方法，getXVelocity (int)、getYVelocity (int pointerId)等方法得到的值将为0。
     * 参数为：想要得到的速度的时间单位，如果用1000，则表示1000毫秒划过的像素，为1s内划过的像素； velocity就
     * 是1s内划过的像素
     */
    public void computeVelocity() {
        // The max argument caps the speed in either direction; for example, with a maximum of
        // 8000, a real 12000 px/s is reported as 8000 and -12000 as -8000.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
    }
}
