/*
 * Shows a modal dialog for editing one batch row of a stock check. builder inflates the layout and
 * fills it from the record's batch number, current inventory, unit and note, and show then
 * displays it. Exit dismisses the dialog and notifies the callback. Save validates the note
 * length, then hands the record plus the raw quantity and note text to the callback, whose return
 * value decides whether the dialog stays open. builder must run before show, destroy or setTitle
 * have any effect.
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
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchItemListRecord;

import java.util.ArrayList;
import java.util.List;

public class StockCheckBatchItemUpdateDialog {
	private Context context;
	private Dialog dialog;

	private TextView _titleTv;
	private EditText _inPutET1;
	private TextView _unitTV;
	private EditText _inPutET2;
	private View _saveBtn;
	private View _exitIV;
	private StockCheckBatchItemListRecord _item;

	private Display display;

	public StockCheckBatchItemUpdateDialog(Context context, StockCheckBatchItemListRecord item ,OnViewClick click) {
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
		boolean onSaveClick(View v, StockCheckBatchItemListRecord item,String inputValue,String note);
		void onExitClick(View v, StockCheckBatchItemListRecord item);
	}
	public StockCheckBatchItemUpdateDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.stock_check_dialog_update_item, null);
		_titleTv = (TextView) view.findViewById(R.id.title);
		_inPutET1 = (EditText) view.findViewById(R.id.input1);
		_unitTV = (TextView) view.findViewById(R.id.unit);
		_inPutET2 = (EditText) view.findViewById(R.id.input2);
		_exitIV = view.findViewById(R.id.exit);
		_saveBtn = view.findViewById(R.id.save);
		_titleTv.setText(_item.getBatchNo());
		_inPutET1.setText(_item.getCurrentInventory());
		// Puts the cursor after the prefilled quantity, falling back to position 0 when the text
		// is null.
		_inPutET1.setSelection(_inPutET1.getText()!=null ? _inPutET1.getText().length() : 0);
		_inPutET1.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(_inPutET1, 2));
		_unitTV.setText(_item.getUnitItemName());
		_inPutET2.setText(_item.getNote());
		
		_exitIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before notifying, so the callback sees the dialog already closed.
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
					// A note longer than 256 characters adds a message to errMsgList; the errors
					// are shown and the dialog stays open without onSaveClick being called.
					StringUtil.formCheck(_inPutET2.getText().toString(), "maxlength=256",  context.getString(R.string.stock_check_dialog_title_note) , errMsgList, context);
					if(errMsgList!=null && !errMsgList.isEmpty()){
						UIComponentManager.getErrorMsgComponent().showErrorMsg(errMsgList);
						return;
					}
					
					// A false return means the save is accepted and closes the dialog; true keeps
					// it open.
					if(!_onViewClick.onSaveClick(v, _item, _inPutET1.getText().toString(), _inPutET2.getText().toString())) {
						destroy();
					}
				}
			}
		});
		
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// Touches outside the dialog do not close it, so exit and save are the on-screen ways out.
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
