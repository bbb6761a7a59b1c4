/*
 * Loads PNG images from the app's assets under floatimage/ as bitmaps, drawables or nine-patches.
 * It also builds state lists that show the pressed image when the view is enabled and pressed, and
 * the normal image otherwise. Loaders catch IOException, print it and return null. The array
 * variants read the normal name at index 0 and the pressed name at index 1.
 */
package com.ixnetia.hjyGameSs.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableUtils
{
	/**
	 * Only static helpers, so the class is never instantiated.
	 */
	private DrawableUtils(){}
	
	/**
	 * These state sets are shared by every state list built here. A StateListDrawable uses the
	 * first entry that matches, so the empty set, which matches any state, must be added last.
	 */
	static int[] stateEnabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed}; 
	static int[] stateEnabled = {android.R.attr.state_enabled};
	static int[] stateEmpty = {};
	
	public static StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) 
	{
		StateListDrawable newDrawable = new StateListDrawable();
		// Pressed is added first; if enabled came first, it would also match a pressed view and
		// the pressed image would never show.
		newDrawable.addState(stateEnabledPressed, pressedDrawable);
		newDrawable.addState(stateEnabled, normalDrawable);
		newDrawable.addState(stateEmpty, normalDrawable);
		return newDrawable;
	}

	/**
	 * resName needs at least two entries; a name that fails to load leaves a null drawable for
	 * that state.
	 */
	public static StateListDrawable createStateDrawableFromAssets(String[] resName, Context context)
	{
		StateListDrawable newDrawable = new StateListDrawable();
		Drawable normalDrawable = loadDrawable(resName[0], context);
		Drawable pressedDrawable = loadDrawable(resName[1], context);
		newDrawable.addState(stateEnabledPressed, pressedDrawable);
		newDrawable.addState(stateEnabled, normalDrawable);
		newDrawable.addState(stateEmpty, normalDrawable);
		return newDrawable;
	}
	
	public static Drawable loadDrawable(String resName, Context context)
	{
		Bitmap bitmap = null;
		Drawable d = null;
		try
		{
			// For example, the name "btn" opens "floatimage/btn.png".
			InputStream is = context.getAssets().open("floatimage/" + resName + ".png");
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			d = new BitmapDrawable(bitmap);
		}
		catch (IOException e)
		{
			// Reached only if decoding produced a bitmap before the IOException, for example when
			// close fails; the bitmap is freed before null is returned.
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			e.printStackTrace();
		}
		return d;
	}
	
	public static InputStream convertStream(InputStream inputStream){
		return null;
	}
	
	public static ColorStateList createColorStateList(int normal, int pressed)
	{
		// Each color pairs with the state set at the same index, and the first match wins. An
		// enabled view that is pressed or focused gets pressed, an enabled view that is neither
		// gets normal, and a disabled view gets pressed if it or its window is focused, otherwise
		// normal.
		int[] colors = new int[] { pressed, pressed, normal, pressed, pressed,  normal};
	    int[][] states = new int[][]{
	    		 new int[]{ android.R.attr.state_pressed, android.R.attr.state_enabled },
	             new int[]{ android.R.attr.state_enabled, android.R.attr.state_focused },
	             new int[]{ android.R.attr.state_enabled },
	             new int[]{ android.R.attr.state_focused },
	             new int[]{ android.R.attr.state_window_focused },
	             new int[] { }};

	    return new ColorStateList(states, colors);
	}

	public static Bitmap loadBitmap(String resName, Context context)
	{
		Bitmap bitmap = null;
		try
		{
			// Unlike loadDrawable, this returns the raw bitmap, and null if the asset cannot be
			// opened.
			InputStream bitmapStream =context.getAssets().open("floatimage/" + resName + ".png");
			bitmap = BitmapFactory.decodeStream(bitmapStream);
			bitmapStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Same state order as createStateDrawable, but both images are loaded as nine-patches.
	 */
	public static StateListDrawable loadNinePatchStateDrawable(String[] resName, Context context)
	{
		StateListDrawable newDrawable = new StateListDrawable();
		NinePatchDrawable normalDrawable = loadNinePatch(resName[0], context);
		NinePatchDrawable pressedDrawable = loadNinePatch(resName[1], context);
		newDrawable.addState(stateEnabledPressed, pressedDrawable);
		newDrawable.addState(stateEnabled, normalDrawable);
		newDrawable.addState(stateEmpty, normalDrawable);
		return newDrawable;
	}
	
	public static NinePatchDrawable loadNinePatch(String resName, Context context)
	{
		NinePatchDrawable ninePatchDrawable = null;
		try
		{
			// For example, "bg" opens "floatimage/bg.9.png".
			InputStream ninePatchStream = context.getAssets().open("floatimage/"+resName+".9.png");
			Bitmap bitmap = BitmapFactory.decodeStream(ninePatchStream);
			ninePatchStream.close();
			// 根据bitmap.getNinePatchChunk()生成byte数组。
			byte[] chunk = bitmap.getNinePatchChunk();
			// If the decoded bitmap has no valid nine-patch chunk, the method returns null even
			// though the image was read.
			if(NinePatch.isNinePatchChunk(chunk))
			{
				// 创建NinePatchDrawable。
				ninePatchDrawable = new NinePatchDrawable(context.getResources(), bitmap,chunk, new Rect(), null);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return ninePatchDrawable;
	}
}
