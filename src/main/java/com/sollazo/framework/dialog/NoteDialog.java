/*
 * Shows a list of notes in a dialog that a confirm text closes. The constructor inflates the
 * layout, builds the styled dialog and attaches an adapter that reads the outer list field
 * directly, so the outer class and its adapter share one list. refreshData swaps that list and
 * redraws the rows, and show only displays what the constructor built. Each row shows the message
 * text of one note.
 */
package com.sollazo.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.Note;

import java.util.ArrayList;
import java.util.List;

public class NoteDialog {
	
	private Dialog _dialog;
	private ListView _listView;
	private Context _context;
	private List<Note> _list;
	private MyAdapter _adapter;
	private TextView _confirmTV;
	
	/**
	 * The list is stored as given. Only refreshData replaces a null list with an empty one.
	 */
	public NoteDialog(Context context,List<Note> list){
		this._context=context;
		this._list=list;
		createView();
	}
	
	public void createView(){
		LayoutInflater mInflater = LayoutInflater.from(this._context);
		View view=mInflater.inflate(R.layout.dialog_note_layout, null);
		_listView=(ListView)view.findViewById(R.id.lv_note_list);
		_confirmTV=(TextView)view.findViewById(R.id.tv_confirm);
		// Field initializers run before the constructor body, so dismissDialogListener is already
		// set when createView attaches it.
		_confirmTV.setOnClickListener(dismissDialogListener);
		_dialog=new Dialog(this._context,R.style.AlertDialogStyle);
		_dialog.setCanceledOnTouchOutside(true);
		_dialog.setContentView(view);
		_adapter=new MyAdapter();
		_listView.setAdapter(_adapter);
	}
	
	public void refreshData(List<Note> list){
		_adapter.refreshData(list);
	}
	
	public void show(){
		if(_dialog!=null)
			_dialog.show();
	}
	
	View.OnClickListener dismissDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(_dialog!=null)
				_dialog.dismiss();
		}
	};
	
	public class MyAdapter extends BaseAdapter{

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
			// Row ids are just positions, so they change whenever the list is replaced.
			return position;
		}
		
		public void refreshData(List<Note> list){
			_list= list==null?new ArrayList<Note>():list;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHolder holder;
			// A recycled row already carries its holder in its tag, so the text view is looked up
			// only once per inflated row.
			if(convertView==null){
				convertView=LayoutInflater.from(_context).inflate(R.layout.note_dialog_item_layout, null);
				holder=new MyHolder(convertView);
				holder.initView();
				convertView.setTag(holder);
			}
			else
				holder=(MyHolder)convertView.getTag();
			holder.items_msg.setText(_list.get(position).getNoteMsg());
			return convertView;
		}
	
	}
	
	public class MyHolder{
		private View convertView;
		public TextView items_msg;
		
		public MyHolder(View v){
			this.convertView=v;
		}
		
		public void initView(){
			items_msg=(TextView)this.convertView.findViewById(R.id.items_msg);
		}
		
	}
}
