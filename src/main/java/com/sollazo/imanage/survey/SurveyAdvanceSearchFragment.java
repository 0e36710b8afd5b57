/*
 * Advanced-search form for the survey list. The constructor describes the fields as layouts,
 * onCreateView renders them into _contentView with the request passed in as arguments, and
 * getRequest copies each field's value back into that same SurveyListRequest. Fields are found
 * through view tags equal to the ids in _fieldIds, so every step depends on those ids staying in
 * step with the layouts. Reference fields open SelectObjectOnLineInfoActivity, and its result is
 * written back into the field whose id made the round trip in the intent. validateFormValues
 * checks the required fields and that the start date is not after the end date.
 */
package com.sollazo.imanage.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.survey.SurveyListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SurveyAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener {
  private static final String TAG = "SurveyAdvanceSearchFragment";
  private Vector<String> _allFiledIdList = new Vector<String>();// 需要验证的field ids
  private ViewGroup _contentView;
  /**
   * Request code that onActivityResult matches to recognise results from the selection screen
   * started in onClick.
   */
  public final static int REQUESTCODE_ONLINEACTIVITY = 5;

  /**
   * These ids become the view tags of the rendered fields; index order is fixed: 0 name, 1 actor,
   * 2 start, 3 end, 4 status.
   */
  private static final String[] _fieldIds = { "-100000", "-100001", "-100002", "-100003", "-100004", "-100005" };
  private List<LayOut> layoutList = new ArrayList<LayOut>();
  private List<ObjectRecord> records;
  private SurveyListRequest request;

  /**
   * Layouts are built once per fragment instance, before any view exists; onCreateView renders
   * them later.
   */
  public SurveyAdvanceSearchFragment() {
    // 创建字段条目
    layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "surveyName", R.string.simple_layout_survey_adv_1, "1"));
    layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "actor", R.string.simple_layout_survey_adv_2, "1"));
    layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2], "DATE", "startDate", R.string.simple_layout_survey_adv_3, "1"));
    layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[3], "DATE", "endDate", R.string.simple_layout_survey_adv_4, "1"));

    // Status is a multi-choice list filled from the public code table "SurveyStatus". It is the
    // only mandatory field here, with the "notnull" pattern that ViewUtil.validateFormValues
    // enforces.
    CommonLayOut commonLayOut = ViewUtil.createSimpleLayout(_fieldIds[4], "MUTILIST", "status", R.string.simple_layout_survey_adv_5, "1");
    commonLayOut.setIsFromPublicCodeTable("true");
    commonLayOut.setRefObjName("SurveyStatus");
    commonLayOut.setIsMandatory("true");
    commonLayOut.setValidatePattern("notnull");
    layoutList.add(commonLayOut);

    // 添加检查字段ID到内存列表中
    for (String filedId : _fieldIds) {
      _allFiledIdList.add(filedId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent; the fragment returns it as its root view, and every later tag
    // lookup searches this tree.
    _contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
    // The request comes from the fragment arguments; getRequest writes into this same object, so
    // edits apply to the caller's instance.
    this.request = (SurveyListRequest) getArgumentRequest();
    // Renders layoutList into _contentView and prefills it from request. This fragment is passed
    // as a View.OnClickListener so taps on reference fields reach onClick.
    ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request, getActivity(), null, null, this, true);
    return _contentView;
  }

  @Override
  public void clearSearchCondition() {
    clearDisplayData();
  }

  private void clearDisplayData() {
    // Clears all ids in _fieldIds, so every search field goes blank.
    clearDisplayDataByFieldIds(_fieldIds);

  }

  private void clearDisplayDataByFieldIds(String[] fieldIds) {
    // A null array means there is nothing to clear and is not an error.
    if (fieldIds == null)
      return;
    for (String fieldId : fieldIds) {
      // An empty string is written instead of null, so getValue later gives "" for cleared fields.
      ViewUtil.setValueByFieldId(_contentView, fieldId, "");
    }
  }

  @Override
  public Serializable getRequest() {
    // Needs onCreateView to have run: before that _contentView is null and the lookups throw. Each
    // field value overwrites the matching request property, including blanks.
    request.setSurveyName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
    request.setActor(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
    request.setStartDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
    request.setEndDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
    request.setStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
    return request;
  }

  public void onClick(View v) {
    // A clicked field's tag is its field id, for example "-100001" for actor; the same tag finds
    // its FormFieldLayout.
    String tag = (String) v.getTag();
    // 获取之前选择过的内容
    String name = ((FormFieldLayout) _contentView.findViewWithTag(tag)).getValue();
    // 创建专用传递参数对象，回传时使用
    Map<String, String> map = new HashMap<String, String>();
    // The field id travels through the selection screen in this map, so onActivityResult knows
    // which field to fill.
    map.put("fieldId", tag);
    // 跳转到选择界面，并传递相关数据
    Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
    intent.putExtra("selectName", name);
    // Only the actor field limits the selection screen to internal users under the
    // UserAndCommitteesTeams menu; other tags open it with no object type.
    if (_fieldIds[1].equals(tag)) {
      intent.putExtra("objectType", "InternalUser");
      intent.putExtra("menuType", "UserAndCommitteesTeams");
    }
    intent.putExtra("requestTag", (Serializable) map);
    startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 200 from the selection screen is accepted; any other code leaves the field
    // unchanged.
    if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
      // 获得返回的参数
      Map<String, String> map = (Map<String, String>) data.getSerializableExtra("requestTag");
      // 获取名字
      String name = data.getStringExtra("selectName");
      // 获取Filed ID
      String filedId = map.get("fieldId");

      // 写回
      ViewUtil.setValueByFieldId(_contentView, filedId, name);
      if (_fieldIds[5].equals(filedId))
        records = (List<ObjectRecord>) data.getSerializableExtra("results");
    }
  }

  @Override
  public boolean validateFormValues() {
    FormFieldLayout startTime_FormFieldLayout = null;
    FormFieldLayout endTime_FormFieldLayout = null;
    // Runs the generic per-field checks, such as the mandatory status, and collects their messages
    // before the date check adds its own.
    List<String> errorList = ViewUtil.validateFormValues(_allFiledIdList, _contentView, this.getActivity().getApplicationContext());
    startTime_FormFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2]);
    endTime_FormFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3]);
    // The date order is checked only when both date views are found and both values pass the
    // emptiness checks, so a blank date skips the comparison.
    if (!StringUtil.isEmpty(startTime_FormFieldLayout) && !StringUtil.isEmpty(endTime_FormFieldLayout)
        && !StringUtil.isEmpty1(startTime_FormFieldLayout.getValue()) && !StringUtil.isEmpty1(endTime_FormFieldLayout.getValue())) {

      Date startDate = DateUtil.getDateFromString(startTime_FormFieldLayout.getValue(), "yyyy-MM-dd HH:mm:ss");
      Date endDate = DateUtil.getDateFromString(endTime_FormFieldLayout.getValue());

      // Only a start strictly later than the end is an error; equal values pass.
      if (startDate.compareTo(endDate) > 0) {
        errorList.add(getResources().getString(R.string.leave_info_time_msg));
      }
    }
    // Returns true when there is at least one error, after showing all messages together.
    if (errorList != null && !errorList.isEmpty()) {
      UIComponentManager.getErrorMsgComponent().showErrorMsg(errorList);
      return true;
    }
    return false;
  }
}
