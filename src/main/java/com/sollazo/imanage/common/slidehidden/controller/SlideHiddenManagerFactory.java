/*
 * Supplies layout-side slide-hidden managers; managerType is never read, so every call returns a
 * new SlideHiddenManagerNormalImpl.
 */
package com.sollazo.imanage.common.slidehidden.controller;

import com.sollazo.imanage.common.slidehidden.ISlideHiddenManager4Layout;

public class SlideHiddenManagerFactory {
	public final static int NORAML_MANAGER = 1;
	
	public static ISlideHiddenManager4Layout getIntances(int managerType){

        return new SlideHiddenManagerNormalImpl();
	}
}
