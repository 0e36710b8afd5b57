/*
 * Builds the request for one page of supplier companies, searchable by keyword. syncDate fills a
 * CompanyRequest with the device address, the user name's first letter, paging values and the
 * fixed Supplier company type. It then adds optional product and approval-stage filters from
 * queryKey before passing the request to the inherited syncDate. Empty selection is off, so a
 * supplier must be picked.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.request.object.CompanySearchFields;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class SupplierSyncData extends BaseSyncData{
	
	/**
	 * Keys callers put in the queryKey HashMap to narrow the supplier list.
	 */
	public static final String PRODUCTIDS = "productIds";
	public static final String APPRSTAGE = "apprStage";
	
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys&companyType=Supplier";
	
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String COMPANY_TPYE="Supplier";
	private static final int TITLE = R.string.select_supplier;
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		CompanyRequest objRequest = new CompanyRequest();
		
		objRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		objRequest.setTotalPage(String.valueOf(request.get("totalPage")));
		objRequest.setReqPageNo(String.valueOf((Integer)request.get("currentPage") + 1));
		objRequest.setSearchName(String.valueOf(request.get("keyWord")));
		objRequest.setCompanyType(COMPANY_TPYE);
		objRequest.setPageSize(BASE_PAGESIZE);
		
		// When given, queryKey must be a HashMap of strings, and any other type fails the cast. A
		// CompanySearchFields object is created only once some filter value is non-empty, so
		// {productIds: "p1"} yields fields carrying just the product ids. A map whose two values
		// are both empty sends no search fields at all.
		if(queryKey != null) {
			CompanySearchFields searchFields = null;
			HashMap<String, String> map = (HashMap<String,String>)queryKey;
			if(!StringUtil.isEmpty(map.get(PRODUCTIDS))) {
				searchFields = new CompanySearchFields();
				searchFields.setProductIds(map.get(PRODUCTIDS));
			}
			
			if(!StringUtil.isEmpty(map.get(APPRSTAGE))){
				if(searchFields == null)
					searchFields = new CompanySearchFields();
				
				searchFields.setApprStage(map.get(APPRSTAGE));
			}
			
			if(searchFields!= null)
				objRequest.setSearchFields(searchFields);
		}
		return super.syncDate(URL, objRequest, ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
}
