/*
 * Static helpers shared across the app. They assign string values to boxed fields by reflection,
 * map a property name to its underscore-prefixed field name, guard against double clicks, post
 * work to an activity's UI thread, check whether an activity is in the foreground and look up
 * string resources by name. The only shared state is lastClickTime, which every caller of
 * isFastDoubleClick reads and updates.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public final class CommonUtil {
	/** 下划线 **/
	public static final String PRX = "_";
	// 上次点击时间
	private static long lastClickTime;
	/**
	 * 根据属性类型将字符串值转换后赋给反射类中的属性
	 * 
	 * @param f
	 * @param object
	 * @param value
	 * @throws Exception
	 */
	public static void setFieldValue(Field f, Object object, String value) throws Exception {
		
		// Matching is on exact boxed types, so primitive fields such as int or boolean, and any
		// other types, match no branch and are left unchanged.
		if (f.getType().equals(Boolean.class)) {
			f.set(object, Boolean.valueOf(value));
		} else if (f.getType().equals(Character.class)) {
			f.set(object, Character.valueOf(value.charAt(0)));
		} else if (f.getType().equals(Byte.class)) {
			f.set(object, Byte.valueOf(value));
		} else if (f.getType().equals(Short.class)) {
			f.set(object, Short.valueOf(value));
		} else if (f.getType().equals(Integer.class)) {
			f.set(object, Integer.valueOf(value));
		} else if (f.getType().equals(Long.class)) {
			f.set(object, Long.valueOf(value));
		} else if (f.getType().equals(Float.class)) {
			f.set(object, Float.valueOf(value));
		} else if (f.getType().equals(Double.class)) {
			f.set(object, Double.valueOf(value));
		} else if (f.getType().equals(String.class)) {
			f.set(object, value);
		} else if (f.getType().equals(Date.class)) {
			f.set(object, getDate(value));
		} 
	}

	/**
	 * 获取类的属性名称
	 * @param name
	 * @return
	 */
	public static String getFieldName(String name) {

		// For example, "FieldId" becomes "_fieldId"; null and empty names are returned unchanged.
		if (null != name && name.length() > 0) {
			return PRX + name.substring(0, 1).toLowerCase()
					+ name.substring(1, name.length());
		}
		return name;
	}

	/**
	 * 进行时间转型
	 * @param sDate
	 * @return
	 * @throws Exception
	 */
	private static Date getDate(String sDate) throws Exception {
		return DateUtil.parse(sDate, "yyyy-MM-dd");
	}
	
	/**
	 * 防双击
	 * @return
	 */
	public static boolean isFastDoubleClick() {
	      long time = System.currentTimeMillis();
	      long delta = time - lastClickTime;
	      // Clicks at 1000 and 1200 ms give a delta of 200 and return true without moving
	      // lastClickTime, so a third click at 1350 gives a delta of 350 and passes. A delta of
	      // zero or less also passes.
	      if (0 < delta && delta < 300) {
	          return true;                                                            
	      }
	      lastClickTime = time;
	      return false;
    }
	
	/**
	 * 开启线程， 在线程中执行UI操作
	 * @param activity
	 * @param runnable
	 */
	public static void changeUIByNewThread(final Activity activity, final Runnable runnable) {
		new Thread() {
			@Override
			public void run() {
				// The new thread only posts the runnable back, so the runnable itself always runs
				// on the activity's UI thread.
				activity.runOnUiThread(runnable);
			}
		}.start();
	}
	/**
	 * 判断Activity是否在前台运行
	 * @param context
	 * @return
	 */
	public static boolean isForeground(Context context) {
		String className = context != null ? context.getClass().getName() : null;
        if (context != null && !TextUtils.isEmpty(className)) {
        	 ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	 // Only the top task is requested, and the context's own class name is compared with
        	 // that task's top activity, so a match needs the context to be that activity.
        	 List<RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        	 if(runningTaskInfo != null && runningTaskInfo.size() > 0){
        		 if(className.equals(runningTaskInfo.get(0).topActivity.getClassName())){
                     return true;
                 }
        	 }
        }
        return false;
	}

	public static String getStringByName(Context context, String name){
		if (context == null || name == null) {
			return "";
		}
		// The string resource is resolved by name within this package; an empty result falls back
		// to the name itself.
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		if (id == 0) {
			return name;
		}
		String str = context.getString(id);
		if (str == null || "".equals(str)) {
			return name;
		}
		return str;
	}
	
	public static String getStringByName(Context context, String name, Object ... args){
		if (context == null || name == null) {
			return "";
		}
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		if (id == 0) {
			return name;
		}
		// This is the same lookup as above, with args applied as format arguments to the resolved
		// string.
		String str = context.getString(id, args);
		if (str == null || "".equals(str)) {
			return name;
		}
		return str;
	}
	
}
