/*
 * Shows a modal dialog for recording a defect amount against one summary row, with a selectable
 * currency. builder shows the product name, the record's currency and unit, and an empty amount
 * field. Tapping the currency row only forwards the event, while updateLayoutData writes a chosen
 * currency back into the label and _currencyId. Save sends the record, the currency id, the
 * displayed currency name and the amount text to the callback, whose return value decides whether
 * the dialog closes.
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
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListRecord;

public class StockCheckSummaryDefectsUpdateDialog {
	private Context context;
	private Dialog dialog;

	private TextView _titleTv;
	private TextView _currencyTV;
	private EditText _inPutET2;
	private TextView _unitTv;
	private View _exitIV;
	private View _saveBtn;
	private StockCheckSummaryListRecord _item;
	/**
	 * Holds the currency id next to the label; it starts from the record's id and is replaced only
	 * through updateLayoutData.
	 */
	private String _currencyId;

	private Display display;

	public StockCheckSummaryDefectsUpdateDialog(Context context, StockCheckSummaryListRecord item ,OnViewClick click) {
		this.context = context;
		this._item = item;
		this._onViewClick = click;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	private OnViewClick _onViewClick;
	
	public interface OnViewClick{
		boolean onSaveClick(View v, StockCheckSummaryListRecord item,String currencyId,String currencyName,String inputAmount);
		void onExitClick(View v, StockCheckSummaryListRecord item);
		//货币选择事件
		void onItemCurrencyViewClick(View v, StockCheckSummaryListRecord item);
	}
	
	
	public StockCheckSummaryDefectsUpdateDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.stock_check_dialog_update_summary_defects, null);
		_titleTv = (TextView) view.findViewById(R.id.title);
		_currencyTV = (TextView) view.findViewById(R.id.currency_tv);
		_inPutET2 = (EditText) view.findViewById(R.id.input2);
		_unitTv = (TextView) view.findViewById(R.id.unit);
		_exitIV = view.findViewById(R.id.exit);
		_saveBtn = view.findViewById(R.id.save);
		
		_titleTv.setText(_item.getProductName());
		_currencyTV.setText(_item.getCurrency());
		_currencyId= _item.getCurrencyId();
		// The amount always starts empty rather than from the record, so the cursor lands at 0.
		_inPutET2.setText("");
		_inPutET2.setSelection(_inPutET2.getText()!=null ? _inPutET2.getText().length() : 0);
		_inPutET2.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(_inPutET2, 2));
		_unitTv.setText(_item.getUnitItemName());
		
		_exitIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
					
					// Unlike the item dialogs there is no length check here. A false return from
					// the callback closes the dialog; true keeps it open.
					if (!_onViewClick.onSaveClick(v, _item, _currencyId,_currencyTV.getText().toString(),_inPutET2.getText().toString())) {
						destroy();
					}
				}
			}
		});
		
		
		view.findViewById(R.id.currency_ly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_onViewClick != null) {
					// Only notifies the callback; the label changes only when updateLayoutData is
					// called.
					_onViewClick.onItemCurrencyViewClick(v,_item);
				}
			}
		});
		
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// Touches outside the dialog do not dismiss it, so a half-entered amount is not lost by a
		// stray tap.
		dialog.setCanceledOnTouchOutside(false); 
		dialog.setContentView(view);
		return this;
	}
	
	
	

	/**
	 * 货币更新
	 * @param currencyName
	 * @param currencyId
	 */
	public void updateLayoutData(String currencyName,String currencyId) {
		// Both values must be non-empty, otherwise the previous currency stays, so a blank pair
		// leaves the current choice untouched. This needs builder to have run first, since
		// _currencyTV is assigned there.
		if(!StringUtil.isEmpty(currencyName) && !StringUtil.isEmpty(currencyId)){
			_currencyTV.setText(currencyName);
			this._currencyId = currencyId;
		}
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
