/*
 * Shows a supplier contract approval record. It has the generic fields from a layout definition, a
 * cost-items panel and, when revenue items exist, a revenue-items panel; each panel ends with a
 * total footer. The response comes from the parent ApprovalMainPageActivity, and rendering starts
 * only when the asynchronous layout query completes. displayData first decides which tagged fields
 * to hide and builds the panels off-screen. It then lets ViewUtil add the generic fields and
 * inserts the panels right after the first child. Each item row carries its model object as its
 * tag and this activity as its click listener. onClick opens the matching revenue-item or
 * cost-item activity with the record id, item id, title and contract genre.
 */
package com.sollazo.imanage.approval;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.SupplierContractLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractCostItem;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractInfo;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractResponse;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractRevenueItem;

import java.util.List;

/**
 * Approval Detail
 */
public class SupplierContractApprovalActivity extends AbstractImanageActivity implements View.OnClickListener,ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	
	private LinearLayout _detailRecrodViewLayout;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private List _layOutList;
	private SupplierContractResponse _response;
	private SupplierContractInfo _supplierContractInfo;
	
    /** Called when the activity is first created. */ 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		// The hosting parent must be an ApprovalMainPageActivity; the same parent is cast again in
		// onClick to read the record id.
		_response = (SupplierContractResponse) (((ApprovalMainPageActivity)getParent())).getResponse();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",SupplierContractLayOut.class);
    }

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String queryName, Cursor data) {
		
	}
	@Override
	public void onDeleteComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onInsertComplete(int token, Object cookie, String queryName,
			long id) {
		
	}
	@Override
	public void onUpdateComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List data) {
		if (token == 1 && queryName.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = data;
			// A null layout list stops here, so nothing at all is drawn.
			if (_layOutList == null) {
				return;
			}
			displayData(_response);
		}
	}

	private void displayData(SupplierContractResponse response) {
		// A missing record or missing approval info leaves the screen empty rather than failing.
		_supplierContractInfo = response.getRecord() == null ? null:response.getRecord().getApprovalInfo();
		if (_supplierContractInfo == null) {
			return;
		}
		int padingSize = getResources().getDimensionPixelOffset(R.dimen.dp_11);
		// no parent contract: hide its field as well
		boolean isParentContractEmpty = StringUtil.isEmpty1(_supplierContractInfo.getParentContract());
		// The array length encodes whether the parent-contract tag -20702 is included: 4 entries
		// when the parent contract is empty, 3 otherwise; the revenue branch below relies on that
		// length.
		String[] hideViewID = null;
		if (isParentContractEmpty) {
			hideViewID = new String[]{"-20702","-20711", "-20712", "-20713"};
		}else {
			hideViewID = new String[]{"-20711", "-20712", "-20713"};
		}
		// Built before the generic fields exist and inserted afterwards at a fixed child index.
		ViewGroup cobstItemLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.frame_with_blueheader, null);
		cobstItemLayout.setPadding(0, 0, 0, 0);
		((TextView) cobstItemLayout.findViewById(R.id.titleLabel)).setText(R.string.approval_costitem);
		ViewGroup costItemDisplay = (ViewGroup) cobstItemLayout.findViewById(R.id.activitydisplay);
		setCostItemsData(costItemDisplay,_supplierContractInfo.getCostItems());
		
		// total cost
		ViewGroup totalCostDisplay = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_approval_footitem, null);
		((TextView)totalCostDisplay.findViewById(R.id.textinfo1)).setText(getResources().getString(R.string.common_lable_amount)+"：");
		// splitLabelAndValue's first part goes to textinfo2 and its second part to textinfo3; with
		// fewer than two parts textinfo3 falls back to the whole total through
		// transformNULLToLine. Example: a split of ["A","B"] shows "A" in textinfo2 and "B" in
		// textinfo3.
		String[] costs = StringUtil.splitLabelAndValue(_supplierContractInfo.getCostItemsTotalCost());
		((TextView)totalCostDisplay.findViewById(R.id.textinfo3)).setText(costs != null && costs.length > 1 ?costs[1]:StringUtil.transformNULLToLine(_supplierContractInfo.getCostItemsTotalCost()));
		((TextView)totalCostDisplay.findViewById(R.id.textinfo2)).setText(costs != null && costs.length > 0 ?costs[0]:"");
		costItemDisplay.addView(totalCostDisplay);

		// revenue Items
		ViewGroup revenueLayout = null;
		if (_supplierContractInfo.getRevenueItems() != null && _supplierContractInfo.getRevenueItems().size() > 0 ) {
			// When revenue items exist, tags -20711 to -20713 are no longer hidden. A length of 4
			// means the parent-contract tag was in the list, so only -20702 stays hidden; with 3
			// entries the array becomes null.
			if (hideViewID.length == 4) {
				hideViewID =new String[]{"-20702"};
			}else {
				hideViewID =null;
			}
			revenueLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.frame_with_blueheader, null);
			revenueLayout.setPadding(0, 0, 0, 0);
			((TextView) revenueLayout.findViewById(R.id.titleLabel)).setText(R.string.approval_revenueitem);
			ViewGroup revenueitemDisplay = (ViewGroup) revenueLayout.findViewById(R.id.activitydisplay);
			setRevenueItemsData(revenueitemDisplay,_supplierContractInfo.getRevenueItems());

			// total amount
			ViewGroup totalAmountDisplay = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_approval_footitem, null);
			((TextView)totalAmountDisplay.findViewById(R.id.textinfo1)).setText(getResources().getString(R.string.common_lable_amount)+"：");
			// Same label/value split and fallback as the cost total above, applied to the revenue
			// total.
			String[] amounts = StringUtil.splitLabelAndValue(_supplierContractInfo.getRevenueItemsTotalAmountt());
			((TextView)totalAmountDisplay.findViewById(R.id.textinfo3)).setText(amounts != null && amounts.length > 1 ?amounts[1]:StringUtil.transformNULLToLine(_supplierContractInfo.getRevenueItemsTotalAmountt()));
			((TextView)totalAmountDisplay.findViewById(R.id.textinfo2)).setText(amounts != null && amounts.length > 0 ?amounts[0]:"");
			revenueitemDisplay.addView(totalAmountDisplay);
		}
		
		// The hide list chosen above is passed here; the generic fields are added before the
		// panels so the insertion index below can depend on the child count.
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _supplierContractInfo, this,	hideViewID,"-");
		// Places the cost panel right after the first generic child, with the revenue panel after
		// it. Example: with 5 children, cost goes to index 1 and revenue to 2, pushing the rest
		// down; with no children, cost goes to 0 and revenue to 1.
		int index = _detailRecrodViewLayout.getChildCount() > 0 ? 1 : 0;
		_detailRecrodViewLayout.addView(cobstItemLayout, index);
		if (revenueLayout != null) {
			_detailRecrodViewLayout.addView(revenueLayout,index+1);
		}
	}

	/**
	 * A null list adds no rows; an empty list adds none either, but still clears the padding.
	 */
	private void setRevenueItemsData(ViewGroup revenueitemDisplay,List<SupplierContractRevenueItem> list) {
		if (list == null) {
			return ;
		}
		for (int i = 0; i < list.size(); i++) {
			SupplierContractRevenueItem item = list.get(i);
			ViewGroup itemView = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_approval_item, null);
			((TextView)itemView.findViewById(R.id.textinfo1)).setText(StringUtil.transformNULLToLine(item.getDescription()));
			String[] amounts = StringUtil.splitLabelAndValue(item.getTotalPrice());
			((TextView)itemView.findViewById(R.id.textinfo2)).setText(amounts != null && amounts.length == 2 ? amounts[1]+" "+amounts[0]:item.getTotalPrice());
			// The product line appears only when isShowProduct converts to true, with false as the
			// default; otherwise only that view's padding is cleared.
			if (StringUtil.toBoolean(item.getIsShowProduct(), false)) {
				((TextView)itemView.findViewById(R.id.textinfo3)).setText(getResources().getString(R.string.approval_product)+"："+StringUtil.transformNULLToLine(item.getProduct()));
			}else {
				((TextView)itemView.findViewById(R.id.textinfo3)).setPadding(0,0,0,0);
			}
			((TextView)itemView.findViewById(R.id.textinfo4)).setText(getResources().getString(R.string.approval_quantity)+"："+StringUtil.transformNULLToLine(item.getQuantity()).replace(":", " "));
			// Odd indices (second, fourth row and so on) get the cor8 background, giving
			// alternating row colours.
			if (i%2 != 0) {
				itemView.setBackgroundColor(getResources().getColor(R.color.cor8));
			}
			// onClick reads this tag to decide which detail screen to open, so the tag must stay
			// the model object.
			itemView.setTag(item);
			itemView.setOnClickListener(this);
			revenueitemDisplay.addView(itemView);
		}
		revenueitemDisplay.setPadding(0, 0, 0, 0);
	}


	private void setCostItemsData(ViewGroup costItemDisplay,List<SupplierContractCostItem> list) {
		if (list == null) {
			return ;
		}
		// For the "Blanket" genre the quantity line uses the actual_quantity label instead of
		// approval_quantity.
		boolean isBlanket = "Blanket".equals(_supplierContractInfo.getContractGenre());
		for (int i = 0; i < list.size(); i++) {
			SupplierContractCostItem item = list.get(i);
			ViewGroup itemView = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_approval_item, null);
			((TextView)itemView.findViewById(R.id.textinfo1)).setText(StringUtil.transformNULLToLine(item.getDescription()));
			String[] amounts = StringUtil.splitLabelAndValue(item.getTotalPrice());
			((TextView)itemView.findViewById(R.id.textinfo2)).setText(amounts != null && amounts.length ==2 ?amounts[1]+" "+amounts[0]:item.getTotalPrice());
			((TextView)itemView.findViewById(R.id.textinfo3)).setText(getResources().getString(R.string.approval_product)+"："+StringUtil.transformNULLToLine(item.getProduct()));
			((TextView)itemView.findViewById(R.id.textinfo4)).setText((isBlanket ? getResources().getString(R.string.actual_quantity):getResources().getString(R.string.approval_quantity))+"："+StringUtil.transformNULLToLine(item.getQuantity()).replace(":", " "));
			if (i%2 != 0) {
				itemView.setBackgroundColor(getResources().getColor(R.color.cor8));
			}
			itemView.setTag(item);
			itemView.setOnClickListener(this);
			costItemDisplay.addView(itemView);
		}
		costItemDisplay.setPadding(0, 0, 0, 0);
	}

	@Override
	public void onValueChanged(String key, boolean value) {
		
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		if (obj != null &&  obj instanceof SupplierContractRevenueItem) {
			SupplierContractRevenueItem revenueItem =(SupplierContractRevenueItem) obj;
			Intent intent = new Intent(this, SupplierContractRevenueItemActivity.class);
			intent.putExtra("revenueId", revenueItem.getId());
			// The record id comes from the parent's getItemId, not from the response.
			intent.putExtra("recordId", ((ApprovalMainPageActivity)getParent()).getItemId());
			intent.putExtra("title", revenueItem.getName());
			intent.putExtra("contractGenre", _supplierContractInfo.getContractGenre());
			startActivity(intent);
		}else if (obj != null &&  obj instanceof SupplierContractCostItem) {
			SupplierContractCostItem costItem =(SupplierContractCostItem) obj;
			Intent intent = new Intent(this, SupplierContractCostItemActivity.class);
			// The cost item's id is sent under the key "revenueId", which
			// SupplierContractCostItemActivity reads into its _revenueId field.
			intent.putExtra("revenueId", costItem.getId());
			intent.putExtra("recordId", ((ApprovalMainPageActivity)getParent()).getItemId());
			intent.putExtra("title", costItem.getName());
			intent.putExtra("contractGenre", _supplierContractInfo.getContractGenre());
			startActivity(intent);
		}
	}
}
