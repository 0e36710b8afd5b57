/*
 * Maps an approval object-type code to what is needed to open its detail screen, and adds any
 * extra middle tab a type needs. getMappingActivity returns a fresh map holding the detail
 * activity class, the response class the server XML is parsed into, the request path and the
 * module-name string resource, keyed by the constants at the end of the class. setMidTabByType
 * works on its own and returns how many tabs it added, so callers can count tabs beyond their
 * standard ones.
 */
package com.sollazo.imanage.approval;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.announcement.AnnouncementApprovalResponse;
import com.sollazo.imanage.xml.response.approval.businesstrip.BusinessTripResponse;
import com.sollazo.imanage.xml.response.approval.expenserequest.ExpenseRequestApprovalResponse;
import com.sollazo.imanage.xml.response.approval.invoice.InvoiceApprovalResponse;
import com.sollazo.imanage.xml.response.approval.meeting.MeetingResponse;
import com.sollazo.imanage.xml.response.approval.paymentto.PaymentToApprovalResponse;
import com.sollazo.imanage.xml.response.approval.po.PurchaseOrderApprovalResponse;
import com.sollazo.imanage.xml.response.approval.product.ProductResponse;
import com.sollazo.imanage.xml.response.approval.project.ProjectApprovalResponse;
import com.sollazo.imanage.xml.response.approval.receivedinvoice.ReceivedInvoiceResponse;
import com.sollazo.imanage.xml.response.approval.resptender.RespTenderApprovalResponse;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractResponse;
import com.sollazo.imanage.xml.response.approval.supplieropportunity.SupplierOpportunityResponse;
import com.sollazo.imanage.xml.response.approval.tender.TenderResponse;
import com.sollazo.imanage.xml.response.project.ProjectRequetResponse;

import java.util.HashMap;
import java.util.Map;

public class ApprovalActivityFactory {
	
	/**
	 * Returns null both for an empty type and for a code no branch recognises, so callers must
	 * check for null before reading keys. Matching ignores case: "bulletin" and "BULLETIN" both
	 * select the announcement entry. Each call builds a new HashMap, so changing it affects no
	 * other call.
	 */
	public static Map<String, Object> getMappingActivity(String objType) {
		if(StringUtil.isEmpty1(objType)){
			return null;
		}
		Map<String, Object> map = null;
		
		// Several codes share one entry in this chain; "Invoice" and "InvoiceTo" give the same
		// activity, response class and path.
		if (objType.equalsIgnoreCase("Invoice")||objType.equalsIgnoreCase("InvoiceTo")) {
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, InvoiceApprovalActivity.class);
			map.put(RESPONSE_CLASS, InvoiceApprovalResponse.class);
			map.put(SEARCH_URL, "m/mInvoice.do?method=getInvoiceInfoXML");
			// MODULE_NAME holds an int resource id boxed as Integer, not a String, so readers must
			// cast it that way.
			map.put(MODULE_NAME, R.string.module_name_invoice_to_client);
		}else if(objType.equalsIgnoreCase("TVisa")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, ExpenseRequestApprovalActivity.class);
			map.put(RESPONSE_CLASS, ExpenseRequestApprovalResponse.class);
			map.put(SEARCH_URL, "m/mExpense.do?method=getExpenseInfoXML&ObjType=TVisa");
			map.put(MODULE_NAME, R.string.module_name_expense_request);
		}else if(objType.equalsIgnoreCase("Agenda")||objType.equalsIgnoreCase("Meeting")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, MeetingApprovalActivity.class);
			map.put(RESPONSE_CLASS, MeetingResponse.class);
			map.put(SEARCH_URL, "m/mAgenda.do?method=doGetAgendaInfoToApp&methodName=meeting");
			map.put(MODULE_NAME, R.string.module_name_meeting);
		}else if(objType.equalsIgnoreCase("Approval")||objType.equalsIgnoreCase("Proj")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, ProjectApprovalActivity.class);
			map.put(RESPONSE_CLASS, ProjectApprovalResponse.class);
			map.put(SEARCH_URL, "m/mProject.do?method=doSyncProjectInfo");
			map.put(MODULE_NAME, R.string.module_name_project);
		}
		
		// This chain is tested after the first whatever that one found. No code appears in both
		// chains, so at most one branch assigns map and the order of the chains does not change
		// the result.
		if(objType.equalsIgnoreCase("PaymentTo")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, PaymentToApprovalActivity.class);
			map.put(RESPONSE_CLASS, PaymentToApprovalResponse.class);
			map.put(SEARCH_URL, "m/mPaymentTo.do?method=doSyncPaymentToInfo");
			map.put(MODULE_NAME, R.string.module_name_payment_request);
		}else if(objType.equalsIgnoreCase("RespTender")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, RespToTenderApprovalActivity.class);
			map.put(RESPONSE_CLASS, RespTenderApprovalResponse.class);
			map.put(SEARCH_URL, "m/mRfiAction.do?method=doSyncRfiInfo");
			map.put(MODULE_NAME, R.string.module_name_response_to_tender);
		}else if(objType.equalsIgnoreCase("Bulletin")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, AnnouncementApprovalActivity.class);
			map.put(RESPONSE_CLASS, AnnouncementApprovalResponse.class);
			map.put(SEARCH_URL, "m/mBulletin.do?method=doSyncBulletinInfo");
			map.put(MODULE_NAME, R.string.module_name_announcement);
		}else if(objType.equalsIgnoreCase("BulletinOfCompany")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, AnnouncementApprovalActivity.class);
			map.put(RESPONSE_CLASS, AnnouncementApprovalResponse.class);
			map.put(SEARCH_URL, "m/mBulletin.do?method=doSyncBulletinInfo");
			map.put(MODULE_NAME, R.string.module_name_group_announcement);
		}else if(objType.equalsIgnoreCase("PurOrder")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, PurchaseOrderApprovalActivity.class);
			map.put(RESPONSE_CLASS, PurchaseOrderApprovalResponse.class);
			map.put(SEARCH_URL, "m/mPurchaseOrder.do?method=doSyncPurchaseOrderInfo");
			map.put(MODULE_NAME, R.string.module_name_purchase_order);
		}else if(objType.equalsIgnoreCase("SupDeal")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, SupplierContractApprovalActivity.class);
			map.put(RESPONSE_CLASS, SupplierContractResponse.class);
			map.put(SEARCH_URL, "m/mDeal.do?method=doSyncStrategyInfo&businessType=Buying");
			map.put(MODULE_NAME, R.string.module_name_supplier_contract);
		}else if(objType.equalsIgnoreCase("Travel")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, BusinessTripApprovalActivity.class);
			map.put(RESPONSE_CLASS, BusinessTripResponse.class);
			map.put(SEARCH_URL, "m/mAgenda.do?method=doGetAgendaInfoToApp");
			map.put(MODULE_NAME, R.string.module_name_travel);
		}else if(objType.equalsIgnoreCase("Product")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, ProductApprovalActivity.class);
			map.put(RESPONSE_CLASS, ProductResponse.class);
			map.put(SEARCH_URL, "m/maintain/product/mProduct.do?method=doSyncProductInfo");
			map.put(MODULE_NAME, R.string.module_name_product);
		}else if(objType.equalsIgnoreCase("SupStrategy")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, SupplierOpportunityApprovalActivity.class);
			map.put(RESPONSE_CLASS, SupplierOpportunityResponse.class);
			map.put(SEARCH_URL, "m/mStrategy.do?method=doSyncStrategyInfo&businessType=Buying");
			map.put(MODULE_NAME, R.string.module_name_buy_opportunity_strategy);
		}else if(objType.equalsIgnoreCase("Tender")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, TenderApprovalActivity.class);
			map.put(RESPONSE_CLASS, TenderResponse.class);
			map.put(SEARCH_URL, "m/mRfiAction.do?method=doSyncTenderInfo");
			map.put(MODULE_NAME, R.string.module_name_tender);
		}else if(objType.equalsIgnoreCase("InvoiceFrom")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, ReceivedInvoiceActivity.class);
			map.put(RESPONSE_CLASS, ReceivedInvoiceResponse.class);
			map.put(SEARCH_URL, "psa/invoiceFrom.do?method=getInvoiceFromXml");
			map.put(MODULE_NAME, R.string.module_name_invoice_received);
		}else if(objType.equalsIgnoreCase("ProjRequest")){
			map = new HashMap<String, Object>();
			map.put(DETAIL_ACITVITY_CLASS, ProjectRequestActivity.class);
			map.put(RESPONSE_CLASS, ProjectRequetResponse.class);
			map.put(SEARCH_URL, "m/mProjectRequest.do?method=doShowInfo");
			map.put(MODULE_NAME, R.string.module_name_projrequest);
		}
				
		return map;
	}
	
	/**
	 * 根据type装入不同的TabSpec，返回加入的tab数
	 */
	public static int setMidTabByType(Context context, TabHost tabHost, String type){
		
		// Compares with case-sensitive equals, unlike getMappingActivity, so "tender" maps to the
		// tender detail there yet adds no tab here.
		if("Tender".equals(type)){
			// The mini tab view is inflated without a parent and given the middle-position
			// background before it becomes the indicator.
			View mini = LayoutInflater.from(context).inflate(R.layout.tabmini, null);
			((TextView) mini.findViewById(R.id.tab_label)).setText(R.string.approval_suppliers);
			mini.findViewById(R.id.relativeLayout1).setBackgroundResource(R.drawable.tabmini_mid);
			
			// The tab content is TendersuppliersActivity started by Intent; TabHost accepts intent
			// content only after being set up with a LocalActivityManager.
			tabHost.addTab(tabHost.newTabSpec("Tender").setIndicator(mini).setContent(new Intent(context, TendersuppliersActivity.class)));
			
			return 1;
		}
		
		// The count of tabs added is 1 for "Tender" and 0 for every other type, including null.
		return 0;
	}
	

	/**
	 * Keys of the map built by getMappingActivity: SEARCH_URL maps to a path string, MODULE_NAME
	 * to an Integer, and the two class keys to Class objects.
	 */
	public static final String SEARCH_URL = "searchUrl";
	public static final String MODULE_NAME = "moduleName";
	public static final String RESPONSE_CLASS = "responseClass";//Response Class
	public static final String DETAIL_ACITVITY_CLASS = "activityClass";//Detail Activity Class
}
