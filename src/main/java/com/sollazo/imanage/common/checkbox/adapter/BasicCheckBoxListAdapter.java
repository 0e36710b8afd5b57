/*
 * Base adapter shared by the contact and company checkbox lists. It holds the cursor, the per-row
 * check states and an alphabet used for fast-scroll sections. Subclasses build the rows and set
 * _nameIndex and _titleAvailability in chanageCursor. bindView reads both, so chanageCursor must
 * run with a cursor before any row is bound.
 */
package com.sollazo.imanage.common.checkbox.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageListAdapter;
import com.sollazo.imanage.common.view.AlphabetIndexer;

import java.util.Map;

/**
 * ClassName: BasicCheckBoxListAdapter <br/>
 * Description: CheckBox list listview adapter.<br/>
 */
public abstract class BasicCheckBoxListAdapter extends ImanageListAdapter {

	protected static final String TAG = "BasicCheckBoxListAdapter";

	protected Context _context;

	protected Cursor _c;

	protected Map<String, Boolean> _checkBoxStatus = null;

	protected LayoutInflater _inflater;

	protected String _index;

	protected int _nameIndex;

	/**
	 * One entry per character of the alphabet string resource, returned as-is by getSections.
	 */
	protected String[] _mAlphabet;

	/**
	 * Per-row header cache indexed by cursor position: 0 means not worked out yet, 1 means the
	 * section header is shown, 2 means it is hidden.
	 */
	protected int[] _titleAvailability = null;

	protected AlphabetIndexer _mIndexer;

	/**
	 * Set to true by chanageCursor and cleared once the indexer has been given the current cursor.
	 */
	protected boolean _mIndexerOutOfDate;

	protected int _lastNameIndex;

	/**
	 * Creates a new BasicCheckBoxListAdapter instance.<br/>
	 * 
	 * @param context
	 * @param c
	 */
	public BasicCheckBoxListAdapter(Context context, Cursor c) {
		super(context, c);
		this._c = c;
		this._context = context;
		_inflater = LayoutInflater.from(context);
		getAlphabet(context);
	}

	/**
	 * Splits the resource string into one-character strings, so a resource of "ABC" gives the
	 * sections "A", "B" and "C".
	 */
	protected void getAlphabet(Context context) {
		String alphabet = context.getResources().getString(R.string.alphabet);
		_mAlphabet = new String[alphabet.length()];
		for (int keyPosition = 0; keyPosition < _mAlphabet.length; keyPosition++) {
			_mAlphabet[keyPosition] = String.valueOf(alphabet.charAt(keyPosition));
		}
	}

	@Override
	public int getPositionForSection(int section) {
		Cursor cursor = getCursor();
		if (cursor == null) {
			return 0;
		}
		if (_mIndexer == null) {
			_mIndexer = new AlphabetIndexer(cursor, _nameIndex, _mAlphabet);
			_mIndexerOutOfDate = false;
		}
		if (_mIndexerOutOfDate) {
			_mIndexer.setCursor(cursor);
			_mIndexerOutOfDate = false;
		}
		return _mIndexer.indexOf(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return _mAlphabet;
	}

	/**
	 * bind view.<br/>
	 * 
	 * @param convertView
	 * @param context
	 * @param cursor
	 * @see android.widget.CursorAdapter#bindView(android.view.View,
	 *      android.content.Context, android.database.Cursor)
	 */
	@Override
	public abstract void bindView(View convertView, Context context, Cursor cursor);

	/**
	 * create new view.<br/>
	 * 
	 * @param context
	 * @param cursor
	 * @param parent
	 * @return
	 * @see android.widget.CursorAdapter#newView(android.content.Context,
	 *      android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

	/**
	 * 
	 * chanageCursor:(Change the adapter cursor).<br/>
	 * 
	 * @param cursor
	 */
	public abstract void chanageCursor(Cursor cursor);

	/**
	 * 
	 * setCheckBoxStatus:(set the checkbox check status).<br/>
	 * 
	 * @param status
	 */
	public void setCheckBoxStatus(Map<String, Boolean> status) {
		_checkBoxStatus = status;
	}
}
