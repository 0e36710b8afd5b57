/*
 * Base for selection sources that offer an advanced search. It turns searchAdvanceEnable on and
 * re-declares the optional hooks of BaseSyncData as abstract, so each subclass must supply the
 * fragment, its arguments, the request object, result handling and the simple search text.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Advance search base class
 */
public abstract class BaseAdvanceSyncData extends BaseSyncData {

	@Override
	public boolean searchAdvanceEnable() {
		return true;
	}

	@Override
	public abstract Bundle getAdvanceSearchFragmentArgumentBundle(Object advanceSearchArgs);

	@Override
	public abstract Class<? extends Fragment> getAdvanceSearchFragmentClass(Object advanceSearchArgs);

	@Override
	public abstract Serializable getRequest();

	@Override
	public abstract void setOnActivityResultRequest(Intent data);

	@Override
	public abstract String getSimpleSearchStr();

	@Override
	public abstract void setSimpleSearchStr(String keyWord);
}
