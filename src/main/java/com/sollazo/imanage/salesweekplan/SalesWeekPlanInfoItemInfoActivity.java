/*
 * Shows, creates, edits and deletes one sales week plan item. onCreate reads the ids and plan
 * dates from the intent and starts an async layout query. onQueryComplete keeps the layout and
 * then fetches the item from the server. onHandlerMessage stores the response and renders it
 * through showInfo, either read-only or as an editable form. Saving validates the form, copies
 * field values into the shared _request by reflection and posts an update. Reference fields open a
 * selection screen whose ids are written back into _respone, and when the auto-link flag is on,
 * client, date or time changes trigger an interaction lookup that is answered in didReceiveResult.
 */
package com.sollazo.imanage.salesweekplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.SalesWeekPlanItemLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.intent.InteractionIntentForm;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesweekplan.PlanItemInfoRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.salesweekplan.PlanItemInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One instance receives all the callbacks this screen uses: the layout query, server responses,
 * popup menu clicks, form value changes and selection-service results. They all share the fields
 * below, so the order in which the callbacks arrive matters.
 */
public class SalesWeekPlanInfoItemInfoActivity extends AbstractImanageActivity
		implements ImanageResultReceiver.ImanageResultReceiverDelegate, PopupwindowMenu.MenuItemClickListener,
		ValueChangeListener {

	/**
	 * Intent extra keys read in onCreate. The two id extras are read as strings and the two date
	 * extras as serializable Date values.
	 */
	public static final String TAG_PLAN_ITEM_ID = "planItemId";
	public static final String TAG_PLAN_ID = "planId";
	public static final String TAG_PLAN_STARTDATE = "startDate";
	public static final String TAG_PLAN_ENDDATE = "endDate";

	/**
	 * Request codes handed to NetWorkUtil. The same code comes back to onHandlerMessage, which
	 * uses it to tell which server call finished.
	 */
	private static final int METHOD_DELETE = 12;
	private static final int METHOD_ADD_OR_UPDATE = 13;
	private static final int METHOD_INFO = 14;
	/**
	 * onActivityResult acts only on results that carry this request code together with result code
	 * 200.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 20;
	/**
	 * Keys of the popup menu items, dispatched in onMenuItemClickListener.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	protected PopupwindowMenu _popupwindowMenu;

	private ViewGroup _contentView;

	/**
	 * 页面布局需要用到的layout
	 */
	private List _layOutList;
	/**
	 * One request object is reused for info, update and delete. onCreate sets its ids, the save
	 * listener fills in the form fields, and each server response copies the ids back into it.
	 */
	private PlanItemInfoRequest _request = new PlanItemInfoRequest();
	/**
	 * The last item returned by the server. showInfo, the save listener, the reference handlers
	 * and CheckInteraction all call getItem() on it, so they rely on an info or update response
	 * having already arrived.
	 */
	private PlanItemInfoResponse _respone;

	/**
	 * 周计划项ID
	 */
	private String _planItemId = "";

	/**
	 * 周计划ID
	 */
	private String _planId = "";

	protected View _actionButton;

	protected View _bottomSaveBar;

	private TextView _titleTv;

	/**
	 * Field ids of every layout entry, kept in layout order. Validation and saving walk this list
	 * and look up each control by tag.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	/**
	 * True when no item id was passed in. It is cleared after the first successful save, so the
	 * saved item is then shown read-only.
	 */
	private boolean isAdd = false;

	private boolean isEditing = false;

	/**
	 * Plan bounds used only by the date check in saveListener. A null bound leaves that side open.
	 */
	private Date _planStartDate = null;
	private Date _planEndDate = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_week_plan_info_item_details_activity);
		SetTitle(getResources().getString(
				R.string.sales_week_plan_info_plan_item_title));
		_contentView = (ViewGroup) findViewById(R.id.linearLayout1);
		_actionButton = findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_more);
		_bottomSaveBar = findViewById(R.id.saveBar);
		_bottomSaveBar.findViewById(R.id.button2).setOnClickListener(
				saveListener);
		_bottomSaveBar.setVisibility(View.GONE);
		// A date extra stored under another type throws in the cast. It is caught here, so that
		// bound just stays null.
		try {
			_planStartDate = (Date) getIntent().getSerializableExtra(
					TAG_PLAN_STARTDATE);
			_planEndDate = (Date) getIntent().getSerializableExtra(
					TAG_PLAN_ENDDATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		_planItemId = StringUtil.toString(getIntent().getStringExtra(
				TAG_PLAN_ITEM_ID));

		_planId = StringUtil
				.toString(getIntent().getStringExtra(TAG_PLAN_ID));

		_request = new PlanItemInfoRequest();
		_request.setPlanItemId(_planItemId);
		// With no item id the screen creates a new item, which needs the parent plan id. If
		// neither id is present, a no-records message is shown and onCreate returns before any
		// query starts.
		if (StringUtil.isEmpty(_planItemId)) {
			isAdd = true;
			if (StringUtil.isEmpty(_planId)) {
				displayMessage(R.string.noRecords);
				return;
			} else {
				_request.setPlanId(_planId);
			}
		} else {
			isAdd = false;
		}

		// The layout is loaded before any server call. The item request starts only in
		// onQueryComplete, so rendering always has both the layout and the data.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);

		_asyncQueryHandler.startQuery(1,
				null, "queryLayOut", SalesWeekPlanItemLayout.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List results) {
		// Token 1 and the query name match the startQuery call in onCreate, so other completions
		// are ignored.
		if (token == 1
				&& queryName.equals("queryLayOut")) {
			if (results == null) {
				displayMessage(R.string.noRecords);
				return;
			} else {
				_layOutList = results;
				// Field ids are collected here, before the request goes out, so the save listener
				// knows every field once the form exists.
				setAllFiledId(results);
				requestByXML(METHOD_INFO);
			}
		}
	}

	/**
	 * All three calls share _request and the response class. The result reaches onHandlerMessage
	 * under the same requestCode, and the progress dialog shown here is dismissed there.
	 */
	private void requestByXML(int requestCode) {
		showProgressDialog();

		if (requestCode == METHOD_INFO) {
			NetWorkUtil
					.requestByXML(
							SalesWeekPlanInfoItemInfoActivity.this,
							getNetWorkRequestHandler(),
							requestCode,
							"m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeekItem",
							_request, PlanItemInfoResponse.class);
		} else if (requestCode == METHOD_ADD_OR_UPDATE) {
			NetWorkUtil
					.requestByXML(
							SalesWeekPlanInfoItemInfoActivity.this,
							getNetWorkRequestHandler(),
							requestCode,
							"m/mSalesWeekPlanAction.do?method=doUpdate&objType=SalesWeekItem",
							_request, PlanItemInfoResponse.class);
		} else if (requestCode == METHOD_DELETE) {
			NetWorkUtil
					.requestByXML(
							SalesWeekPlanInfoItemInfoActivity.this,
							getNetWorkRequestHandler(),
							requestCode,
							"m/mSalesWeekPlanAction.do?method=doDelete&objType=SalesWeekItem",
							_request, PlanItemInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int requestCode, int type, Object result) {
		super.onHandlerMessage(requestCode, type, result);
		dismissProgressDialog();
		// A type of zero or less counts as a failed call. The method returns with only the
		// progress dialog dismissed.
		if (type <= 0) {
			return;
		}
		switch (requestCode) {
		// A successful delete reports 200 to the calling screen and closes this one.
		case METHOD_DELETE:
			setResult(200);
			finish();
			break;
		case METHOD_ADD_OR_UPDATE:
		// Update and info responses both carry the item. The ids are copied back so that a newly
		// created item's id is used by later saves and deletes. For example, when adding, the info
		// call opens the form in edit mode; after saving, the returned item has an id, isAdd
		// becomes false and showInfo renders it read-only.
		case METHOD_INFO:
			PlanItemInfoResponse item = (PlanItemInfoResponse) result;
			if (item == null || item.getItem() == null) {
				displayMessage(R.string.noRecords);
				return;
			} else {
				_respone = item;
				_request.setPlanId(_respone.getItem().getPlanId());
				_request.setPlanItemId(_respone.getItem().getPlanItemId());
				_planItemId = _respone.getItem().getPlanItemId();

				if (requestCode == METHOD_ADD_OR_UPDATE) {
					isAdd = false;
				}

				if (isAdd) {
					showInfo(_respone, true);
				} else {
					showInfo(_respone, false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the whole content area from _layOutList and the item. It is called again every time
	 * the screen switches between view and edit mode.
	 */
	private void showInfo(PlanItemInfoResponse item, boolean isEdit) {
		if (item == null || item.getItem() == null) {
			displayMessage(R.string.noRecords);
			return;
		} else {
			isEditing = isEdit;
			// 编辑范围控制
			boolean isOthersControl = false;

			// The menu is built only when at least one edit flag is true. The own edit flag gives
			// Edit and Delete. Only the others-edit flag gives Edit alone and sets
			// isOthersControl, which later locks most fields. With neither flag, _popupwindowMenu
			// keeps its earlier value, which starts as null.
			if (StringUtil.toBoolean(item.getItem().getEditAllowed(), false)
					|| StringUtil.toBoolean(item.getItem()
							.getIsOthersEditAllowed(), false)) {
				if (!StringUtil.toBoolean(item.getItem().getEditAllowed(),
						false)
						&& StringUtil.toBoolean(item.getItem()
								.getIsOthersEditAllowed(), false)) {
					setPopupwindowMenu(false);
					isOthersControl = true;
				} else {
					setPopupwindowMenu(true);
				}
			}

			// The action button is hidden while adding or editing. It is shown in view mode only
			// when either edit permission is true.
			if (isAdd) {
				_actionButton.setVisibility(View.INVISIBLE);
			} else if (isEditing) {
				_actionButton.setVisibility(View.INVISIBLE);
			} else if (StringUtil.toBoolean(item.getItem().getEditAllowed(),
					false)
					|| StringUtil.toBoolean(item.getItem()
							.getIsOthersEditAllowed(), false)) {
				_actionButton.setVisibility(View.VISIBLE);
			} else {
				_actionButton.setVisibility(View.INVISIBLE);
			}

			// The old views are removed first so that repeated calls do not stack a second copy of
			// the form.
			if (_contentView != null) {
				_contentView.removeAllViews();
			}
			// In edit mode, this activity is passed as the value-change listener and
			// _refreenceFieldListener handles reference fields. The time-picker interval and the
			// others-only lock are applied only after the fields exist.
			if (isEdit) {
				_bottomSaveBar.setVisibility(View.VISIBLE);
				ViewUtil.getContentpage4Edit(null, _contentView, _layOutList,
						item.getItem(), this, null, this,
						_refreenceFieldListener, true);
				setDateTimeInterval();
				setOtherEditView(isOthersControl);
			} else {
				_bottomSaveBar.setVisibility(View.GONE);

				ViewUtil.getPageContent4View(null, _contentView, _layOutList,
						item.getItem(), this);
			}

			// The time type is applied after the fields are built, so the start and end time rows
			// match the current type in both modes.
			setTimeTypeChange(item.getItem().getTimeType());
			
			// The status and actual work description rows are shown only when the server flag is
			// true. This code expects the layout to contain both tags.
			if (StringUtil.toBoolean(item.getItem().getIsShowStatus(), false)) {
				_contentView.findViewWithTag(
						SalesWeekPlanInfoItemDetailsIds.STATUS_ID.getId())
						.setVisibility(View.VISIBLE);
				_contentView
						.findViewWithTag(
								SalesWeekPlanInfoItemDetailsIds.ACTUAL_WORK_DESCRI_ID
										.getId()).setVisibility(View.VISIBLE);
			} else {
				_contentView.findViewWithTag(
						SalesWeekPlanInfoItemDetailsIds.STATUS_ID.getId())
						.setVisibility(View.GONE);

				_contentView
						.findViewWithTag(
								SalesWeekPlanInfoItemDetailsIds.ACTUAL_WORK_DESCRI_ID
										.getId()).setVisibility(View.GONE);
			}
			
            if (isEdit){
            	
            	// With auto-link on, the interaction names field is read-only because
            	// CheckInteraction fills it in. Otherwise the user picks interactions through the
            	// reference listener.
            	if (StringUtil.toBoolean(item.getItem().getIsInteractionAutoLink(), false))
    			{
            		ViewUtil.setViewReadonly(
    				(FormFieldLayout)_contentView.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID.getId()),true);
    			}else{
    				ViewUtil.setViewReadonly(
    	    				(FormFieldLayout)_contentView.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID.getId()),false);
    			}
            }
		}
	}

	/**
	 * Used when the user may edit only under the others-edit permission. Every known field except
	 * status, actual work description and interaction names is made read-only. Ids with no
	 * matching control are skipped.
	 */
	private void setOtherEditView(boolean isEdit) {

		if (isEdit) {
			for (SalesWeekPlanInfoItemDetailsIds idsInfo : SalesWeekPlanInfoItemDetailsIds
					.values()) {

				if (idsInfo.getId() != null
						&& idsInfo.getId() != SalesWeekPlanInfoItemDetailsIds.ACTUAL_WORK_DESCRI_ID
								.getId()
						&& idsInfo.getId() != SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID
								.getId() && idsInfo.getId() != SalesWeekPlanInfoItemDetailsIds.STATUS_ID
						.getId()) {
					FormFieldLayout control = (FormFieldLayout) _contentView
							.findViewWithTag(idsInfo.getId());

					if (control != null) {
						ViewUtil.setViewReadonly(control, true);
					}
				}
			}
		}
	}

	/**
	 * Runs layout validation first, then checks that the item date lies within the plan bounds.
	 * Any messages are shown and nothing is sent. Only a fully valid form reaches the update
	 * request.
	 */
	View.OnClickListener saveListener = new View.OnClickListener() {
		public void onClick(View v) {

			List<String> message = ViewUtil.validateFormValues(_allFiledIdList,
					SalesWeekPlanInfoItemInfoActivity.this._contentView,
					SalesWeekPlanInfoItemInfoActivity.this);
			FormFieldLayout controlDateTime = (FormFieldLayout) SalesWeekPlanInfoItemInfoActivity.this._contentView
					.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.DATE_TIME_ID
							.getId());
			// The date is checked only when it has a value. A date equal to a bound is neither
			// before nor after it, so it passes. A date one day after _planEndDate adds the
			// warning.
			if (controlDateTime != null
					&& !StringUtil.isEmpty(controlDateTime.getValue())) {

				if (message == null) {
					message = new ArrayList<String>();
				}
				Date itemDate = DateUtil.getDateFromString(controlDateTime
						.getValue());
				// With only one bound known, only that side is checked. With both known, a date
				// outside either side fails.
				if (_planStartDate == null && _planEndDate != null) {
					if (itemDate.after(_planEndDate)) {
						message.add(getString(R.string.sales_week_plan_info_plan_item_datetime_warning));
					}
				} else if (_planStartDate != null && _planEndDate == null) {
					if (itemDate.before(_planStartDate)) {
						message.add(getString(R.string.sales_week_plan_info_plan_item_datetime_warning));
					}
				} else if (_planStartDate != null && _planEndDate != null) {
					if (itemDate.before(_planStartDate)
							|| itemDate.after(_planEndDate)) {
						message.add(getString(R.string.sales_week_plan_info_plan_item_datetime_warning));
					}
				}
			}

			if (message != null && !message.isEmpty()) {
				showErrorMsg(message);
			} else {
				// Each control's value goes to the setter named "set" plus the field name with its
				// first letter in upper case; for example, the field name description maps to
				// setDescription(String). When no such String setter exists, the exception is
				// printed and that field is skipped.
				List<String> idList = _allFiledIdList;
				for (String idInfo : idList) {
					FormFieldLayout control = (FormFieldLayout) _contentView
							.findViewWithTag(idInfo);
					if (control != null) {
						String value = control.getValue();
						String setMethodName = "set"
								+ StringUtil.toFirstLetterUpperCase(control
										.getLayOutData().getFieldName());
						try {
							Method method = PlanItemInfoRequest.class
									.getMethod(setMethodName, String.class);
							method.invoke(_request, value);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

				// These values are taken from _respone, not from the form, because the form holds
				// display names while the ids were stored on _respone by onActivityResult and
				// didReceiveResult. Any value the reflection loop set on these properties is
				// overwritten here.
				_request.setPlanId(_respone.getItem().getPlanId());
				_request.setPlanItemId(_respone.getItem().getPlanItemId());
				_request.setWorkTypeId(_respone.getItem().getWorkTypeId());
				_request.setClientIds(_respone.getItem().getClientIds());
				_request.setInteractionIds(_respone.getItem()
						.getInteractionIds());

				requestByXML(METHOD_ADD_OR_UPDATE);
			}
		}
	};

	/**
	 * Opens the selection screen for the reference field that was clicked. The field's tag goes
	 * into requestTag as fieldId and comes back through onActivityResult, which uses it to find
	 * the control to update.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag = (String) v.getTag();
			final FormFieldLayout changeView = (FormFieldLayout) _contentView
					.findViewWithTag(tag);

			String objname = changeView.getRefObjName();
			String names = changeView.getValue();

			Map<String, Object> requestTag = new HashMap<String, Object>();

			requestTag.put("fieldId", tag);

			Intent intent = new Intent(SalesWeekPlanInfoItemInfoActivity.this,
					SelectObjectOnLineInfoActivity.class);

			intent.putExtra("selectName", names);
			// Work type allows a single selection only. Interaction selection also passes the
			// current client ids as the owner filter, the current interaction ids, and an
			// InteractionIntentForm that lets the user add new ones.
			if (SalesWeekPlanInfoItemDetailsIds.WORK_TYPE_NAME_ID.getId()
					.equals(tag)) {
				intent.putExtra("objectType", objname);
				intent.putExtra("singleSelection", true);
			} else if (SalesWeekPlanInfoItemDetailsIds.CLIENT_NAMES_ID.getId()
					.equals(tag)) {
				intent.putExtra("objectType", objname);
			} else if (SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID
					.getId().equals(tag)) {
				requestTag
						.put("OwnerIds", _respone.getItem().getClientIds());
				intent.putExtra("objectType", objname);
				intent.putExtra("selectNameId", _respone.getItem().getInteractionIds());
				intent.putExtra("canAdd", true);
				InteractionIntentForm addIntentForm = new InteractionIntentForm(
						null);

				intent.putExtra("AddInentForm", addIntentForm);
			} else {
				intent.putExtra("objectType", objname);
			}

			intent.putExtra("requestTag", (HashMap<String, Object>) requestTag);
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);

		}
	};

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			// The fieldId saved in requestTag tells which control receives the selected names.
			Map<String, Object> hashMapRequestTag = (Map<String, Object>) data
					.getSerializableExtra("requestTag");
			String name = data.getStringExtra("selectName");
			String keyString = (String) hashMapRequestTag.get("fieldId");
			FormFieldLayout control = (FormFieldLayout) _contentView
					.findViewWithTag(keyString);
			control.setValue(name);

			boolean isChange = false;

			if (data != null) {
				// For clients and interactions, the ids of the returned records are joined with
				// commas; for example, records with ids 5 and 9 become "5,9". The client ids are
				// stored on _respone and, when auto-link is on, the interaction lookup runs again
				// for the new clients.
				if (SalesWeekPlanInfoItemDetailsIds.CLIENT_NAMES_ID.getId()
						.equals(keyString)) {

					List<ObjectRecord> records = (List<ObjectRecord>) data
							.getSerializableExtra("results");

					if (records != null) {
						String[] results = new String[records.size()];
						for (int i = 0; i < records.size(); i++) {
							if (!StringUtil.isEmpty(records.get(i).getId())) {
								results[i] = StringUtil.toString(records.get(i)
										.getId());
							}
						}
						String resultString = StringUtil.getStringWithSplit(
								results, ",");
						if (_respone.getItem().getClientIds() != null) {
							if (!_respone.getItem().getClientIds()
									.equalsIgnoreCase(resultString)) {
								isChange = true;
							}
						}

						_respone.getItem().setClientNames(name);
						_respone.getItem().setClientIds(resultString);
						
						if (StringUtil.toBoolean(_respone.getItem().getIsInteractionAutoLink(), false))
						{
							CheckInteraction(keyString);
						}
					}

				} else if (SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID
						.getId().equals(keyString)) {
					List<ObjectRecord> records = (List<ObjectRecord>) data
							.getSerializableExtra("results");

					if (records != null) {
						String[] results = new String[records.size()];
						for (int i = 0; i < records.size(); i++) {
							if (!StringUtil.isEmpty(records.get(i).getId())) {
								results[i] = StringUtil.toString(records.get(i)
										.getId());
							}
						}
						String resultString = StringUtil.getStringWithSplit(
								results, ",");
						_respone.getItem().setInteractionIds(resultString);

					}
				} else if (SalesWeekPlanInfoItemDetailsIds.WORK_TYPE_NAME_ID
						.getId().equals(keyString)) {
					// Work type comes back as a single record under "result", not as a list under
					// "results".
					ObjectRecord records = (ObjectRecord) data
							.getSerializableExtra("result");

					if (records != null) {
						_respone.getItem().setWorkTypeId(records.getId());
					}
				}
			}
		}

	}

	/**
	 * 保存所有的FiledID对应的数组
	 * 
	 * @param layOutList
	 */
	public void setAllFiledId(List<CommonLayOut> layOutList) {
		// The list is rebuilt only from a non-empty layout. A null or empty list leaves the
		// earlier ids in place.
		if (layOutList != null && layOutList.size() > 0) {
			_allFiledIdList.clear();
			for (LayOut lo : layOutList) {
				_allFiledIdList.add(lo.getFieldId());
			}
		}

	}

	public void onLeftButtonClick(View view) {
		// While editing an existing item, back rebuilds the view mode from _respone and drops
		// unsaved form text. Reference ids already written to _respone stay. In every other case
		// back closes the screen.
		if (isEditing & !isAdd) {
			showInfo(_respone, false);
		} else {
			finish();
		}
	}

	/**
	 * The title view is looked up once and cached. If it is missing, the title is silently
	 * skipped.
	 */
	private void SetTitle(String titleStr) {
		if (_titleTv == null) {
			_titleTv = (TextView) findViewById(R.id.title);
		}
		if (_titleTv != null) {
			_titleTv.setText(titleStr);
		}
	}

	/**
	 * Edit is always the first item. Delete is added only when hasDelete is true.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList(boolean hasDelete) {
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		if (hasDelete) {
			list.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
					getString(R.string.common_menu_edit)));
			list.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
					getString(R.string.common_menu_delete)));
		} else {
			list.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
					getString(R.string.common_menu_edit)));
		}
		return list;
	}

	public void onRightButtonClick(View view) {
		// Does nothing when no menu was built, because neither edit permission is set, or when the
		// menu is already showing.
		if (_popupwindowMenu == null || _popupwindowMenu.isShowing()) {
			return;
		} else {
			_popupwindowMenu.showPopupwindowMenu(view);
		}

	}

	/**
	 * 构造右侧菜单
	 * 
	 * @param hasDelete
	 *            是否有删除
	 */
	private void setPopupwindowMenu(boolean hasDelete) {
		_popupwindowMenu = new PopupwindowMenu(getTopCenterList(hasDelete),
				this, this);
	}

	@Override
	public void onMenuItemClickListener(int key) {
		switch (key) {
		// Edit rebuilds the form in edit mode. Delete sends the request at once with the item id
		// already held in _request.
		case KEY_EDIT:
			isEditing = true;
			_actionButton.setVisibility(View.INVISIBLE);
			showInfo(_respone, true);
			break;

		case KEY_DELETE:
			requestByXML(METHOD_DELETE);
			break;
		}
	}

	/**
	 * 自定事件须实现的接口
	 */
	@Override
	public void onValueChanged(String filedId, boolean isShowing) {
		// A time type change shows or hides the start and end time rows and changes whether they
		// are required. With auto-link on, changes to the time type, date, start or end time
		// re-run the interaction lookup.
		if (SalesWeekPlanInfoItemDetailsIds.TIME_TYPE_ID.getId()
				.equalsIgnoreCase(filedId)) {
			FormFieldLayout control = (FormFieldLayout) _contentView
					.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.TIME_TYPE_ID
							.getId());
			if (control != null) {
				String value = control.getValue();
				setTimeTypeChange(value);
			}
			if (StringUtil.toBoolean(_respone.getItem().getIsInteractionAutoLink(), false))
			{
				CheckInteraction(filedId);
			}
		} else if (SalesWeekPlanInfoItemDetailsIds.DATE_TIME_ID.getId()
				.equalsIgnoreCase(filedId)
				|| SalesWeekPlanInfoItemDetailsIds.START_TIME_ID.getId()
						.equalsIgnoreCase(filedId)
				|| SalesWeekPlanInfoItemDetailsIds.END_TIME_ID.getId()
						.equalsIgnoreCase(filedId)) {
			if (StringUtil.toBoolean(_respone.getItem().getIsInteractionAutoLink(), false))
			{
				CheckInteraction(filedId);
			}
		}
	}

	private void setTimeTypeChange(String value) {
		if (!StringUtil.isEmpty(value)) {
			// Only the value Time, in any case, shows the start and end rows. An empty value or
			// any other type hides them.
			if ("Time".equalsIgnoreCase(value)) {
				setTimeVisable(true,
						SalesWeekPlanInfoItemDetailsIds.START_TIME_ID.getId());
				setTimeVisable(true,
						SalesWeekPlanInfoItemDetailsIds.END_TIME_ID.getId());
			} else {
				setTimeVisable(false,
						SalesWeekPlanInfoItemDetailsIds.START_TIME_ID.getId());
				setTimeVisable(false,
						SalesWeekPlanInfoItemDetailsIds.END_TIME_ID.getId());
			}
		} else {
			setTimeVisable(false,
					SalesWeekPlanInfoItemDetailsIds.START_TIME_ID.getId());
			setTimeVisable(false,
					SalesWeekPlanInfoItemDetailsIds.END_TIME_ID.getId());
		}

	}

	/**
	 * For editable controls the validate pattern is switched too, so hidden start and end times
	 * are not required on save. Read-only ViewFormField rows only change visibility.
	 */
	private void setTimeVisable(boolean isVisable, String fileId) {
		if (!StringUtil.isEmpty(fileId)) {
			if (_contentView.findViewWithTag(fileId) instanceof FormFieldLayout) {
				FormFieldLayout control = (FormFieldLayout) _contentView
						.findViewWithTag(fileId);
				if (control != null) {
					CommonLayOut layout = (CommonLayOut) control
							.getLayOutData();

					if (isVisable) {
						control.setVisibility(View.VISIBLE);
						layout.setValidatePattern("notnull");
					} else {
						control.setVisibility(View.GONE);
						layout.setValidatePattern("null");
					}
				}
			} else if (_contentView.findViewWithTag(fileId) instanceof ViewFormField) {
				ViewFormField control = (ViewFormField) _contentView
						.findViewWithTag(fileId);

				if (control != null) {

					if (isVisable) {
						control.setVisibility(View.VISIBLE);
					} else {
						control.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Tags of the form controls. Each id must match a field id in the loaded layout, because every
	 * lookup goes through findViewWithTag.
	 */
	private enum SalesWeekPlanInfoItemDetailsIds {

		DATE_TIME_ID("-1860001"),
		TIME_TYPE_ID("-1860002"),
		START_TIME_ID("-1860003"),
		END_TIME_ID("-1860004"),
		WORK_TYPE_NAME_ID("-1860005"),
		CLIENT_NAMES_ID("-1860006"),
		DESCRIPTION_EXTEND_ID("-1860007"),
		ACTUAL_WORK_DESCRI_ID("-1860008"),
		INTERACTION_NAMES_ID("-1860009"),
		STATUS_ID("-1860010");

		String id = "";

		SalesWeekPlanInfoItemDetailsIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	@Override
	public void didReceiveResult(int categoryRequestCode, Bundle resultData) {
		// Answers the lookup started in CheckInteraction. On success the interaction names and ids
		// are replaced, and a null response clears both. On failure they stay unchanged. The
		// dialog is dismissed in every case.
		dismissProgressDialog();
		SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(
				categoryRequestCode, resultData,
				new SyncStatusListener<Map<String, Object>>() {

					@Override
					public void onSyncSuccess(Map<String, Object> responseData) {
						try {

							FormFieldLayout
									control = (FormFieldLayout) _contentView
											.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID
													.getId());
							
							if (control != null)
							{
								if (responseData != null){
								control.setValue(responseData.get("names"));
								_respone.getItem().setInteractionIds(StringUtil.toString(responseData
										.get("ids")));
								}else{
									control.setValue("");
									_respone.getItem().setInteractionIds("");
									
								}
							}
							
						} catch (Exception e) {
                             
							Log.e(SalesWeekPlanInfoItemInfoActivity.class.getSimpleName(), e.getMessage());
							
							e.printStackTrace();
						}
					}

					@Override
					public void onSyncFailed() {
					}
				});
	}
	
	/**
	 * Needs both client ids and a date. With no clients, the interaction field and its ids are
	 * cleared. With no date, they are left as they are. Otherwise a request is sent to the
	 * selection service and its answer arrives in didReceiveResult.
	 */
	public void CheckInteraction(String fieldId) {

		FormFieldLayout control = (FormFieldLayout) _contentView
				.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.DATE_TIME_ID
						.getId());

		if (StringUtil.isEmpty(_respone.getItem().getClientIds())
				|| control == null || StringUtil.isEmpty(control.getValue())) {
			
			if (StringUtil.isEmpty(_respone.getItem().getClientIds()))
			{
				FormFieldLayout
				controlInteration = (FormFieldLayout) _contentView
						.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.INTERACTION_NAMES_ID
								.getId());
				controlInteration.setValue("");
				_respone.getItem().setInteractionIds("");
			}
		

		} else {
			showProgressDialog();

			String[] dateTimeStrings = null;
			FormFieldLayout
					control1 = (FormFieldLayout) _contentView
							.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.TIME_TYPE_ID
									.getId());

			// The time window comes from the time type: WholeDay is 00:00:00 to 24:00:00, Morning
			// ends at 12:00:00 and Afternoon starts there. Time appends seconds to the picked
			// values, so 09:30 becomes 09:30:00. Any other type leaves the window null.
			if (control1 != null) {
				if ("WholeDay".equalsIgnoreCase(control1.getValue())) {
					dateTimeStrings = new String[2];
					dateTimeStrings[0] = "00:00:00";
					dateTimeStrings[1] = "24:00:00";
				} else if ("Morning".equalsIgnoreCase(control1.getValue())) {
					dateTimeStrings = new String[2];
					dateTimeStrings[0] = "00:00:00";
					dateTimeStrings[1] = "12:00:00";
				} else if ("Afternoon".equalsIgnoreCase(control1.getValue())) {
					dateTimeStrings = new String[2];
					dateTimeStrings[0] = "12:00:00";
					dateTimeStrings[1] = "24:00:00";
				} else if ("Time".equalsIgnoreCase(control1.getValue())) {
					FormFieldLayout controlS = (FormFieldLayout) _contentView
							.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.START_TIME_ID
									.getId());
					FormFieldLayout controlE = (FormFieldLayout) _contentView
							.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.END_TIME_ID
									.getId());
					dateTimeStrings = new String[2];
					dateTimeStrings[0] = StringUtil.isEmpty(controlS.getValue()) ? "" : controlS.getValue() + ":00";
					dateTimeStrings[1] = StringUtil.isEmpty(controlE.getValue()) ? "" : controlE.getValue() + ":00";
				}

			}

			// The date is formatted first and then joined with each time part by a space before
			// the second formatting call.
			String dateValue = DateUtil.getCommitDateFormatString(control.getValue(),
					false, "");

			Bundle bundle = new Bundle();
			bundle.putString("objectType", "Interaction");
			HashMap<String, Object> requestTag = new HashMap<String, Object>();
			requestTag.put("fieldId", fieldId);
			requestTag
					.put("OwnerIds", _respone.getItem().getClientIds());
			// FromDate and ToDate are sent only when both parts of the window are non-empty.
			// Otherwise only the owner filter goes with the request.
			if (dateTimeStrings != null && dateTimeStrings.length == 2 &&  !StringUtil.isEmpty(dateTimeStrings[0]) && !StringUtil.isEmpty(dateTimeStrings[1])){
			    requestTag.put("FromDate",DateUtil.getCommitDateFormatString(dateValue + " " + dateTimeStrings[0],
						true, ""));
			    requestTag.put("ToDate",DateUtil.getCommitDateFormatString(dateValue + " " + dateTimeStrings[1],
						true, ""));
		
			}

			bundle.putSerializable("requestTag", requestTag);

			SelectObjectOnLineInfoServiceHelper.getInstance()
					.requestSelectedData(this, bundle, this);

		}
	}

	/**
	 * Sets a 30-minute step on the start and end time pickers. Exceptions are printed so that a
	 * control without a time dialog does not stop the form from opening.
	 */
	private void setDateTimeInterval() {
		// 获取控件
		try {
			FormFieldLayout startControl = (FormFieldLayout) _contentView
					.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.START_TIME_ID
							.getId());
			if (startControl != null) {
				startControl.getFieldValue().getTimeDialog().setTimeInterval(30);
			}

			FormFieldLayout endControl = (FormFieldLayout) _contentView
					.findViewWithTag(SalesWeekPlanInfoItemDetailsIds.END_TIME_ID
							.getId());
			if (endControl != null) {
				endControl.getFieldValue().getTimeDialog().setTimeInterval(30);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
