/*
 * Wraps one fragment operation, replacing a container's content or re-attaching a detached
 * fragment, in its own transaction and commits it.
 */
package com.sollazo.imanage.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

	public static void replaceFragment(FragmentManager fm, int container, Fragment object) {
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(container, object);
		fragmentTransaction.commit();
	}
	
	public static void attachFragment(FragmentManager fm, Fragment object) {
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.attach(object);
		fragmentTransaction.commit();
	}
	
}
