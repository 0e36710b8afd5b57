/*
 * Shows a modal dialog for editing one product row of a stock check. builder titles it with the
 * product name and prefills current inventory, note and unit from the record, and show then
 * displays it. For serial-numbered items the quantity is locked and only the note can change. Exit
 * dismisses the dialog and notifies the callback. Save checks the note length, and the callback's
 * return value decides whether the dialog closes. show, destroy and setTitle do nothing until
 * builder has run.
 */
package com.sollazo.imanage.stockcheck.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.textwatcher.NonnegativeFloatingPointNumberTextWatcher;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckItemListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 行项目办理
 */
public class StockCheckItemUpdateDialog {
	private Context context;
	private Dialog dialog;

	private TextView _titleTv;
	private EditText _inPutET1;
	private TextView _unitTV;
	private EditText _inPutET2;
	private View _saveBtn;
	private View _exitIV;
	private StockCheckItemListRecord _item;

	private Display display;

	public StockCheckItemUpdateDialog(Context context, StockCheckItemListRecord item ,OnViewClick click) {
		this.context = context;
		this._item = item;
		this._onViewClick = click;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * Receives the exit and save events; when it is null, save does nothing and exit only
	 * dismisses the dialog.
	 */
	private OnViewClick _onViewClick;
	public interface OnViewClick{
		boolean onSaveClick(View v, StockCheckItemListRecord item,String inputValue,String note);
		void onExitClick(View v, StockCheckItemListRecord item);
	}
	public StockCheckItemUpdateDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.stock_check_dialog_update_item, null);
		_titleTv = (TextView) view.findViewById(R.id.title);
		_inPutET1 = (EditText) view.findViewById(R.id.input1);
		_unitTV = (TextView) view.findViewById(R.id.unit);
		_inPutET2 = (EditText) view.findViewById(R.id.input2);
		_exitIV = view.findViewById(R.id.exit);
		_saveBtn = view.findViewById(R.id.save);
		_titleTv.setText(_item.getProductName());
		_inPutET1.setText(_item.getCurrentInventory());
		_inPutET2.setText(_item.getNote());
		// hasSerialNo is parsed as a boolean with false as the default, so a record without the
		// flag gets an editable quantity.
		if (StringUtil.toBoolean(_item.getHasSerialNo(),false)) {
			//hasSerialNo 为 true 时数量输入框不可输入
			_inPutET1.setEnabled(false);
			_inPutET2.requestFocus();
			// Moves the cursor to the end of the note, which is the field that holds focus in this
			// branch.
			_inPutET2.setSelection(_inPutET2.getText()!=null ? _inPutET2.getText().length() : 0);
		} else {
			_inPutET1.setEnabled(true);
			_inPutET1.requestFocus();
			_inPutET1.setSelection(_inPutET1.getText()!=null ? _inPutET1.getText().length() : 0);
			// The number watcher is attached only when the quantity is editable; in the serial
			// branch the prefilled value is sent back unchanged on save.
			_inPutET1.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(_inPutET1, 2));
		}
		_unitTV.setText(_item.getUnitItemName());

		
		_exitIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog first, so the callback runs after dismissal.
				destroy();
				if(_onViewClick!=null){
					_onViewClick.onExitClick(v, _item);
				}
			}
		});
		
		
		_saveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_onViewClick!=null){
					List<String> errMsgList = new ArrayList<String>();
					// A note longer than 256 characters yields error messages, which are shown
					// while the dialog stays open and onSaveClick is skipped.
					StringUtil.formCheck(_inPutET2.getText().toString(), "maxlength=256",  context.getString(R.string.stock_check_dialog_title_note) , errMsgList, context);
					if(errMsgList!=null && !errMsgList.isEmpty()){
						UIComponentManager.getErrorMsgComponent().showErrorMsg(errMsgList);
						return;
					}
					
					// A false return closes the dialog; true leaves it open for another attempt.
					if(!_onViewClick.onSaveClick(v, _item, _inPutET1.getText().toString(), _inPutET2.getText().toString())) {
						destroy();
					}
				}
			}
		});
		
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(false); 
		dialog.setContentView(view);
		return this;
	}

	public void show() {
		if(dialog!=null) dialog.show();
	}
	public void destroy() {
		if(dialog!=null) dialog.dismiss();
	}

	public void setTitle(String title) {
		if(_titleTv!=null) _titleTv.setText(title);
	}


}
