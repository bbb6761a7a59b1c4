/*
 * A static logging front end: each level method checks its own enabled flag, builds a tag from the
 * calling class, method and line, and then sends the message to printer if one is set, otherwise
 * to android.util.Log. The flags, tag prefix and printer are public static fields shared by the
 * whole process, so setting them anywhere affects all callers. Caller detection relies on a fixed
 * stack depth read in getCallerElement.
 */
package com.ixnetia.hjyGameSs.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	/**
	 * 自定义Log目的地接口
	 * 实现此接口将可处理各级别的Log日志（定制Log打印的目标地）
	 */
	public interface Printer
	{
		void verbose(String tag, String msg);
		
		void debug(String tag, String msg);
		
		void info(String tag, String msg);
		
		void warn(String tag, String msg);
		
		void error(String tag, String msg);
		
		void wtf(String tag, String msg);
		
		void verbose(String tag, String msg, Throwable tr);
		
		void debug(String tag, String msg, Throwable tr);
		
		void info(String tag, String msg, Throwable tr);
		
		void warn(String tag, String msg, Throwable tr);
		
		void error(String tag, String msg, Throwable tr);
		
		void wtf(String tag, String msg, Throwable tr);
		
		void wtf(String tag, Throwable tr);
		
		void warn(String tag, Throwable tr);
	}
	
	/**
	 * 日志输出使用的Log目的地
	 */
	public static Printer printer;

	/** Log TAG前缀 */
	public static String tagPrefix = "";

	/** 是否允许输出debug */
	public static boolean debugEnabled = true;

	/** 是否允许输出error */
	public static boolean errorEnabled = true;

	/** 是否允许输出info */
	public static boolean infoEnabled = true;

	/** 是否允许输出verbose */
	public static boolean verboseEnabled = true;

	/** 是否允许输出warn */
	public static boolean warnEnabled = true;

	/** 是否允许输出What a Terrible Failure */
	public static boolean wtfEnabled = true;

	private Logger()
	{
		// Private constructor to prevent instantiation
	}

	/** 格式化TAG，此TAG已获得Log调用所在的类名和Line No、method name */
	private static String formatTag(StackTraceElement caller)
	{
		String className = caller.getClassName();
		// 使用全名太长了，Console不好输出,截断类名
		className = className.substring(className.lastIndexOf(".") + 1);
		// 获得Log前缀+Log调用所在的类名和行号、方法名
		String tag = String.format("%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
		// TextUtils.isEmpty is also true for null, so a null prefix is left out like an empty one.
		tag = TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
		return tag;
	}

	/** Error日志记录 */
	public static void error(String msg)
	{
		// The flag is checked before the stack is read, so a disabled level avoids the cost of
		// capturing a stack trace.
		if (errorEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			// When no Printer is set, output falls back to the platform log at the same level.
			if (printer != null)
			{
				printer.error(tag, msg);
			} else
			{
				Log.e(tag, msg);
			}
		}
	}

	/** Information日志记录 */
	public static void info(String msg)
	{
		if (infoEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.info(tag, msg);
			} else
			{
				Log.i(tag, msg);
			}
		}
	}

	/** verbose日志记录 */
	public static void verbose(String msg)
	{

		if (verboseEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.verbose(tag, msg);
			} else
			{
				Log.v(tag, msg);
			}
		}
	}

	/** warning日志记录 */
	public static void warn(String msg)
	{
		if (warnEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.warn(tag, msg);
			} else
			{
				Log.w(tag, msg);
			}
		}
	}

	/** What a Terrible Failure日志记录 */
	public static void wtf(String msg)
	{
		if (wtfEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.wtf(tag, msg);
			} else
			{
				Log.wtf(tag, msg);
			}
		}
	}

	/** debug日志记录 */
	public static void debug(String msg)
	{
		if (debugEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.debug(tag, msg);
			} else
			{
				Log.d(tag, msg);
			}
		}
	}

	/** Error日志记录 */
	public static void error(String msg, Throwable tr)
	{
		if (errorEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.error(tag, msg, tr);
			} else
			{
				Log.e(tag, msg, tr);
			}
		}
	}

	/** Information日志记录 */
	public static void info(String msg, Throwable tr)
	{
		if (infoEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.info(tag, msg, tr);
			} else
			{
				Log.i(tag, msg, tr);
			}
		}
	}

	/** verbose日志记录 */
	public static void verbose(String msg, Throwable tr)
	{

		if (verboseEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.verbose(tag, msg, tr);
			} else
			{
				Log.v(tag, msg, tr);
			}
		}
	}

	/** warning日志记录 */
	public static void warn(String msg, Throwable tr)
	{
		if (warnEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.warn(tag, msg, tr);
			} else
			{
				Log.w(tag, msg, tr);
			}
		}
	}

	/** What a Terrible Failure日志记录 */
	public static void wtf(String msg, Throwable tr)
	{
		if (wtfEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.wtf(tag, msg, tr);
			} else
			{
				Log.wtf(tag, msg, tr);
			}
		}
	}

	/** debug日志记录 */
	public static void debug(String msg, Throwable tr)
	{
		if (debugEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.debug(tag, msg, tr);
			} else
			{
				Log.d(tag, msg, tr);
			}
		}
	}

	/** What a Terrible Failure日志记录 */
	public static void wtf(Throwable tr)
	{
		if (wtfEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.wtf(tag, tr);
			} else
			{
				Log.wtf(tag, tr);
			}
		}
	}

	public static void warn(Throwable tr)
	{
		if (warnEnabled)
		{
			StackTraceElement caller = getCallerElement();
			String tag = formatTag(caller);
			if (printer != null)
			{
				printer.warn(tag, tr);
			} else
			{
				Log.w(tag, tr);
			}
		}
	}

	/** 获得Log调用所在的类名和Line No、method name */
	public static StackTraceElement getCallerElement()
	{
		// Index 4 counts the frames between the stack snapshot and the code that called a Logger
		// level method. Calling this method directly, or wrapping the level methods in another
		// helper, shifts the depth and reports the wrong frame.
		return Thread.currentThread().getStackTrace()[4];
	}
}
