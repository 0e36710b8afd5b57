/*
 * Lets the user choose which approval stages to submit and enter a comment, then either submits
 * the approval or returns only the comment. onCreate builds two form fields, one read-only and one
 * selectable, and requests stage data from the server. When the reply arrives, setViewData builds
 * _items, setMapValue indexes them by id, and setParentMapValue records each item's ancestors, in
 * that order. Clicking the selectable field opens a checklist dialog. There, checking a stage also
 * checks and locks its ancestors, and Cancel restores the snapshot kept in _defaultStateMap.
 * onConfirmBtnClick checks that a stage is chosen and then finishes or submits.
 */
package com.sollazo.imanage.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.approval.ApprovalStagesRequest;
import com.sollazo.imanage.xml.request.approval.CommonApprovalRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.stage.ApprovalStagesInfoResponse;
import com.sollazo.imanage.xml.response.approval.stage.ApprovalStagesItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批阶段选择activity. 参数设置： 1.approveObjId ------审批对象id; 2.approveObjType
 * ------审批对象type; 3. onlyReturnComment ------是否只返回备注信息, true: 只返回备注信息,
 * false: 提交审批并返回信息；提交成功或只返回备注信息时，结果码为 RESULT_CODE
 * 
 */
public class CommonApprovalStageActivity extends AbstractImanageActivity implements View.OnClickListener {

	public static final String APPROVEOBJID = "approveObjId";// 审批对象id
	public static final String APPROVEOBJTYPE = "approveObjType";// 审批对象type
	public static final String ONLYRETURNCOMMENT = "onlyReturnComment";// 是否只返回备注信息, true:
																	   // 只返回备注信息,
																	   // false:
																	   // 提交审批并返回信息
	public static final String COMMENT = "Comment";// 传回的备注信息

	/**
	 * Tokens passed to NetWorkUtil.requestByXML; the same value comes back as msgType in
	 * onHandlerMessage to tell the two replies apart.
	 */
	private static final int METHOD_GETINFO = 101;
	private static final int METHOD_SUBMIT = 102;
	/**
	 * Index 0 is the read-only field and index 1 the selectable field; the same strings are the
	 * view tags used to find the fields after they are built.
	 */
	private static final String[] _fieldIds = { "-100001", "-100002" };

	/**
	 * Set as the result both when only the comment is returned and after a successful submit, so
	 * the caller cannot tell the two apart by code.
	 */
	public static final int RESULT_CODE = 200;
	private boolean _onlyComment;// 是否只返回备注信息

	private ApprovalStagesInfoResponse _stageResponse;
	private String _approveObjId;
	private String _approveObjType;
	private LinearLayout _contentView;
	private LinearLayout _commentLayout;
	private List<ApprovalStagesItem> _parentList;
	private EditText _commentEt;
	private TextView _noStageSubmitCommentTV;
	private View _line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_approval_stage);
		// A missing extra means the approval is submitted from this screen rather than only the
		// comment being returned.
		_onlyComment = getIntent().getBooleanExtra(ONLYRETURNCOMMENT, false);
		_approveObjId = getIntent().getStringExtra(APPROVEOBJID);
		_approveObjType = getIntent().getStringExtra(APPROVEOBJTYPE);
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.commit));
		_contentView = (LinearLayout) findViewById(R.id.linearLayout1);
		_commentLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		_commentEt = (EditText) findViewById(R.id.editview1);
		_noStageSubmitCommentTV = (TextView) findViewById(R.id.no_stage_submit_comment_tv);
		_line = findViewById(R.id.line);
		// The field views are created inside _contentView from these layout descriptions, with
		// this activity passed in as a listener.
		List<LayOut> layoutList = createLayout();
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, null,
				this, null, null, this, null, "", true, false);
		// Each field can only be found after getContentpage4Edit has run, because it is located by
		// the tag taken from _fieldIds.
		_submitedLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0]);
		if (_submitedLayout != null)
			ViewUtil.setViewReadonly(_submitedLayout, true);
		_noSubmitLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1]);
		// The form stays without stage data until the METHOD_GETINFO reply reaches
		// onHandlerMessage.
		requestByXML(METHOD_GETINFO);
	}

	private void requestByXML(int method) {
		// Every branch must leave the dialog dismissed, either here for an unknown method or in
		// onHandlerMessage once the reply arrives.
		showProgressDialog();
		if (METHOD_GETINFO == method) {
			ApprovalStagesRequest req = new ApprovalStagesRequest();
			req.setApproveObjId(_approveObjId);
			req.setApproveObjType(_approveObjType);
			NetWorkUtil.setCommonArgument4Request(req);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mApproval.do?method=doSyncApprovalStages", req,
					ApprovalStagesInfoResponse.class);
		} else if (METHOD_SUBMIT == method) {
			CommonApprovalRequest req = new CommonApprovalRequest();
			req.setApproveObjId(_approveObjId);
			req.setApproveObjType(_approveObjType);
			req.setComment(_commentEt.getText().toString().trim());
			// Stage ids are sent only for multi-stage approvals, for example "3,7" for the checked
			// and enabled stages with ids 3 and 7.
			if (_isMultiStage)
				req.setSelectedStages(getSelectStageNameOrIdToStr(_items, false));
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), METHOD_SUBMIT, "m/mApproval.do?method=doSyncSubmitApproval", req,
					XmlResponse.class);

		} else {
			dismissProgressDialog();
		}
	}

	@Override
	public void onHandlerMessage(int msgType, int result, Object response) {
		super.onHandlerMessage(msgType, result, response);
		dismissProgressDialog();
		// A failed or empty reply only closes the progress dialog and changes no state.
		if (result <= 0) {
			return;
		}
		switch (msgType) {
		case METHOD_GETINFO:
			_stageResponse = (ApprovalStagesInfoResponse) response;
			// The order matters: setViewData fills _items, setMapValue keys them by id, and
			// setParentMapValue resolves parents through _maps.
			setViewData(_stageResponse);
			setMapValue(_items);
			setParentMapValue();
			break;
		case METHOD_SUBMIT:
			Intent intent = new Intent();
			// The submit result carries no comment extra, unlike the onlyReturnComment path.
			setResult(RESULT_CODE, intent);
			finish();
			break;
		}
	}

	/**
	 * Collects every ancestor of a stage into parentList by walking parent ids recursively. A
	 * parent string may list several ids joined by commas. Ids not found in _maps end that branch,
	 * and an item already in the list is not added again. Example: C has parent "B" and B has
	 * parent "A,D", so the list for C becomes [B, A, D].
	 */
	private void getParentItems(String currentParent, List<ApprovalStagesItem> parentList) {
		if (StringUtil.isEmpty(currentParent)) {
			return;
		} else if (currentParent.indexOf(",") > -1) {
			String[] curArray = currentParent.split(",");
			for (int i = 0; i < curArray.length; i++) {
				ApprovalStagesItem current = _maps.get(curArray[i]);
				if (current != null) {
					if (!parentList.contains(current))
						parentList.add(current);
					String parent = current.getParent();
					getParentItems(parent, parentList);
				}
			}
		} else {
			ApprovalStagesItem current = _maps.get(currentParent);
			if (current == null) {
				return;
			}
			if (!parentList.contains(current))
				parentList.add(current);
			String parent = current.getParent();
			getParentItems(parent, parentList);
		}
	}

	private void setViewData(ApprovalStagesInfoResponse stageResponse) {
		// When the flag is missing, it falls back to false, which hides the stage area and shows
		// only the comment.
		_isMultiStage = StringUtil.toBoolean(stageResponse.getRecord().getIsMultiStage(), false);
		if (_isMultiStage) {
			// 显示内容区
			_contentView.setVisibility(View.VISIBLE);
			// 备注
			_line.setVisibility(View.VISIBLE);
		} else {
			_contentView.setVisibility(View.GONE);
			// 备注，没有阶段时，要加上
			_noStageSubmitCommentTV.setVisibility(View.VISIBLE);
			// The early return leaves _items and _defaultStateMap unchanged, so a single-stage
			// approval has nothing to select.
			return;
		}
		List<ApprovalStagesItem> list = stageResponse.getRecord().getApprovalStageList();
		if (list != null && list.size() > 0) {
			StringBuffer checkTrueNodeName = new StringBuffer();
			StringBuffer checkFalseNodeName = new StringBuffer();
			int length = list.size();
			// Only stages that are not disabled go into _items, with true as the fallback when the
			// disabled flag cannot be read. The dialog and the submit list use _items.
			_items = new ArrayList<ApprovalStagesItem>();
			for (int i = 0; i < length; i++) {
				ApprovalStagesItem item = list.get(i);
				if (!StringUtil.toBoolean(item.getDisabled(), true)) {
					_items.add(item);
				}
				// mobileDisabled locks a stage in the dialog when the server disables it or when
				// one of its direct children is already checked.
				if (StringUtil.toBoolean(item.getDisabled(), true)) {
					item.setMobileDisabled("true");
				} else if (isChildrenCheck(item.getStageId())) {
					item.setMobileDisabled("true");
				} else {
					item.setMobileDisabled("false");
				}
				// checked true and disable true
				if (StringUtil.toBoolean(item.getChecked(), false) && StringUtil.toBoolean(item.getDisabled(), true)) {
					checkTrueNodeName.append(item.getStageName()).append(",");
				}
				// checked true and disable false
				if (StringUtil.toBoolean(item.getChecked(), false) && !StringUtil.toBoolean(item.getDisabled(), true)) {
					checkFalseNodeName.append(item.getStageName()).append(",");
				}
			}

			// Locks each stage that has a checked direct child, once _maps holds every stage.
			setMapValue(_items);
			for (int i = 0; i < _items.size(); i++) {
				ApprovalStagesItem item = _items.get(i);
				if (isChildrenCheck(item.getStageId())) {
					item.setMobileDisabled("true");
				}
			}

			// Removes the trailing comma, for example "A,B," becomes "A,B".
			if (checkTrueNodeName.length() > 0) {
				checkTrueNodeName.replace(checkTrueNodeName.length() - 1, checkTrueNodeName.length(), "");
			}

			if (checkFalseNodeName.length() > 0) {
				checkFalseNodeName.replace(checkFalseNodeName.length() - 1, checkFalseNodeName.length(), "");
			}

			if (_submitedLayout != null) {
				_submitedLayout.setValue(checkTrueNodeName.toString());
			}

			if (_noSubmitLayout != null) {
				_noSubmitLayout.setValue(checkFalseNodeName.toString());
			}

		}
		// Saves the state as received, so Cancel in the dialog can roll back to it.
		setDefaultStateMap(_items);
	}

	/**
	 * set the default state of item,when the dialog cancel,reset the state to
	 * default
	 * 
	 * @param items
	 */
	private void setDefaultStateMap(List<ApprovalStagesItem> items) {
		// Keys are the stage id plus "_check" or "_mobileDisabled", for example "12_check". A
		// repeated id overwrites the earlier entry.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ApprovalStagesItem item = items.get(i);
				_defaultStateMap.put(item.getStageId() + "_check", item.getChecked());
				_defaultStateMap.put(item.getStageId() + "_mobileDisabled", item.getMobileDisabled());
			}
		}
	}

	/**
	 * when the dialog cancel,reset the state to default
	 */
	private void updateDataToDefaultStateMap() {
		if (_items != null) {
			String checked = "false";
			String mobileDisabled = "true";
			for (int i = 0; i < _items.size(); i++) {
				ApprovalStagesItem item = _items.get(i);
				// When no snapshot exists for an item, it falls back to unchecked and locked.
				checked = StringUtil.isEmpty(_defaultStateMap.get(item.getStageId() + "_check")) ? "false" : _defaultStateMap
						.get(item.getStageId() + "_check");
				mobileDisabled = StringUtil.isEmpty(_defaultStateMap.get(item.getStageId() + "_mobileDisabled")) ? "true"
						: _defaultStateMap.get(item.getStageId() + "_mobileDisabled");
				item.setChecked(checked);
				item.setMobileDisabled(mobileDisabled);
			}
		}
	}

	/**
	 * Joins the checked, enabled items with commas. isName true gives names for the field display,
	 * and false gives ids for the submit request. Returns "" for a null list or when nothing
	 * matches.
	 */
	private String getSelectStageNameOrIdToStr(List<ApprovalStagesItem> items, boolean isName) {
		StringBuffer sub = new StringBuffer();
		if (items != null) {
			int length = items.size();
			for (int i = 0; i < length; i++) {
				ApprovalStagesItem item = items.get(i);
				// checked true and disable false
				if (StringUtil.toBoolean(item.getChecked(), false) && !StringUtil.toBoolean(item.getDisabled(), true)) {
					if (isName) {
						sub.append(item.getStageName());
					} else {
						sub.append(item.getStageId());
					}
					sub.append(",");
				}
			}
			if (sub.length() > 0) {
				sub.replace(sub.length() - 1, sub.length(), "");
			}
		}
		return sub.toString();
	}

	/**
	 * 通过id查找直接子节点是否被选中.如果有被选中的子节点，那么该节点就不能被选了
	 * 
	 * @param id
	 *            节点id
	 * @return true:有被选中的子节点, false：没有被选中的子节点
	 */
	private boolean isChildrenCheck(String id) {
		ApprovalStagesItem item = _maps.get(id);
		if (item == null)
			return false;
		String children = item.getChildren();
		if (StringUtil.isEmpty(children)) {
			return false;
		} else if (children.indexOf(",") > -1) {
			String[] curArray = children.split(",");
			for (int i = 0; i < curArray.length; i++) {
				ApprovalStagesItem current = _maps.get(curArray[i]);
				if (current != null) {
					if (StringUtil.toBoolean(current.getChecked(), false))
						return true;
				}
			}
		} else {
			ApprovalStagesItem current = _maps.get(children);
			if (current == null)
				return false;
			else {
				return StringUtil.toBoolean(current.getChecked(), false);
			}
		}
		return false;
	}

	/**
	 * 阶段选择对话框
	 * 
	 * @param maxRows
	 *            最大显示行数
	 * @param items
	 *            审批阶段数据对象
	 */
	private void showStageDialog(int maxRows, List<ApprovalStagesItem> items) {
		// The dialog is built once on the first click and shown again later, so maxRows and items
		// only take effect the first time.
		if (_dialog == null) {

			LayoutInflater infalter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			_dialog = new CustomDialog(this, R.style.MyDialogStyle);
			View layout = infalter.inflate(R.layout.dialog_approval_stage_common, null);
			_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// A non-positive row limit falls back to 5 rows.
			if (maxRows <= 0)
				maxRows = 5;
			// The height is capped only when there are more items than rows, for example 8 items
			// with maxRows 5 give a list 5 × dp_51 tall that scrolls.
			if (items != null && items.size() > maxRows) {
				LinearLayout linearLayout1 = (LinearLayout) layout.findViewById(R.id.linearLayout1);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxRows
						* getResources().getDimensionPixelOffset(R.dimen.dp_51));
				linearLayout1.setLayoutParams(layoutParams);
			}
			((TextView) layout.findViewById(R.id.title)).setText(getResources().getString(R.string.selectValues));
			((RelativeLayout) layout.findViewById(R.id.button3)).setVisibility(Button.GONE);
			layout.findViewById(R.id.linearLayout2).setVisibility(LinearLayout.VISIBLE);
			layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
			((Button) layout.findViewById(R.id.positiveButton)).setText(getResources().getString(R.string.ok));
			((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_dialog.dismiss();
					if (_noSubmitLayout != null) {
						// The checked names become the new field value, and the current states
						// become the new baseline for the next Cancel.
						_noSubmitLayout.setValue(getSelectStageNameOrIdToStr(_items, true));
						setDefaultStateMap(_items);
					}
				}
			});
			layout.findViewById(R.id.linearLayout2).setVisibility(LinearLayout.VISIBLE);
			layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
			((Button) layout.findViewById(R.id.negativeButton)).setText(getResources().getString(R.string.cancel));
			((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_dialog.dismiss();
					// Restores checked and mobileDisabled from _defaultStateMap, undoing the
					// clicks made since the last OK.
					updateDataToDefaultStateMap();
				}
			});
			ListView listView = (ListView) layout.findViewById(R.id.recordlistviewdisplay);
			_adapter = new ApprovalStagesAdapter(this, _items);
			listView.setAdapter(_adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The clicked item is recovered from the checkbox tag that getView sets.
					MultiHolder holder = (MultiHolder) view.getTag();
					ApprovalStagesItem item = ((ApprovalStagesItem) holder._cb.getTag());
					if (StringUtil.toBoolean(item.getDisabled(), true)) {
						return;
					}
					// Locked stages, such as ancestors of a checked stage, cannot be toggled
					// directly.
					if (StringUtil.toBoolean(item.getMobileDisabled(), true)) {
						return;
					}

					updateStageData(item.getStageId());
					_adapter.updateView(_items);
				}
			});
			_dialog.setContentView(layout);
		}
		_dialog.show();
	}

	/**
	 * Maps each stageId to its item; with a repeated id the later item wins. getParentItems and
	 * likeString both need this map to be filled first.
	 */
	private void setMapValue(List<ApprovalStagesItem> items) {
		if (items != null && items.size() > 0) {
			int length = items.size();
			for (int i = 0; i < length; i++) {
				ApprovalStagesItem item = items.get(i);
				_maps.put(item.getStageId(), item);
			}
		}
	}

	private void setParentMapValue() {
		for (int i = 0; i < _items.size(); i++) {
			ApprovalStagesItem item = _items.get(i);
			// A new list is created for each item, so every entry in _parentMaps has its own list;
			// _parentList ends up holding only the last item's list.
			_parentList = new ArrayList<ApprovalStagesItem>();
			getParentItems(item.getParent(), _parentList);
			_parentMaps.put(item.getStageId(), _parentList);
		}
	}

	/**
	 * Toggles one stage. Checking it checks and locks all of its ancestors. Unchecking it leaves
	 * the ancestors checked but unlocks each one that has no checked direct child left. Example: A
	 * is the parent of B; checking B checks and locks A, and unchecking B leaves A checked but
	 * unlocked.
	 */
	private void updateStageData(String stageId) {
		ApprovalStagesItem item = _maps.get(stageId);
		if (item == null)
			return;
		if (StringUtil.toBoolean(item.getDisabled(), true)) {
			return;
		}
		String checked = item.getChecked();
		if (StringUtil.toBoolean(checked, false)) {
			item.setChecked("false");
			List<ApprovalStagesItem> list = _parentMaps.get(stageId);
			if (list != null && list.size() > 0) {
				int parentLength = list.size();
				for (int i = 0; i < parentLength; i++) {
					ApprovalStagesItem parentItem = list.get(i);
					if (isChildrenCheck(parentItem.getStageId())) {
						parentItem.setMobileDisabled("true");
					} else {
						parentItem.setMobileDisabled("false");
					}
					parentItem.setChecked("true");
				}
			}
		} else {
			item.setChecked("true");
			List<ApprovalStagesItem> list = _parentMaps.get(stageId);
			if (list != null && list.size() > 0) {
				int parentLength = list.size();
				for (int i = 0; i < parentLength; i++) {
					ApprovalStagesItem parentItem = list.get(i);
					parentItem.setChecked("true");
					parentItem.setMobileDisabled("true");
				}
			}
		}
	}

	/**
	 * The second field is a mandatory reference field with a notnull pattern. onConfirmBtnClick
	 * also checks this field for an empty value itself.
	 */
	private List<LayOut> createLayout() {
		List<LayOut> layoutList = new ArrayList<LayOut>();
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "", R.string.simple_layout_approval_info_stage_1,
				"1"));
		CommonLayOut layout1 = ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "",
				R.string.simple_layout_approval_info_stage_2, "1");
		layout1.setIsMandatory("true");
		layout1.setValidatePattern("notnull");
		layoutList.add(layout1);
		return layoutList;
	}

	/**
	 * Shows the dialog's stages and picks a checkbox icon for each one from its checked, disabled
	 * and mobileDisabled flags.
	 */
	private class ApprovalStagesAdapter extends BaseAdapter {

		private Context _context = null;
		private LayoutInflater _inflater = null;
		private List<ApprovalStagesItem> _list;
		private List<MultiHolder> _holders;

		public ApprovalStagesAdapter(Context context, List<ApprovalStagesItem> list) {
			_context = context;
			_list = (list == null) ? new ArrayList<ApprovalStagesItem>() : list;
			_inflater = LayoutInflater.from(_context);
			_holders = new ArrayList<MultiHolder>();
		}

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			return _list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MultiHolder holder;
			// Reuses recycled rows through the MultiHolder tag, so the views are looked up only
			// once per row.
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.summary_listviewwithcheckbox, null);
				holder = new MultiHolder();
				holder._tv = (TextView) convertView.findViewById(R.id.list_item_name);
				holder._cb = (CheckBox) convertView.findViewById(R.id.checkbox);
				_holders.add(holder);
				convertView.setTag(holder);
			} else {
				holder = (MultiHolder) convertView.getTag();
			}
			ApprovalStagesItem item = _list.get(position);
			// The item is stored on the checkbox so the click listener in showStageDialog can find
			// it.
			holder._cb.setTag(item);
			holder._tv.setText(item.getStageName());
			// Disabled stages, and checked stages that are locked, show the not-editable icon.
			// Other checked stages show the selected icon, and unchecked ones show the unselected
			// icon.
			if (StringUtil.toBoolean(item.getDisabled(), false)) {
				holder._cb.setBackgroundResource(R.drawable.icon_field_checkbox_select_notedit);
			} else {
				if (StringUtil.toBoolean(item.getChecked(), false)) {
					if (StringUtil.toBoolean(item.getMobileDisabled(), false)) {
						holder._cb.setBackgroundResource(R.drawable.icon_field_checkbox_select_notedit);
					} else {
						holder._cb.setBackgroundResource(R.drawable.icon_field_checkbox_select);
					}
				} else {
					holder._cb.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
				}
			}
			return convertView;
		}

		/**
		 * A null list becomes an empty list, so getCount never has to handle null.
		 */
		public void updateView(List<ApprovalStagesItem> list) {
			_list = (list == null) ? new ArrayList<ApprovalStagesItem>() : list;
			notifyDataSetChanged();
		}

	}

	public static class MultiHolder {
		TextView _tv;
		CheckBox _cb;
	}

	/**
	 * Returns the first entry whose key contains str as a substring, in HashMap iteration order,
	 * or null when none does.
	 */
	public static ApprovalStagesItem likeString(String str, Map<String, ApprovalStagesItem> map) {
		for (Map.Entry<String, ApprovalStagesItem> entry : map.entrySet()) {
			if (entry.getKey().indexOf(str) != -1) {
				return entry.getValue();
			}
		}
		return null;
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	public void onConfirmBtnClick(View v) {

		// A multi-stage approval needs at least one stage in the selectable field before it can
		// continue.
		if (_isMultiStage) {
			if (_noSubmitLayout == null || StringUtil.isEmpty(_noSubmitLayout.getValue())) {
				displayMessageStr(getResources().getString(R.string.approval_no_select_submit_stage));
				return;
			}
		}

		// Returns the trimmed comment without any network call, or sends the submit request and
		// waits for onHandlerMessage to finish.
		if (_onlyComment) {
			Intent intent = new Intent();
			intent.putExtra(COMMENT, _commentEt.getText().toString().trim());
			setResult(RESULT_CODE, intent);
			this.finish();
		} else {
			requestByXML(METHOD_SUBMIT);
		}
	};

	private ApprovalStagesAdapter _adapter;
	private CustomDialog _dialog;
	private FormFieldLayout _noSubmitLayout;
	private FormFieldLayout _submitedLayout;
	private boolean _isMultiStage = false;
	private List<ApprovalStagesItem> _items = new ArrayList<ApprovalStagesItem>();

	/**
	 * _maps maps stageId to its item, _parentMaps maps stageId to its ancestors, and
	 * _defaultStateMap holds the Cancel snapshot.
	 */
	private Map<String, ApprovalStagesItem> _maps = new HashMap<String, ApprovalStagesItem>();
	private Map<String, List<ApprovalStagesItem>> _parentMaps = new HashMap<String, List<ApprovalStagesItem>>();
	private Map<String, String> _defaultStateMap = new HashMap<String, String>();

	@Override
	public void onClick(View v) {
		// Opens the stage dialog with at most 5 visible rows.
		showStageDialog(5, _items);
	};

}
