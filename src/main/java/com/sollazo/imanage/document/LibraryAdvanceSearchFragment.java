/*
 * Builds the advanced search form for the document library and maps it onto the shared
 * LibraryListRequest. createLayout defines six fields keyed by the tags "-100001" to "-100006";
 * ViewUtil renders them from the request, and the views are then found again by tag. Choosing a
 * query type in the first field re-runs refreshLayout, which shows only the fields that type uses.
 * The contact and classification fields open picker activities whose answers arrive in
 * onActivityResult, and getRequest copies the remaining field values into the request before the
 * search runs.
 */
package com.sollazo.imanage.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.document.LibraryListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryAdvanceSearchFragment extends BaseAdvanceFragment {
	/**
	 * Both pickers use this code; onActivityResult tells them apart by result code and the
	 * returned tag.
	 */
	static private final int REQUESTCODE_ONLINEACTIVITY = 5;

	private ViewGroup _contentView; // 高级查询视图

    // 查询类型
	private String _currentType;
	private String[] _documentTypeDisplayValues;
	/**
	 * Paired by index with the R.array.document_type display strings, so both must keep the same
	 * order and length.
	 */
	private String[] _documentTypeValues = new String[] { "Library", "Document", "FRetrieval" };

	// 查询类型下拉列表
	private FormFieldLayout _queryTypeLayout;
	// 知识库名称
	private FormFieldLayout _libraryNameLayout;
	// 联系人
	private FormFieldLayout _responsiblePersonsLayout;
	// 文档名称
	private FormFieldLayout _documentNameLayout;
	// 知识分类
	private FormFieldLayout _knowledgeClassificationIdLayout;
	// 关键字
	private FormFieldLayout _keyWordLayout;

	// 需要重置的field id 数组
	private String[] _fieldIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		_documentTypeDisplayValues = getResources().getStringArray(R.array.document_type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		// 创建知识库高级查询布局
		List<LayOut> lists = createLayout();
		LibraryListRequest request = (LibraryListRequest) getArgumentRequest();
		// The form is filled from the request held in the arguments, so values from an earlier
		// search reappear; both listeners are attached to the generated fields here.
		ViewUtil.getContentpage4Edit(null, _contentView, lists, request, getActivity(), null,
				_valueChangeListener, _refreenceFieldListener, true);
		
		_queryTypeLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100001");
		_queryTypeLayout.setDefaultValue(_documentTypeValues, _documentTypeDisplayValues);

		_libraryNameLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100002");
		_responsiblePersonsLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100003");
		_documentNameLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100004");
		_knowledgeClassificationIdLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100005");
		_keyWordLayout = (FormFieldLayout) _contentView
				.findViewWithTag("-100006");

		// Must run after all six lookups, because it sets the visibility of each one.
		refreshLayout();

		return _contentView;
	}

	private List<LayOut> createLayout() {
		// The tags created here are the ones that findViewWithTag, clearDisplayData and both
		// listeners match against, so changing one means changing all of them.
		List<LayOut> list = new ArrayList<LayOut>();
		LayOut layout = null;

		// 查询类型
		layout = ViewUtil.createSimpleLayout("-100001",
				"LIST", "QueryType",
				R.string.simple_layout_document_adv_library_1, "1");
		list.add(layout);

		// 知识库名称
		layout = ViewUtil.createSimpleLayout("-100002",
				"TEXT", "LibraryName",
				R.string.simple_layout_document_adv_library_2, "1");
		list.add(layout);

		// 联系人
		layout = ViewUtil.createSimpleLayout("-100003",
				"REFREENCE", "ResponsiblePersons",
				R.string.simple_layout_document_adv_library_3, "1");
		list.add(layout);

		// 文档名称
		layout = ViewUtil.createSimpleLayout("-100004",
				"TEXT", "DocumentName",
				R.string.simple_layout_document_adv_library_4, "1");
		list.add(layout);

		// 知识分类
		layout = ViewUtil.createSimpleLayout("-100005",
				"REFREENCE",
				"KnowledgeClassificationNames",
				R.string.simple_layout_document_adv_library_5, "1");
		list.add(layout);

		// 关键字
		layout = ViewUtil.createSimpleLayout("-100006",
				"TEXT", "KeyWord",
				R.string.simple_layout_document_adv_library_6, "1");
		list.add(layout);

		return list;
	}

	@Override
	public void clearSearchCondition() {
		LibraryListRequest request = (LibraryListRequest) getArgumentRequest();
		// The request is cleared first and then the on-screen values, so a later getRequest reads
		// empty fields.
		request.clearData();
		clearDisplayData();
	}

	// 清理视图上的数据
	private void clearDisplayData() {
		if (_fieldIds == null) {
			// The query type field "-100001" is left out, so a reset keeps the chosen type and the
			// current field visibility.
			_fieldIds = new String[] { "-100002",
					"-100003",
					"-100004",
					"-100005",
					"-100006" };
		}

		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * 根据field id清理显示数据
	 * 
	 * @param fieldIds <code>Array<String></code> 指定的fieldid数组
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}

		// 重置field的显示信息
		for (String field : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, field, "");
		}
	}

	@Override
	public boolean validateFormValues() {
		// 判断查询类型为全文时，明确要求该字段为必填项
		if ("FRetrieval".equalsIgnoreCase(_currentType)
				&& StringUtil.isEmpty(_keyWordLayout.getValue())) {
			UIComponentManager.getToastComponent().displayMessage(R.string.keywork_do_not_null);
			return true;
		}
		return false;
	}

	/**
	 * 刷新版面
	 */
	private void refreshLayout() {
		// Types are compared ignoring case; a value other than the three known types leaves
		// visibility as it was.
		_currentType = _queryTypeLayout.getValue();
		if ("Library".equalsIgnoreCase(_currentType)) {// 知识库
			_libraryNameLayout.setVisibility(View.VISIBLE);
			_responsiblePersonsLayout.setVisibility(View.VISIBLE);
			_documentNameLayout.setVisibility(View.GONE);
			_knowledgeClassificationIdLayout.setVisibility(View.GONE);
			_keyWordLayout.setVisibility(View.GONE);
		} else if ("Document".equalsIgnoreCase(_currentType)) { // 文档
			_libraryNameLayout.setVisibility(View.VISIBLE);
			_responsiblePersonsLayout.setVisibility(View.VISIBLE);
			_documentNameLayout.setVisibility(View.VISIBLE);
			_knowledgeClassificationIdLayout.setVisibility(View.VISIBLE);
			_keyWordLayout.setVisibility(View.VISIBLE);
			// The keyword label icon is hidden for document queries and shown for full-text ones,
			// matching validateFormValues, which demands a keyword only for full text.
			if(_keyWordLayout.getLabelIcon()!=null){
				_keyWordLayout.getLabelIcon().setVisibility(View.INVISIBLE);	
			}
			
		} else if ("FRetrieval"
				.equalsIgnoreCase(_currentType)) { // 全文
			_libraryNameLayout.setVisibility(View.GONE);
			_responsiblePersonsLayout.setVisibility(View.GONE);
			_documentNameLayout.setVisibility(View.GONE);
			_knowledgeClassificationIdLayout.setVisibility(View.GONE);
			_keyWordLayout.setVisibility(View.VISIBLE);
			if(_keyWordLayout.getLabelIcon()!=null){
				_keyWordLayout.getLabelIcon().setVisibility(View.VISIBLE);	
			}
		}
	}

	ValueChangeListener _valueChangeListener = new ValueChangeListener() {

		@Override
		public void onValueChanged(String fieldId, boolean isUser) {
			// Only the query type field triggers a re-layout; changes to other fields are ignored
			// here.
			if ("-100001".equalsIgnoreCase(fieldId)) {
				// 刷新版面
				refreshLayout();
			}
		}
	};

	/*
	 * 参照字段点击事件
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Field views carry their field id as tag, and that id picks which picker opens; any
			// other reference field opens nothing.
			String code = (String) view.getTag();

			Intent intent = null;
			String selectName = ((FormFieldLayout) _contentView.findViewWithTag(code)).getValue();

			// 点击“联系人”
			if ("-100003".equalsIgnoreCase(code)) {
				intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
				@SuppressWarnings("unused")
				HashMap<String, String> selectKeys = new HashMap<String, String>();
				intent.putExtra("requestTag", code);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType",
						"InternalUser");
				intent.putExtra("customTitle",
						getString(R.string.select_user_committeesteams));
				intent.putExtra("menuType",
						"UserAndCommitteesTeams");
			} else if ("-100005".equalsIgnoreCase(code)) {
				intent = new Intent(getActivity(), KnowledgeClassifyTreeActivity.class);
				LibraryListRequest request = (LibraryListRequest) getArgumentRequest();
				intent.putExtra(KnowledgeClassifyTreeActivity.REQUEST_TAG, code);
				// Sends the ids the tree returned last time, stored on the request, so the tree
				// opens with them preselected.
				intent.putExtra(KnowledgeClassifyTreeActivity.SEND_STRING,request.getKnowledgeClassificationId());
			}

			if (intent != null) {
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 200 is the contact picker's answer; its requestTag and selectName are
		// written straight into the field with that tag.
		if ((requestCode == REQUESTCODE_ONLINEACTIVITY) && (200 == resultCode)) {

			// 参照字段的提交处理
			String tag = data.getStringExtra("requestTag");
			String selectName = data.getStringExtra("selectName");

			ViewUtil.setValueByFieldId(_contentView, tag, selectName);
		} else if ((requestCode == REQUESTCODE_ONLINEACTIVITY)
				&& (KnowledgeClassifyTreeActivity.RESULT_OK == resultCode)
				&& "-100005".equalsIgnoreCase(data
						.getStringExtra(KnowledgeClassifyTreeActivity.REQUEST_TAG))) {
			
			//赋值知识分类的请求中属性
			LibraryListRequest request = (LibraryListRequest) getArgumentRequest();
			request.setKnowledgeClassificationId(data.getStringExtra(KnowledgeClassifyTreeActivity.RETURN_IDS));
			request.setKnowledgeClassificationNames(data.getStringExtra(KnowledgeClassifyTreeActivity.RETURN_NAMES));
			
			//显示用
			_knowledgeClassificationIdLayout.setValue(data.getStringExtra(KnowledgeClassifyTreeActivity.RETURN_NAMES));
		}
	}

	@Override
	public Serializable getRequest() {
		LibraryListRequest request = (LibraryListRequest) getArgumentRequest();
		// The classification ids and names are not read from the form, since onActivityResult
		// already put them on the request; hidden fields are copied too, with whatever value they
		// still hold.
		request.setQueryType(_queryTypeLayout.getValue());
		request.setLibraryName(_libraryNameLayout.getValue());
		request.setResponsiblePersons(_responsiblePersonsLayout.getValue());
		request.setDocumentName(_documentNameLayout.getValue());
		request.setKeyWord(_keyWordLayout.getValue());
		return request;
	}
}
