/*
 * Renders the details of a business-trip approval record inside the approval tab host. onCreate
 * takes the response from the parent ApprovalMainPageActivity and starts an asynchronous layout
 * query against ApprovalProcess. Nothing is drawn until onQueryComplete, which splits the returned
 * layouts into header layouts and item-section layouts (sectionId "2"). The header fields are then
 * rendered, followed by one blue-header frame per trip item, each with its own set of excluded
 * fields.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.BusinessTripApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.businesstrip.BusinessTripInfo;
import com.sollazo.imanage.xml.response.approval.businesstrip.BusinessTripItem;
import com.sollazo.imanage.xml.response.approval.businesstrip.BusinessTripResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessTripApprovalActivity extends AbstractImanageActivity 
								implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener{

	private LinearLayout _detailRecrodViewLayout;
	
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	/**
	 * Read in onCreate before the query starts, so it is already set when the query callback
	 * renders.
	 */
	private BusinessTripResponse _response;
	
	private BusinessTripInfo _info;
	
	// header layouts; item section layouts are moved to _layOutListItem
	private List _layOutList;
	/**
	 * Item-section layouts taken out of _layOutList in onQueryComplete; both lists are raw-typed
	 * and hold LayOut objects.
	 */
	private List _layOutListItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout)findViewById(R.id.recordlistviewdisplay);
		
		ApprovalMainPageActivity mainActivity = ( ApprovalMainPageActivity)getParent();
		_response = (BusinessTripResponse)mainActivity.getResponse();
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(),this);
		// Token 1 and the name "queryLayOut" are matched in onQueryComplete; results with any
		// other token or name are ignored.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", BusinessTripApprovalLayOut.class); // query layOut
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String query, List objects) {
		if(token == 1 && query.equals("queryLayOut")){
			Log.d(TAG, "###########Set LayOut Data#########");
			// A null result renders nothing at all.
			if(objects == null){
				return;
			}
			// The query's list is filtered in place. For example, section ids ["1","2","1","2"]
			// leave two "1" layouts here and move two "2" layouts into _layOutListItem.
			_layOutList = objects;
			// filter layouts of items section from all layouts
			Iterator<LayOut> iterator = _layOutList.iterator();
			_layOutListItem = new ArrayList<LayOut>();
			while(iterator.hasNext()){
				LayOut layOut = iterator.next();
				if("2".equals(layOut.getSectionId())){
					_layOutListItem.add(layOut);
					iterator.remove();  // sectionId == "2" indicates item section 
				}
			}
			
			displayData(_response);
		}
	}
	
	private void displayData(BusinessTripResponse businessTripResponse){
		// getRecord() must be non-null; a null approval info returns early and leaves the view
		// empty.
		_info = businessTripResponse.getRecord().getApprovalInfo(); 
		if(_info == null){
			return;
		}

		// Fields with these ids are left out of the header view.
		String[] excludes = new String[]{"-21012", "-21013", "-21014", "-21015"};
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _info, this, excludes);  // header view
	
		// The item frames are added after the header, in list order.
		List<BusinessTripItem> items = _info.getItems();
		setItemsViewData(items);  // items view
	}
	
	private void setItemsViewData(List<BusinessTripItem> items){
		for(BusinessTripItem item : items){
			LayoutInflater inflater = getLayoutInflater();
			// Each item gets its own frame, inflated with no parent, so its layout params are set
			// explicitly on the next lines.
			ViewGroup itemView = (ViewGroup)inflater.inflate(R.layout.frame_with_blueheader, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(params);
			
			// The frame title is the item's id, passed through filterNULL.
			String itemName = StringUtil.filterNULL(item.getId());
			String[] excludes;
			// Field -21016 is always excluded; of -21009 and -21010, only one is excluded, chosen
			// by whether OnlyOpenTo is empty.
			if(StringUtil.isEmpty1(item.getOnlyOpenTo())){
				// the fields to hide depend on whether OnlyOpenTo is set
				excludes = new String[]{"-21010", "-21016"};
			}else{
				excludes = new String[]{"-21009", "-21016"};
			}
			
			TextView titleText = (TextView)(itemView.findViewById(R.id.titleLabel));
			titleText.setText(itemName);
			
			LinearLayout container = (LinearLayout)itemView.findViewById(R.id.activitydisplay);
			ViewUtil.getPageContent4View(null, container, _layOutListItem, item, this, excludes);
			
			// Relies on getPageContent4View having put a DetailLayout as the container's first
			// child.
			DetailLayout itemDetailLayout = (DetailLayout)container.getChildAt(0);
			LinearLayout containerItems = itemDetailLayout.getContentLayout();
			// Zero margins on the content layout and zero padding on the container make the item
			// fields fill the frame.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params1.setMargins(0, 0, 0, 0);   // no margins or padding around the item content
			container.setPadding(0, 0, 0, 0);
			containerItems.setLayoutParams(params1);
			
			_detailRecrodViewLayout.addView(itemView);
		}
	}

	/**
	 * Only query completion is used; this and the other listener callbacks below are deliberately
	 * empty.
	 */
	@Override
	public void onValueChanged(String fieldApiName, boolean isEdited) {
		
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String query, int result) {
		
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String query, long result) {
		
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String query, Cursor cursor) {
	
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String query, int result) {
		
	}

}
