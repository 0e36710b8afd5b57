/*
 * Builds a fixed six-field advanced search form for meetings and turns what the user entered into
 * a MeetingListRequest. The constructor fills layoutList, and onCreateView renders it into
 * _contentView through ViewUtil. Every field is found again by its id, used as the view tag.
 * Reference fields open SelectObjectOnLineInfoActivity in onClick; onActivityResult writes the
 * chosen name back and, for the last field, keeps the selected records. getRequest reads
 * _contentView, so it needs onCreateView to have run first.
 */
package com.sollazo.imanage.meeting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.meeting.MeetingListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvanceSearchFragment extends BaseAdvanceFragment implements
		View.OnClickListener {

	private static final String TAG = "AdvanceSearchFragment";
	private List<LayOut> layoutList = new ArrayList<LayOut>();

	/**
	 * Each id is both a layout field id and the tag of its rendered view; getRequest and onClick
	 * address fields by index, so the order must match the layouts built in the constructor.
	 */
	private final static String[] _fieldIds = { "-100000", "-100001", "-100002",
			"-100003", "-100004", "-100005" };

	private ViewGroup _contentView;
	

	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	private MeetingListRequest request;
	private List<ObjectRecord> records;

	/**
	 * Builds the layouts once per fragment instance, in the same order as _fieldIds; each type,
	 * field name, label resource and final "1"/"2" argument is handed to ViewUtil unchanged.
	 */
	public AdvanceSearchFragment() {

		LayOut simple_layout1 = ViewUtil
				.createSimpleLayout(AdvanceSearchFragment._fieldIds[0],
						"TEXT", "MeetingID",
						R.string.simple_layout_meeting_adv_1,"1");

		LayOut simple_layout2 = ViewUtil
				.createSimpleLayout(AdvanceSearchFragment._fieldIds[1],
						"TEXT", "Topic",
						R.string.simple_layout_meeting_adv_2,"1");

		LayOut simple_layout3 =
				ViewUtil.createSimpleLayout(AdvanceSearchFragment._fieldIds[2], "REFREENCE", "CreatedBy",
						R.string.simple_layout_meeting_adv_3,"2");

		LayOut simple_layout4 =
				ViewUtil.createSimpleLayout(AdvanceSearchFragment._fieldIds[3], "DATE",
						"CreateStartTime", R.string.simple_layout_meeting_adv_4,"2");

		LayOut simple_layout5 =
				ViewUtil.createSimpleLayout(AdvanceSearchFragment._fieldIds[4], "DATE",
						"CreateFinishTime", R.string.simple_layout_meeting_adv_5,"2");

		LayOut simple_layout6 =
				ViewUtil.createSimpleLayout(AdvanceSearchFragment._fieldIds[5], "REFREENCE",
						"Status", R.string.simple_layout_meeting_adv_6,"2");

		layoutList.add(simple_layout1);
		layoutList.add(simple_layout2);
		layoutList.add(simple_layout3);
		layoutList.add(simple_layout4);
		layoutList.add(simple_layout5);
		layoutList.add(simple_layout6);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the form rows are then added into this group.
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		// A fresh, empty bean, so every field starts with no value.
		SearchBean bean = new SearchBean();
		// This fragment is passed as the click listener, and onClick below reads a field id from
		// the tapped view's tag.
		ViewUtil.getContentpage4Edit((Button) null, _contentView, layoutList,
				bean, getActivity(),
				(DisplayMetrics) null,
				(com.sollazo.imanage.common.view.ValueChangeListener) null,
				this, true);

		return _contentView;
	}

	@Override
	public void clearSearchCondition() {

		records = null;
		clearDisplayData();
	}

	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * A null array does nothing; otherwise each listed field is set to an empty string through its
	 * tag.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null)
			return;
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}

	}

	/**
	 * Data object handed to the form builder; getName returns the topic.
	 */
	class SearchBean extends BusinessBaseModel {

		private String _meetingID;
		private String _status;
		private String _createdBy;
		private String _createStartTime;
		private String _createFinishTime;
		private String _topic;

		public String getMeetingID() {
			return _meetingID;
		}

		public void setMeetingID(String meetingID) {
			this._meetingID = meetingID;
		}

		public String getStatus() {
			return _status;
		}

		public void setStatus(String status) {
			this._status = status;
		}

		public String getCreatedBy() {
			return _createdBy;
		}

		public void setCreatedBy(String createdBy) {
			this._createdBy = createdBy;
		}

		public String getCreateStartTime() {
			return _createStartTime;
		}

		public void setCreateStartTime(String createStartTime) {
			this._createStartTime = createStartTime;
		}

		public String getCreateFinishTime() {
			return _createFinishTime;
		}

		public void setCreateFinishTime(String createFinishTime) {
			this._createFinishTime = createFinishTime;
		}

		public String getTopic() {
			return _topic;
		}

		public void setTopic(String topic) {
			this._topic = topic;
		}

		@Override
		public String getName() {
			return this._topic;
		}

	}

	@Override
	public Serializable getRequest() {
		// One request object is reused across calls, and every field is overwritten on each call.
		if (request == null) {
			request = new MeetingListRequest();
		}
		// Each cast expects the tagged view to be a FormFieldLayout; a missing view throws here.
		request.setMeetingID(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setTopic(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setCreatedBy(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setCreateStartTime(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		request.setCreateFinishTime(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		// Status is reset, then filled only from the records picked for the last field, not from
		// its displayed text.
		request.setStatus("");
		
		if (records!=null && records.size()>0){
			// Joins record ids with commas and drops the final comma, so ids 7 and 9 give "7,9".
			StringBuffer sb=new StringBuffer();
			for (int i=0;i<records.size();i++){
				sb.append(records.get(i).getId());
				sb.append(",");
			}
			if (sb.length()>0){
				request.setStatus(sb.substring(0, sb.length()-1));
			}
		}		
		return request;
	}

	@Override
	public void onClick(View source) {

		// The tag is one of the _fieldIds strings.
		String tag = (String) source.getTag();
		FormFieldLayout textButton = (FormFieldLayout) _contentView
				.findViewWithTag(tag);
		String selectName = textButton.getValue();
		Intent intent = new Intent(getActivity(),
				SelectObjectOnLineInfoActivity.class);
		intent.putExtra("requestTag", tag);
		intent.putExtra("selectName", selectName);
		// CreatedBy opens a user picker and the last field opens a PMOStatus picker; any other tag
		// only carries requestTag and selectName.
		if (_fieldIds[2].equals(tag)) {
			intent.putExtra("objectType", "InternalUser");
			intent.putExtra("menuType", "UserAndCommitteesTeams");
		}else if(_fieldIds[5].equals(tag)){
			intent.putExtra("objectType", "PMOStatus");
		}
		startActivityForResult(intent,
				REQUESTCODE_ONLINEACTIVITY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentResult) {
		super.onActivityResult(requestCode, resultCode, intentResult);
		// Only request code 5 with result code 200 is handled, and the result intent is then
		// expected to be non-null.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			String requestTag = intentResult.getStringExtra("requestTag");
			String selectName = intentResult.getStringExtra("selectName");
			ViewUtil.setValueByFieldId(_contentView, requestTag, selectName);
			// Only the last field keeps its "results" list, which getRequest turns into the status
			// id string.
			if(this._fieldIds[5].equals(requestTag)){
				records = (List<ObjectRecord>) intentResult.getSerializableExtra("results");
			}
		}
	}
}
