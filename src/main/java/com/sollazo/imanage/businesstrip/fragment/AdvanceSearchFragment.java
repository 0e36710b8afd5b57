/*
 * Builds the advanced search form for business trips and turns its field values into a
 * BusinessTripListRequest. The constructor defines seven field layouts, each keyed by an entry of
 * _fieldIds. onCreateView renders them into _contentView, where each field is later found again by
 * that ID as its view tag. onClick opens SelectObjectOnLineInfoActivity for a field, and
 * onActivityResult writes the chosen name back; for the status field it also keeps the chosen
 * records. getRequest reads every field plus those records each time it is called and fills one
 * shared request object.
 */
package com.sollazo.imanage.businesstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstrip.BusinessTripListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvanceSearchFragment extends BaseAdvanceFragment implements
		View.OnClickListener {

	private static final String TAG = "AdvanceSearchFragment";
	/**
	 * Each ID is the tag of one form field; getRequest, onClick and onActivityResult pick fields
	 * by index into this array, so reordering it changes which field is which.
	 */
	private static final String[] _fieldIds = {"-100000", "-100001", "-100002", "-100003", "-100004", "-100005", "-100006"};
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	private List<LayOut> layoutList; // 页面模板字段列表
	private ViewGroup _contentView; // 内容布局
	/**
	 * One request object is kept and overwritten by every getRequest call, so a caller holding an
	 * earlier result sees the new values.
	 */
	private BusinessTripListRequest request = new BusinessTripListRequest();
	/**
	 * Set by onActivityResult for the status field and reset by clearSearchCondition; clearDisplayData clears the shown text
	 * but not this list.
	 */
	private List<ObjectRecord> records;// 选中的状态
	
	
	public AdvanceSearchFragment() {
		this.layoutList = new ArrayList<LayOut>();
		this.layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT",
				"BusinessTripID", R.string.simple_layout_business_trip_adv_1, "1")); 
		this.layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT",
				"Topic", R.string.simple_layout_business_trip_adv_2, "1")); 
		// The type field uses index 6 but is placed third, so the display order differs from the
		// array order.
		this.layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[6], "TEXT",
				"BusinessTripType", R.string.simple_layout_business_trip_adv_3, "1")); 
		// REFREENCE is spelled as written; CreatedBy and Status are the two fields for which
		// onClick sets a selector object type.
		this.layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE",
				"CreatedBy", R.string.simple_layout_business_trip_adv_4, "2")); 
		this.layoutList
				.add(ViewUtil.createSimpleLayout(_fieldIds[3], "DATE", "CreateStartTime", R.string.simple_layout_business_trip_adv_5, "2")); 
		this.layoutList
				.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "CreateFinishTime", R.string.simple_layout_business_trip_adv_6, "2")); 
		this.layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[5], "REFREENCE",
				"Status", R.string.simple_layout_business_trip_adv_7, "2")); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 高级检索的内容页面
		_contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing, null);
		// 初始化内容数据
		SearchBean bean = new SearchBean();
		// 显示内容数据
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, bean,
				getActivity(), null, null, this, true);
		// 返回显示布局
		return _contentView;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();
		this.records = null;
	}

	/**
	 * 清除显示数据
	 */
	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * 清除指定区域显示数据
	 * @param ids 区域id
	 */
	private void clearDisplayDataByFieldIds(String[] ids) {
		if(ids == null)
			return;
		// Every field is set to an empty string by its tag; a null array does nothing.
		for(String id:ids) 
			ViewUtil.setValueByFieldId(_contentView, id, "");
	}

	@Override
	public Serializable getRequest() {
		request.setBusinessTripID(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setTopic(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setCreatedBy(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setCreateStartTime(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
		request.setCreateFinishTime(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
		request.setBusinessTripType(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[6])).getValue());
		// Status comes from records, not from the field text; it is reset to empty first, so a
		// call with no records sends an empty status.
		request.setStatus("");
		if(records!=null&&records.size()>0) {
			StringBuffer sb = new StringBuffer();
			for(int i = 0; i < records.size(); i++) {
				sb.append(records.get(i).getId()).append(",");
			}
			// Example: records with IDs 3 and 7 build "3,7," and the trailing comma is cut, giving
			// "3,7".
			if(sb.length()>0)
				request.setStatus(sb.substring(0,sb.length() - 1));
		}
		return request;
	}
	
	/**
	 * 查找按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// The clicked view's tag is the field ID; it also finds the field whose current text is
		// passed to the selector.
		String tag = (String) v.getTag();
		// 根据标签获得此button的Text值
		FormFieldLayout field = (FormFieldLayout) _contentView
				.findViewWithTag(tag);
		String fieldValue = field.getValue();
		Intent intent = new Intent(getActivity(),
				SelectObjectOnLineInfoActivity.class);
		intent.putExtra("requestTag", tag);
		intent.putExtra("selectName", fieldValue);
		// The creator field searches internal users, the status field searches PMOStatus objects,
		// and any other tag sends no objectType.
		if (_fieldIds[2].equals(tag)) {
			intent.putExtra("objectType", "InternalUser");
			intent.putExtra("menuType", "UserAndCommitteesTeams");
		} else if (_fieldIds[5].equals(tag)) {
			intent.putExtra("objectType", "PMOStatus");
		}
		// Started from the fragment so the result comes back to this fragment's onActivityResult.
		this.startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 200 counts; any other code, such as a cancel, leaves the form
		// unchanged.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			// 返回指定数据
			String requestTag = data.getStringExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			ViewUtil.setValueByFieldId(_contentView, requestTag, selectName);
			// Only the status selector's records are kept, because getRequest builds the status
			// from them; the cast to a list is unchecked.
			if (_fieldIds[5].equals(requestTag)) {
				List<ObjectRecord> results = (List<ObjectRecord>) data
						.getSerializableExtra("results");
				this.records = results;
			}
		}
	}
	
	/**
	 * Holds the form values passed to ViewUtil when the form is drawn; getName returns the topic.
	 */
	class SearchBean extends BusinessBaseModel {
		private String _businessTripID; // 出差编号
		private String _businessTripType;// 类型
		private String _status; // 状态
		private String _createdBy; // 创建者
		private String _createStartTime; // 创建日期起
		private String _createFinishTime; // 创建日期止
		private String _topic;// 主题

		/**
		 * @return the businessTripID
		 */
		public String getBusinessTripID() {
			return _businessTripID;
		}

		/**
		 * @param businessTripID
		 *            the businessTripID to set
		 */
		public void setBusinessTripID(String businessTripID) {
			this._businessTripID = businessTripID;
		}

		/**
		 * @return the businessTripType
		 */
		public String getBusinessTripType() {
			return _businessTripType;
		}

		/**
		 * @param businessTripType
		 *            the businessTripType to set
		 */
		public void setBusinessTripType(String businessTripType) {
			this._businessTripType = businessTripType;
		}

		/**
		 * @return the status
		 */
		public String getStatus() {
			return _status;
		}

		/**
		 * @param status
		 *            the status to set
		 */
		public void setStatus(String status) {
			this._status = status;
		}

		/**
		 * @return the createdBy
		 */
		public String getCreatedBy() {
			return _createdBy;
		}

		/**
		 * @param createdBy
		 *            the createdBy to set
		 */
		public void setCreatedBy(String createdBy) {
			this._createdBy = createdBy;
		}

		/**
		 * @return the createStartTime
		 */
		public String getCreateStartTime() {
			return _createStartTime;
		}

		/**
		 * @param createStartTime
		 *            the createStartTime to set
		 */
		public void setCreateStartTime(String createStartTime) {
			this._createStartTime = createStartTime;
		}

		/**
		 * @return the createFinishTime
		 */
		public String getCreateFinishTime() {
			return _createFinishTime;
		}

		/**
		 * @param createFinishTime
		 *            the createFinishTime to set
		 */
		public void setCreateFinishTime(String createFinishTime) {
			this._createFinishTime = createFinishTime;
		}

		/**
		 * @return the topic
		 */
		public String getTopic() {
			return _topic;
		}

		/**
		 * @param topic
		 *            the topic to set
		 */
		public void setTopic(String topic) {
			this._topic = topic;
		}

		@Override
		public String getName() {
			return _topic;
		}
	}
}
