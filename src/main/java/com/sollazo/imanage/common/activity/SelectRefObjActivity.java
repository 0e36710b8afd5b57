/*
 * Picker screen for choosing records of the object type given in "RefObjName". It returns result
 * code 200 with the extras RecordId, FieldId and Value. In single mode a row tap finishes at once
 * with that row, or with empty values when the header "select empty" row or the already-selected
 * row is tapped. In multi mode taps toggle entries in _selectedRecords, which is keyed by display
 * name and preloaded from the comma-separated "SelectItemName". The confirm button then returns
 * the names and ids joined by commas. Rows come from an async cursor query on SelectRefObjProcess,
 * and the search popup runs the same query again with the typed text.
 */
package com.sollazo.imanage.common.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.process.SelectRefObjProcess;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRefObjActivity extends AbstractImanageActivity
		implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ImanageResultReceiver.ImanageResultReceiverDelegate{
	
	/**是否单选 */
	public static final String SINGLE_SELECTION = "singleSelection";
    
    /*设置标题 */
    public static final String TITLE = "Title";

    /**是否可选择空值 */
    public static final String CAN_SELECT_EMPTY = "canSelectEmpty";

	/** 搜索文本编辑框*/
	private EditText _searchText = null;
	
	/**
	 * The search bar popup. onShowSearchBarClick shows it, and a search or a dismiss closes it.
	 */
	protected PopupWindow _searchBarPP;
	
	/** 列表*/
	private ListView _listView;

	/**是否单选 */
	private boolean _isSingleSelection;
	
	/**是否可选择空值 */
	private boolean _canSelectEmpty;
	
	/**已选择 */
  	private HashMap<String, ObjectRecord> _selectedRecords = new HashMap<String,ObjectRecord>();

	/** 数据库组*/
    private Cursor _listCursor;

    /**服务 */
	private Intent _intentService = null;
	
	/**CompelShowSoftInputRunnable */
    private CompelShowSoftInputRunnable _showSoftInputRunnable;

    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    
    private SimpleCursorAdapter _adapter;
	/**
	 * In single mode, the row button currently drawn as selected. It is reset to unselected before
	 * the next selection is drawn.
	 */
	private View _hasSelectButton;
	
	/**要查询的对象名称 */
	private String _refObjName;
	/**
	 * Passed back unchanged as the "FieldId" extra so the caller knows which field the result
	 * belongs to.
	 */
	private String _fieldId;
	private String _selectItemName;
	
	 /**清除 */
    private View _clearView;
    private View _headView;
    
	/**
	 * Set by setButtonBackground. When true, the row tap returns empty values instead of that row.
	 */
	private boolean _isClear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lookupsearch);

		Intent intent = getIntent();
		_refObjName = intent.getStringExtra("RefObjName");
		_fieldId = intent.getStringExtra("FieldId");
		
		_selectItemName = intent.getStringExtra("SelectItemName");

        //是否是 单选
		_isSingleSelection = getIntent().getBooleanExtra(SINGLE_SELECTION,true);
		// Both flags default to true when the extras are missing.
		_canSelectEmpty = getIntent().getBooleanExtra(CAN_SELECT_EMPTY,true);
		if(!_isSingleSelection) {
			// In multi mode an empty choice is never offered, so the header row is never added to
			// the list there.
			_canSelectEmpty = false;
		}
		
		if(_isSingleSelection) {
			findViewById(R.id.bottombar).setVisibility(View.GONE);
		} else {
			findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
			_selectedRecords = new HashMap<String,ObjectRecord>();
			
			// For example, "A, B" becomes the keys "A" and "B" after trimming, and both records
			// start with no id.
			if(!StringUtil.isEmpty1(_selectItemName)){				
				String[] itemNames = _selectItemName.split(",");
				for(int i=0;i<itemNames.length;i++) {
					String selectedName = itemNames[i].trim();
					ObjectRecord objectRecord = new ObjectRecord();
					objectRecord.setName(selectedName);
					_selectedRecords.put(selectedName, objectRecord);
				}				
			}
		}
		
		initSearchPopupWindow();

		// The header "select empty" row uses the same row layout as the records, so it has the
		// same button1 child. It is only put into the list when _canSelectEmpty is true.
		_headView = LayoutInflater.from(this).inflate(R.layout.lookuplistview, null);
		TextView textView = (TextView)(_headView .findViewById(R.id.firstName));		
		textView.setTextColor(getResources().getColor(R.color.cor6));
		textView.setText(getResources().getString(R.string.select_empty));
	
		_searchText.setHint(R.string.search);

		TextView headerInfo = (TextView) findViewById(R.id.lookupHeaderInfo);		
		String title = getIntent().getStringExtra(TITLE);

		// 使用得到对象类型的语言的字符串为标题
		headerInfo.setText(StringUtil.isEmpty(title) ? getHeaderInfoValue() :title); 

		// 搜索栏隐藏输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_searchText.getWindowToken(), 0);

		_listView = (ListView) findViewById(R.id.recordlistviewdisplay);
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(SelectRefObjProcess.getInstance(), this);
		
		// The first query runs on every creation, including recreation from saved state.
		queryResult(null);
	}

	private void queryResult(String sql) {
		 // A null argument means an unfiltered list; onSearchButtonClick passes the search text as
		 // a String array instead.
		 _asyncQueryHandler.startQueryForCursor(1,null,_refObjName,sql);
	}

	private String getHeaderInfoValue() {
		return ViewUtil.getModuleName(_refObjName,getApplicationContext());
	}

	
	/**
	 * Decides how a single-mode tap is drawn and whether it clears the value. The previous button
	 * is always reset first. A header tap selects the header and sets _isClear. A tap on the
	 * button that is already selected leaves it unselected and sets _isClear. Any other tap
	 * selects the new button and clears _isClear.
	 */
	private void setButtonBackground(View selectView) {
		View row = selectView;
		View button = row.findViewById(R.id.button1);
		if (_hasSelectButton != null) {
			if(_isSingleSelection) {
				_hasSelectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
			} else {
				_hasSelectButton.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
			}			
		}
		if(_headView!=null&&_headView.equals(selectView)) {
			if(_isSingleSelection) {
				button.setBackgroundResource(R.drawable.icon_field_radio_select);
			} else {
				button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
			}
			
			_hasSelectButton = button;
			_isClear = true;
		}  else if(button.equals(_hasSelectButton)) {
		    _isClear = true;
		} else {
			if(_isSingleSelection) {
				button.setBackgroundResource(R.drawable.icon_field_radio_select);
			} else {
				button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
			}
			
			_hasSelectButton = button;
			_isClear = false;
		}


	}

	private View.OnClickListener _clearListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			_hasSelectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
			_hasSelectButton = v.findViewById(R.id.button1);
			_hasSelectButton.setBackgroundResource(R.drawable.icon_field_radio_select);
			sendSelectResult("","",_fieldId);
		}
	};
	
    private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// In single mode every tap ends the screen, with either the row's values or empty
        	// ones.
        	if(_isSingleSelection) {
        		Log.d("SelectRefObjActivity", "----onItemClick---");
        		setButtonBackground(view);
        		//返回结果
    			if(_isClear) {
    				sendSelectResult("","",_fieldId);
    			} else {
    				sendSelectResult(view);
    			}
        	} else {
        		View row = view;
        		ListView listView = (ListView)parent;        		
        		View selectButton = row.findViewById(R.id.button1);
        		if(_headView!=null&&_headView.equals(view)) {
        			if(_isSingleSelection) {
        				selectButton.setBackgroundResource(R.drawable.icon_field_radio_select);
        			} else {
        				selectButton.setBackgroundResource(R.drawable.icon_field_checkbox_select);
        			}        			
        			sendSelectResult("","",_fieldId);
        			return;
        		} 
    			// The record is built from the row's visible texts, so the id comes from the
    			// recordId view and the key from the firstName view.
    			TextView titleTextView = (TextView)row.findViewById(R.id.firstName);  			
    			TextView nameTextView = (TextView)row.findViewById(R.id.recordId);
    			ObjectRecord objectRecord = new ObjectRecord();
    			objectRecord.setId(nameTextView.getText().toString());
    			objectRecord.setName(titleTextView.getText().toString());
    			
    			String selectedName = objectRecord.getName();
        		// The tap toggles by name. An absent name is added and drawn checked, and a
        		// present one is removed and drawn unchecked. Two rows with the same name share
        		// one entry.
        		if(_selectedRecords.get(selectedName)==null) {
        			_selectedRecords.put(selectedName, objectRecord);
        			if(_isSingleSelection) {
        				selectButton.setBackgroundResource(R.drawable.icon_field_radio_select);
            		} else {
            			selectButton.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            		}        			
        		} else {
        			_selectedRecords.remove(selectedName);
        			if(_isSingleSelection) {
        				selectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
            		} else {
            			selectButton.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            		}
        		}
        	}
		}

    };

	private void sendSelectResult(View selectView) {
		TextView recordIdTextView = (TextView) selectView.findViewById(R.id.recordId);
		String recordId = recordIdTextView.getText().toString();
		// The name is trimmed but the id is passed as displayed.
		String recordName = ((TextView) selectView.findViewById(R.id.firstName)).getText().toString().trim();	
		sendSelectResult(recordId,recordName,_fieldId);
	}

	private void sendSelectResult(String recordId,String recordName,String fieldId) {
		Intent data = new Intent();
		data.putExtra("RecordId", recordId);
		data.putExtra("FieldId", fieldId);
		data.putExtra("Value", recordName);
		// Callers treat code 200 as a completed selection.
		setResult(200, data);
		
		finish();
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String objName, List result) {
	}
	
	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String objName, Cursor result) {
    	if(result!=null&&result.getCount()>0) {
			if(_listCursor!=null) {
				_listCursor.close();
				_listCursor = null;
			}
			_listCursor = result;
    		
    		if(!isFinishing()){
    			// The adapter is created once. Later results, such as searches, only swap its
    			// cursor.
    			if(_adapter==null){
    				_adapter = new SimpleCursorAdapter(getBaseContext(),R.layout.lookuplistview,
    						result,new String[] { "Value", "_id" },new int[] { R.id.firstName ,R.id.recordId}){
	            	            	
                    	@Override
    	    			public void bindView(View view, Context context, Cursor cursor) {
                    		super.bindView(view, context, cursor);
                    		String title = cursor.getString(1);
                    		TextView titleTextView = (TextView) view.findViewById(R.id.firstName);
                    		titleTextView.setText(title);

                    		String name = cursor.getString(0);
                    		TextView nameTextView = (TextView) view.findViewById(R.id.recordId);
                    		nameTextView.setText(name);
                    		
            				View selectButton = view.findViewById(R.id.button1);
            				
            				if(_isSingleSelection) {
            					// In single mode, the row whose title equals the preselected name
            					// is drawn selected and remembered, so the next tap can unselect
            					// it.
            					if(_selectItemName!=null&&_selectItemName.equals(title)) {
			            			selectButton.setBackgroundResource(R.drawable.icon_field_radio_select);
	            					_hasSelectButton = selectButton;
	            				} else {
		            				selectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
		            				if(selectButton==_hasSelectButton) {
		            					_hasSelectButton = null;
		            				}
	            				}
            				} else {
            					ObjectRecord objectRecord = _selectedRecords.get(title);
            					// In multi mode, a preselected name gets the id of its bound row.
            					// This lets confirm return ids for choices that came in through
            					// the intent.
            					if(objectRecord!=null&&objectRecord.getName().equals(title)) {
		            				selectButton.setBackgroundResource(R.drawable.icon_field_checkbox_select);
	            					objectRecord.setId(name);
	            					_selectedRecords.put(title, objectRecord);
	            				} else {
		            				selectButton.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
	            				}
            				}            				
                    	}
    	            };
    	            
    	            if(_canSelectEmpty) {
        		        // Removing the header first stops it from being added twice. It is added
        		        // before setAdapter.
        		        _listView.removeHeaderView(_headView);
        		        _listView.addHeaderView(_headView);
    	            }
    	            _listView.setAdapter(_adapter);
    			} else {
	                _adapter.changeCursor(result);
	                _adapter.notifyDataSetChanged();
    			}
                
                _listView.setOnItemClickListener(_listItemClickListener);                
                _listView.setVisibility(View.VISIBLE);
				findViewById(R.id.noRecordInfo).setVisibility(View.GONE);
    		} 
    	} else {
    		if(result!=null) {
    			result.close();
    		}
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

	/**
	 * 点击搜索按钮
	 * 
	 * @param v
	 */
	public void onSearchButtonClick(View v) {
		dismissSearchBarPP();
        // A blank or whitespace-only search runs the unfiltered query again.
        if(StringUtil.isEmpty1(_searchText.getText().toString().trim())) {
            queryResult(null);
        } else {
        	_asyncQueryHandler.startQueryForCursor(1,null,_refObjName,
        			new String[]{_searchText.getText().toString().trim()});
        }
	}

	@Override
	public void didReceiveResult(int resultCode, Bundle data) {
	}
	
	/**
	 * 返回并取消过滤 过滤条件
	 * 
	 * @param v
	 */
	public void onBackButtonClick(View v) {
		finish();
	}
	

	/**
	 * 选择完成
	 * 返回结果
	 * @param v
	 */
	public void onConfirmBtnClick(View v) {		
        // The confirm button has no effect in single mode, where a row tap already returns the
        // result.
        if(_isSingleSelection) {
            return;
        }
    	//返回结果
    	StringBuffer recordNames = new StringBuffer();
    	StringBuffer recordIds = new StringBuffer();
    	List<ObjectRecord> objRecords = new ArrayList<ObjectRecord>();
		if(_selectedRecords!=null&&!_selectedRecords.isEmpty()) {    		
		    // HashMap order is not fixed, but names and ids are appended in the same loop, so
		    // their positions match. For example, {A→1, B→2} gives "A,B" and "1,2", or both in
		    // reverse order.
		    for(String key : _selectedRecords.keySet()) {
		    	recordNames.append(key).append(",");
		    	String recordId = _selectedRecords.get(key).getId();
		    	recordIds.append(recordId==null?"":recordId).append(",");
		    	objRecords.add(_selectedRecords.get(key));
		    }
	
        }
		Intent data = new Intent();
		// The trailing comma is removed. With no selection, both RecordId and Value are empty
		// strings.
		data.putExtra("RecordId", recordIds.length()>0?recordIds.subSequence(0, recordIds.length()-1):"");
		data.putExtra("FieldId", _fieldId);
		data.putExtra("Value", recordNames.length()>0?recordNames.substring(0, recordNames.length()-1):"");
		setResult(200, data);
		finish();
		
	}

	private void initSearchPopupWindow() {		
		View view = LayoutInflater.from(this).inflate(R.layout.layout_common_simple_search, null);

		// A width of -1 and height of -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the
		// screen and is as tall as its content.
		_searchBarPP = new PopupWindow(view,-1,-2);

		// The popup must be focusable for the EditText inside it to take keyboard input. An
		// outside touch dismisses it.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);

		_searchText = (EditText)view.findViewById(R.id.lookupsearchfield);
        
		TextView advancedSearchView = (TextView) view.findViewById(R.id.advanceSearch);
        _showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchText);

        _searchText.setHint(getString(R.string.search));
        advancedSearchView.setVisibility(View.GONE);
        
		_searchBarPP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Closing the search bar also hides the soft keyboard it opened.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
		
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}
	
	private void dismissSearchBarPP(){
	    if(_searchBarPP!=null&&_searchBarPP.isShowing()) {
	        _searchBarPP.dismiss();
	    }
	}
	
	public void onShowSearchBarClick(View v) {
		_searchBarPP.showAsDropDown(findViewById(R.id.headerInfo));
		_searchText.setSelection(_searchText.getText().length());
		_searchText.requestFocus();
	    // The keyboard is forced open after a 100 ms delay, so the popup and its focused field are
	    // shown first.
	    _searchText.postDelayed(_showSoftInputRunnable,100);
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String objName, long result) {
	}


	@Override
	public void onDeleteComplete(int token, Object cookie, String objName, int result) {
	}

}
