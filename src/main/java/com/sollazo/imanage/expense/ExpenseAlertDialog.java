/*
 * Shows a dialog that lists the message text of each Note in a ListView and closes when the
 * alert_text view is tapped. Callers construct it, call builder() to inflate the layout, attach
 * the adapter and create the Dialog, and then call show(). Both show() and destroy() use the
 * Dialog that only builder() creates, so builder() must run first. The adapter reads list_data
 * directly on every row request, so the list given to the constructor is exactly what appears.
 */
package com.sollazo.imanage.expense;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.Note;

import java.util.List;

public class ExpenseAlertDialog {

	private Context context;
	private Dialog dialog;
	private ListView alert_msg;
	private TextView alert_text;
	private Display display;
	private List<Note> list_data;
	private MyAdapter adapter;

	public ExpenseAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * Keeps the caller's list by reference, so the adapter's row count and texts follow that list.
	 */
	public ExpenseAlertDialog(Context context,List<Note> list) {
		this.context = context;
		this.list_data = list;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ExpenseAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.expense_alert_dialog, null);
		alert_msg = (ListView) view.findViewById(R.id.alert_msg);
		alert_text = (TextView) view.findViewById(R.id.alert_text);
		// Tapping the text view dismisses the dialog through destroy().
		alert_text.setOnClickListener(listener);
		adapter = new MyAdapter();
		alert_msg.setAdapter(adapter);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		return this;
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * 消除dialog
	 */
	public void destroy() {
		dialog.dismiss();
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			destroy();
		}
	};
	
	/**
	 * Row count comes from list_data; getItem and getItemId return null and 0, so rows are told
	 * apart only by position.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_data == null ? 0 : list_data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHolder holder = null;
			// A freshly inflated row gets a holder stored as its tag; a recycled row reuses that
			// holder and skips the findViewById lookup.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.note_dialog_item_layout, null);
				holder = new MyHolder(convertView);
				holder.initView();
				convertView.setTag(holder);
			} else {
				holder = (MyHolder) convertView.getTag();
			}
			holder.items_msg.setText(list_data.get(position).getNoteMsg());
			return convertView;
		}

	}

	public class MyHolder {
		private View convertView;
		public TextView items_msg;

		public MyHolder(View mView) {
			this.convertView = mView;
		}

		public void initView() {
			items_msg = (TextView) convertView.findViewById(R.id.items_msg);
		}

	}

}
