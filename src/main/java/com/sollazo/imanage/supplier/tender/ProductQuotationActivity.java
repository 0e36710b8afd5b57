/*
 * Shows a supplier's price quote for every product in a tender, lets the supplier edit prices,
 * currencies, delivery dates and the quote expiry, and sends the edits back. onCreate builds the
 * views and starts a GET request; onHandlerMessage receives the reply and setViewData inflates one
 * row per product, tagging each row with its TenderProduct. On save, getProductFromLayout merges
 * each row's edited text with the tagged product, and a successful save triggers a fresh GET. The
 * date and currency listeners write picked values straight into the row views, which the save path
 * reads back.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CodetableDialog;
import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.supplier.tender.ProductQuotationRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.supplier.tender.ProductQuotationResponse;
import com.sollazo.imanage.xml.response.supplier.tender.ProductsQuotation;
import com.sollazo.imanage.xml.response.supplier.tender.TenderProduct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProductQuotationActivity extends AbstractImanageActivity
		implements View.OnClickListener {
	/**
	 * Set after any successful save and returned as "needRefresh" when the screen is closed.
	 */
	private boolean _isSuccess;

	/**
	 * Passed with each request and handed back to onHandlerMessage, which uses it to tell a load
	 * reply from a save reply.
	 */
	private static final int METHOD_GET = 1;
	private static final int METHOD_SAVE = 2;

	private static final String _URL_GET = "m/mRfiAction.do?method=getSupplierTenderInfo&infoType=supplierItemPrice";
	private static final String _URL_SAVE = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=supplierItemPrice";
	private String _tenderId;
	private TextView _products_quotation_total, _tender_quotation_expiry;
	private LinearLayout _linearLayout1;
	private ArrayList<LinearLayout> _products_layout;
	private LayoutInflater _inflater;
	/**
	 * One value shared by every row: it holds the delivery time of the last row built or the last
	 * date picked; each product is sent with its own delivery time.
	 */
	private String _deliveryTimeStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_quotation_layout);
		Intent intent = getIntent();
		_tenderId = intent.getStringExtra("tenderId");
		initView();
		getProductQuotation();
	}

	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.products_quotation);
		_linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		_products_quotation_total = (TextView) findViewById(R.id.products_quotation_total);
		_tender_quotation_expiry = (TextView) findViewById(R.id.tender_quotation_expiry);
		// The whole expiry row opens the date picker, but the picked date is written into the
		// expiry text view.
		findViewById(R.id.tender_quotation_expiry_layout).setOnClickListener(new DateViewOnClickListener(_tender_quotation_expiry));
		_inflater = LayoutInflater.from(this);
	}

	/**
	 * Closes the screen with RESULT_OK and reports whether any save succeeded, so the caller can
	 * choose to reload.
	 */
	public void onLeftButtonClick(View v) {
		Intent result = new Intent();
		result.putExtra("needRefresh", _isSuccess);
		setResult(RESULT_OK, result);
		finish();
	}
	/**
	 * Time-of-day part of the quote expiry, kept apart because the date picker only chooses a
	 * date; onDateSet appends it to the new date.
	 */
	private String _QuotationExpiry_Time;
	
	private void setViewData(ProductsQuotation pq) {
		if(pq == null){
			return ;
		}
		Date quotationExpiryDate = DateUtil.getDateTimeFromString(pq.getQuotationExpiry());
		// When the expiry cannot be parsed, the time falls back to "00:00".
		if(quotationExpiryDate!=null)_QuotationExpiry_Time = DateUtil.getTimeInString(quotationExpiryDate);
		else _QuotationExpiry_Time = "00:00";
		_products_quotation_total.setText(pq.getTotal());
		_tender_quotation_expiry.setText(DateUtil.getSystemFromatString(pq.getQuotationExpiry(), true, false,false)+" "+_QuotationExpiry_Time);
		List<TenderProduct> tenderProductList = pq.getProducts();
		if (tenderProductList != null) {
			TenderProduct tp;
			// Built again on every load, so rows from an earlier reply are dropped along with the
			// old child views.
			_products_layout = new ArrayList<LinearLayout>();
			_linearLayout1.removeAllViews();
			for (Iterator iterator = tenderProductList.iterator(); iterator
					.hasNext(); ) {
				tp = (TenderProduct) iterator.next();
				LinearLayout linearLayout = (LinearLayout) _inflater.inflate(
						R.layout.product_quotation_layout, null);
				// The tag carries the product's ids and fixed fields to getProductFromLayout at
				// save time.
				linearLayout.setTag(tp);
				((TextView) linearLayout.findViewById(R.id.titleLabel))
						.setText(tp.getProductName());
				// The save path writes unit price as currency + ":" + price, so the figure to show
				// is taken from position 1 of the stored string.
				String price = StringUtil.splitStrAndReturnByPosition(tp.getUnitPrice(),1);
				((TextView) linearLayout.findViewById(R.id.unitlistpricet))
						.setText(price);
				((TextView) linearLayout.findViewById(R.id.description))
						.setText(tp.getDescription());
				((TextView) linearLayout.findViewById(R.id.quantity1))
						.setText(tp.getQuantity());
				((TextView) linearLayout.findViewById(R.id.quantity2))
						.setText(tp.getQuantityRequired());
				((TextView) linearLayout.findViewById(R.id.unit))
						.setText(tp.getUnit());
				String totalPrice = StringUtil.splitStrAndReturnByPosition(tp.getTotalPrice(),1);
				((TextView) linearLayout.findViewById(R.id.total))
						.setText(totalPrice);
				((TextView) linearLayout.findViewById(R.id.currency_total))
						.setText(tp.getCurrency());
				TextView deliveryTime = (TextView) linearLayout.findViewById(R.id.tender_delivery_time);
				String timeRequire = "";
				String tarTime = StringUtil.filterNULL(DateUtil
						.getSystemFromatString(tp.getDeliveryTime(), true,
								false));
				// Shown as "<formatted delivery date> / <target delivery and acceptance time>";
				// onDateSet rebuilds the same shape after a pick.
				timeRequire = (tarTime)+" / "+tp.getTargetDeliveryAndAcceptanceTime();
				deliveryTime.setText(timeRequire);
				_deliveryTimeStr = tp.getDeliveryTime();
				// onDateSet reads this tag to get the target delivery time back.
				deliveryTime.setTag(tp);
				linearLayout.findViewById(R.id.tender_delivery_time_layout).setOnClickListener(new DateViewOnClickListener(deliveryTime));
				
				
				TextView currencyUnit = (TextView) linearLayout
						.findViewById(R.id.currency_unit);
				currencyUnit.setText(tp.getCurrency());
				// The currency text is what the save path reads, so choosing a currency here
				// changes what is sent.
				currencyUnit.setOnClickListener(new CurrencyViewOnClickListener(currencyUnit));
				
				// A count of exactly "0" hides the badge; larger counts are capped for display,
				// e.g. "150" shows "99+" while "7" shows "7".
				if("0".equals(tp.getSupplierCommentCount())){
					linearLayout.findViewById(R.id.supplier_comment_num).setVisibility(View.GONE);
				}else{
					((TextView) linearLayout.findViewById(R.id.supplier_comment_num))
					.setText((StringUtil.strTolong(tp.getSupplierCommentCount())>99?"99+":tp.getSupplierCommentCount()));
				}
				if("0".equals(tp.getRequestorCommentCount())){
					linearLayout.findViewById(R.id.requestor_comment_num).setVisibility(View.GONE);
				}else{
					((TextView) linearLayout.findViewById(R.id.requestor_comment_num))
					.setText((StringUtil.strTolong(tp.getRequestorCommentCount())>99?"99+":tp.getRequestorCommentCount()));
				}
				linearLayout.findViewById(R.id.requestor_comment).setTag(tp);
				// Both comment buttons share the activity's onClick, which uses the tagged
				// product's item id.
				linearLayout.findViewById(R.id.requestor_comment).setOnClickListener(this);
				linearLayout.findViewById(R.id.supplier_comment).setTag(tp);
				linearLayout.findViewById(R.id.supplier_comment).setOnClickListener(this);
				
				_products_layout.add(linearLayout);
				_linearLayout1.addView(linearLayout);
			}
		}
	}


	private void getProductQuotation() {
		ProductQuotationRequest request = new ProductQuotationRequest();
		request.setTenderId(_tenderId);
		requestByXML(METHOD_GET, _URL_GET, request,
				ProductQuotationResponse.class);
	}

	/**
	 * Shows the progress dialog before sending; onHandlerMessage dismisses it when the reply
	 * arrives.
	 */
	private void requestByXML(int method, String url, XmlRequest request,
			Class<? extends XmlResponse> clazz) {
		showProgressDialog();
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, url,
				request, clazz);
	}

	@Override
	public void onHandlerMessage(int method, int code, Object obj) {
		dismissProgressDialog();
		// Only a positive code counts as success; otherwise the dialog is dismissed and the screen
		// stays as it is.
		if (code > 0) {
			switch (method) {
			case METHOD_GET:
				ProductQuotationResponse r1 = (ProductQuotationResponse) obj;
				ProductsQuotation pq = r1.getProductsQuotation();
				setViewData(pq);
				break;
			case METHOD_SAVE:
				displayMessage(R.string.success_operation);
				_isSuccess = true;
				// Reloads after a save so the totals and formatted values come from the reply, not
				// from the edited text.
				getProductQuotation();
				break;
			}
		}
	}

	/**
	 * Does nothing when no product rows exist, i.e. before the first load has finished.
	 */
	public void onSaveButtonClick(View v) {
		// Save a tender to iManage
		if (_products_layout != null && _products_layout.size() > 0) {
			List<TenderProduct> list = new ArrayList<TenderProduct>();
			TenderProduct pro;
			for (LinearLayout itemView : _products_layout) {
				pro = getProductFromLayout(itemView);
				if (pro != null)
					list.add(pro);
			}
			ProductQuotationRequest r = new ProductQuotationRequest();
			r.setTenderId(_tenderId);
			r.setProducts(list);
			// The expiry is sent back from the displayed text, converted into the format used for
			// requests.
			r.setQuotationExpiry(DateUtil.getCommitDateFormatString(_tender_quotation_expiry.getText().toString(), true,""));
			
			showProgressDialog();
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
					METHOD_SAVE, _URL_SAVE, r, XmlResponse.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Relies on the row tag set in setViewData; ids, name, description and required quantity come
	 * from the tag, while price, currency and quantity come from the views.
	 */
	private TenderProduct getProductFromLayout(LinearLayout itemView) {
		TenderProduct pro = (TenderProduct) itemView.getTag();
		TenderProduct newPro = new TenderProduct();
		String price = ((TextView) itemView.findViewById(R.id.unitlistpricet))
				.getText().toString();
		String currency = ((TextView) itemView.findViewById(R.id.currency_unit)).getText()
				.toString();
		// An empty price is sent as zero, e.g. currency "USD" with an empty field gives "USD:0",
		// and price "12.5" gives "USD:12.5".
		newPro.setUnitPrice(StringUtil.isEmpty1(price)?currency+":0" : currency + ":" + price);
		newPro.setCurrency(currency);
		String quantityStr = ((TextView) itemView.findViewById(R.id.quantity1))
				.getText().toString();
		// Quantity is prefixed with the product's unit in the same "prefix:value" form, with "0"
		// when the field is empty.
		newPro.setQuantity(StringUtil.isEmpty1(quantityStr)?pro.getUnit() + ":0" : pro.getUnit() + ":" + quantityStr);
		newPro.setDeliveryTime(pro.getDeliveryTime());
		newPro.setItemId(pro.getItemId());
		newPro.setProductId(pro.getProductId());
		newPro.setProductName(pro.getProductName());
		newPro.setDescription(pro.getDescription());
		newPro.setTargetDeliveryAndAcceptanceTime(pro.getTargetDeliveryAndAcceptanceTime());
		newPro.setQuantityRequired(pro.getQuantityRequired());
		newPro.setPpItemId(pro.getPpItemId());
		return newPro;
	}

	@Override
	public void onClick(View v) {
		Intent i=null;
		TenderProduct pro;
        switch(v.getId()){
        case R.id.requestor_comment:
        	pro = (TenderProduct)v.getTag();
        	i = new Intent(ProductQuotationActivity.this,CommentListActivity.class);
        	i.putExtra("itemId", pro.getItemId());
        	i.putExtra("tenderId", _tenderId);
        	// "from" is 0 for requestor comments and 1 for supplier comments; the two cases differ
        	// only in this value.
        	i.putExtra("from", 0);
        	startActivity(i);
        	break;
        case R.id.supplier_comment:
        	pro =  (TenderProduct)v.getTag();
        	i = new Intent(ProductQuotationActivity.this,CommentListActivity.class);
        	i.putExtra("itemId", pro.getItemId());
        	i.putExtra("tenderId", _tenderId);
        	i.putExtra("from", 1);
        	startActivity(i);
        	break;
        }
	}
	
	/**
	 * One listener per date field; which field it serves is decided from the id of the text view
	 * passed in.
	 */
	class DateViewOnClickListener implements View.OnClickListener, DateDialog.OnDateSetListener {
		TextView _mTextView;
		DateViewOnClickListener(TextView view){
			_mTextView = view;
		}
			DateDialog dateDialog;
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				String dateStr=null;
				switch(_mTextView.getId()){
				case R.id.tender_delivery_time:
					dateStr = ((TenderProduct)_mTextView.getTag()).getDeliveryTime();
					break;
				case R.id.tender_quotation_expiry:
					// The expiry text is turned back into request format so it can be parsed as
					// "yyyy-MM-dd HH:mm" below.
					dateStr = DateUtil.getCommitDateFormatString(_mTextView.getText().toString(), false,"");
					break;
				}
				Date date = DateUtil.stringToDate(dateStr,"yyyy-MM-dd HH:mm");
				// If there is no stored date or it cannot be parsed, the picker opens on the
				// current time.
				c.setTime(date!=null?date:c.getTime());
				// The dialog is created once per listener and reused afterwards, with its date
				// moved to the value just worked out.
				if(dateDialog == null){
					dateDialog = DateDialog.getInstance(ProductQuotationActivity.this, c, true);
					dateDialog.setCallBack(this);
				}else{
					dateDialog.updateDate(c);
				}
				dateDialog.show();
			}
			@Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months start at 0, so they are shifted and zero-padded: month index 2
				// and day 5 become "-03-05".
				monthOfYear = monthOfYear+1;
				String mo = monthOfYear<10?"0"+monthOfYear:""+monthOfYear;
				String day = dayOfMonth<10?"0"+dayOfMonth:""+dayOfMonth;
				String dateStr = year+"-"+mo+"-"+day;
				switch(_mTextView.getId()){
				case R.id.tender_delivery_time:
					TenderProduct pro = (TenderProduct)_mTextView.getTag();
					String timeRequire = DateUtil
							.getSystemFromatString(pro.getTargetDeliveryAndAcceptanceTime(), true);
					// If the target time cannot be formatted as a date, the raw value is shown as
					// it is.
					if(timeRequire.equals("")){
						timeRequire = pro.getTargetDeliveryAndAcceptanceTime();
					}
					String targetDeliveryAndAcceptanceTime = timeRequire;
					_mTextView.setText(DateUtil.getSystemFromatString(dateStr,true)+" / "+targetDeliveryAndAcceptanceTime);
					// The picked date has no time part and becomes this product's delivery time.
					pro.setDeliveryTime(dateStr);
					_deliveryTimeStr  = dateStr;
					break;
				case R.id.tender_quotation_expiry:
					_mTextView.setText(DateUtil.getSystemFromatString(dateStr,true, false,false)+" "+_QuotationExpiry_Time);
					break;
				}
			}
	}
	
	class CurrencyViewOnClickListener implements View.OnClickListener,CodetableDialog.DialogListener{
    	CodetableDialog _dialog;
		TextView _mTextView;
    	CurrencyViewOnClickListener(TextView view){
    		this._mTextView = view;
    	}
    	@Override
		public void onClick(View v) {
			if(_dialog==null){
				// The dialog is built on first click with the "Currency" code table and kept for
				// later clicks.
				_dialog = new CodetableDialog(ProductQuotationActivity.this, "Currency", this);
			}
			_dialog.show();
		}
		@Override
		public void onSelectedListener(String code, String name) {
			// Only the display name is kept; it becomes the currency sent on save.
			_mTextView.setText(name);
		}
    }

}
