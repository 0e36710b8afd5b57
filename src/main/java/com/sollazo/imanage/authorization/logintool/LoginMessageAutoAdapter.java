/*
 * Supplies the rows of a drop-down of saved logins on the sign-in screen, each row showing a login
 * time and a user name, and keeps that list in step with loginMessages.xml in the app's private
 * files directory. getView binds each row and sets up two taps. Tapping the delete icon rereads
 * the XML, drops the matching record, hands the shorter list to SignInActivity and to updateData,
 * then writes the file back. Tapping the name fills the user name and password fields. The context
 * must be a SignInActivity, because both taps and updateData cast it.
 */
package com.sollazo.imanage.authorization.logintool;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.SignInActivity;

import java.io.File;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class LoginMessageAutoAdapter extends BaseAdapter {
	private List<LoginRecord> _list;
	private Context _context;
	private LayoutInflater _inflater;

	/**
	 * View holder kept in each row's tag, so a reused row skips the findViewById lookups.
	 */
	class Compent {
		TextView tv1;
		ImageView iv;
		TextView tv2;
	}

	public LoginMessageAutoAdapter(Context context, List<LoginRecord> map) {
		_list = map;
		_context = context;
		_inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Compent compent;
		if (convertView == null) {
			compent = new Compent();
			convertView = _inflater.inflate(R.layout.commonautotipitem, null);
			compent.tv1 = (TextView) convertView.findViewById(R.id.tipLabel);
			compent.tv2 = (TextView) convertView.findViewById(R.id.tipMessage);
			compent.iv = (ImageView) convertView.findViewById(R.id.tipDelete);

			convertView.setTag(compent);
		} else {
			compent = (Compent) convertView.getTag();
		}

		compent.tv1.setVisibility(View.INVISIBLE);
		// login time is stored as "<date>;<time>"
		String[] arrStrings = _list.get(position).getLoginTime().split(";");
		SpannableString msp = new SpannableString(arrStrings[0] + "\n"
				+ arrStrings[1]);
		// Shrinks the text to 80% from two characters before the first colon to the end. For
		// example, "D\n10:30" has its colon at index 4, so shrinking starts at index 2 and covers
		// "10:30". The stored time needs a ';' and a colon at index 2 or later, or these lines
		// throw.
		msp.setSpan(new RelativeSizeSpan(0.8f), msp.toString().indexOf(":") - 2, msp.toString().length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		compent.tv1.setText(msp);
		compent.tv2.setText(_list.get(position).getUserName());
		compent.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				File loginMessagePath = new File(_context.getFilesDir(),
						"loginMessages.xml");
				try {
					if (loginMessagePath.exists()) {
						Serializer serializer = new Persister();
						LoginMessages lms = serializer.read(
								LoginMessages.class, loginMessagePath);
						// Matching relies on LoginRecord's equals against this row's record; when
						// nothing matches, nothing is removed or written.
						int i = lms.getRecored().indexOf(_list.get(position));
						if (i != -1) {
							lms.getRecored().remove(i);
							((SignInActivity) _context)._loginMessagesList = lms
									.getRecored();
							// After this call the activity, this adapter and the object written to
							// the file all hold the same list.
							updateData(lms.getRecored());
							serializer.write(lms, loginMessagePath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Clears _isFilter while both fields are set and restores it afterwards, so any code in
		// SignInActivity that checks the flag sees false during these setText calls.
		compent.tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SignInActivity) _context)._autoShowLoginMessageWindow
						.dismiss();
				((SignInActivity) _context)._isFilter = false;
				((SignInActivity) _context)._userName_ET.setText(_list
						.get(position).getUserName());
				((SignInActivity) _context)._password_ET.setText(_list
						.get(position).getUserPwd());
				((SignInActivity) _context)._isFilter = true;

			}
		});
		return convertView;
	}

	/**
	 * Replaces the backing list and shows the _moreUser view only when the list is non-empty and
	 * the XML file exists; in every other case the view is gone.
	 */
	public void updateData(List<LoginRecord> list) {
		_list = list;
		if (_list.size() > 0) {
			File loginMessagePath = new File(_context.getFilesDir(),
					"loginMessages.xml");
			if (loginMessagePath.exists()) {
				((SignInActivity) _context)._moreUser.setVisibility(View.VISIBLE);
			} else {
				((SignInActivity) _context)._moreUser.setVisibility(View.GONE);
			}
		} else {
			((SignInActivity) _context)._moreUser.setVisibility(View.GONE);
		}
		this.notifyDataSetChanged();
	}
}
