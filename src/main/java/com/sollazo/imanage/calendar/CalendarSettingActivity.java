/*
 * Lets the user reorder and toggle the calendar modules and pick a responsible person, then hands
 * that pick back to the caller. onCreate loads the signed-in user's module records from
 * CalendarProcess into a drag-sortable list. Dragging a row and flipping a row's switch both write
 * the changed record back through updateDisplayModule. The responsible person's id and name start
 * from the launching intent and can be replaced by the chooser activity's result. They are
 * returned with RESULT_OK from both the left button and back.
 */
package com.sollazo.imanage.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.calendar.model.CalendarUserInfo;
import com.sollazo.imanage.calendar.process.CalendarProcess;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.common.view.dragsortlistview.DragSortListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CalendarSettingActivity extends AbstractImanageActivity{
	private DragSortListView _list;
	private MyAdapter _adapter;
	private Account _account;
	public static final String RESPONID = "responId";
	public static final String RESPON = "respon";
	/**
	 * Request code that lets onActivityResult recognise the answer from the responsible-person
	 * chooser.
	 */
	private static final int REQUEST_RESPON = 100;
	private TextView tv_title;
	private TextView tv_username;
	/**
	 * On a drop, the dragged row moves in the adapter and every row between the two slots gets
	 * its new index as position value, and all are saved. For example, dragging row 0 onto row 3
	 * gives the dragged item position 3 and rows 1 to 3 positions 0 to 2. Dropping a row on its
	 * own slot changes nothing.
	 */
	private DragSortListView.DropListener dropListener =new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			if(from!=to){
				CalendarUserInfo selectItem = _adapter.getItem(from);
			
				_adapter.remove(selectItem);
				_adapter.insert(selectItem, to);
				for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
					CalendarUserInfo moved = _adapter.getItem(i);
					moved.setPosition(i);
					CalendarProcess.getInstance().updateDisplayModule(moved);
				}
			}
		}
	};
	/**
	 * Maps a module type key to its string resource id; getDisplayName fills it on first use.
	 */
	private HashMap<String ,Integer> modulenamemap = new HashMap<String,Integer>();
	private String responstring;
	private String responsId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendarsetting);
		_list = (DragSortListView) findViewById(R.id.listview);
		_account = getApplicationContext().getAccount();
		tv_title= (TextView) findViewById(R.id.title);
		tv_username = (TextView) findViewById(R.id.tv_username);
		// These values are sent back unchanged unless the chooser returns a new pick.
		responstring = getIntent().getStringExtra(RESPON);
		responsId = getIntent().getStringExtra(RESPONID);
		tv_username.setText(responstring);
		tv_title.setText(getResources().getString(R.string.setting));
		List<CalendarUserInfo> routes = null;
		try {
			routes  = CalendarProcess.getInstance().getModulesByUser(_account.getUserId());
		} catch (SQLException e) {
			e.printStackTrace();
			routes = new ArrayList<CalendarUserInfo>();
		}
		_adapter = new MyAdapter(this, R.layout.activity_calendar_setting_item, routes);
		_list.setAdapter(_adapter);
		_list.setDropListener(dropListener);
	}
	public void onClickChooseRespon(View v){
		Intent intent = new Intent(this, CalendarResponsiblePersonActivity.class);
		startActivityForResult(intent, REQUEST_RESPON);
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode ,Intent data ){
		super.onActivityResult(requestCode, resultCode, data);
	  // Only a confirmed pick from the chooser replaces the stored id and name; a cancelled
	  // chooser keeps the earlier values.
	  if ( requestCode ==REQUEST_RESPON && resultCode==RESULT_OK ){
				   responstring = data.getStringExtra(RESPON);
				   responsId = data.getStringExtra(RESPONID);
				   tv_username.setText(responstring);
		  }
		} 
	  public void onLeftButtonClick(View v) {
			Intent intent = new Intent();
			intent.putExtra(RESPONID, responsId);
			intent.putExtra(RESPON, responstring);
			setResult(RESULT_OK, intent);
			finish();
		}
	  
	  /**
	   * Back gives the same result as the left button, so the caller always gets the current id
	   * and name.
	   */
	  public void onBackPressed() {
			Intent intent = new Intent();
			intent.putExtra(RESPONID, responsId);
			intent.putExtra(RESPON, responstring);
			setResult(RESULT_OK, intent);
			super.onBackPressed();			
		}
	  
	 
	class MyAdapter extends ArrayAdapter<CalendarUserInfo> implements CompoundButton.OnCheckedChangeListener {
		private int resourceId;
		private LayoutInflater _inflater;
		public  MyAdapter(Context context, int textViewResourceId,
				List<CalendarUserInfo> objects) {
			super(context, textViewResourceId, objects);
			resourceId = textViewResourceId;
			_inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Each row shows the module's label and a switch bound to its display flag. The item is
		 * stored as the switch's tag, so onCheckedChanged knows which record to update.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			CalendarUserInfo p = getItem(position);
			convertView = _inflater.inflate(resourceId, null);
			TextView tv = (TextView) convertView.findViewById(R.id.textviewtitle);
			tv.setText(getDisplayName(p.getObjType()));
			CheckSwitchButton cb = (CheckSwitchButton) convertView.findViewById(R.id.checkbox);
			// The state is set before the listener is attached, so filling a row does not start a
			// database update.
			cb.setChecked(p.isUserDisplay());
			cb.setOnCheckedChangeListener(this);
			cb.setTag(p);
			return convertView;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//update calendar database
			CalendarUserInfo calendarUserInfo = (CalendarUserInfo) buttonView.getTag();
			calendarUserInfo.setUserDisplay(isChecked);
			CalendarProcess.getInstance().updateDisplayModule(calendarUserInfo);
			
		}
		
	}
	 /**
	  * Turns a module type into its localized label by scanning the map's keys. For example,
	  * "Proj" gives the calendar_project string. Any type that is not one of the six keys returns
	  * null.
	  */
	 public String getDisplayName(String objType) {
		if (modulenamemap.size() == 0) {
			modulenamemap.put("All", R.string.all);
			modulenamemap.put("Deliverable", R.string.deliverable);
			modulenamemap.put("Proj", R.string.calendar_project);
			modulenamemap.put("Act", R.string.calendar_activity);
			modulenamemap.put("Assignment", R.string.calendar_assignment);
			modulenamemap.put("Action", R.string.calendar_action);
		}
		Iterator<String> moduleit = modulenamemap.keySet().iterator();
		while (moduleit.hasNext()) {
			if(moduleit.next().equals(objType)){
				return getResources().getString(modulenamemap.get(objType));
			}
		}
		return null;
	}
	
}
