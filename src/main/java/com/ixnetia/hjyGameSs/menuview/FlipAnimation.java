/*
 * Rotates a view around its vertical axis about a pivot, sweeping from currentDegrees to
 * targetDegrees on each run. initialize sets the duration and, when repeat is on, five reversed
 * repeats. applyTransformation builds each frame's matrix with a Camera, and in repeat mode it
 * rewrites both end angles as the sweep reaches them, so that successive swings narrow toward
 * zero.
 */
package com.ixnetia.hjyGameSs.menuview;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlipAnimation extends Animation {

    private float pivotX;

    private float pivotY;

    private float targetDegrees;

    private float currentDegrees;

    private int duration;

    private boolean repeat;

    private float step;

    /**
     * Time of the previous frame, so an end point seen on two frames with the same time is shrunk
     * only once.
     */
    private float lastInterpolatedTime=0.0F;


    private Camera camera=new Camera();

    public FlipAnimation(float currentDegrees, float targetDegrees,float pivotX,
                         float pivotY, int duration, boolean repeat) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.duration = duration;
        this.repeat = repeat;
        this.currentDegrees=currentDegrees;
        this.targetDegrees=targetDegrees;
        float minDegrees;
        if(Math.abs(currentDegrees)<Math.abs(targetDegrees))
        {
            minDegrees=Math.abs(currentDegrees);
        }
        else
        {
            minDegrees=Math.abs(targetDegrees);
        }
        // The per-swing shrink is a third of the smaller end angle's magnitude, plus one. For
        // example, from -30 to 45 gives minDegrees 30 and step 11.
        step=(minDegrees/3)+1;
    }

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees=this.currentDegrees;
		// Linear blend of the two end angles: at time 0 it is currentDegrees and at time 1
		// targetDegrees.
		final float degrees=(targetDegrees-fromDegrees)*interpolatedTime+fromDegrees;
		
		final Matrix matrix=t.getMatrix();
		boolean symmetry=false;
		if(Math.abs(this.currentDegrees)==Math.abs(targetDegrees))
		{
			symmetry=true;
		}
		
		camera.save();

		// When repeating, shrink the swing amplitude each time an end point is reached
		if(interpolatedTime!=lastInterpolatedTime&&repeat)
		{
			// Trace of -30 to 45 with step 11: on reaching 45, currentDegrees is mirrored to -45
			// and then moved 11 toward zero, giving -34. The clamp stops it from crossing zero.
			if(degrees==targetDegrees)
			{
				if(currentDegrees>0)
				{
					if(symmetry==false)
					{
						currentDegrees=-targetDegrees;
					}
					
					currentDegrees-=step;

					if(currentDegrees<0)
						currentDegrees=0;
				}
				else
				{	
					if(symmetry==false)
					{
						currentDegrees=-targetDegrees;
						
					}
					currentDegrees+=step;
					if(currentDegrees>0)
						currentDegrees=0;
				}
				
			}
			// This is checked against currentDegrees as just updated above. With REVERSE repeats
			// this end is reached when the time runs back to 0.
			if(degrees==currentDegrees)
			{
				if(targetDegrees>0)
				{
					targetDegrees-=step;
				
					if(targetDegrees<0)
						targetDegrees=0;
					
				}
				
				else
				{	
					targetDegrees+=step;
					if(targetDegrees>0)
						targetDegrees=0;

				}
				
			}
			
		}
		camera.rotateY(degrees);
	

		camera.getMatrix(matrix);
		camera.restore();
		
		// Shifting to the pivot before the rotation and back after it makes the view turn about
		// pivotX, pivotY instead of its origin.
		matrix.preTranslate(-pivotX,-pivotY);
		matrix.postTranslate(pivotX, pivotY);
		lastInterpolatedTime=interpolatedTime;
		
		
	}


	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(duration);
		if(repeat)
		{
			setRepeatCount(5);	
			setRepeatMode(REVERSE);
		}
	
		
		
	}
   
}
