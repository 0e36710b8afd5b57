/*
 * Abstract CursorAdapter base that also declares SectionIndexer, leaving row binding and section
 * lookup to subclasses; both constructors only pass their arguments through to CursorAdapter.
 */
package com.sollazo.imanage.common;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;
import android.widget.SectionIndexer;

public abstract class ImanageListAdapter extends CursorAdapter implements SectionIndexer {

	public ImanageListAdapter(Context context, Cursor c) {
		super(context, c);
	}

	public ImanageListAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

}
