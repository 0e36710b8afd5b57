/*
 * Builds and drives one repeating block of the advance request form, used for three kinds of rows:
 * charge split targets, cost items and payment items. The constructor stores the field
 * definitions, model and callback. BuildViewHelper then copies the definitions with ids unique to
 * this block and inflates the block. After that, one of getView, getView1 or getView2 renders it
 * read-only (form 0) or editable (form 1). Taps on reference fields open selection screens through
 * the host activity, tagged with this block's root view, so results can be routed back here
 * through setters such as setBclassId or setValue. Validation and the request builders read the
 * editable fields back by the ids kept in two name-to-id maps, so they need form 1 to have been
 * rendered.
 */
package com.sollazo.imanage.advance.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.advance.bean.Advanceitemsbean;
import com.sollazo.imanage.advance.callback.AdvanceCallback;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.advance.AdvancePayItem;
import com.sollazo.imanage.xml.response.advance.AdvancecostchildItem;
import com.sollazo.imanage.xml.response.advance.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.advance.SplitChargeListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AdvanceViewHelper {
	/**
	 * Field names looked up in tsfieldmap. The same strings are also stored in _whinchfieldlayout
	 * to record which lookup the last reference tap opened.
	 */
	public static final String ORGAZIZATIONS = "organizations";
	public static final String BCLASSNAME = "bclassName";
	public static final String CATEGORYNAME = "categoryName";
	public static final String ACTNAME = "actName";
	public static final String CHARGETOS = "chargeTos";
	private Context _context;
	/**
	 * Block index. It prefixes every generated field id and is reported to the callback when the
	 * block is deleted.
	 */
	private int _position;
	/**
	 * layoutList holds per-block copies of the definitions in layoutListout, carrying this block's
	 * generated ids; it is the list the ViewUtil renderers draw.
	 */
	private List<CommonLayOut> layoutList;
	private List<CommonLayOut> layoutListout;
	private BusinessBaseModel _model;
	private int _resource;
	/**
	 * The form the block was last rendered as: 0 read-only, 1 editable, -1 before any getView
	 * call. setValue, setFieldValue, setPercentageLabel and initView1 choose which view class to
	 * cast to from it.
	 */
	private int whichform = -1;
	private AdvanceCallback _callback;
	/**
	 * Set by the delete button and cleared by every getView call. While it is set,
	 * validateFormValues returns null instead of a list.
	 */
	public boolean isdelete = false;
	private Vector<String> allfieldId;
	private TextView delete_img;
	private EditText titletext;
	/**
	 * fieldmap holds the ids of fields that take part in validation and shrinks as moveField hides
	 * fields. tsfieldmap keeps every field's id and is used for all view tag lookups.
	 */
	private Map<String, String> fieldmap;
	private Map<String, String> tsfieldmap;
	/**
	 * Display label of the split type passed to getView; getLayoutId turns it back into a code
	 * such as PROJ.
	 */
	private String splittype;
	/**
	 * Cost list kind: 1, 2 or 3 choose the TE, Purchase or Other category search and the
	 * teEnabled, pcEnabled or oeEnabled visibility flag.
	 */
	private int _whichlayoutlist;
	/**
	 * Containers for the read-only and editable fields, found inside _layoutview by the id passed
	 * to getView. Most methods below use layout1, so they need form 1 to have been rendered.
	 */
	private LinearLayout layout0;
	private LinearLayout layout1;
	private DisplayMetrics _dm; 
	/**
	 * Which lookup (one of the name constants) and which block (the root view's toString) the last
	 * reference tap was for. The host reads them back through the getters when a selection result
	 * arrives.
	 */
	private String _whinchfieldlayout;
	private String _layoutviewID;
	/**
	 * Choices for the pay basis dialog, set through setDialogData(List).
	 */
	private List<Advanceitemsbean> _addMenuList1;
    /**
     * Three rows whose visibility setLayoutVisibility switches together. They hold ViewFormField
     * or FormFieldLayout views depending on the form, which the LinearLayout type admits.
     */
    private LinearLayout payCurrencyLayout;
    private LinearLayout payAmountLayout;
    private LinearLayout payPercentLayout;
	/**
	 * Tab kind used by validation and by getLayoutId: 1 checks percentage split values, 2 requires
	 * a title, 3 checks payment item fields.
	 */
	private int _whichTab;
	private LinearLayout _layoutview;
	private View.OnClickListener _listener;
	/**
	 * Ids picked on selection screens. When empty, getAdvancecostchildItem and getExpensePayItem
	 * fall back to the ids held in the model.
	 */
	private String _itemMethodId;
	private String _categoryId;
	private String _bclassId;
	private String _actName;
	private String _actId;
	private String _chargeTos;
	private String _chargeTosId;
	private String _organizations;
	/**
	 * Charge flags for billable and non-billable items, plus the billable checkbox state.
	 * setDialogData sets them; initView1 and checkboxListener update them.
	 */
	private boolean _ischarge = false;
	private boolean _nonischarge = false;
	private boolean _checkboxvalue = false;
	/**
	 * One-shot flag that lets showDialog open for the pay basis field even when neither charge
	 * flag is set.
	 */
	private boolean canshow = false;
	/**
	 * Set whenever a reference field opens a selection screen; the host reads and resets it
	 * through isIscheck and setIscheck.
	 */
	private boolean _ischeck = false;
	/**
	 * Marks the block deleted before notifying the callback, so validateFormValues on this helper
	 * returns null until the block is rendered again.
	 */
	View.OnClickListener deleteListener = new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			isdelete = true;
			// Reports this block's position and list kind so the callback can tell which block to
			// drop.
			_callback.deletedapatch(getPosition(), getWhichlayoutlist());
		}};
		View.OnClickListener saveListener = new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
			}};
		
	/**
	 * Handles taps on reference fields. The tapped view's tag is its generated field id, and it is
	 * compared with ids from tsfieldmap to pick the lookup. Each branch casts _context to
	 * AdvanceFragActivity to start the selection screen for a result, so the helper only works
	 * inside that activity.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View refreenceField) {
			String fieldName = (String) refreenceField.getTag();
			Map<String, String> requestTag = new HashMap<String, String>();
			FormFieldLayout getobjname = null;
			
			// Requests start keyed by the tapped field's id. Most branches below replace it with
			// the block root's toString so the result can be matched to this block through
			// getLayoutviewID.
			requestTag.put("fieldId", fieldName);
			// Tapping the charge-to-type field opens nothing here.
			if(fieldName.equals(getTsFieldId("chargeToType"))) {
				
			} else if(fieldName.equals(getTsFieldId("itemMethodName"))) {
				// The pay method lookup uses request code 9 and keeps the field id in requestTag,
				// unlike the code 8 lookups below, and it does not record _layoutviewID.
				_ischeck = true;
				Intent paymethodIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				getobjname = (FormFieldLayout) layout1.findViewWithTag(fieldName);
				String selectName = getobjname.getValue();
				paymethodIntent.putExtra("singleSelection", true);
				paymethodIntent.putExtra("selectName", selectName);
				paymethodIntent.putExtra(
						"searchHint",
						_context.getString(R.string.advance_searchbyname));
				paymethodIntent.putExtra("objectType", "PayMethod");
				paymethodIntent.putExtra("requestTag", (HashMap) requestTag);
				((AdvanceFragActivity) _context).startActivityForResult(paymethodIntent, 9);
			} else if(fieldName.equals(getTsFieldId("payItemBaseOn"))) {
				
				// Lets showDialog open once even without a charge flag. showDialog clears the flag
				// only when it was the reason the dialog opened.
				canshow = true;
					showDialog(_addMenuList1, fieldName);
			} else if(fieldName.equals(getTsFieldId("chargeTos"))) {
				_ischeck = true;
				_whinchfieldlayout = CHARGETOS;
				_layoutviewID = getLayoutview().toString();
				Intent chargeIntent = null;
				// The selection screen depends on the charge-to-type chosen in this block:
				// getLayoutId turns its display text into a code, and selectName carries that type
				// text. For example, the project label gives PROJ and opens a Project search. A
				// type with no matching branch opens nothing, but the tap is still recorded in
				// _ischeck, _whinchfieldlayout and _layoutviewID.
				getobjname = (FormFieldLayout) layout1.findViewWithTag(getTsFieldId("chargeToType"));
				String chargetype = getLayoutId(getobjname.getValue());
				if ("PROJ".equalsIgnoreCase(chargetype)) {
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("searchHint", _context.getString(R.string.advance_searchbyname));
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "Project");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} else if("CAMPAIGN".equalsIgnoreCase(chargetype)){
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("searchHint", _context.getString(R.string.advance_searchbyname));
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "Campaign");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} else if("STRATEGY".equalsIgnoreCase(chargetype)) {
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("searchHint", _context.getString(R.string.advance_searchbyname));
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "SellingStrategy");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} else if("DEAL".equalsIgnoreCase(chargetype)) {
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "SellingContract");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} else if("ORDER".equalsIgnoreCase(chargetype)) {
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "Order");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				}
				// Starts a second if chain. Since every code is distinct, at most one branch
				// across both chains runs.
				if("GROUP".equalsIgnoreCase(chargetype)){
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "Groups");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} else if("PMO".equalsIgnoreCase(chargetype)){
					chargeIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					chargeIntent.putExtra("singleSelection", true);
					chargeIntent.putExtra("selectName", selectName);
					chargeIntent.putExtra("objectType", "PMO");
					chargeIntent.putExtra("requestTag", (HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(chargeIntent, 8);
				} 
			}  else if (fieldName.equals(getTsFieldId("actName"))) {
				_ischeck = true;
				_whinchfieldlayout = ACTNAME;
				_layoutviewID = getLayoutview().toString();
				Intent seleteActivityIntent = null;
				requestTag.remove("fieldId");
				requestTag.put("fieldId", getLayoutview().toString());
				getobjname = (FormFieldLayout) layout1.findViewWithTag(getTsFieldId("actName"));
				seleteActivityIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				String selectName = getobjname.getValue();
				seleteActivityIntent.putExtra("singleSelection", true);
				seleteActivityIntent.putExtra("selectName", selectName);
				seleteActivityIntent.putExtra("objectType", "Activity");
				seleteActivityIntent.putExtra("requestTag", (HashMap) requestTag);
				((AdvanceFragActivity) _context).startActivityForResult(seleteActivityIntent, 8);
			} else if (fieldName.equals(getTsFieldId("ctObjName"))) {
				// Charge split target lookup. The object type comes from splittype, the title this
				// block was rendered with, not from a field value.
				_ischeck = true;
				_layoutviewID = getLayoutview().toString();
				String selectName = null;
				getobjname = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId("ctObjName"));
				if ("PROJ".equalsIgnoreCase(getLayoutId(splittype))) {
					// Projects are listed with ShowListOnLineActivity under request code 1900, and
					// the block id goes directly into a fieldId extra rather than into requestTag.
					Intent selectProjectIntents = new Intent(_context, ShowListOnLineActivity.class);
					selectProjectIntents.putExtra("refObjName",
							"Project");
					selectProjectIntents.putExtra("Title",
							_context.getString(R.string.expense_apply_project));
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("fieldId", getLayoutview().toString());
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							1900);
				} else if ("CAMPAIGN".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = null;
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType", "Campaign");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				} else if ("STRATEGY".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType", "SellingStrategy");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				} else if ("DEAL".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType",
							"SellingContract");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				} else if ("ORDER".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType", "Order");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				} else if ("GROUP".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType", "Groups");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				} else if ("PMO".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent selectProjectIntents = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					selectName = getobjname.getValue();
					requestTag.remove("fieldId");
					requestTag.put("fieldId", getLayoutview().toString());
					selectProjectIntents.putExtra("singleSelection", true);
					selectProjectIntents.putExtra("selectName", selectName);
					selectProjectIntents.putExtra("searchHint",
							_context.getString(R.string.advance_searchbyname));
					selectProjectIntents.putExtra("objectType", "PMO");
					selectProjectIntents.putExtra("requestTag",
							(HashMap) requestTag);
					((AdvanceFragActivity) _context).startActivityForResult(selectProjectIntents,
							8);
				}
			}  else if (fieldName.equals(getTsFieldId(BCLASSNAME))) {
				_ischeck = true;
				_whinchfieldlayout = BCLASSNAME;
				_layoutviewID = getLayoutview().toString();
				Intent seleteBclassNameIntent;
				requestTag.remove("fieldId");
				requestTag.put("fieldId", getLayoutview().toString());
				getobjname = (FormFieldLayout) layout1.findViewWithTag(getTsFieldId(BCLASSNAME));
				String selectedNames = getobjname.getValue();
				seleteBclassNameIntent = new Intent(_context, SelectObjectOnLineTreeActivity.class);
				seleteBclassNameIntent.putExtra("singleSelection", true);
				// The tree opens with the id picked earlier in this block, falling back to the
				// budget class id in the model, which must therefore be an AdvancecostchildItem.
				String checkedIds = StringUtil.isEmpty(_bclassId)?((AdvancecostchildItem) _model)
						.getBclassId() : _bclassId;
				seleteBclassNameIntent.putExtra("selectedIds", checkedIds);
				seleteBclassNameIntent.putExtra("objectType", "BudgetClass");
				seleteBclassNameIntent.putExtra("requestTag", (HashMap) requestTag);
				((AdvanceFragActivity) _context).startActivityForResult(seleteBclassNameIntent, 8);
			} else if (fieldName.equals(getTsFieldId(ORGAZIZATIONS))) {
				_ischeck = true;
				_whinchfieldlayout = ORGAZIZATIONS;
				_layoutviewID = getLayoutview().toString();
				Intent seleteBclassNameIntent;
				seleteBclassNameIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				String selectdName = ((FormFieldLayout) layout1.findViewWithTag(getTsFieldId(ORGAZIZATIONS))).getValue();
				requestTag.remove("fieldId");
				// Limits the organization search to these four menu entries.
				List<String> menuList = new ArrayList<String>();
				menuList.add("Client");
				menuList.add("Supplier");
				menuList.add("Agent");
				menuList.add("Partner");
				seleteBclassNameIntent.putExtra("displayMenuItems", (ArrayList)menuList);
				requestTag.put("fieldId", getLayoutview().toString());
				seleteBclassNameIntent.putExtra("singleSelection", true);
				seleteBclassNameIntent.putExtra("selectName", selectdName);
				seleteBclassNameIntent.putExtra("objectType", "Client");
				seleteBclassNameIntent.putExtra("requestTag", (HashMap) requestTag);
				seleteBclassNameIntent.putExtra("searchHint", _context.getString(R.string.advance_searchbyname));
				seleteBclassNameIntent.putExtra("customTitle", _context.getString(R.string.select_organizations));
				seleteBclassNameIntent.putExtra("menuType", "Organizations");
				((AdvanceFragActivity) _context).startActivityForResult(seleteBclassNameIntent, 8);
				
			}  else if (fieldName.equals(getTsFieldId(CATEGORYNAME))) {
				_ischeck = true;
				_whinchfieldlayout = CATEGORYNAME;
				_layoutviewID = getLayoutview().toString();
				Intent selectcostCategoryIntent;
				requestTag.remove("fieldId");
				requestTag.put("fieldId", getLayoutview().toString());
				// The search type follows the cost list kind; any other value leaves searchType
				// out of the request.
				switch (_whichlayoutlist) {
				case 1:
					requestTag.put("searchType", "TE");
					break;
				case 2:
					requestTag.put("searchType", "Purchase");
					break;
				case 3:
					requestTag.put("searchType", "Other");
					break;
				}
				selectcostCategoryIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				getobjname = (FormFieldLayout) layout1.findViewWithTag(getTsFieldId(CATEGORYNAME));
				// The object type to search is the reference object name configured on the
				// category field's definition.
				String selectInfoType = getobjname.getRefObjName();
				String selectName1 = getobjname.getValue();
				selectcostCategoryIntent.putExtra("singleSelection", true);
				selectcostCategoryIntent.putExtra("requestTag", (HashMap) requestTag);
				selectcostCategoryIntent.putExtra("searchHint",
						_context.getString(R.string.advance_searchbyname));
				selectcostCategoryIntent.putExtra("objectType", selectInfoType);
				selectcostCategoryIntent.putExtra("selectName", selectName1);
				((AdvanceFragActivity) _context).startActivityForResult(selectcostCategoryIntent, 8);
			}
		}
	};
	/**
	 * Filter for checkboxListener. getView1 sets isfilter, and the listener swallows events while
	 * counting them in isfilter_count.
	 */
	private int isfilter_count;
	private boolean isfilter;

	/**
	 * Only stores the arguments and creates the two id maps; BuildViewHelper must run before any
	 * getView call.
	 */
	public AdvanceViewHelper(Context _context, int _viewnum, List<CommonLayOut> _layoutList, BusinessBaseModel model,
			int Resource, AdvanceCallback _callback, int whichlayoutlist, int WhichTab) {
		this._context = _context;
		this._position = _viewnum;
		this.layoutListout = _layoutList;
		this._model = model;
		this._resource = Resource;
		this._callback = _callback;
		this._whichTab = WhichTab;
		fieldmap = new HashMap<String, String>();
		tsfieldmap = new HashMap<String, String>();
		this._whichlayoutlist = whichlayoutlist;
	}

	/**
	 * Copies each definition into layoutList with an id unique to this block, records name to id
	 * in both maps, and inflates the block layout. Field ids are the string _position + "000" +
	 * index: position 2 gives "20000" for the first field and "200012" for the thirteenth. Empty
	 * optional attributes are copied as null. The context must be an Activity, because the display
	 * metrics passed to the editable renderer come from its window.
	 */
	public void BuildViewHelper() {
		String[] fieldId = new String[layoutListout.size()];
		// layoutList is created only once, so a second call appends another copy of every
		// definition and inflates a new block.
		if (layoutList == null) {
			layoutList = new ArrayList<CommonLayOut>();
		}
		for(int i = 0; i < layoutListout.size(); i++) {
			fieldId[i] = _position + "000" + i;
			fieldmap.put(layoutListout.get(i).getFieldName(), fieldId[i]);
			tsfieldmap.put(layoutListout.get(i).getFieldName(), fieldId[i]);
			CommonLayOut pageLayout = ViewUtil.createSimpleLayout(
					fieldId[i],
					layoutListout.get(i).getFieldType(), layoutListout.get(i)
							.getFieldName(), layoutListout.get(i)
							.getFieldLabel_CN(), layoutListout.get(i)
							.getFieldLabel_TW(), layoutListout.get(i)
							.getFieldLabel_EN(),
							layoutListout.get(i).getSectionId());
		// Empty mandatory, pattern, code-table, reference-object and read-only attributes become
		// null, so the renderers see one form for "not set".
		pageLayout
				.setIsMandatory(StringUtil
						.isEmpty(layoutListout.get(i).getIsMandatory()) ? null
						: layoutListout.get(i).getIsMandatory());
		pageLayout
				.setValidatePattern(StringUtil
						.isEmpty(layoutListout.get(i).getValidatePattern()) ? null
						: layoutListout.get(i).getValidatePattern());
		pageLayout
				.setIsFromPublicCodeTable(StringUtil
						.isEmpty(layoutListout.get(i)
								.getIsFromPublicCodeTable()) ? null
						: layoutListout.get(i).getIsFromPublicCodeTable());
		pageLayout
				.setRefObjName(StringUtil
						.isEmpty(layoutListout.get(i).getRefObjName()) ? null
						: layoutListout.get(i).getRefObjName());
		pageLayout
				.setIsReadOnly((StringUtil.isEmpty(layoutListout.get(i).getIsReadOnly())?null:layoutListout.get(i).getIsReadOnly()));
		layoutList.add(pageLayout);
		
		}
		// Inflated with no parent, so it joins a hierarchy only when the view returned by a
		// getView method is added somewhere.
		_layoutview = (LinearLayout) LayoutInflater.from(_context).inflate(_resource, null);
		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		delete_img.setOnClickListener(deleteListener);
		_dm = new DisplayMetrics();     
        ((Activity) _context).getWindowManager().getDefaultDisplay().getMetrics(_dm);   
	}
	
	/**
	 * Renders a charge split target block. resource is the split type's display label: it becomes
	 * the block title, is kept in splittype, and labels the target name field. splitval "true"
	 * labels the value field as a percentage, any other non-empty value as a fixed amount, and an
	 * empty one leaves the label unchanged. Form 0 draws read-only fields into layout0; form 1
	 * draws editable fields into layout1, with reference taps routed to _refreenceFieldListener.
	 * Any other form returns null.
	 */
	public ViewGroup getView(int form, int _viewform_id, String resource, String splitval) {

		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		delete_img.setOnClickListener(deleteListener);
		titletext = (EditText) _layoutview.findViewById(R.id.module_name);
		titletext.setText(resource);
		whichform = form;
		splittype = resource;
		// Re-rendering undoes an earlier delete tap.
		isdelete = false;
		switch (form) {
		case 0:
			// Read-only blocks cannot be deleted and their title cannot be edited.
			delete_img.setVisibility(View.GONE);
			titletext.setEnabled(false);
			layout0 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			ViewUtil.getPageContent4View(null, layout0,
					layoutList, _model, _context);
				ViewFormField ctobjname_label = (ViewFormField) layout0
						.findViewWithTag(getTsFieldId("ctObjName"));
				ViewFormField ctobjvalue_label = (ViewFormField) layout0
						.findViewWithTag(getTsFieldId("ctObjValue"));
				ctobjname_label.setFieldLabel(resource);
				if(!StringUtil.isEmpty1(splitval)) {
					if("true".equals(splitval)) {
						ctobjvalue_label.setFieldLabel(_context.getString(R.string.expense_apply_percentage));
					} else {
						ctobjvalue_label.setFieldLabel(_context.getString(R.string.expense_apply_fixedamount));
					}
				}
			return _layoutview;
		case 1:
			delete_img.setVisibility(View.VISIBLE);
			titletext.setEnabled(false);
			layout1 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			ViewUtil.getContentpage4Edit(null, layout1, layoutList,
					null, _context, _dm, null,_refreenceFieldListener);
			FormFieldLayout ctobjname = ((FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("ctObjName")));
			FormFieldLayout ctobjvalue = ((FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("ctObjValue")));
			ctobjname.setFieldLabel(resource);
			if(!StringUtil.isEmpty1(splitval)) {
				if("true".equals(splitval)) {
					ctobjvalue.setFieldLabel(_context.getString(R.string.expense_apply_percentage));
				} else {
					ctobjvalue.setFieldLabel(_context.getString(R.string.expense_apply_fixedamount));
				}
			}
			return _layoutview;
		default:
			return null;
		}
	}
	
	/**
	 * Renders a cost item block. The model must be a non-null AdvancecostchildItem, since its
	 * organizations value is read first. The title is replaced only when the map holds a non-empty
	 * titlename entry. Both forms apply setView1Form afterwards. Only form 1 makes the title
	 * editable and passes checkboxListener, so billable checkbox changes re-lay the charge rows.
	 */
	public ViewGroup getView1(int form, int _viewform_id, Map<String, String> title, boolean ischarge, boolean nonischarge, String checkboxValue, Map<String, Boolean> advanceItemVisibility) {
	
		// Re-arms the filter so that change events fired while the editable fields are filled are
		// ignored by checkboxListener.
		isfilter = true;
		isfilter_count = 0;
		_organizations = ((AdvancecostchildItem)_model).getOrganizations();
		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		delete_img.setOnClickListener(deleteListener);
		titletext = (EditText) _layoutview.findViewById(R.id.module_name);
		this.whichform = form;
		isdelete = false;
		if(!title.isEmpty() && !StringUtil.isEmpty1(title.get("titlename"))) {
			titletext.setText(title.get("titlename"));
		}
		switch (form) {
		case 0:
			delete_img.setVisibility(View.GONE);
			titletext.setEnabled(false);
			titletext.setTextColor(_context.getResources().getColor(R.color.cor11));
			layout0 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			ViewUtil.getPageContent4View(null, layout0,
					layoutList, _model, _context);
			setView1Form( advanceItemVisibility);
			return _layoutview;
		case 1:
			delete_img.setVisibility(View.VISIBLE);
			titletext.setEnabled(true);
			layout1 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			// The model is passed here so the editable fields start with its values, unlike
			// getView, which renders the split form empty.
			ViewUtil.getContentpage4Edit(null, layout1, layoutList,
					_model, _context, _dm, checkboxListener,_refreenceFieldListener);
			setView1Form( advanceItemVisibility);
			return _layoutview;
		default:
			return null;
		}
	}
	
/**
 * Renders a payment item block with title as the pay method name, reading the model as an
 * AdvancePayItem. Before drawing, the label of the fifth field definition is replaced, with a
 * different string for each form. The model's pay basis, Amount or Percent, sets the shown basis
 * text and, in the editable form, whether the currency and amount rows or the percent row are
 * visible. Any other basis leaves the rows as rendered.
 */
public ViewGroup getView2(int form, int _viewform_id, String title) {
	
	delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
	delete_img.setOnClickListener(deleteListener);
	titletext = (EditText) _layoutview.findViewById(R.id.module_name);
	this.whichform = form;
	isdelete = false;
	switch (form) {
		case 0:
			delete_img.setVisibility(View.GONE);
			titletext.setEnabled(false);
			layout0 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			// Must come before getPageContent4View, which draws labels from layoutList.
			changeName4layoutList(4, R.string.simple_layout_advance_payment_info_change_1);
			ViewUtil.getPageContent4View(null, layout0,
					layoutList, _model, _context);
			ViewFormField itemMethodName_label = (ViewFormField) layout0
			.findViewWithTag(getTsFieldId("itemMethodName"));
			ViewFormField payItemBaseOn = (ViewFormField) layout0
			.findViewWithTag(getTsFieldId("payItemBaseOn"));
			ViewFormField itemPayStatus = (ViewFormField) layout0
			.findViewWithTag(getTsFieldId("itemPayStatus"));
			itemMethodName_label.setValue(title);
			itemPayStatus.setVisibility(View.VISIBLE);
	        // The three payment rows are kept in fields so setLayoutVisibility and showDialog can
	        // toggle them later.
	        payCurrencyLayout = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("payItemCurrency"));
			payAmountLayout = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("payItemAmount"));
			payPercentLayout = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("payItemPercent"));
			// Relies on whichform having been set above, because setPercentageLabel chooses its
			// cast from it.
			setPercentageLabel("payItemPercent", true);
			// In the read-only form the basis row stays hidden and only its value is updated.
			payItemBaseOn.setVisibility(View.GONE);
			if(((AdvancePayItem) _model).getPayItemBaseOn().equals("Percent")) {
				payItemBaseOn.setValue(_context.getString(R.string.expense_paymethod_percent));
			} else if(((AdvancePayItem) _model).getPayItemBaseOn().equals("Amount")) {
				payItemBaseOn.setValue(_context.getString(R.string.expense_apply_fixedamount));
			}
			_layoutview.findViewById(R.id.paymethod_head).setVisibility(View.GONE);
		return _layoutview;
		case 1:
			delete_img.setVisibility(View.VISIBLE);
			layout1 = (LinearLayout) _layoutview.findViewById(_viewform_id);
			changeName4layoutList(4, R.string.simple_layout_advance_payment_info_change_2);
			ViewUtil.getContentpage4Edit(null, layout1, layoutList,
					_model, _context, _dm, null,_refreenceFieldListener);
			FormFieldLayout itemMethodName = ((FormFieldLayout) layout1
			.findViewWithTag(getTsFieldId("itemMethodName")));
			FormFieldLayout payItemBaseOn1 = ((FormFieldLayout) layout1
			.findViewWithTag(getTsFieldId("payItemBaseOn")));
			FormFieldLayout itemPayStatus1 = ((FormFieldLayout) layout1
			.findViewWithTag(getTsFieldId("itemPayStatus")));
			itemMethodName.setValue(title);
			itemPayStatus1.setVisibility(View.GONE);
			payCurrencyLayout = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("payItemCurrency"));
			payAmountLayout = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("payItemAmount"));
			payPercentLayout = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("payItemPercent"));
			setPercentageLabel("payItemPercent", true);
			payItemBaseOn1.setVisibility(View.VISIBLE);
			// With a null model, the three amount rows keep their rendered visibility.
			if (_model != null) {
				if(((AdvancePayItem) _model).getPayItemBaseOn().equals("Amount")) {
					payCurrencyLayout.setVisibility(View.VISIBLE);
					payAmountLayout.setVisibility(View.VISIBLE);
					payPercentLayout.setVisibility(View.GONE);
					payItemBaseOn1.setValue(_context.getString(R.string.expense_apply_fixedamount));
				} else if(((AdvancePayItem) _model).getPayItemBaseOn().equals("Percent")) {
					payCurrencyLayout.setVisibility(View.GONE);
					payAmountLayout.setVisibility(View.GONE);
					payPercentLayout.setVisibility(View.VISIBLE);
					payItemBaseOn1.setValue(_context.getString(R.string.expense_paymethod_percent));
				}
			}
			_layoutview.findViewById(R.id.paymethod_head).setVisibility(View.VISIBLE);
			return _layoutview;
		default:
			return null;
	}
}

	/**
	 * Collects error messages for the editable block. It returns null when the block was deleted.
	 * Otherwise it runs the tab-specific checks, then ViewUtil's checks over the ids currently in
	 * fieldmap; an empty list means the block passed.
	 */
	public List<String> validateFormValues(boolean required){
		List<String> rtList = new ArrayList<String>();
		if(isdelete) {
			return null;
		}
		// A value over 100 is rejected only when the value field's display text maps to
		// Percentage. For example, 120 under the percentage label gives an error, while 120 under
		// the fixed amount label does not.
		if(1 == _whichTab) {
			if(layout1.findViewWithTag(getTsFieldId("ctObjValue")) != null) {
				if("Percentage".equalsIgnoreCase(getLayoutId(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("ctObjValue"))).getFieldDisplayValue()))&& !StringUtil.isEmpty(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("ctObjValue"))).getValue()) && StringUtil.toDouble(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("ctObjValue"))).getValue(), 101.0) >100) {
					rtList.add(_context.getString(R.string.expense_error_percent));
				}
			}
		} else if(2 == _whichTab){
			if(titletext.getText().toString().length() <=0) {
				rtList.add(_context.getString(R.string.advance_items_titlenull));
			}
		}else if(3 == _whichTab){
			// Tab 3 first syncs fieldmap with which payment rows are visible, so hidden rows are
			// skipped by the generic checks at the end. The percent row is also range-checked when
			// visible.
			if(layout1.findViewWithTag(getTsFieldId("payItemCurrency")).getVisibility() == View.GONE){
				moveField("payItemCurrency", true);
			} else if(layout1.findViewWithTag(getTsFieldId("payItemCurrency"))
					.getVisibility() == View.VISIBLE){
				moveField("payItemCurrency", false);
			}
			if(layout1.findViewWithTag(getTsFieldId("payItemAmount")).getVisibility() == View.GONE){
				moveField("payItemAmount", true);
			} else if(layout1.findViewWithTag(getTsFieldId("payItemAmount"))
					.getVisibility() == View.VISIBLE) {
				moveField("payItemAmount", false);
			}
			if(layout1.findViewWithTag(getTsFieldId("payItemPercent")).getVisibility() == View.GONE){
				moveField("payItemPercent", true);
			} else if(layout1.findViewWithTag(getTsFieldId("payItemPercent"))
					.getVisibility() == View.VISIBLE) {
				moveField("payItemPercent", false);
				if(layout1.findViewWithTag(getTsFieldId("payItemPercent")) != null) {
					if("Percent".equalsIgnoreCase(getLayoutId(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("payItemPercent"))).getFieldDisplayValue()))&& !StringUtil.isEmpty(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("payItemPercent"))).getValue()) && StringUtil.toDouble(((FormFieldLayout)layout1.findViewWithTag(getTsFieldId("payItemPercent"))).getValue(), 101.0) >100) {
						rtList.add(_context.getString(R.string.expense_error_percent));
					}
				}
			}
		}
		// Runs last, so the id set reflects the moveField calls above.
		rtList.addAll(ViewUtil.validateFormValues(getAllFieldID(), layout1, _context.getApplicationContext()));
		return rtList;
	}
	
	/**
	 * Reads the charge split target from the editable fields. The type code comes from the block
	 * title through getLayoutId, so a title matching no known label gives a null type.
	 */
	public SplitChargeListItem getSplitChargeListItemRequest() {
		SplitChargeListItem _item = new SplitChargeListItem();
		_item.setCtObjType(getLayoutId(splittype));
		FormFieldLayout ctobjcname_label = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("ctObjName")));
		FormFieldLayout ctobjcvalue_label = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("ctObjValue")));
		_item.setCtObjName(ctobjcname_label.getValue());
		_item.setCtObjValue(ctobjcvalue_label.getValue());
		return _item;
	}
	
	/**
	 * Reads the same fields as getSplitChargeListItemRequest but produces the non-split item type.
	 */
	public NonSplitChargeListItem getNonSplitChargeListItem() {
		NonSplitChargeListItem _item = new NonSplitChargeListItem();
		_item.setCtObjType(getLayoutId(splittype));
		FormFieldLayout ctobjcname_label = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("ctObjName")));
		FormFieldLayout ctobjcvalue_label = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("ctObjValue")));
		_item.setCtObjName(ctobjcname_label.getValue());
		_item.setCtObjValue(ctobjcvalue_label.getValue());
		return _item;
	}

	/**
	 * Builds a cost item from the editable fields and stored state. When a model exists, its
	 * expense item id is carried over. Each selected id (budget class, category, charge target,
	 * activity) keeps the value picked in this block, or else takes the model's, with empty
	 * strings becoming null. The resolved ids stay in this helper's fields for the getters. The
	 * title text becomes the item value.
	 */
	public AdvancecostchildItem getAdvancecostchildItem() {
		AdvancecostchildItem _item = new AdvancecostchildItem();
		if (!StringUtil.isEmpty(_model)) {
			_item.setExpenseItemId(StringUtil.isEmpty1(((AdvancecostchildItem) _model).getExpenseItemId()) ? null
					: ((AdvancecostchildItem) _model).getExpenseItemId());
			_bclassId = StringUtil.isEmpty1(_bclassId) ? (StringUtil
					.isEmpty1(((AdvancecostchildItem) _model).getBclassId()) ? null
					: ((AdvancecostchildItem) _model).getBclassId()) : _bclassId;
			_categoryId = StringUtil.isEmpty1(_categoryId) ? (StringUtil
					.isEmpty1(((AdvancecostchildItem) _model).getCategoryId()) ? null
					: ((AdvancecostchildItem) _model).getCategoryId())
					: _categoryId;
			_chargeTosId = StringUtil.isEmpty1(_chargeTosId) ? (StringUtil
					.isEmpty1(((AdvancecostchildItem) _model).getChargeTosId()) ? null
					: ((AdvancecostchildItem) _model).getChargeTosId())
					: _chargeTosId;
			_actId = StringUtil.isEmpty1(_actId) ? (StringUtil
					.isEmpty1(((AdvancecostchildItem) _model).getActId()) ? null
					: ((AdvancecostchildItem) _model).getActId()) : _actId;
		}
		FormFieldLayout currency = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("currency")));
		FormFieldLayout amount = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("amount")));
		FormFieldLayout description = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("description")));
		
		_item.setItemValue(titletext.getText().toString());
		_item.setCurrency(currency.getValue());
		_item.setAmount(amount.getValue());
		// Organizations come from the model in getView1 or from setOrganizations, not from a
		// field.
		_item.setOrganizations(_organizations);
		_item.setDescription(description.getValue());
		return _item;
	}

	/**
	 * Builds a payment item from the editable fields. The pay method id is the one picked in this
	 * block, or else the model's. The basis text is mapped through getLayoutId, and only the
	 * matching values are copied: amount and currency for Amount, percentage for Percent. On tab 1
	 * the fixed amount label maps to FixedAmount, which matches neither branch and leaves the
	 * basis unset.
	 */
	public AdvancePayItem getExpensePayItem() {
		AdvancePayItem _item = new AdvancePayItem();
		if (!StringUtil.isEmpty(_model)) {
			_itemMethodId = StringUtil.isEmpty1(_itemMethodId) ? (StringUtil.isEmpty1(((AdvancePayItem) _model).getItemMethodId()) ? null : 
				((AdvancePayItem) _model).getItemMethodId()) : _itemMethodId;
			_item.setPayItemId(StringUtil
	                .isEmpty1(((AdvancePayItem) _model).getPayItemId()) ? null :
	                    ((AdvancePayItem) _model).getPayItemId());
		}
		FormFieldLayout paymethodName = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("itemMethodName")));
		
		FormFieldLayout payItemBaseOn = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("payItemBaseOn")));
		FormFieldLayout payItemAmount = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("payItemAmount")));
		FormFieldLayout payItemCurrency = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("payItemCurrency")));
		FormFieldLayout payItemPercent = ((FormFieldLayout) layout1
				.findViewWithTag(getTsFieldId("payItemPercent")));
		
		
		_item.setItemMethodId(_itemMethodId);
		_item.setItemMethodName(paymethodName.getValue());
		if("Amount".equals(getLayoutId(payItemBaseOn.getValue()))) {
			_item.setPayItemBaseOn("Amount");
			_item.setPayItemAmount(payItemAmount.getValue());
			_item.setPayItemCurrency(payItemCurrency.getValue());
		} else if("Percent".equals(getLayoutId(payItemBaseOn.getValue()))) {
			_item.setPayItemBaseOn("Percent");
			_item.setPayItemPercent(payItemPercent.getValue());
		}
		return _item;
	}


	/**
	 * Returns null for fields that moveField removed; view lookups use getTsFieldId instead.
	 */
	public String getFieldId(String fieldName) {
		return fieldmap.get(fieldName);
	}

	/**
	 * Gives the named field a new label and clears its value, casting to the current form's view
	 * class. A form other than 0 or 1 does nothing.
	 */
	public void setFieldValue(String value, String tsName) {
		ViewFormField ctObjName;
		FormFieldLayout currency;
		switch (whichform) {
		case 0:
				ctObjName = (ViewFormField) _layoutview.findViewWithTag(getTsFieldId(tsName));
				ctObjName.setFieldLabel(value);
				ctObjName.setValue("");
			break;
		case 1:
			currency = (FormFieldLayout) _layoutview
						.findViewWithTag(getTsFieldId(tsName));

			currency.setFieldLabel(value);
			currency.setValue("");
			break;
		}
	}

	/**
	 * Only changes which fields are validated; the field's visibility is untouched. Restoring
	 * takes the id from tsfieldmap and skips fields already present.
	 */
	public void moveField(String fieldname, boolean gone) {
		if (gone) {
			fieldmap.remove(fieldname);
		} else {
			if(StringUtil.isEmpty1(fieldmap.get(fieldname))) {
				fieldmap.put(fieldname, tsfieldmap.get(fieldname));
			}
		}
	}
	
	/**
	 * Sets a field's value through the current form's view class; before any render, whichform is
	 * -1 and nothing happens.
	 */
	public void setValue(String value,String tsName) {
		switch(whichform) {
		case 0:
			((ViewFormField) _layoutview.findViewWithTag(getTsFieldId(tsName))).setValue(value);
			break;
		case 1:
			((FormFieldLayout) _layoutview.findViewWithTag(getTsFieldId(tsName))).setValue(value);
			break;
		}
	}

	/**
	 * Rebuilds the id list from fieldmap on every call, reusing the same Vector, so a list
	 * returned earlier changes too. The order follows the HashMap's keys, not the layout order.
	 */
	public Vector<String> getAllFieldID() {
		if (StringUtil.isEmpty(allfieldId)) {
			allfieldId = new Vector<String>();
		} else {
			allfieldId.clear();
		} 
			for (String key : fieldmap.keySet()) {
				allfieldId.add(fieldmap.get(key));
			} 
		return allfieldId;
	}
	public String getTsFieldId(String fieldName) {

		return tsfieldmap.get(fieldName);

	}
	/**
	 * Hides the named field but leaves it in validation; a name with no view throws.
	 */
	public void setHideByFieldName(String  fieldname) {
		LinearLayout fieldview = (LinearLayout) _layoutview.findViewWithTag(getTsFieldId(fieldname));
		fieldview.setVisibility(View.GONE);
	}
	
	/**
	 * Shows or hides a field and keeps it in or out of validation to match. Empty names and fields
	 * without a view are ignored.
	 */
	public void setVisibilityByFieldName(String fieldname,boolean isrequest) {
		if (StringUtil.isEmpty(fieldname)) {
			return;
		}  
		LinearLayout fieldview = (LinearLayout) _layoutview.findViewWithTag(getTsFieldId(fieldname));
		if (StringUtil.isEmpty(fieldview)) {
			return;
		}
		if (isrequest) {
			fieldview.setVisibility(View.VISIBLE);
			moveField(fieldname, false);
		} else {
			fieldview.setVisibility(View.GONE);
			moveField(fieldname, true);
		}
	}
	
	/**
	 * Sets the title and locks it against editing.
	 */
	public void settitle(String title) {
		titletext.setText(title);
		titletext.setEnabled(false);
	}
	/**
	 * Shifts only the stored position reported on delete; ids already generated keep the old
	 * position.
	 */
	public void addposition(int i) {
		_position = _position + i;
		String[] fieldId = new String[layoutList.size()];
		
	}

	public void subposition(int i) {
		_position = _position - i;
		String[] fieldId = new String[layoutList.size()];

	}
	
	public void setListener(
			Map<String, View.OnClickListener> listenerMap) {
		
	}
	
		/**
		 * Applies server visibility flags to a cost item block. The flag matching this block's
		 * list kind (teEnabled for 1, pcEnabled for 2, oeEnabled for 3) shows or hides the
		 * category and organizations fields. For every key visited, the notNullBclass entry makes
		 * the eleventh field definition mandatory with a notnull pattern, or clears both. A
		 * non-empty map must therefore contain that key, because its Boolean is unboxed.
		 */
		public void setView1Form(Map<String, Boolean> advanceItemVisibility) {
			if(advanceItemVisibility != null && advanceItemVisibility.size() > 0) {
				for(String key : advanceItemVisibility.keySet()) {
					if((("teEnabled".equals(key) && _whichlayoutlist == 1)) || (("pcEnabled".equals(key) && _whichlayoutlist == 2)) || ("oeEnabled".equals(key) && _whichlayoutlist == 3)) {
						setVisibilityByFieldName(CATEGORYNAME, advanceItemVisibility.get(key));
						setVisibilityByFieldName(ORGAZIZATIONS, advanceItemVisibility.get(key));
						
					}
					if(advanceItemVisibility.get("notNullBclass")) {
						layoutList.get(10).setIsMandatory("true");
						layoutList.get(10).setValidatePattern("notnull");
					} else {
						layoutList.get(10).setIsMandatory(null);
						layoutList.get(10).setValidatePattern(null);
					}
				}
			}
		}

	public View.OnClickListener getListener() {
		return _listener;
	}

	public void setListener(View.OnClickListener listener) {
		this._listener = listener;
	}
	/**
	 * Reacts to value changes in the editable cost item. Changes to currency, dates and amount are
	 * ignored. While the filter is armed, other events are only counted. Later events read the
	 * billable checkbox, re-lay the charge rows through initView1 with the model's charge type and
	 * targets, and report to the callback whether the item is billable.
	 */
	ValueChangeListener checkboxListener = new ValueChangeListener() {
		
		@Override
		public void onValueChanged(String fieldName, boolean checked) {
			if (fieldName.equals(getTsFieldId("currency"))) {
				return;
			} else if (fieldName.equals(getTsFieldId("startDate"))) {
				return;
			} else if (fieldName.equals(getTsFieldId("endDate"))) {
				return;
			} else if (fieldName.equals(getTsFieldId("amount"))) {
				return;
			}else if(isfilter){
				// ignore the first change events after the form is built
				isfilter_count++;
				// When the counter reaches 3 the filter turns off, so the next qualifying event is
				// handled.
				if(isfilter_count == 3) {
					isfilter = false;
				} 
				return;
			}
			boolean b = false;
			FormFieldLayout costOccurCheckBox = ((FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("isBillable")));
			FormFieldLayout chargeToType = ((FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("chargeToType")));
			// A checkbox value other than "true" or "false" leaves the layout as it is and reports
			// the item as not billable.
			if ("true".equals(costOccurCheckBox.getValue())) {
				_checkboxvalue = true;
				if (StringUtil.isEmpty(_model)) {
					initView1(_checkboxvalue, _ischarge,
							_nonischarge, null, null);
				} else {
					initView1(_checkboxvalue, _ischarge,
							_nonischarge, ((AdvancecostchildItem) _model).getChargeToType(), ((AdvancecostchildItem) _model).getChargeTos());
				}
				
				b = true;
			} else if ("false".equals(costOccurCheckBox.getValue())) {
				_checkboxvalue = false;
				if (StringUtil.isEmpty(_model)) {
					initView1(_checkboxvalue, _ischarge,
							_nonischarge, null, null);
				} else {
					initView1(_checkboxvalue, _ischarge,
							_nonischarge, ((AdvancecostchildItem) _model).getChargeToType(), ((AdvancecostchildItem) _model).getChargeTos());
				}
			}
			_callback.request4expensebclass(AdvanceViewHelper.this, b);
			// A change to the billable checkbox also clears the amount and percent rows.
			if (fieldName.equals(getTsFieldId("isBillable"))) {
				((FormFieldLayout) payAmountLayout).setValue("");
				((FormFieldLayout) payPercentLayout).setValue("");
			}
		}
	};
	/**
	 * Mode 1 shows the currency and amount rows and hides percent, 0 shows all three, 2 hides all
	 * three; other values change nothing.
	 */
	public void setLayoutVisibility(int i) {
		switch(i) {
		case 1:
			payCurrencyLayout.setVisibility(View.VISIBLE);
			payAmountLayout.setVisibility(View.VISIBLE);
			payPercentLayout.setVisibility(View.GONE);
			break;
		case 0:
			payCurrencyLayout.setVisibility(View.VISIBLE);
			payAmountLayout.setVisibility(View.VISIBLE);
			payPercentLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			payCurrencyLayout.setVisibility(View.GONE);
			payAmountLayout.setVisibility(View.GONE);
			payPercentLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Lays out the charge rows: the first names the charge target type, the second holds the
	 * target. When billable, the charge flag decides; when not, the non-charge flag does. A set
	 * flag shows all rows for a PROJ or null type and only the first two otherwise; a cleared flag
	 * hides all three. The flag fields are updated from the arguments. For example, billable with
	 * the charge flag set and type DEAL shows two rows and labels the first as assumed.
	 */
	public void initView1(boolean _checkboxvalue2, boolean _ischarge2, boolean _nonischarge2, String chargeToType, String chargeTos) {
			if(_checkboxvalue2) {
				if(_ischarge2) {
					if ("PROJ".equalsIgnoreCase(chargeToType) || chargeToType == null) {
						setLayoutVisibility(0);
					}else {
						setLayoutVisibility(1);
					}
					_ischarge = true;
				}else {
					setLayoutVisibility(2);
					_ischarge = false;
				}
				 
				if(payCurrencyLayout instanceof ViewFormField) {
					((ViewFormField)payCurrencyLayout).setFieldLabel(_context.getString(R.string.expense_payment_assume));
				} else {
					((FormFieldLayout)payCurrencyLayout).setFieldLabel(_context.getString(R.string.expense_payment_assume));
				}
			} else {
				if(_nonischarge2) {
					if ("PROJ".equalsIgnoreCase(chargeToType) || chargeToType == null) {
						setLayoutVisibility(0);
					}else {
						setLayoutVisibility(1);
					}
					_nonischarge = true;
				} else {
					setLayoutVisibility(2);
					_nonischarge = false;
				}
				if(payCurrencyLayout instanceof ViewFormField) {
					((ViewFormField)payCurrencyLayout).setFieldLabel(_context.getString(R.string.expense_payment_assume_no));
				} else {
					((FormFieldLayout)payCurrencyLayout).setFieldLabel(_context.getString(R.string.expense_payment_assume_no));
				}
			}
			// Then fills the rows for the current form; these branches read the _checkboxvalue
			// field, not the argument. Read-only shows the given type's label, defaulting to PROJ
			// when billable and GROUP when not. The editable form redoes visibility from the
			// stored flags and always shows PROJ or GROUP. When not billable, it also clears the
			// percent row.
			switch (whichform) {
			case 0:
				if (StringUtil.isEmpty1(chargeToType) && _checkboxvalue) {
					((ViewFormField) payCurrencyLayout).setValue(getKeyName("PROJ"));
		            ((ViewFormField) payAmountLayout).setFieldLabel(getKeyName("PROJ"));
		            ((ViewFormField) payAmountLayout).setValue((StringUtil.isEmpty1(chargeTos)?"":chargeTos));
				} else if (StringUtil.isEmpty1(chargeToType) && !_checkboxvalue){
					((ViewFormField) payCurrencyLayout).setValue(getKeyName("GROUP"));
					((ViewFormField) payAmountLayout).setFieldLabel(getKeyName("GROUP"));
					((ViewFormField) payAmountLayout).setValue((StringUtil.isEmpty1(chargeTos)?"":chargeTos));
				} else if (!StringUtil.isEmpty1(chargeToType)){
					
					((ViewFormField) payCurrencyLayout).setValue(getKeyName(chargeToType));
					((ViewFormField) payAmountLayout).setFieldLabel(getKeyName(chargeToType));
					((ViewFormField) payAmountLayout).setValue((StringUtil.isEmpty1(chargeTos)?"":chargeTos));
				}
				break;
			case 1:
				if (_checkboxvalue) {
					if(_ischarge) {
						setLayoutVisibility(0);
					} else {
						setLayoutVisibility(2);
					}
					((FormFieldLayout) payCurrencyLayout).setValue(getKeyName("PROJ"));
		            ((FormFieldLayout) payAmountLayout).setFieldLabel(getKeyName("PROJ"));
		            ((FormFieldLayout) payAmountLayout).setValue((StringUtil.isEmpty1(chargeTos)?"":chargeTos));
				} else {
					if(_nonischarge) {
						setLayoutVisibility(1);
					}else {
						setLayoutVisibility(2);
					}
					((FormFieldLayout) payCurrencyLayout).setValue(getKeyName("GROUP"));
					((FormFieldLayout) payAmountLayout).setFieldLabel(getKeyName("GROUP"));
					((FormFieldLayout) payAmountLayout).setValue((StringUtil.isEmpty1(chargeTos)?"":chargeTos));
					((FormFieldLayout) payPercentLayout).setValue("");
				}
				break;
			}
	}
	
	/**
	 * Shows a "%" unit beside the named field, or hides the unit. In the editable form the unit's
	 * container gets the same background.
	 */
	public void setPercentageLabel(String fieldId, boolean ispercentage) {
		switch(whichform) {
		case 0:
			TextView unitLabel = ((ViewFormField) _layoutview.findViewWithTag(getTsFieldId(fieldId))).getUnitLabel();
			if(!ispercentage) {
				unitLabel.setVisibility(View.GONE);
			} else {
				unitLabel.setVisibility(View.VISIBLE);
				unitLabel.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
				unitLabel.setText("%");
			}
			break;
		case 1:
			TextView unitlabel1 = ((FormFieldLayout) _layoutview.findViewWithTag(getTsFieldId(fieldId))).getUnitLabel();
			if(!ispercentage) {
				unitlabel1.setVisibility(View.GONE);
			} else {
				unitlabel1.setVisibility(View.VISIBLE);
				unitlabel1.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
				((ViewGroup) unitlabel1.getParent()).setBackgroundColor(_context.getResources().getColor(R.color.cor1));
				unitlabel1.setText("%");
			}
			break;
		}
	}
	
	/**
	 * Maps a code to its localized label, ignoring case; for example, "proj" gives the project
	 * label. Unknown or empty codes give null. getLayoutId maps the other way.
	 */
	public String getKeyName(String keyname) {
		if (!StringUtil.isEmpty(keyname)) {
			if ("PROJ".equalsIgnoreCase(keyname)) {
				return _context.getResources().getString(
						R.string.expense_apply_project);
			} else if ("CAMPAIGN".equalsIgnoreCase(keyname)) {
				return _context.getResources().getString(
						R.string.expense_apply_campaign);
			} else if ("STRATEGY".equalsIgnoreCase(keyname)) {
				return _context.getResources().getString(
						R.string.expense_apply_opportunity);
			} else if ("DEAL".equalsIgnoreCase(keyname)) {
				return _context.getResources().getString(
						R.string.expense_apply_contract);
			} else if ("ORDER".equalsIgnoreCase(keyname)) {
				return _context.getResources()
						.getString(R.string.expense_apply_order);
			} else if ("GROUP".equalsIgnoreCase(keyname)) {
				return _context.getResources().getString(
						R.string.expense_apply_group);
			} else if ("PMO".equalsIgnoreCase(keyname)) {
				return _context.getResources()
						.getString(R.string.expense_apply_pmo);
			} else if("Percentage".equalsIgnoreCase(keyname)) {
				return _context.getString(R.string.expense_apply_percentage);
			} else if ("FixedAmount".equalsIgnoreCase(keyname)) {
				return _context.getString(R.string.expense_apply_fixedamount);
			} else if ("Percent".equalsIgnoreCase(keyname)) {
				return _context.getString(R.string.expense_paymethod_percent);
			} else if ("Amount".equalsIgnoreCase(keyname)) {
				return _context.getString(R.string.expense_apply_fixedamount);
			}
		}
		return null;
	}

	/**
	 * Maps a localized label back to a code by exact match. Two different labels each lead to
	 * STRATEGY, and two to ORDER. The fixed amount label gives FixedAmount on tab 1 and Amount on
	 * other tabs. Unmatched or empty text gives null; callers compare the result against
	 * constants, so null never matches.
	 */
	public String getLayoutId(String value) {
		if (!StringUtil.isEmpty(value)) {
			if (value.equals(_context.getString(R.string.expense_apply_project))) {
				return "PROJ";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_campaign))) {
				return "CAMPAIGN";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_opportunity))
					|| value.equals(_context
							.getString(R.string.expense_apply_opportunity1))) {
				return "STRATEGY";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_contract))) {
				return "DEAL";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_order))
					|| value.equals(_context
							.getString(R.string.expense_apply_order1))) {
				return "ORDER";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_group))) {
				return "GROUP";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_project))) {
				return "PROJ";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_pmo))) {
				return "PMO";
			} else if(value.equals(_context
					.getString(R.string.expense_apply_percentage))) {
				return "Percentage";
			} else if (value.equals(_context
					.getString(R.string.expense_apply_fixedamount))) {
				return _whichTab == 1 ? "FixedAmount" : "Amount";
			}else if (value.equals(_context
					.getString(R.string.expense_paymethod_percent))) {
				return "Percent";
			}else if (value.equals(_context
					.getString(R.string.expense_apply_fixedamount))) {
				return _whichTab == 3 ? "Amount" : "FixedAmount";
			} 
			}
		return null;
	}
	public void setOrganizations(String organizations) {
		_organizations = organizations;
	}
	/**
	 * Read by the host with getLayoutviewID to route a selection result back to the right field of
	 * the right block.
	 */
	public String getWhinchfieldlayout() {
		return _whinchfieldlayout;
	}
	public String getLayoutviewID() {
		return _layoutviewID;
	}

	public String getItemMethodId() {
		return _itemMethodId;
	}

	public void setItemMethodId(String itemMethodId) {
		_itemMethodId = itemMethodId;
	}

	public String getCategoryId() {
		return _categoryId;
	}

	public void setCategoryId(String categoryId) {
		_categoryId = categoryId;
	}

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		_bclassId = bclassId;
	}

	public String getActName() {
		return _actName;
	}

	public void setActName(String actName) {
		_actName = actName;
	}

	public String getActId() {
		return _actId;
	}

	public void setActId(String actId) {
		_actId = actId;
	}

	public String getChargeTos() {
		return _chargeTos;
	}

	public void setChargeTos(String chargeTos) {
		_chargeTos = chargeTos;
	}

	public String getChargeTosId() {
		return _chargeTosId;
	}

	public void setChargeTosId(String chargeTosId) {
		_chargeTosId = chargeTosId;
	}

	/**
	 * Its toString is the block id that reference taps put into selection requests.
	 */
	public LinearLayout getLayoutview() {
		return _layoutview;
	}

	public void setLayoutview(LinearLayout layoutview) {
		_layoutview = layoutview;
	}

	public boolean isIscheck() {
		return _ischeck;
	}

	public void setIscheck(boolean ischeck) {
		_ischeck = ischeck;
	}

	public int getPosition() {
		return _position;
	}

	public void setPosition(int position) {
		_position = position;
	}

	public int getWhichlayoutlist() {
		return _whichlayoutlist;
	}

	public void setWhichlayoutlist(int whichlayoutlist) {
		_whichlayoutlist = whichlayoutlist;
	}

	/**
	 * Stores the charge flags. The checkbox counts as checked only for the exact string "true".
	 */
	public void setDialogData(List<Advanceitemsbean> addMenuList, List<Advanceitemsbean> addMenuList2, String checkboxValue, boolean ischarge, boolean nonischarge) {
		_ischarge = ischarge;
		_nonischarge = nonischarge;
		if ("true".equals(checkboxValue)) {
			_checkboxvalue = true;
		} else {
			_checkboxvalue = false;
		}
	}

	/**
	 * Sets the pay basis choices that a payItemBaseOn tap passes to showDialog.
	 */
	public void setDialogData(List<Advanceitemsbean> _addMenuList1) {
		this._addMenuList1 = _addMenuList1;
		
	}
	/**
	 * Shows a single-choice dialog of the list's object names and writes the choice into the field
	 * with the given id. It opens when the list is non-empty and a charge flag is set, or else
	 * once when canshow is set; otherwise it returns. In the first case canshow is left as it was.
	 */
	private void showDialog(final List<Advanceitemsbean> addMenuList, final String fieldId) {
		if((addMenuList != null && addMenuList.size() > 0) && (_nonischarge || _ischarge)) {
			
		} else if(canshow) {
			canshow = false;
		} else {
			return;
		}
		String[] stringItems = new String[addMenuList.size()];
		for (int i = 0; i < stringItems.length; i++) {
			stringItems[i] = addMenuList.get(i).getObjName();
		}
	     CustomDialogNoTitle.Builder customBuilder = new
				 CustomDialogNoTitle.Builder(_context);
		 DialogInterface.OnClickListener singleinterface = new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
					// Choosing a charge-to-type relabels the target field with the type and clears
					// the earlier target. Project shows all charge rows; other types show the
					// first two.
					if (fieldId.equals(getTsFieldId("chargeToType"))) {
						FormFieldLayout chargeToType_FormField = (FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("chargeToType"));
						FormFieldLayout chargeTos_FormField = (FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("chargeTos"));
						chargeToType_FormField.setValue(addMenuList.get(which).getObjName());
						chargeTos_FormField.setFieldLabel(addMenuList.get(which).getObjName());
						chargeTos_FormField.setValue("");
						if(addMenuList.get(which).getObjType().equalsIgnoreCase("project")) {
							setLayoutVisibility(0);
						} else {
							setLayoutVisibility(1);
						}
						// The type field's label says assumed or not assumed to match the active
						// flag; if neither case holds, the label is kept.
						if(_checkboxvalue && _ischarge) {
								chargeToType_FormField.setFieldLabel(_context.getString(R.string.expense_payment_assume));
						} else if(!_checkboxvalue && _nonischarge) {
							chargeToType_FormField.setFieldLabel(_context.getString(R.string.expense_payment_assume_no));
						}
					} else if (fieldId.equals(getTsFieldId("itemMethodName"))) {
						FormFieldLayout itemMethodID_FormField = (FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("itemMethodName"));
						itemMethodID_FormField.setValue(addMenuList.get(which).getObjName());
					} else if (fieldId.equals(getTsFieldId("payItemBaseOn"))) {
						FormFieldLayout payItemBaseOn_FormField = (FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("payItemBaseOn"));
						payItemBaseOn_FormField.setValue(addMenuList.get(which).getObjName());
						// Choosing a basis shows either the percent row or the currency and amount
						// rows; other object types keep the current rows.
						if("Percent".equals(addMenuList.get(which).getObjType())) {
							payCurrencyLayout.setVisibility(View.GONE);
							payAmountLayout.setVisibility(View.GONE);
							payPercentLayout.setVisibility(View.VISIBLE);
							
						} else if("Amount".equals(addMenuList.get(which).getObjType())) {
							payCurrencyLayout.setVisibility(View.VISIBLE);
							payAmountLayout.setVisibility(View.VISIBLE);
							payPercentLayout.setVisibility(View.GONE);
						}
						}
					dialog.dismiss();
			 }
		 };
		 // At most three items are visible at once; the rest scroll.
		 customBuilder.setMaxDisplayItemCount(3);
		customBuilder.setSingleDisplayItems(stringItems, singleinterface);
		customBuilder.setNegativeButton(_context.getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		}
		});
		customBuilder.create().show();
		
	}
	/**
	 * Replaces the label of the definition at index i; it takes effect on the next render, since
	 * renderers read layoutList.
	 */
	public void changeName4layoutList(int i,int labelId) {
		layoutList.get(i).setFieldLabel(labelId);
	}


}
