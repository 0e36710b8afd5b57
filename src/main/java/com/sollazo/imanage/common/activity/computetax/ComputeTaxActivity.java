/*
 * A screen for editing the sales-tax and extra-tax lines of a TotalTax, which arrives and leaves
 * through the TOTAL_TAX Intent extra. onCreate makes sure both lists exist and that the sales list
 * has at least one row, then binds each list to its adapter. The adapters share those list
 * objects, so edits land directly in _totalTax. addTax and addExtraTax each recompute one subtotal
 * and add the other stored subtotal to get the grand total. On save, lines whose amount is not
 * positive are dropped. The result is then returned at once, or sent through the optional
 * SyncDateListener first.
 */
package com.sollazo.imanage.common.activity.computetax;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.computetax.model.Tax;
import com.sollazo.imanage.common.activity.computetax.model.TaxType;
import com.sollazo.imanage.common.activity.computetax.model.TotalTax;
import com.sollazo.imanage.purcharseorder.LinearLayout4Listview;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 计算税费界面
 */
public class ComputeTaxActivity extends AbstractImanageActivity {

	private View _contentView;
	
	private LinearLayout _detailRecrodViewLayout = null;
	
	/**
	 * The key for the TotalTax passed in and returned as the activity result.
	 */
	public static final String TOTAL_TAX = "TotalTax";
	
	/**
	 * The key for an optional listener; when it is present, saving syncs before the activity
	 * finishes.
	 */
	public static final String SYNCDATE_LISTENER = "SyncDateListener";
	
	private TextView _tax_totalamount;
	
	private TextView _extratax_totalamount;
	
	private TextView _alltax_totalamount;
	
	/**
	 * 销售税ListView
	 */
	private LinearLayout4Listview _taxListView;
	
	private TaxAdapter _taxListAdapter;
	
	/**
	 * 附加税ListView
	 */
	private LinearLayout4Listview _extrataxListView;
	
	private ExtraTaxAdapter _extrataxListAdapter;
	
	/**
	 * This list and _extrataxitems are the same objects held by _totalTax, so adapter edits and
	 * the removals on save show up in the returned TotalTax.
	 */
	private List<Tax> _taxitems;
	
	private List<Tax> _extrataxitems;
	
	private TotalTax _totalTax;
	
	private SyncDateListener _syncDateListener;
	
	/**
	 * 附加税区域
	 */
	private View _extratax_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		initView();
		// Either extra may be missing; a missing TotalTax is replaced below, and a missing
		// listener simply stays null.
		_totalTax = (TotalTax) getIntent().getSerializableExtra(TOTAL_TAX);
		_syncDateListener = (SyncDateListener) getIntent().getSerializableExtra(SYNCDATE_LISTENER);
		if(_totalTax == null){
			_taxitems = new ArrayList<Tax>();
			_extrataxitems = new ArrayList<Tax>();
			_totalTax = new TotalTax();
			_totalTax.setTaxItems(_taxitems);
			_totalTax.setExtraTaxItems(_extrataxitems);
		}else{
			// Keeps the incoming lists by reference, creating and attaching a new list only when
			// one is null.
			_taxitems = _totalTax.getTaxItems();
			if(_taxitems == null){
				_taxitems = new ArrayList<Tax>();
				_totalTax.setTaxItems(_taxitems);
			}
			_extrataxitems = _totalTax.getExtraTaxItems();
			if(_extrataxitems == null){
				_extrataxitems = new ArrayList<Tax>();
				_totalTax.setExtraTaxItems(_extrataxitems);
			}
		}
		// 至少需要一条税费
		if(_taxitems.size() <= 0){
			// Adds a blank row to the shared list so that one sales-tax entry is always shown.
			Tax item = new Tax();
			_taxitems.add(item);
		}
		// Must run after the lists are settled, because the adapters are given these exact list
		// references.
		initViewData();
	}

	/**
	 * Puts the compute-tax content into the detail area of the shared record-edit layout and hides
	 * its progress view. It keeps the three total fields; initViewData depends on _contentView
	 * being set here.
	 */
	private void initView(){
		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.compute_tax));
		View cartTitleBar = findViewById(R.id.bottombar);
		((TextView)cartTitleBar.findViewById(R.id.textinfo2)).setText(getResources().getString(R.string.confirm));
		findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
		_detailRecrodViewLayout = (LinearLayout)findViewById(R.id.detailslistlayout);
		_detailRecrodViewLayout.setBackgroundColor(getResources().getColor(R.color.cor44));
		_contentView = getLayoutInflater().inflate(R.layout.activity_compute_tax_layout, null);
		_contentView.setVisibility(View.VISIBLE);
		_detailRecrodViewLayout.addView(_contentView);
		_detailRecrodViewLayout.setVisibility(View.VISIBLE);
		_tax_totalamount = (TextView) _contentView.findViewById(R.id.tax_totalamount);
		_extratax_totalamount = (TextView) _contentView.findViewById(R.id.extratax_totalamount);
		_alltax_totalamount = (TextView) _contentView.findViewById(R.id.alltax_totalamount);
		_extratax_layout = _contentView.findViewById(R.id.extratax_layout);
	}
	
	/**
	 * 初始化页面数据
	 */
	private void initViewData(){
		// Totals are filled in only when the incoming TotalTax has them. The extra-tax section is
		// shown here only when an extra-tax total exists, and otherwise only once
		// addExtraTax(View) adds a row.
		if(!StringUtil.isEmpty1(_totalTax.getTotalTax())){
			_tax_totalamount.setText(_totalTax.getTotalTax());
		}
		if(!StringUtil.isEmpty1(_totalTax.getTotalExtraTax())){
			_extratax_totalamount.setText(_totalTax.getTotalExtraTax());
			_extratax_layout.setVisibility(View.VISIBLE);
		}
		if(!StringUtil.isEmpty1(_totalTax.getTotalAllTax())){
			_alltax_totalamount.setText(_totalTax.getTotalAllTax());
		}
		_taxListView = (LinearLayout4Listview) _contentView.findViewById(R.id.op_addtaxdisplay);
		_taxListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.linearlayout_corners));
		_extrataxListView = (LinearLayout4Listview) _contentView.findViewById(R.id.op_addextrataxdisplay);
		
		_taxListAdapter = new TaxAdapter(this, _taxitems);
		_extrataxListAdapter = new ExtraTaxAdapter(this, _extrataxitems);
		_taxListView.setOnClickListener(null);
		_taxListView.setAdapter(_taxListAdapter);
		_extrataxListView.setOnClickListener(null);
		_extrataxListView.setAdapter(_extrataxListAdapter);
	}
	
	/**
	 * 添加享受比率的销售税
	 * @param v
	 */
	public void addSaleTax(View v){
		// Inserts at index 0 so the new row appears on top. The row view is cleared and rebuilt
		// with a fresh adapter. This differs from addCustomerSaleTax only in the flag set on the
		// new Tax.
		final Tax item = new Tax();
		item.setFlag(false);
		_taxitems.add(0,item);
		_taxListView.removeAllViews();
		_taxListAdapter = new TaxAdapter(ComputeTaxActivity.this,_taxitems);
		_taxListView.setAdapter(_taxListAdapter);
	}
	
	/**
	 * 添加自定义的销售税
	 * @param v
	 */
	public void addCustomerSaleTax(View v){
		final Tax item = new Tax();
		item.setFlag(true);
		_taxitems.add(0,item);
		_taxListView.removeAllViews();
		_taxListAdapter = new TaxAdapter(ComputeTaxActivity.this,_taxitems);
		_taxListView.setAdapter(_taxListAdapter);
	}
	
	/**
	 * 添加附加税
	 * @param v
	 */
	public void addExtraTax(View v){
		final Tax item = new Tax();
		_extrataxitems.add(0,item);
		_extrataxListView.removeAllViews();
		_extrataxListAdapter = new ExtraTaxAdapter(ComputeTaxActivity.this,_extrataxitems);
		_extrataxListView.setAdapter(_extrataxListAdapter);
		// Reveals the extra-tax section for the first added row, since initViewData leaves it
		// hidden when there is no extra-tax total.
		if(_extratax_layout.getVisibility() == View.GONE){
			_extratax_layout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Rebuilds the sales-tax rows after a Tax was changed outside the adapter, as onActivityResult
	 * does.
	 */
	private void reflash(){
		_taxListView.removeAllViews();
		_taxListAdapter = new TaxAdapter(ComputeTaxActivity.this,_taxitems);
		_taxListView.setAdapter(_taxListAdapter);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void onLeftButtonClick(View v) {
		finish();
	}
	
	/**
	 * 保存
	 * @param v
	 */
	public void onSaveButtonClick(View v) {
		// 过滤掉税额不大于0的数据
		Iterator<Tax> it = _taxitems.iterator(); 
		// Iterator.remove is used because removing through the list during iteration would throw
		// ConcurrentModificationException. For example, amounts "0", "-1" and "12.50" leave only
		// the 12.50 line.
		while(it.hasNext()){ 
			Tax item = it.next();
			double money = StringUtil.strToDecimal(item.getTaxAmount()).doubleValue();
			if(money <= 0){
				it.remove();
			}
		}
		
		Iterator<Tax> it2 = _extrataxitems.iterator(); 
		while(it2.hasNext()){ 
			Tax item = it2.next();
			double money = StringUtil.strToDecimal(item.getTaxAmount()).doubleValue();
			if(money <= 0){
				it2.remove();
			}
		}
		
		// With a listener, the result is sent by the handler once the sync reports back; without
		// one, the edited TotalTax is returned immediately.
		if(_syncDateListener != null){
			showProgressDialog();
			syncPageDate(getHandler(),0, new Object[]{_totalTax});
		}else{
			Intent intent = new Intent();
			intent.putExtra(TOTAL_TAX, _totalTax);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * Builds a new Handler on the calling thread for each sync. A message with what >= 0 counts as
	 * success and returns _totalTax. A negative what only closes the dialog and keeps the screen
	 * open.
	 */
	private Handler getHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");
				if (msg.what >= 0) {
					displayMessage(R.string.success_operation);
					Intent intent = new Intent();
					intent.putExtra(TOTAL_TAX, _totalTax);
					ComputeTaxActivity.this.setResult(RESULT_OK, intent);
					finish();
				}
			}
		};
	}

	@Override
	protected XmlResponse syncDate(int what, Object[] params) throws Exception {
		// Uses the listener without a null check; onSaveButtonClick starts a sync only when the
		// listener is set.
		return _syncDateListener.doSyncDate(what, params);
	}

	/**
	 * 重新计算销售税合计及总税费
	 */
	public void addTax(){
		// Skips any line that lacks a base amount, a rate or a tax amount. For example, taxes
		// 10.005 and 5 sum to 15.005, which is shown as "15.01". With a stored extra-tax total of
		// 3.00, the grand total becomes "18.01".
		if(_taxitems == null){
			return;
		}
		BigDecimal total = new BigDecimal(0);// 总金额
		Iterator<Tax> it = _taxitems.iterator(); 
		while(it.hasNext()){
			Tax  item = it.next();
			String amount = item.getCountMomey();
			String rate = item.getTaxRate();
			if(StringUtil.isEmpty1(amount)||StringUtil.isEmpty1(rate)||StringUtil.isEmpty1(item.getTaxAmount())){
				continue;
			}
			
			BigDecimal money = StringUtil.strToDecimal(item.getTaxAmount());
			total = total.add(money);
		}
		
		// 销售税
		String tolPremium = total.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		_tax_totalamount.setText(tolPremium);
		_totalTax.setTotalTax(tolPremium);
		// 总税费
		BigDecimal alltax = StringUtil.strToDecimal(_totalTax.getTotalExtraTax()).add(total);
		_totalTax.setTotalAllTax(alltax.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		_alltax_totalamount.setText(_totalTax.getTotalAllTax());
	}
	
	/**
	 * 重新计算附加税合计及总税费
	 */
	public void addExtraTax(){
		if(_extrataxitems == null){
			return;
		}
		// Unlike addTax, no line is skipped here; every extra-tax amount is summed before rounding
		// to two places half-up.
		BigDecimal total = new BigDecimal(0);// 总金额
		Iterator<Tax> it = _extrataxitems.iterator(); 
		while(it.hasNext()){
			Tax  item = it.next();
			BigDecimal money = StringUtil.strToDecimal(item.getTaxAmount());
			total = total.add(money);
		}
		
		// 附加税
		String tolPremium = total.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		_extratax_totalamount.setText(tolPremium);
		_totalTax.setTotalExtraTax(tolPremium);
		// 总税费
		BigDecimal alltax = StringUtil.strToDecimal(_totalTax.getTotalTax()).add(total);
		_totalTax.setTotalAllTax(alltax.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		_alltax_totalamount.setText(_totalTax.getTotalAllTax());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// TaxAdapter.REQUESTCODE returns a TaxType and the index of the row that asked for it. The default of
		// -1 means no row was given, so nothing changes. The index must still match _taxitems,
		// because it is used to look up the row.
		if (requestCode == TaxAdapter.REQUESTCODE) {
			if (RESULT_OK == resultCode) {
				int itemPosition = data.getIntExtra("ItemPositionId", -1);
				if(itemPosition > -1){
					TaxType result = (TaxType) data.getSerializableExtra("TaxType");
					Tax item = _taxitems.get(itemPosition);
					item.setRegion(result.getTypename());
					item.setTaxRate(result.getTaxRate());
					item.setTaxRateId(result.getId());
					reflash();
				}
			}
		}
	}
	
	/**
	 * Serializable because it travels as an Intent extra; any implementation must serialize as
	 * well.
	 */
	public interface SyncDateListener extends Serializable{
	    public XmlResponse doSyncDate(int what, Object[] params) throws Exception;
	}
}
