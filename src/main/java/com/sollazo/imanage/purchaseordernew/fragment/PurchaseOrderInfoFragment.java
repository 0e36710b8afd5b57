/*
 * Shows and edits one purchase order inside a tabbed host activity. The fragment first loads the
 * form's field layout through a local async query, then fetches the order record over an XML
 * request. It renders that record either as a read-only page or as an editable form, depending on
 * the host's edit flag. Picker screens, save, delete and share each go back through `requestByXML`
 * and return in `onHandlerMessage`. The cached ids (type, supplier, approver group and so on) are
 * kept in sync by the picker callbacks and override the form's text when saving. The expected
 * order is `initData`, `SetCallBack`, `QueryLayout`, `onQueryComplete`, the info request,
 * `onHandlerMessage`, then `updateViewData`.
 */
package com.sollazo.imanage.purchaseordernew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurcharseOrderInfoLayout;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderInfo;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderInfoRespone;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderShareRespone;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The host activity must implement `IPurchaseOrderTabActvity`, because nearly every step reads or
 * changes state through `iTabActvity`.
 */
public class PurchaseOrderInfoFragment extends BaseApproveFragment implements IPurchaseOrderTabFragment
{

	/**
	 * Each event code is passed to `NetWorkUtil` as the request code and comes back as `eventCode`
	 * in `onHandlerMessage`, where it selects how the response is handled.
	 */
	private static final int METHOD_INFO = 10;
	private static final int METHOD_ADD = 11;
	private static final int METHOD_UPDATE = 12;
	private static final int METHOD_DELETE = 13;
	private static final int METHOD_SHARE = 14;
	
	
	/**
	 * These request codes tell `onActivityResult` which picker returned: the flat list picker or
	 * the tree picker used for the bclass field.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	public static final int REQUESTCODE_ONLINETREEACTIVITY = 9;
	
	/**
	 * Holds the current order id between calls. It is rebuilt with only the id after every info,
	 * add or update response, and replaced by the full form values on save. Delete, share and the
	 * approver-group picker read their order id from it.
	 */
	private PurchaseOrderInfoRequest _request;
	/**
	 * Stays null until the layout query returns rows. `updateViewData` re-runs the query instead
	 * of rendering while it is null.
	 */
	private List _layOutList;
	private PurchaseOrderInfo info;
	private DisplayMetrics _dm;
	private LinearLayout _layoutContentView;
	private View _rootView;
	
	
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	/**
	 * Holds the field id of every layout row, in layout order. Validation, the save reflection
	 * loop and the delivery-date read-only loop all iterate over it. It is cleared before each
	 * refill, so a repeated query does not duplicate ids.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	private IPurchaseOrderTabActvity iTabActvity;

	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	
	/**
	 * These ids are copied from each loaded record and updated by `getRecords` when the user picks
	 * a value. The picker intents read them as the current selection.
	 */
	private String quotationSupplierIds; // 供应商id
	private String respGroupIds;// 人员组id
	private String typeId;// 类型id
	private String legalEntityId;// 法务实体
	private String defaultApproverGroupId;
	private String currencyId;
	/**
	 * Used as its own fallback when parsing the record, so a record without this value keeps the
	 * previous setting. The initial value is true.
	 */
	private boolean isSingleCharge = true; //是否单一费用承担方
	private boolean isEnableLegalEntity = true;//是否显示法务实体
	private String bclassId;
	private String productIds;//产品id数组
	/**
	 * Each flag comes from the loaded record and narrows the supplier picker: the first adds a
	 * product filter when it is false, and the second adds an approved-stage filter when it is
	 * true.
	 */
	private boolean isCanChoNotSupOfPro;//是否可以选择不隶属与产品的供应商下单
	private boolean onlyApprSuppChosenPO;//是否只能选择审批通过的供应商选择下单
	
	
	/**
	 * Built once per `SetCallBack` and handed to the host every time the edit form is rendered.
	 */
	private View.OnClickListener saveListener;
	
	/**
	 * Created on the first delete click and reused afterwards.
	 */
	private CustomDialogNoTitle _deleteDialog ;
	
	
	/**
	 * The display metrics are captured here for laying out the edit form. The cast requires the
	 * host to implement the tab interface; an exception is only printed, which leaves
	 * `iTabActvity` unset.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{ 
			_dm = new DisplayMetrics();   
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);  
			iTabActvity = (IPurchaseOrderTabActvity)activity; 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	   
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
					
	}
	
	/**
	 * The root view is inflated once and reused. A reused view is detached from its old parent,
	 * because Android refuses to add a view that still has a parent. `initData` runs on every
	 * call, so each view creation reloads the layout and the order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		if (_rootView == null)
		{
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
			initView(_rootView);				
		}
		else
		{
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if(parent != null)
				parent.removeView(_rootView);
		}
		initData();
		return _rootView;
	}
	
	
	
	/**
	 * A new order starts directly in the edit form, while an existing one opens read-only.
	 * `SetCallBack` runs before the layout query so that the picker, record and save callbacks
	 * exist by the time the form is rendered.
	 */
	private void initData()
	{
		_request = new PurchaseOrderInfoRequest();
		_request.setOrderId(((PurchaseOrderParamData)iTabActvity.getParamData()).orderId);
		if(iTabActvity.isAdd())
		{
			iTabActvity.setEdit(true);
		}
		else
		{
			iTabActvity.setEdit(false);
		}
		SetCallBack();
		QueryLayout();
	}
	
	private void initView(View contentView)
	{
		_layoutContentView = (LinearLayout)contentView.findViewById(R.id.linearLayout1);
	}
	
	/**
	 * The handler is created lazily and kept. Token 1 and the API name `queryLayOut` are the pair
	 * that `onQueryComplete` checks for.
	 */
	private void QueryLayout()
	{
		if(_asyncQueryHandler == null)
			_asyncQueryHandler = 
				new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", PurcharseOrderInfoLayout.class);
	}
	/**
	 * An empty or null layout stops the flow with a message, and the order is never requested.
	 * Otherwise the rows are kept, their field ids are collected, and the order info request is
	 * sent.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String sqlAPIName,
			List results)
	{
		super.onQueryComplete(token, cookie, sqlAPIName, results);
		if(token == 1  && sqlAPIName.equals("queryLayOut"))
		{
			if(results == null || results.size() <= 0)
			{
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			_layOutList = results;
			_allFiledIdList.clear();
			for (LayOut layOut : (List<LayOut>)results)
			{
				_allFiledIdList.add(layOut.getFieldId());
			}
			requestByXML(METHOD_INFO) ;
		}
	}
	
	/**
	 * The progress dialog is shown before every request and dismissed in `onHandlerMessage`. Every
	 * code except share expects an order-info response; share expects a response that carries a
	 * download link.
	 */
	private void requestByXML(int eventCode)
	{
		iTabActvity.showProgressDialog();
        switch (eventCode) 
        {
        case METHOD_INFO:
        	NetWorkUtil.requestByXML(iTabActvity.getContext(), 
        			_handler, eventCode, "m/mPurchaseOrder.do?method=doShowOrderInfo" , _request, PurchaseOrderInfoRespone.class);
            
        	break;

        case METHOD_ADD:
        	NetWorkUtil.requestByXML(iTabActvity.getContext(), 
        			_handler, eventCode, "m/mPurchaseOrder.do?method=doAdd" , _request, PurchaseOrderInfoRespone.class);
            
        	break;
        case METHOD_UPDATE:
        	NetWorkUtil.requestByXML(iTabActvity.getContext(), 
        			_handler, eventCode, "m/mPurchaseOrder.do?method=doUpdate" , _request, PurchaseOrderInfoRespone.class);
            
        	break;
        case METHOD_DELETE:
        	NetWorkUtil.requestByXML(iTabActvity.getContext(), 
        			_handler, eventCode, "m/mPurchaseOrder.do?method=doDelete" , _request, PurchaseOrderInfoRespone.class);
        	break;
        case METHOD_SHARE:
        	NetWorkUtil.requestByXML(iTabActvity.getContext(), 
        			_handler, eventCode, "m/mPurchaseOrder.do?method=doSavePurchaseOrderPicture" , _request, PurchaseOrderShareRespone.class);
        	break;
           
        } 
	}

	/**
	 * The dialog is dismissed first, whatever the outcome. Only a positive `newVersionCode` is
	 * handled; any other value produces nothing beyond the dismissed dialog. An `eventCode` of
	 * 10001 re-fetches the order info.
	 */
	@Override
	public void onHandlerMessage(int eventCode, int newVersionCode,
			Object newVersionName)
	{
		super.onHandlerMessage(eventCode, newVersionCode, newVersionName);
		iTabActvity.dismissProgressDialog();
		if(newVersionCode > 0)
		{
			if(eventCode == 10001)
			{
				requestByXML(METHOD_INFO) ;
				return;
			}
			switch (eventCode)
			{

			case METHOD_INFO:
			case METHOD_ADD:
			case METHOD_UPDATE:
			{
				// Info, add and update all return the same record shape, so a successful save
				// refreshes the fragment exactly as a fresh load does.
				PurchaseOrderInfoRespone respone= (PurchaseOrderInfoRespone)newVersionName;
				if(respone == null || respone.getRecord() == null)
				{
					iTabActvity.displayMessage(R.string.noRecords);
					return;
				}
				info = respone.getRecord();
				quotationSupplierIds = info.getQuotationSupplierIds();
				respGroupIds = info.getRespGroupIds();
				typeId = info.getTypeId();
				
				legalEntityId = info.getLegalEntityId();
				defaultApproverGroupId = info.getDefaultApproverGroupId();
				currencyId = info.getCurrencyId();
				bclassId = info.getBclassId();
				productIds = info.getProductIds();
				
				// Fallbacks when the record lacks a value: the legal entity field is hidden, the
				// supplier product filter is applied, and only approved suppliers are offered.
				isEnableLegalEntity = StringUtil.toBoolean(info.getIsEnableLegalEntity(), false);
				isSingleCharge = StringUtil.toBoolean(info.getIsSingleCharge(), isSingleCharge);
				isCanChoNotSupOfPro = StringUtil.toBoolean(info.getIsCanChoNotSupOfPro(), false);
				onlyApprSuppChosenPO = StringUtil.toBoolean(info.getOnlyApprSuppChosenPO(), true);
				// Add mode is derived from the returned record. After a successful add, the record
				// carries an order id, so the fragment switches to view mode for that order.
				iTabActvity.setAdd(StringUtil.isEmpty(info.getOrderId()));
				
				// The request is reset to carry only the order id. The host's param data is also
				// updated, so a later `initData` and the host itself use the saved order's id and
				// name.
				_request = new PurchaseOrderInfoRequest();
				if(!StringUtil.isEmpty(info.getOrderId()))
				{
					_request.setOrderId(info.getOrderId());
					
					((PurchaseOrderParamData)iTabActvity.getParamData()).orderId = _request.getOrderId();
					((PurchaseOrderParamData)iTabActvity.getParamData()).orderName = info.getOrderName();
				}
				

				// Example: with edit not allowed, delete allowed and the delivery date editable,
				// the flags become edit false, delete false (both are required) and delivery true.
				// The resulting menu holds only the edit item.
				if (!iTabActvity.isAdd())
				{
					iTabActvity.setTitle(StringUtil.toString(info.getOrderName()));

					iTabActvity.saveRecentVisit(new RecentVisit(StringUtil.toString(info.getOrderName()),
							"PurchaseOrderModule", iTabActvity.getContext().getString(R.string.module_name_po),
							iTabActvity.getIntentDate(), null));

					iTabActvity.setEdit(false);
					iTabActvity.setMenu2(shareAction);
					iTabActvity.setMenu1(getCommonEditAction
							(
									StringUtil.toBoolean(info.getEditAllowed(), false),
									StringUtil.toBoolean(info.getEditAllowed(), false) && StringUtil.toBoolean(info.getDeleteAllowed(), false)
								,	StringUtil.toBoolean(info.getDeliveryDateEditable(), false))
							);
					// Approval details are forwarded to the host through
					// `iApprovalAboutInformation`.
					CommonApprovalHelper.setApprovalAboutInformation(respone.getRecord().getApprovalAboutInformation(), iApprovalAboutInformation);
				}
				else
				{
					// A new order has no share, edit or delete menu and is always shown as the
					// edit form.
					iTabActvity.setEdit(true);
					iTabActvity.setMenu2(null);
					iTabActvity.setMenu1(null);
				}
				
				

				updateViewData();
			} 
			break;
			
			case METHOD_DELETE:
			{
				// A successful delete closes the host activity.
				iTabActvity.getContext().finish();
			}
			break;
			
			case METHOD_SHARE:
			{
				// The download URL is the application's base address plus the returned link. The
				// local name is built from the order id, so sharing the same order again targets
				// the same file name.
				PurchaseOrderShareRespone respone = (PurchaseOrderShareRespone) newVersionName;
				downloadUtil.startDownload(MainApplication.getInstance().getApiUrlBaseIp() + respone.getDownloadLink(),
						 "po_share_" + _request.getOrderId(), downloadListenter);
			}
			break;
			
			default:
			{
				
			}
			}
		}
	}
	
	

	/**
	 * Without a layout, the method re-queries the layout, and the resulting info request will
	 * render later. Without a record, it flags "no record" and stops. Otherwise it rebuilds every
	 * field view from scratch.
	 */
	@Override
	public void updateViewData()
	{
		super.updateViewData();
		
		if(_layOutList == null)
		{
			QueryLayout();
			return;
		}
			
		
		if(info == null)
		{
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return;
		}
		iTabActvity.setNoRecord(false);
		
		if(_layoutContentView != null)
		{
			_layoutContentView.removeAllViews();
			// In edit mode, the save listener is registered and a reference-field listener is
			// built. That listener routes the fields listed in `_specialVar` to `specialListener`,
			// and the remaining fields to the generic picker under `REQUESTCODE_ONLINEACTIVITY`.
			if(iTabActvity != null && iTabActvity.isEditing())
			{
				iTabActvity.setSaveListenter(saveListener);
				ViewUtil.getContentpage4Edit(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext(), _dm,
						this, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, 
								_layoutContentView, REQUESTCODE_ONLINEACTIVITY, 
								ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList),
								null, null,
								ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList),
								null, null, _specialVar));
			}
			else
			{
				ViewUtil.getPageContent4View(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext());
			}
		}
		
		
		
		ViewUtil.setFieldVisible(iTabActvity.isAdd() ? View.GONE : View.VISIBLE, _layoutContentView, PurchaseOrderInfoIds.DISPLAY_STATUS_ID.getId());
		ViewUtil.setIdNumberOptionalBySystem(PurchaseOrderInfoIds.ORDER_NO_ID.getId(), _layoutContentView,
				StringUtil.toBoolean(info.getIsOrderNoMandatory(), true),
				StringUtil.toBoolean(info.getIsOrderNoAutoGen(), false),
				iTabActvity.isAdd()
				);
		ViewUtil.setViewIsMandatory(PurchaseOrderInfoIds.TYPE_NAME_ID.getId(), _layoutContentView, StringUtil.toBoolean(info.getIsTypeMandatory(), false));
		ViewUtil.setFieldVisible(isEnableLegalEntity ? View.VISIBLE : View.GONE, _layoutContentView, PurchaseOrderInfoIds.LEGAL_ENTITY_ID.getId());
		// The approvers display is filled from the cached approver group id, so a cleared group
		// also clears this list.
		ViewUtil.setDedaultApproverGroupDatas(defaultApproverGroupId, _layoutContentView
				, PurchaseOrderInfoIds.PURCHASE_ORDER_APPROVERS_ID.getId(), false);
		
		// The charge group gets its label from the record and is then hidden together with the
		// bclass field. The read-only setting below still applies to it.
		ViewUtil.setFieldLabel(_layoutContentView, PurchaseOrderInfoIds.CHARGE_GROUP_ID.getId(), StringUtil.toString(info.getChargeToLabel()));
		ViewUtil.setFieldVisible(View.GONE, _layoutContentView, PurchaseOrderInfoIds.CHARGE_GROUP_ID.getId()
				,PurchaseOrderInfoIds.BCLASS_NAME_ID.getId() );
		
		ViewUtil.setViewReadonly(_layoutContentView, PurchaseOrderInfoIds.CHARGE_GROUP_ID.getId(), !StringUtil.toBoolean(info.getCanEditChargeObj(), false));
		
		// Only the delivery date stays editable when the order itself may not be edited
		if(!StringUtil.toBoolean(info.getEditAllowed(), false) && StringUtil.toBoolean(info.getDeliveryDateEditable(), false))
		{
			// Ids are compared case-insensitively. Every other field, including hidden ones, is
			// made read-only. This runs after both render paths, so it matters for the edit form
			// opened from the edit menu.
			for (String id : _allFiledIdList)
			{
				if(PurchaseOrderInfoIds.DELIVERY_DATE_ID.getId().equalsIgnoreCase(id))
					continue;
				ViewUtil.setViewReadonly(_layoutContentView, id, true);
			}
		}
	}
	
	
	/**
	 * For a new order the screen is closed. For an existing order the info is reloaded, and its
	 * response switches back to view mode, which discards unsaved edits.
	 */
	@Override
	public void onLeftButtonClick(View v)
	{
		if(iTabActvity.isAdd())
		{
			iTabActvity.getContext().finish();
		}
		else
			requestByXML(METHOD_INFO) ;
	   
	}
	
	/**
	 * Builds the picker callback, the picker-result callback and the save listener. Only the
	 * fields added to this list get the custom picker logic below.
	 */
	private void SetCallBack()
	{
		List<String> onlineSelectFieldIdList = new ArrayList<String>();
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.RESP_GROUPS_ID.getId());
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.LEGAL_ENTITY_ID.getId());
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.TYPE_NAME_ID.getId());
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.QUOTATION_SUPPLIERS_ID.getId());
		
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.DEFAULT_APPROVER_GROUP_ID.getId());
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.LINKMEN_ID.getId());
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.CURRENCY_ID.getId());
		
		
		onlineSelectFieldIdList.add(PurchaseOrderInfoIds.BCLASS_NAME_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(onlineSelectFieldIdList, new  ExtendFieldLayoutHelper.CallBackForSpecialListener() 
		{
			@Override
			public void specialListener(String fieldId)
			{
				Intent intent ;
				// Field views are found by a tag equal to their field id. The current display
				// value and referenced object name go to the picker as its starting state.
				FormFieldLayout formFieldLayout = (FormFieldLayout)_layoutContentView.findViewWithTag(fieldId);
				String selectName= formFieldLayout.getValue();
				String objectType = formFieldLayout.getRefObjName();
				
				//新建或编辑时，点击选择时弹出启动页
				intent = new  Intent(iTabActvity.getContext(), SelectObjectOnLineInfoActivity.class);
				// Filters are collected in this map and sent to the picker as one extra, always
				// including the field id.
				HashMap<String, String> requestTag = new HashMap<String, String>();

				requestTag.put("fieldId", fieldId);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				
				// Person groups allow multiple selection and pre-select the cached ids.
				if(PurchaseOrderInfoIds.RESP_GROUPS_ID.getId().equals(fieldId))
				{
					intent.putExtra("singleSelection", false);
					intent.putExtra("selectNameId", StringUtil.toString(respGroupIds));
				}
				else if (PurchaseOrderInfoIds.LEGAL_ENTITY_ID.getId().equals(fieldId))
				{
					
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectNameId", StringUtil.toString(legalEntityId));
				}
				else if (PurchaseOrderInfoIds.TYPE_NAME_ID.getId().equals(fieldId))
				{
					
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectNameId", StringUtil.toString(typeId));
				}
				else if (PurchaseOrderInfoIds.QUOTATION_SUPPLIERS_ID.getId().equals(fieldId))
				{
					intent.putExtra("singleSelection", true);
					
					intent.putExtra("selectNameId", StringUtil.toString(quotationSupplierIds));
					// Unless suppliers outside the order's products are allowed, the picker is
					// limited to the product ids. When only approved suppliers are allowed, the
					// approved stage is also required.
					if(!isCanChoNotSupOfPro)
					{
						requestTag.put("productIds",  StringUtil.toString(productIds));
					}
					if(onlyApprSuppChosenPO)
					{
						requestTag.put("apprStage", "Approved");
					}
				}
				else if (PurchaseOrderInfoIds.DEFAULT_APPROVER_GROUP_ID.getId().equals(fieldId))
				{
					// This field replaces the object type with the approval-flow list and passes
					// the order as the approval object. The type filter is added only when a type
					// is set; for example, type id 5 becomes `POType:5`.
					intent.putExtra("objectType", "ApprovalFlowList");
					intent.putExtra("singleSelection", true);
					requestTag.put("approvalObjId", _request.getOrderId());
					requestTag.put("approvalObjType", "PurOrder");
					requestTag.put("objType", "PurOrder");
					requestTag.put("groupType", "General");
					requestTag.put("defaultIds", StringUtil.toString(respGroupIds));
					if(!StringUtil.isEmpty(typeId))
						requestTag.put("flowOwnerParamStr", "POType:" + StringUtil.toString(typeId));
				}
				else if (PurchaseOrderInfoIds.LINKMEN_ID.getId().equals(fieldId))
				{
					// Contacts allow multiple selection and are filtered by the chosen supplier
					// ids, which is why a supplier change clears them.
					intent.putExtra("singleSelection", false);
					requestTag.put("CompanyId", StringUtil.toString(quotationSupplierIds));
				
				}
				else if (PurchaseOrderInfoIds.CURRENCY_ID.getId().equals(fieldId))
				{
					
					intent.putExtra("singleSelection", true);
					
					intent.putExtra("selectNameId", StringUtil.toString(currencyId));
				}
				else if (PurchaseOrderInfoIds.BCLASS_NAME_ID.getId().equals(fieldId))
				{
					
					// The bclass field uses the tree picker under its own request code. The early
					// return keeps the list picker below from also starting.
					Intent treeChildIntent = new  Intent(iTabActvity.getContext(), SelectObjectOnLineTreeActivity.class);

					treeChildIntent.putExtra("singleSelection", true);
					treeChildIntent.putExtra("selectedIds", StringUtil.toString(bclassId));
					treeChildIntent.putExtra("objectType",  "BudgetClass");// 获取子类（分类树）
					treeChildIntent.putExtra("requestTag", requestTag);
					
					
					startActivityForResult(treeChildIntent, REQUESTCODE_ONLINETREEACTIVITY);
					return ;
					
				}
				intent.putExtra("requestTag", requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
				
			}
		});
		
		
		// Receives the values chosen in the list picker for the fields named in `setNeedFieldIds`,
		// and keeps the cached ids in step with the form.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord()
		{
			
			@Override
			public void getRecords(String fieldId, String valueName,
					String valueId,  Object info, HashMap<String, String> response)
			{
				if(PurchaseOrderInfoIds.RESP_GROUPS_ID.getId().equals(fieldId))
				{
					respGroupIds = StringUtil.toString(valueId);
				}
				else if (PurchaseOrderInfoIds.LEGAL_ENTITY_ID.getId().equals(fieldId))
				{
					legalEntityId = StringUtil.toString(valueId);
				}
				else if (PurchaseOrderInfoIds.TYPE_NAME_ID.getId().equals(fieldId))
				{
					// Picking a different type clears the approver group and its approvers, since
					// the group picker is filtered by type. Re-picking the same type clears
					// nothing.
					if(!StringUtil.toString(valueId).equals(StringUtil.toString(typeId)))
					{
						defaultApproverGroupId = "";
						ViewUtil.setValueByFieldId(_layoutContentView, PurchaseOrderInfoIds.DEFAULT_APPROVER_GROUP_ID.getId(),
								"");
						ViewUtil.setValueByFieldId(_layoutContentView, PurchaseOrderInfoIds.PURCHASE_ORDER_APPROVERS_ID.getId(),
								"");
						
						ViewUtil.setDedaultApproverGroupDatas(defaultApproverGroupId, _layoutContentView, PurchaseOrderInfoIds.PURCHASE_ORDER_APPROVERS_ID.getId(), false);
					}
					typeId = StringUtil.toString(valueId);
				}
				else if (PurchaseOrderInfoIds.QUOTATION_SUPPLIERS_ID.getId().equals(fieldId))
				{
					// A different supplier empties the contacts field, because contacts are
					// filtered by supplier.
					if(!StringUtil.toString(valueId).equalsIgnoreCase(StringUtil.toString(quotationSupplierIds)))
					{
						ViewUtil.setValueByFieldId(_layoutContentView, PurchaseOrderInfoIds.LINKMEN_ID.getId(),
								"");
					}
					quotationSupplierIds = StringUtil.toString(valueId);
				}
				else if (PurchaseOrderInfoIds.DEFAULT_APPROVER_GROUP_ID.getId().equals(fieldId))
				{
					// The approvers list is reloaded only when the group actually changes.
					if(!StringUtil.toString(valueId).equalsIgnoreCase(StringUtil.toString(defaultApproverGroupId)))
					{
						ViewUtil.setDedaultApproverGroupDatas(valueId, _layoutContentView, PurchaseOrderInfoIds.PURCHASE_ORDER_APPROVERS_ID.getId(), false);
					}
					defaultApproverGroupId = StringUtil.toString(valueId);
				}
				else if (PurchaseOrderInfoIds.CURRENCY_ID.getId().equals(fieldId))
				{
					currencyId = StringUtil.toString(valueId);
				}
					
				
			}
			
			// Contacts and bclass are not in this list. Contacts are taken from the form text, and
			// bclass is handled directly in `onActivityResult`.
			@Override
			public String[] setNeedFieldIds()
			{
				String[] fieldIds = {
						PurchaseOrderInfoIds.RESP_GROUPS_ID.getId()
						, PurchaseOrderInfoIds.LEGAL_ENTITY_ID.getId()
						, PurchaseOrderInfoIds.TYPE_NAME_ID.getId()
						, PurchaseOrderInfoIds.QUOTATION_SUPPLIERS_ID.getId()
						, PurchaseOrderInfoIds.DEFAULT_APPROVER_GROUP_ID.getId()
						, PurchaseOrderInfoIds.CURRENCY_ID.getId()
						};
				
				return fieldIds;
			}
		};
		
		// Validation runs first, and any errors are shown with the save aborted. Each field's
		// value is then written through a reflective setter named `set` plus the field name with
		// its first letter upper-cased; for example, `orderName` calls `setOrderName`. A field
		// without such a setter is skipped with a stack trace.
		saveListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				List<String> requiredValidator = ViewUtil.validateFormValues(_allFiledIdList, _layoutContentView,
						iTabActvity.getContext(), true);
				
				if (requiredValidator != null && !requiredValidator.isEmpty()) {
					UIComponentManager.getErrorMsgComponent().showErrorMsg(requiredValidator);
					return ;
				}
				
				PurchaseOrderInfoRequest detailRequest = new PurchaseOrderInfoRequest();
				for (String id : _allFiledIdList)
				{
					FormFieldLayout formFieldLayout = (FormFieldLayout)_layoutContentView.findViewWithTag(id);
					String fieldValue = formFieldLayout.getValue();
					String fieldName = StringUtil.toFirstLetterUpperCase(
							formFieldLayout.getLayOutData().getFieldName());
					try
					{
						PurchaseOrderInfoRequest.class.getMethod
						("set" + fieldName, String.class).invoke(
								detailRequest, fieldValue);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				detailRequest.setOrderId(_request.getOrderId());//获取时不会带id,这里添加下
				// These setters run after the reflection loop, so the cached ids overwrite
				// whatever display text the loop wrote into the same properties.
				detailRequest.setTypeId(typeId);
				detailRequest.setLegalEntityId(legalEntityId);
				detailRequest.setDefaultApproverGroupId(defaultApproverGroupId);
				detailRequest.setCurrencyId(currencyId);
				detailRequest.setBclassId(bclassId);
				detailRequest.setQuotationSupplierIds(quotationSupplierIds);
				detailRequest.setRespGroupIds(respGroupIds);
			
				_request = detailRequest;
				// Add or update is chosen by the host's add flag. Both responses are handled the
				// same way in `onHandlerMessage`.
				if(iTabActvity.isAdd())
				{
					requestByXML(METHOD_ADD) ;
				}
				else
				{
					requestByXML(METHOD_UPDATE) ;
				}
			}
		};
		
		// A new `DownloadUtil` is created on every `SetCallBack`, which means on every view
		// creation.
		downloadUtil = new DownloadUtil(iTabActvity.getContext());
	}
	
	/**
	 * Both menu items are built first. Null is returned when no item applies, which clears the
	 * host's menu slot. The edit item also appears when only the delivery date is editable.
	 */
	private TitleBarAction getCommonEditAction(boolean isShowEdit, boolean isShowDelete, boolean isShowDeliverDateEdit)
	{
	
		TitleBarAction editItem = new TitleBarBuilder().setListBarImage(
				new TitleBarImage(R.drawable.icon_menu_edit))
				.setTitle(iTabActvity.getContext().getString(R.string.common_menu_edit))
				.setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						// Switching the flag before re-rendering makes `updateViewData` choose the
						// edit form.
						iTabActvity.setEdit(true);
						updateViewData();
					}
				}).build();
	
		
		TitleBarAction deletaItem = new TitleBarBuilder().setListBarImage(
				new TitleBarImage(R.drawable.icon_menu_delete))
				.setTitle(iTabActvity.getContext().getString(R.string.common_menu_delete))
				.setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						if(_deleteDialog == null)
						{
							// The dialog is created on the first click only. Confirming it sends
							// the delete request, whose success closes the screen.
							_deleteDialog = UIComponentUtil.getDeleteDialog(iTabActvity.getContext(), new OnDeleteListener() {						
								@Override
								public void onDelete(Object obj) {
									requestByXML(METHOD_DELETE) ;
								}
							});
						}
						_deleteDialog.show();					
					}
				}).build();
		
		
		if(!isShowEdit && !isShowDelete && !isShowDeliverDateEdit)
			return null;

		TitleBarBuilder builder = new TitleBarBuilder().setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_more));
		if(isShowEdit || isShowDeliverDateEdit)
			builder.addChildAction(editItem);
		if(isShowDelete)
			builder.addChildAction(deletaItem);

		return builder.build();
	}
	
	
	/**
	 * After an approval action, the order is reloaded so that its state and menus reflect the
	 * result.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		requestByXML(METHOD_INFO);
	}
	
	/**
	 * Only a result code of 200 is acted on. List-picker results go through the helper to
	 * `_callBackForSetRecord`; tree-picker results are applied here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUESTCODE_ONLINEACTIVITY 
				&& 200 == resultCode)
		{
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
					_layoutContentView, _callBackForSetRecord);
		}
		else if(requestCode == REQUESTCODE_ONLINETREEACTIVITY 
				&& 200 == resultCode)
		{
			// The tree picker returns a single integer id. When that extra is absent, the default
			// -1 is what gets stored.
			bclassId = StringUtil.toString(Integer.valueOf(data.getIntExtra("return_ids", -1)));
			ViewUtil.setValueByFieldId(_layoutContentView, PurchaseOrderInfoIds.BCLASS_NAME_ID.getId(),
					StringUtil.toString(
							data.getStringExtra("return_names")));
			
		}
		//二级页面返回需要刷新
		else if((requestCode == 10002 
				|| requestCode == 10001)
				&& resultCode == 200)
		{
			// Reloading re-renders the form, so these returns also leave edit mode for an existing
			// order.
			requestByXML(METHOD_INFO);
		}
	}
	
	/**
	 * Maps each field role to its layout field id. The same ids serve as view tags and are
	 * compared against picker callbacks.
	 */
	private enum PurchaseOrderInfoIds 
	{

		ORDER_NAME_ID("-2230001"),
		DISPLAY_STATUS_ID("-2230002"),

		PURCHASE_ORDER_RESPS_ID("-2230003"), // 人员文本显示框
		RESP_GROUPS_ID("-2230004"), // 人员组

		LEGAL_ENTITY_ID("-2230005"),
		TYPE_NAME_ID("-2230006"),
		DEFAULT_APPROVER_GROUP_ID("-2230007"),
		PURCHASE_ORDER_APPROVERS_ID("-2230008"),

		QUOTATION_SUPPLIERS_ID("-2230009"),
		LINKMEN_ID("-2230010"),
		BACK_DATE_ID("-2230011"),
		BACK_DATE_ORDER_ID("-2230012"),

		CURRENCY_ID("-2230013"),
		DELIVERY_DATE_ID("-2230014"),
		CHARGE_GROUP_ID("-2230015"),
		BCLASS_NAME_ID("-2230016"),
		ORDER_NO_ID("-2230017");

		String id;

		private PurchaseOrderInfoIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * Re-selecting the tab reloads the order and returns it to view mode.
	 */
	@Override
	public void onTabClickToRefresh()
	{
		requestByXML(METHOD_INFO) ;
	}
	
	
	
	/**
	 * Built when the fragment is constructed. It is installed only for an existing order, after
	 * its info has loaded.
	 */
	private TitleBarAction shareAction = new TitleBarBuilder().setSingleBarImage(
			new TitleBarImage(R.drawable.icon_titlebar_share))
			.setIActionClickListener(new IActionClickListener() {
				@Override
				public void OnActionClick() {

					requestByXML(METHOD_SHARE);
				}
			}).build();

	
	/**
	 * The progress dialog spans from before the download until success, failure or cancel. On
	 * success, the image is offered to other apps through `ACTION_SEND` with a file Uri.
	 */
	private DownloadUtil.DownloadListenter downloadListenter = new DownloadUtil.DownloadListenter() {
		@Override
		public void onDownloading(int percent) {
		}

		@Override
		public void onDownloadSucceed(String filePath, String fileName) {

			// 发送图片
			iTabActvity.dismissProgressDialog();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
			startActivity(intent);


		}



		@Override
		public boolean onShouldContinueDownloadFileExistsCheck(boolean fileIsExists, String filePath, String fileName) {

			// Any file already at the path is deleted, and true is always returned, so every share
			// downloads a fresh copy.
			FileUtil.deleteFile(new File(filePath));
			return true;
		}

		@Override
		public void onDownloadFailure() {
			iTabActvity.dismissProgressDialog();
		}

		@Override
		public void onBeforeDownload() {
			iTabActvity.showProgressDialog();
		}

		@Override
		public void onDownloadCancle() {
			iTabActvity.dismissProgressDialog();
		}
	};

	/**
	 * Assigned in `SetCallBack`. The share menu can only be used after an info response, by which
	 * point this has been set.
	 */
	private DownloadUtil downloadUtil;

	/**
	 * Passes the approval button key and approval tab changes through to the host activity.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation()
	{
		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation b)
		{
			iTabActvity.setButtonKey(b.getButtonKey());
		}
		@Override
		public void onApprovalTabChange(boolean changeEvent) {

			iTabActvity.onApprovalTabChange(changeEvent);
		}
	};

}
