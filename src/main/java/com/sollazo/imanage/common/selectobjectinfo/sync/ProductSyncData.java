/*
 * Fetches pages of products for selection, with keyword search, an advanced-search fragment, pull
 * refresh and load more. One ProductRequest is kept as a field and shared. The advanced fragment
 * can replace it through setOnActivityResultRequest, getRequest exposes it, and syncDate adds
 * paging, keyword and advanced-map values to it before each call. The advanced map can add
 * purchase flags and supplier filters to the URL, and QR, currency and sale values to the request
 * body.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.fragment.ProductSyncAdvanceFragment;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.ProductRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProductSyncData extends BaseSyncData {
	/**
	 * Keys and values for the advanced-search HashMap that syncDate reads. QRTYPE_NUMBER and
	 * QRTYPE_BARCODE are values for QRTYPE.
	 */
	public static final String QRTYPE = "qrType";
	public static final String QRVALUE = "qrValue";
	public static final String QRTYPE_NUMBER = "Number";
	public static final String QRTYPE_BARCODE = "BarCode";
	public static final String TO_CURRENT_ID = "toCurrencyId";
	public static final String SUPPLIERID = "supplierId";
	public static final String SUPPLIER = "supplier";
	public static final String ISPURORDER = "isPurOrder";
	public static final String ISPURPLAN = "isPurPlan";
	public static final String FORSALE = "ForSale";

	public static final String OTHER_UNITOFMEASURE = "unitOfMeasure";
	public static final String OTHER_COST = "cost";
	public static final String OTHER_QUOTE = "quote";
	public static final String OTHER_PRODUCTCODE = "productCode";
	public static final String OTHER_TYPE = "type";
	public static final String OTHER_SUPPLIERS = "suppliers";

	/**
	 * Lives as long as this object. Fields set in one syncDate call, such as the QR values, stay
	 * on it for later calls unless they are overwritten.
	 */
	private ProductRequest request = new ProductRequest();
	private static final boolean SEARCHENABLE = true;
	private static final boolean SEARCHADVANCEENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		// The keyword from the search map overwrites any search name set through
		// setSimpleSearchStr or the advanced screen.
		request.setSearchName(String.valueOf(search.get("keyWord")));
		StringBuffer url = new StringBuffer();
		String supplier = null;
		url.append("m/maintain/product/mProduct.do?method=doSyncProductSelect");
		// Advanced values are read only when the variable is a HashMap. Any other type leaves the
		// URL at its base and the request unchanged.
		if (advanceSearchVariable != null && advanceSearchVariable instanceof HashMap) {
			HashMap<?, ?> map = (HashMap<?, ?>) advanceSearchVariable;
			// ISPURPLAN is checked first, so when both flags are true only the purchase-plan query
			// flags are appended.
			if (!StringUtil.isEmpty(map.get(ISPURPLAN)) && StringUtil.toBoolean(map.get(ISPURPLAN), false)) {
				url.append("&partProduct=true&selectPartProduct=false&isShowOwner=true&packagedProduct=true&selectPackagedProduct=false&allowToPurchase=true");
			} else if (!StringUtil.isEmpty(map.get(ISPURORDER)) && StringUtil.toBoolean(map.get(ISPURORDER), false)) {
				url.append("&allowToPurchase=true&partProduct=true&builtProduct=true&packagedProduct=true&isShowOwner=true&fromPo=true");
			}
			// QR, currency and sale values go into the request body, while supplier values are
			// appended to the URL query.
			if (!StringUtil.isEmpty(map.get(QRVALUE))) {
				request.setQrValue((String) map.get(QRVALUE));
			}
			if (!StringUtil.isEmpty(map.get(QRTYPE))) {
				request.setQrType((String) map.get(QRTYPE));
			}
			if (!StringUtil.isEmpty(map.get(TO_CURRENT_ID))) {
				request.setToCurrencyId((String) map.get(TO_CURRENT_ID));
			}
			if (!StringUtil.isEmpty(map.get(SUPPLIERID))) {
				// The supplier values must be Strings. For example, a supplierId of "S1" appends
				// "&supplierId=S1".
				url.append("&").append(SUPPLIERID).append("=").append((String) map.get(SUPPLIERID));
			}
			if (!StringUtil.isEmpty(map.get(SUPPLIER))) {
				// The name goes in as a URI variable, so the template encodes it as one query value.
				url.append("&").append(SUPPLIER).append("={supplier}");
				supplier = (String) map.get(SUPPLIER);
			}
			// FORSALE is copied whenever its key maps to a non-null value, even an empty one,
			// unlike the isEmpty checks above.
			if (map.get(FORSALE) != null) {
				request.setForSale((String) map.get(FORSALE));
			}
		}
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(url.toString(), request, ObjectListRespone.class, supplier);
	}

	@Override
	public Serializable getRequest() {
		return request;
	}

	@Override
	public Class<? extends Fragment> getAdvanceSearchFragmentClass(Object advanceSearchVariable) {
		return ProductSyncAdvanceFragment.class;
	}

	@Override
	public void setOnActivityResultRequest(Intent data) {
		// The request is replaced only when the intent carries a "request" extra, which must be a
		// ProductRequest. Otherwise the current request and its settings are kept.
		if (data.getSerializableExtra("request") != null) {
			request = (ProductRequest) data.getSerializableExtra("request");
		}
	}

	@Override
	public boolean searchAdvanceEnable() {
		return SEARCHADVANCEENABLE;
	}

	@Override
	public String getSimpleSearchStr() {
		// Reads the search name from the shared request, so it reflects whatever syncDate or the
		// advanced screen last stored there.
		return request.getSearchName();
	}

	@Override
	public void setSimpleSearchStr(String searchStr) {
		request.setSearchName(searchStr);
	}

	@Override
	public int getTitle() {
		return R.string.order_selectproduct;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
