/*
 * Lets the user enter a list of insurance premiums plus a fixed charge, keeps the running totals
 * in a TotalPremium, and hands that object back when saved. A TotalPremium and an optional
 * SyncDateListener arrive as Intent extras. PremiumsAdapter renders one editable row per entry in
 * the shared _items list. Every edit, in a row or in the fixed-charge field, ends in addPremium(),
 * which recomputes the totals. On save, entries whose premium is not positive are dropped. The
 * result is then sent through the listener, or returned with setResult when no listener was
 * passed.
 */
package com.sollazo.imanage.common.activity.computepremium;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.computepremium.model.Premium;
import com.sollazo.imanage.common.activity.computepremium.model.TotalPremium;
import com.sollazo.imanage.purcharseorder.LinearLayout4Listview;
import com.sollazo.imanage.util.EditableUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 填写保险费
 */
public class ComputePremiumActivity extends AbstractImanageActivity {
	
	/**
	 * Intent extra keys. TOTAL_PREMIUM is read on start and also used as the key of the result
	 * Intent.
	 */
	public static final String SYNCDATE_LISTENER="SyncDateListener";
	public static final String TOTAL_PREMIUM = "TotalPremium";
	private LinearLayout _linearLayout,_detailRecrodViewLayout = null;
	/**
	 * Same list instance that PremiumsAdapter edits and deletes from, so row changes show up here
	 * without copying.
	 */
	private List<Premium> _items; // 保费
	private PremiumsAdapter _Adapter;
	private LinearLayout4Listview _ListView;
	private View _contentView;
	private TextView _totalamount,_fixchargeamount,_premium_totalamount;
	private TotalPremium _totalPremium;
	private SyncDateListener _syncDateListener;
	/**
	 * Serializable so it can travel as an Intent extra. When present, saving goes through
	 * doSyncDate instead of finishing at once.
	 */
	public interface SyncDateListener extends Serializable{
		public XmlResponse doSyncDate(int actionFlag, Object[] obj) throws Exception;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		initView();
		_totalPremium=(TotalPremium)getIntent().getSerializableExtra(TOTAL_PREMIUM);
		_syncDateListener=(SyncDateListener)getIntent().getSerializableExtra(SYNCDATE_LISTENER);
		// Normalizes the input so _totalPremium and _items are never null afterwards, whether the
		// extra was missing or carried no items.
		if(_totalPremium==null){
			_items = new ArrayList<Premium>();
			_totalPremium=new TotalPremium();
			_totalPremium.setItems(_items);
		}else{
			_items=_totalPremium.getItems();
			if(_items==null){
				_items = new ArrayList<Premium>();
				_totalPremium.setItems(_items);
			}
		}
		// Guarantees at least one row, so an empty premium list still shows one entry to fill in.
		if(_items.size()<=0 ){
			Premium premium = new Premium();
			_items.add(premium);
		}		
		setViewData();
	}

	private void initView() {
		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.order_premium));
		((TextView)findViewById(R.id.bottombar).findViewById(R.id.textinfo2)).setText(getResources().getString(R.string.confirm));
		_linearLayout=(LinearLayout)findViewById(R.id.bottombar);
		findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		_detailRecrodViewLayout.setBackgroundColor(getResources().getColor(R.color.cor44));
		_contentView = getLayoutInflater().inflate(R.layout.activity_compute_insurance_layout, null);
		_contentView.setVisibility(View.VISIBLE);
		_ListView = (LinearLayout4Listview) _contentView.findViewById(R.id.op_addpremiumdisplay);
		_detailRecrodViewLayout.addView(_contentView);
		_detailRecrodViewLayout.setVisibility(View.VISIBLE);
		
		_premium_totalamount=(TextView)_contentView.findViewById(R.id.order_premium_totalamount);
		_fixchargeamount=(TextView)_contentView.findViewById(R.id.order_fixchargeamount);
		_totalamount=(TextView)_contentView.findViewById(R.id.order_premium_fixchargeamount);
		_fixchargeamount.addTextChangedListener(new TextChangeListener(_fixchargeamount));
	}

	private void setViewData() {
		if(!StringUtil.isEmpty1(_totalPremium.getPremiumTotalAmount())){
			_premium_totalamount.setText(_totalPremium.getPremiumTotalAmount());
		}
		if(!StringUtil.isEmpty1(_totalPremium.getTotalamount())){
			_totalamount.setText(_totalPremium.getTotalamount());
		}
		_ListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.linearlayout_corners));
		_Adapter = new PremiumsAdapter(this,_items);
		_ListView.setOnClickListener(null);
		_ListView.setAdapter(_Adapter);
		// Kept last because setText fires the fixed-charge watcher, whose finally block calls
		// addPremium(), which writes into _totalPremium and reads the total views. Those must
		// already be assigned.
		if(!StringUtil.isEmpty1(_totalPremium.getFixchargeamount())){
			_fixchargeamount.setText(_totalPremium.getFixchargeamount());
		}
	}

	// 添加一个保费
	public void addPremium(View view) {
		Premium premium = new Premium();
		// Inserted at index 0 so the new blank row appears at the top. The old child views are
		// cleared before a fresh adapter is set.
		_items.add(0, premium);
		_ListView.removeAllViews();
		_Adapter = new PremiumsAdapter(this,_items);
		_ListView.setAdapter(_Adapter);
		
	}

	/**
	 * 返回按钮
	 * @param view
	 */
	public void onLeftButtonClick(View view) {
		finish();
	}

	// 保存保费信息
	public void onSaveButtonClick(View view) {
		// Drops rows whose premium money is zero or negative before saving. For example, an
		// untouched blank row is removed, so the saved list holds only real premiums.
		Iterator<Premium> it=_items.iterator();
		while(it.hasNext()){
			Premium repair=it.next();
			if(StringUtil.strToDecimal(repair.getPremiumMoney()).doubleValue()<=0){
				it.remove();
			}
		}
		// With a listener, saving is asynchronous and the activity finishes only from the handler.
		// Without one, the result is returned immediately.
		if(_syncDateListener!=null){
			_ListView.removeAllViews();
			_Adapter = new PremiumsAdapter(this,_items);
			_ListView.setAdapter(_Adapter);
			showProgressDialog();
			syncPageDate(getHandler(), 0, new Object[]{_totalPremium});
		}else{
			Intent intent = new Intent();
			intent.putExtra(TOTAL_PREMIUM, _totalPremium);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	private Handler getHandler() {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");
				// Only a non-negative what counts as success. Otherwise the activity stays open
				// after the progress dialog closes.
				if (msg.what >= 0) {
					displayMessage(R.string.success_operation);
					Intent intent = new Intent();
					intent.putExtra(TOTAL_PREMIUM, _totalPremium);
					setResult(RESULT_OK, intent);
					finish();
				}
			};
		};
		return handler;
	}
	
	 @Override
	 protected XmlResponse syncDate(int actionFlag, Object[] obj) throws Exception{
		// Assumes _syncDateListener is non-null. onSaveButtonClick checks this before it starts
		// the sync.
		return _syncDateListener.doSyncDate(actionFlag, obj);
		
	 }
	
	/**
	 * 计算总额
	 */
	public void addPremium() {
		// Recomputes all totals from the current rows and the fixed-charge text, rounding half-up
		// to 2 places. For example, premiums 12.50 and 30.00 give a premium total of 42.50. A
		// fixed charge of 5 then gives a total of 47.50, stored as fixchargeamount "5.00".
		BigDecimal total = new BigDecimal(0);
		if(_items==null){
			return;
		}
		for (Premium premium : _items) {
			total = total.add(StringUtil.strToDecimal(premium.getPremiumMoney()));
		}
		String ptotalT = total.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		_premium_totalamount.setText(ptotalT);
		_totalPremium.setPremiumTotalAmount(ptotalT);
		BigDecimal fix=StringUtil.strToDecimal(_fixchargeamount.getText().toString());
		total=total.add(fix);
		String totalT=total.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
		_totalamount.setText(totalT);
		_totalPremium.setFixchargeamount(fix.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		_totalPremium.setTotalamount(totalT);
	}

	/**
	 * 固定费用输入框事件监听
	 */
	public class TextChangeListener implements TextWatcher {
		private View view;
		private String beforeStr;

		public TextChangeListener(View view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			beforeStr = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// The early return still runs the finally block, so programmatic setText skips the
				// input normalizing but still updates the totals.
				if (!view.hasFocus()) {
					return;
				}
				EditableUtil.clearZero(s);
				EditableUtil.subDecimal(s, 2);
				EditableUtil.limitNumberLength(s, 11);
			} catch (Exception e) {
				// Any failure while normalizing empties the field, so the totals are then computed
				// with no fixed charge.
				s.clear();
			}finally{
				addPremium();
			}

		}
		

	}
}
