/*
 * Lists the records of one related object type that belong to a parent record, and lets the user
 * add or unlink them. Results come back through an async query handler built on RelatedObjProcess.
 * A cursor result is bound to the list, and unless the screen is read-only each row gets a
 * checkbox that collects ids into _multiListIds. The return button also works as a delete button:
 * with ids checked it starts delete token 501, and otherwise it closes the screen. Adding works
 * only for "External": a user picked from UserListActivity (request 500, result 200) is inserted
 * with token 500. Each successful insert or delete runs the list query again.
 */
package com.sollazo.imanage.common.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.process.RelatedObjProcess;
import com.sollazo.imanage.user.UserDetailViewActivity;
import com.sollazo.imanage.user.UserListActivity;
import com.sollazo.imanage.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class RelatedObjListActivity extends AbstractImanageActivity
		implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ImanageResultReceiver.ImanageResultReceiverDelegate{
	protected static final String TAG = RelatedObjListActivity.class.getSimpleName();
	private ListView _listView;
	private String _objId;
	/**
	 * When true, the add button is hidden in onCreate and the row checkboxes are hidden in
	 * bindView.
	 */
	private boolean _isReadOnly = false;
    /**
     * The cursor that currently backs the list. This activity closes it when a new result replaces
     * it and in onDestroy.
     */
    private Cursor _listCursor;
    private String _realtedObjectdName;
    
    /**
     * Ids of the checked rows. It is created on the first checkbox change, so it stays null until
     * the user ticks something.
     */
    private List<String> _multiListIds;
	/**
	 * The icon of its iv_back child switches between back and delete to show what a tap will do.
	 */
	private ViewGroup _btnReturn;
	
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relatedobjlist);

		TextView headerInfo = (TextView) findViewById(R.id.lookupHeaderInfo);		
		headerInfo.setTypeface(ImanageConstants.robotoBold);
		
		Intent intent = getIntent();
		_objId = intent.getStringExtra("recordId");
		_isReadOnly = intent.getBooleanExtra("isReadOnly", false);
		_realtedObjectdName = intent.getStringExtra("relatedObjName");
		
		headerInfo.setText(getHeaderInfoValue());			
		
		_listView = (ListView) findViewById(R.id.recordlistviewdisplay);
        // The handler sends query, insert and delete results back to this activity's listener
        // callbacks.
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(RelatedObjProcess.getInstance(), this);
		_btnReturn = (ViewGroup) findViewById(R.id.but_return);		
		if(_isReadOnly) {
			findViewById(R.id.but_add).setVisibility(View.GONE);
		}
		
		// The first load passes the parent record id as the query argument.
		queryResult(_objId);
	}
	
	private void queryResult(String objId) {
		_asyncQueryHandler.startQueryForCursor(1, null, _realtedObjectdName,objId);
	}

	private String getHeaderInfoValue() {
		return ViewUtil.getModuleName(_realtedObjectdName, this);
	}

	
	@Override
	public void onQueryComplete(int token, Object cookie, String objName, List result) {
	}
	
	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String objName, Cursor result) {
    	// Only a non-empty result replaces the current cursor. A null or empty result hides the
    	// list and shows the no-record message.
    	if(result!=null&&result.getCount()>0) {
			// The previous cursor is closed before the reference is replaced, so each requery
			// after an insert or delete does not leave cursors open.
			if(_listCursor!=null) {
				_listCursor.close();
				_listCursor = null;
			}
			_listCursor = result;
    		
    		// The cursor is stored before this check, so even when binding is skipped, onDestroy
    		// still closes it.
    		if(!isFinishing()){
              		// A new adapter is built for every result; no adapter is reused between
              		// queries.
              		SimpleCursorAdapter	adapter = new SimpleCursorAdapter(getBaseContext(),R.layout.relatedobjlistview,
            						result,new String[] { "Value", "_id" },new int[] { R.id.firstName ,R.id.recordId}){

            	            	@Override
            	    			public void bindView(View view, Context context, Cursor cursor) {
            	    				super.bindView(view, context, cursor);
            	    				// After the default binding, both text views are set again by
            	    				// column position: column 1 is the title and column 0 is the
            	    				// row id.
            	    				String title = cursor.getString(1);
            	    				TextView titleTextView = (TextView) view
            	    						.findViewById(R.id.firstName);
            	    				titleTextView.setText(title);  
            	    				titleTextView.setTypeface(ImanageConstants.robotoBold);
            	    				String name = cursor.getString(0);
            	    				TextView nameTextView = (TextView) view
            	    						.findViewById(R.id.recordId);
            	    				nameTextView.setText(name);
            	    				nameTextView.setTypeface(ImanageConstants.robotoRegular);
            	    			
                    				CheckBox checkBox = (CheckBox)view.findViewById(R.id.list_select);
                					if(!_isReadOnly) {
                    					// The row id becomes the checkbox tag, and
                    					// _checkBoxListner adds or removes that tag in
                    					// _multiListIds.
                    					checkBox.setOnCheckedChangeListener(null);
                    					checkBox.setTag(name);
                    					checkBox.setChecked(_multiListIds!=null&&_multiListIds.contains(name));
                						checkBox.setOnCheckedChangeListener(_checkBoxListner);
                						checkBox.setVisibility(View.VISIBLE);
                					} else {
                						checkBox.setVisibility(View.GONE);
                					}

            	    			}
            	            };            	            
                
    			_listView.setAdapter(adapter);
    			
                _listView.setOnItemClickListener(_listItemClickListener);                
                _listView.setVisibility(View.VISIBLE);
				findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
				findViewById(R.id.noRecordInfo).setVisibility(View.GONE);
    		} 
    	} else {
    		if(result!=null) result.close();
    		_listView.setVisibility(View.GONE);
			findViewById(R.id.noRecordInfo).setVisibility(View.VISIBLE);
    	}
	}
	
	@Override
	public void onUpdateComplete(int token, Object cookie, String objName, int result) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(_listCursor!=null) _listCursor.close();
	}
	
	public void onAddButtonClick(View v) {
		Log.d(TAG, "#######add related obj########");
		// Adding is supported only when the related object name is "External"; for any other name
		// the button does nothing.
		if(_realtedObjectdName.equals("External")) {
			Intent intent = new Intent(this,UserListActivity.class);
			intent.putExtra("pageType", "LIST");
			// Request code 500 is matched in onActivityResult.
			startActivityForResult(intent, 500);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a 200 result from the user picker is handled; a cancel or any other code is
		// ignored.
		if( requestCode == 500
				&& resultCode == 200){
			
	        String objRecordId = data.getStringExtra("recordId");
	        String objRecordName = data.getStringExtra("recordName");
	        Log.d(TAG,"#########objId: " + objRecordId+" ,objName: "+objRecordName);
	        // Token 500 makes onInsertComplete requery. The arguments are the parent id, the
	        // picked record id and the picked record name.
	        _asyncQueryHandler.startInsert(500,null,"addContact",
	        		new String[]{_objId,objRecordId,objRecordName});
		}
	}
	
	@Override
	public void onInsertComplete(int token, Object cookie, String objName, long result) {
		switch (token) {
		case 500:
			  Log.d(TAG,"#########Insert contact result: " + result);
			  // A count of zero or less leaves the list as it is.
			  if(result>0) {
				  queryResult(_objId);
			  }
				break;
		}

	}


	@Override
	public void onDeleteComplete(int token, Object cookie, String objName, int result) {
		switch (token) {
		case 501:
			// After a delete the icon goes back to the back arrow and the selection is cleared, so
			// the next tap closes the screen.
			_btnReturn.findViewById(R.id.iv_back).setBackgroundResource(R.drawable.icon_titlebar_back);
			_multiListIds.clear();
			queryResult(_objId);
			break;
		}
	}
	
	public void onDashboardButtonClick(View v) {
		Log.d(TAG, "#######delete or back ########");
		// With at least one id checked, this button deletes those links instead of closing the
		// screen.
		if(_multiListIds!=null&&_multiListIds.size()>0) {
			_asyncQueryHandler.startDelete(501,null,"removeContact",new Object[]{_objId,_multiListIds});			
		}  else {
			dismissProgressDialog();
			finish();
		}
	}

	@Override
	public void didReceiveResult(int resultCode, Bundle data) {
		 
	}
	private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		Log.d(TAG, "###########List Item OnClick##########");
		    	// The id is read from the row's recordId view, which bindView filled from cursor
		    	// column 0.
		    	String recordId = ((TextView)view.findViewById(R.id.recordId)).getText().toString();	    	
		    	if(_realtedObjectdName.equals("External")) {
			    	Intent intent = new Intent(RelatedObjListActivity.this,UserDetailViewActivity.class);
			    	intent.putExtra("recordId", recordId);
			    	startActivity(intent);
		    	}
	    	
		}
		
	
	};
	
	private CompoundButton.OnCheckedChangeListener _checkBoxListner = new CompoundButton.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    		Log.d(TAG, "#################CheckBox OnClick, id: "+buttonView.getTag());
	    	if(_multiListIds==null) {
	    		_multiListIds = new ArrayList<String>();
	    	}
	    	
	    	if(isChecked) {
	    		_multiListIds.add((String)buttonView.getTag());	
	    	} else {
	    		// This removes the first matching string. The list keeps one entry per tick, so
	    		// unticking undoes exactly that tick.
	    		_multiListIds.remove((String)buttonView.getTag());
	    	}
	     
	    	// The icon follows the selection size. For example, ticking two rows and unticking one
	    	// still shows delete.
	    	if(_multiListIds.size()>0) {
	    		_btnReturn.findViewById(R.id.iv_back).setBackgroundResource(R.drawable.icon_titlebar_delete);
	    	} else {
	    		_btnReturn.findViewById(R.id.iv_back).setBackgroundResource(R.drawable.icon_titlebar_back);
	    	}	         
	    }
	};

}
