/*
 * Loads one action record from the server and shows it as a read-only or an editable form, and
 * drives creating, editing, deleting and changing the status of that action. onCreate copies the
 * owner and action ids from the intent into one shared ActionInfoRequest and asks for the record.
 * Every server reply arrives in onHandlerMessage, which copies the returned record's ids back into
 * that same request and redraws the screen through showInfo. showInfo rebuilds the form from
 * createLayout, then changeActionType shows or hides the link fields and sets which fields are
 * mandatory from the object type. Picker screens write their chosen ids into the request through
 * onActivityResult, and onSaveButtonClick validates the form and copies every value into the
 * request before the add-or-update call.
 */
package com.sollazo.imanage.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.action.ActionInfoRequest;
import com.sollazo.imanage.xml.response.action.ActionInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Acts as the click listener of the top-right popup menu, whose items carry the keys KEY_EDIT and
 * KEY_DELETE.
 */
public class ActionInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener, ValueChangeListener {

    /**
     * Intent extra keys the caller uses to pass the owner type, owner id and action id. An empty
     * action id puts the screen in add mode.
     */
    public static final String TAG_OWNER_TYPE = "ownerType";
    public static final String TAG_OWNER_ID = "ownerId";
    public static final String TAG_ACTION_ID = "actionId";


    /**
     * Container that showInfo empties and refills with one field view per ActionInfoIds entry.
     * Each view is tagged with its id string, and all later lookups use findViewWithTag with that
     * id.
     */
    private ViewGroup _contentView;
    private TextView _titleTv;
    /**
     * Title-bar menu trigger. It is visible only in read-only mode and only when the record's
     * editAllowed value is true.
     */
    protected View _actionButton;
    /**
     * The save bar shows only while editing. In read-only mode, the record's buttonKey chooses
     * between the finish bar and the not-finish bar.
     */
    protected View _bottomSaveBar;
    protected View _bottomFinishBar;
    protected View _bottomNoFinishBar;
    protected PopupwindowMenu _popupwindowMenu;
    /**
     * isAdd stays true until the first successful add-or-update reply. isEditing records whether
     * the form currently shown is the editable one, and changeActionType reads it.
     */
    private boolean isAdd = false;
    private boolean isEditing = false;

    private String _ownerType;
    private String _ownerId;
    private String _actionId;

    /**
     * Last record the server returned. Edit, back-cancel and the link picker read it again, so a
     * load must have succeeded before they run.
     */
    private ActionInfoResponse _respone;

    /**
     * Keys of the popup menu items built in getTopCenterList and handled in
     * onMenuItemClickListener.
     */
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;

    /**
     * Codes passed to requestByXML. They come back as `requestTag` in onHandlerMessage and select how
     * the reply is handled.
     */
    private static final int METHOD_CHANGE_STATUS = 10;
    private static final int METHOD_DELETE = 12;
    private static final int METHOD_ADD_OR_UPDATE = 13;
    private static final int REFLASH_INFO = 14;
    /**
     * One request object reused by every server call. Its fields collect values from the intent,
     * each reply, the pickers and the save step, so a call sends whatever was written into it
     * last.
     */
    private ActionInfoRequest _request = new ActionInfoRequest();
    /**
     * Field ids that validation and save walk through. createLayout refills this list each time it
     * runs.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    // 关联类型选择requestcode
    public static final int REQUESTCODE_ONLINEACTIVITY = 20;
    /**
     * Used only when the link type is Project. That list screen returns recordId and value extras
     * instead of the generic picker's requestTag and result.
     */
    public static final int REQUESTCODE_SELECT_PROJECT = 21;
    // 未完成原因
    public static final int REQUESTCODE_REASON = 22;

    // 用来定义简单FormLayout内字段的枚举量
    private enum ActionInfoIds {
        /**
         * Each id serves both as the field id in the layout list and as the view tag in
         * _contentView. This declaration order is also the order of _allFiledIdList.
         */
        DISPLAY_STATUS_ID("-100000"), ACTION_NAME_ID("-100001"), OWNER_NAME_ID("-100002"),
        OBJ_TYPE_NAME_ID("-100003"), LINK_NAME_ID("-100004"), LINK_RESP_BY_ID("-100005"),
        LINK_END_DATE_ID("-100006"), RESPONSIBLE_BY_ID("-100007"), END_DATE_ID("-100008");

        String id = "";

        ActionInfoIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_info);
        SetTitle("");
        _contentView = (ViewGroup) findViewById(R.id.linearLayout1);
        _actionButton = findViewById(R.id.button3);
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
        _bottomSaveBar = findViewById(R.id.saveBar);
        // All three bottom bars start hidden, and showInfo decides which one to show once the
        // record arrives.
        _bottomSaveBar.setVisibility(View.GONE);
        _bottomFinishBar = findViewById(R.id.action_bottom_button1);
        _bottomFinishBar.setVisibility(View.GONE);
        _bottomNoFinishBar = findViewById(R.id.action_bottom_button2);
        _bottomNoFinishBar.setVisibility(View.GONE);

        _bottomFinishBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the request as a status change to Finished and sends it. The reply redraws
                // the form through onHandlerMessage.
                _request.setChangeActionStatus("true");
                _request.setStatus("Finished");
                requestByXML(METHOD_CHANGE_STATUS);
            }
        });

        _bottomNoFinishBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends nothing at this point. It asks for a reason first, and onActivityResult
                // sends the NotFinish change when REQUESTCODE_REASON returns with result 200.
                Intent intent = new Intent(ActionInfoActivity.this, BaseContentInputActivity.class);
                intent.putExtra("title", getResources().getString(R.string.action_info_nofinish_reason));
                intent.putExtra("hint", getResources().getString(R.string.input_reason));
                startActivityForResult(intent, REQUESTCODE_REASON);
            }
        });

        _ownerType = StringUtil.toString(getIntent().getStringExtra(TAG_OWNER_TYPE));
        _ownerId = StringUtil.toString(getIntent().getStringExtra(TAG_OWNER_ID));
        _actionId = StringUtil.toString(getIntent().getStringExtra(TAG_ACTION_ID));

        // These values seed the shared request before the first load. Later replies overwrite them
        // with the ids from the returned record.
        _request.setOwnerType(_ownerType);
        _request.setOwnerId(_ownerId);
        _request.setActionId(_actionId);

        // Even in add mode the view call runs first. The form is drawn only if the reply carries a
        // record.
        if (StringUtil.isEmpty(_actionId)) {
            isAdd = true;
        } else {
            isAdd = false;
        }
        requestByXML(REFLASH_INFO);

    }

    /**
     * Builds the fixed list of nine fields: read-only status, mandatory name, owner and action
     * type, the link field, read-only link owner and link end date, then mandatory responsible
     * person and end date. changeActionType later changes which of these fields are visible and
     * required.
     */
    private List<LayOut> createLayout() {
        List<LayOut> list = new ArrayList<LayOut>();
        CommonLayOut temp = ViewUtil.createSimpleLayout(ActionInfoIds.DISPLAY_STATUS_ID.getId(), "TEXT", "displayStatus", R.string.simple_layout_action_info_1, "1");
        temp.setIsReadOnly("true");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.ACTION_NAME_ID.getId(), "TEXT", "actionName", R.string.simple_layout_action_info_2, "1");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.OWNER_NAME_ID.getId(), "REFREENCE", "ownerName", R.string.simple_layout_action_info_3, "1");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);

        temp = ViewUtil.createSimpleLayout(ActionInfoIds.OBJ_TYPE_NAME_ID.getId(), "REFREENCE", "objTypeName", R.string.simple_layout_action_info_4, "1");
        // The action-type picker always uses ActionType. The link field's reference object is set
        // later in showInfo and onActivityResult from the chosen object type.
        temp.setRefObjName("ActionType");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.LINK_NAME_ID.getId(), "REFREENCE", "linkName", R.string.simple_layout_action_info_5, "1");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.LINK_RESP_BY_ID.getId(), "TEXT", "linkRespBy", R.string.simple_layout_action_info_6, "1");
        temp.setIsReadOnly("true");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.LINK_END_DATE_ID.getId(), "DATE", "linkEndDate", R.string.simple_layout_action_info_7, "1");
        temp.setIsReadOnly("true");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.RESPONSIBLE_BY_ID.getId(), "REFREENCE", "responsibleBy", R.string.simple_layout_action_info_8, "1");
        temp.setRefObjName("UserAndCommitteesTeams");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);
        temp = ViewUtil.createSimpleLayout(ActionInfoIds.END_DATE_ID.getId(), "DATE", "endDate", R.string.simple_layout_action_info_9, "1");
        temp.setIsMandatory("true");
        temp.setValidatePattern("notnull");
        list.add(temp);

        // The list is rebuilt from the enum, not from the layout list, so it always holds all nine
        // ids, including fields that changeActionType hides.
        _allFiledIdList.clear();
        for (ActionInfoIds info : ActionInfoIds.values()) {
            _allFiledIdList.add(info.getId());
        }
        return list;
    }

    /**
     * Shows the progress dialog before sending, and onHandlerMessage dismisses it. The view,
     * add-or-update and delete calls force changeActionStatus to "false". The status call keeps
     * whatever the caller set.
     */
    private void requestByXML(int method) {
        showProgressDialog();
        if (method == REFLASH_INFO) {
            _request.setChangeActionStatus("false");
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mAction.do?method=viewActionInfo", _request, ActionInfoResponse.class);
        } else if (method == METHOD_ADD_OR_UPDATE) {
            _request.setChangeActionStatus("false");
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mAction.do?method=addOrUpdateAction", _request, ActionInfoResponse.class);
        } else if (method == METHOD_DELETE) {
            _request.setChangeActionStatus("false");
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mAction.do?method=deleteAction", _request, ActionInfoResponse.class);
        } else if (method == METHOD_CHANGE_STATUS) {
            // changeActionStatus keeps the value set by the finish button or the reason result,
            // with status Finished or NotFinish.
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mAction.do?method=updateActionStatus", _request, ActionInfoResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int requestTag, int status, Object obj) {
        super.onHandlerMessage(requestTag, status, obj);
        dismissProgressDialog();
        // status > 0 is treated as success. Otherwise only the dialog is dismissed and the screen
        // stays as it was.
        if (status > 0) {
            ActionInfoResponse temp = null;
            switch (requestTag) {
                case METHOD_CHANGE_STATUS:
                    // Ids from the returned record overwrite the request, so later saves and
                    // status changes target that record. changeActionStatus goes back to "false"
                    // so the next save is not sent as a status change.
                    if ((temp = (ActionInfoResponse) obj) != null && temp.getRecord() != null) {
                        _respone = temp;
                        _request.setActionId(_respone.getRecord().getActionId());
                        _request.setObjId(_respone.getRecord().getObjId());
                        _request.setObjType(_respone.getRecord().getObjType());
                        _request.setOwnerId(_respone.getRecord().getOwnerId());
                        _request.setOwnerType(_respone.getRecord().getOwnerType());
                        _request.setChangeActionStatus("false");
                        // Add mode stays in the editable form. An existing action returns to
                        // read-only view.
                        if (isAdd == true) {
                            showInfo(_respone, true);
                        } else {
                            showInfo(_respone, false);
                        }
                    } else {
                        displayMessage(R.string.noRecords);
                        return;
                    }
                    break;
                case REFLASH_INFO:
                    if ((temp = (ActionInfoResponse) obj) != null && temp.getRecord() != null) {
                        _respone = temp;
                        _request.setActionId(_respone.getRecord().getActionId());
                        _request.setObjId(_respone.getRecord().getObjId());
                        _request.setObjType(_respone.getRecord().getObjType());
                        _request.setOwnerId(_respone.getRecord().getOwnerId());
                        _request.setOwnerType(_respone.getRecord().getOwnerType());
                        _request.setChangeActionStatus("false");
                        if (isAdd == true) {
                            showInfo(_respone, true);
                        } else {
                            showInfo(_respone, false);
                        }
                    } else {
                        displayMessage(R.string.noRecords);
                        return;
                    }
                    break;
                case METHOD_ADD_OR_UPDATE:
                    if ((temp = (ActionInfoResponse) obj) != null && temp.getRecord() != null) {
                        _respone = temp;
                        _request.setActionId(_respone.getRecord().getActionId());
                        _request.setObjId(_respone.getRecord().getObjId());
                        _request.setObjType(_respone.getRecord().getObjType());
                        _request.setOwnerId(_respone.getRecord().getOwnerId());
                        _request.setOwnerType(_respone.getRecord().getOwnerType());
                        _request.setChangeActionStatus("false");
                        // After a successful save the action exists, so isAdd is cleared before
                        // the redraw. As a result this case always redraws read-only.
                        if (isAdd == true) {
                            isAdd = false;
                        }
                        if (isAdd == true) {
                            showInfo(_respone, true);
                        } else {
                            showInfo(_respone, false);
                        }
                    } else {
                        displayMessage(R.string.noRecords);
                        return;
                    }
                    break;
                case METHOD_DELETE:
                    // A successful delete closes the screen. Control then falls into default,
                    // which only breaks.
                    finish();
                default:
                    break;
            }
        }
    }

    /**
     * Redraws everything from the record: the menu trigger, the title, the form, the bottom bars
     * and the visibility of the link fields. isEditing is set first because changeActionType reads
     * it at the end. A missing record only shows the no-records message.
     */
    private void showInfo(ActionInfoResponse temp, boolean isEditAble) {
        if (temp == null || temp.getRecord() == null) {
            displayMessage(R.string.noRecords);
            return;
        }
        isEditing = isEditAble;
        if (isAdd) {
            _actionButton.setVisibility(View.INVISIBLE);
        } else if (isEditing) {
            _actionButton.setVisibility(View.INVISIBLE);
        } else {
            // false is passed as the fallback, so an absent editAllowed value keeps the trigger
            // hidden.
            if (StringUtil.toBoolean(temp.getRecord().getEditAllowed(), false)) {
                _actionButton.setVisibility(View.VISIBLE);
            } else {
                _actionButton.setVisibility(View.INVISIBLE);
            }
        }

        // The title is the owner type name followed by the base title. For example, an owner type
        // name of "Project" gives "Project" plus the base string, and an empty name gives the base
        // string alone.
        SetTitle((StringUtil.isEmpty(temp.getRecord().getOwnerTypeName()) ? getResources().getString(R.string.action_info_title_base) : (StringUtil.toString(temp.getRecord().getOwnerTypeName()) + getResources().getString(R.string.action_info_title_base))));
        if (_contentView != null) {
            // Clearing first keeps each redraw from adding a second copy of every field.
            _contentView.removeAllViews();
        }

        if (isEditAble) {
            _bottomSaveBar.setVisibility(View.VISIBLE);
            // An empty key hides both status bars while editing.
            changeButtonKey("");
            // Passes _refreenceFieldListener so that tapping a reference field in the edit form
            // opens a picker.
            ViewUtil.getContentpage4Edit(null, _contentView, createLayout(), temp.getRecord(), this, null, this, _refreenceFieldListener, true);
            //设置执行人所属标题描述
            FormFieldLayout temp_layout = ((FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.OWNER_NAME_ID.getId()));
            // The owner label gets the owner type name appended. It is set on both the view and
            // its layout data.
            temp_layout.setFieldLabel(getResources().getString(R.string.action_info_owner_name_for) + StringUtil.toString(temp.getRecord().getOwnerTypeName()));
            ((CommonLayOut) temp_layout.getLayOutData()).setFieldLabel(getResources().getString(R.string.action_info_owner_name_for) + StringUtil.toString(temp.getRecord().getOwnerTypeName()));
            // The object types used by the owner and link pickers are resolved from the record's
            // owner type and object type through ActionHelper.
            temp_layout.getLayOutData().setRefObjName(ActionHelper.getRefObjNameByOwnerType(temp.getRecord().getOwnerType()));

            ((FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.LINK_NAME_ID.getId())).getLayOutData().setRefObjName(ActionHelper.getRefObjNameByObjType(temp.getRecord().getObjType()));
        } else {
            _bottomSaveBar.setVisibility(View.GONE);
            // In view mode the record's buttonKey chooses which bottom status bar to show.
            changeButtonKey(temp.getRecord().getButtonKey());
            ViewUtil.getPageContent4View(null, _contentView, createLayout(), temp.getRecord(), this);
            //设置执行人所属标题描述
            ViewFormField temp_layout = ((ViewFormField) _contentView.findViewWithTag(ActionInfoIds.OWNER_NAME_ID.getId()));

            if (temp_layout != null) {
                temp_layout.resetFieldLabel(getResources().getString(R.string.action_info_owner_name_for) + StringUtil.toString(temp.getRecord().getOwnerTypeName()));
            }
        }

        // In add mode the status row is hidden. Otherwise ViewUtil colours the status text from
        // displayStatus.
        if (isAdd) {
            _contentView.findViewWithTag(ActionInfoIds.DISPLAY_STATUS_ID.getId()).setVisibility(View.GONE);
        } else {
            ViewUtil.setFieldValueTextColor(_contentView, ActionInfoIds.DISPLAY_STATUS_ID.getId(), temp.getRecord().getDisplayStatus());
        }

        // Must run after the form is built, because it finds the fields by tag in _contentView.
        changeActionType(temp.getRecord().getObjType());
    }

    public void onLeftButtonClick(View view) {
        // While editing an existing action, back discards the edits by redrawing the last server
        // record read-only. In add mode or read-only mode it closes the screen.
        if (isEditing & !isAdd) {
            showInfo(_respone, false);
        } else {
            finish();
        }

    }

    private void SetTitle(String string) {
        // Finds the title view on the first call and caches it. If the layout has no such view,
        // the text is simply not set.
        if (_titleTv == null) {
            _titleTv = (TextView) findViewById(R.id.title);
        }
        if (_titleTv != null) {
            _titleTv.setText(string);
        }
    }

    protected ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> arrayList = new ArrayList<TopMenuItem>();
        arrayList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
        arrayList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        return arrayList;
    }

    public void onRightButtonClick(View view) {
        // The menu is built once and reused. A tap while it is already showing is ignored.
        if (_popupwindowMenu == null) {
            _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
        }
        if (!_popupwindowMenu.isShowing()) {
            _popupwindowMenu.showPopupwindowMenu(view);
        }
    }

    @Override
    public void onMenuItemClickListener(int key) {
        switch (key) {
            case KEY_EDIT:
                // Redraws the current record as an editable form. This needs _respone from an
                // earlier successful load.
                isEditing = true;
                _actionButton.setVisibility(View.INVISIBLE);
                showInfo(_respone, true);
                break;
            case KEY_DELETE:
                // Sends the delete at once. onHandlerMessage closes the screen when it succeeds.
                requestByXML(METHOD_DELETE);
                break;
        }
    }

    public void onSaveButtonClick(View view) {
        // Validates every id, including hidden fields. changeActionType makes hidden fields
        // non-mandatory with an empty pattern, so they should not block the save.
        List<String> errorMsg = ViewUtil.validateFormValues(_allFiledIdList, _contentView, this);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            showErrorMsg(errorMsg);
            return;
        }

        for (String id : _allFiledIdList) {
            FormFieldLayout temp_layout = (FormFieldLayout) _contentView.findViewWithTag(id);
            String value = temp_layout.getValue();
            // Builds a setter name from each layout's field name. For example, the field name
            // actionName becomes setActionName, which is called on the request with the field's
            // text.
            String method_name = "set" + StringUtil.toFirstLetterUpperCase(temp_layout.getLayOutData().getFieldName());

            Class clazz = ActionInfoRequest.class;
            Method method = null;
            try {
                method = clazz.getMethod(method_name, String.class);
                method.invoke(_request, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestByXML(METHOD_ADD_OR_UPDATE);
    }

    /**
     * Opens the right picker for a tapped reference field. The view's tag holds the field id,
     * which returns through requestTag so onActivityResult knows which field to fill.
     */
    View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String fieldId = (String) view.getTag();
            FormFieldLayout row = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
            String objName = row.getRefObjName();
            String selectName = row.getValue();
            HashMap<String, String> requestTag = new HashMap<String, String>();
            requestTag.put("fieldId", fieldId);
            Intent intent_online = new Intent(ActionInfoActivity.this, SelectObjectOnLineInfoActivity.class);
            intent_online.putExtra("selectName", selectName);
            // The owner picker uses single selection, with the object type resolved from the owner
            // type in showInfo.
            if (ActionInfoIds.OWNER_NAME_ID.getId().equals(fieldId)) {
                intent_online.putExtra("singleSelection", true);
                intent_online.putExtra("objectType", objName);
            } else if (ActionInfoIds.OBJ_TYPE_NAME_ID.getId().equals(fieldId)) {
                intent_online.putExtra("objectType", "ActionType");
                intent_online.putExtra("singleSelection", true);
            } else if (ActionInfoIds.RESPONSIBLE_BY_ID.getId().equals(fieldId)) {
                // The responsible-person picker lists InternalUser objects under the
                // UserAndCommitteesTeams menu type. No singleSelection extra is set for it.
                intent_online.putExtra("objectType", "InternalUser");
                intent_online.putExtra("menuType", "UserAndCommitteesTeams");
            } else if (ActionInfoIds.LINK_NAME_ID.getId().equals(fieldId)) {
                // Project links use a separate list screen and request code, and the result is
                // read from recordId and value.
                if ("Project".equalsIgnoreCase(objName)) {
                    Intent intent = new Intent(ActionInfoActivity.this, ShowListOnLineActivity.class);
                    intent.putExtra("refObjName", "Project");
                    intent.putExtra("fieldId", fieldId);
                    intent.putExtra("canSelectEmpty", false);
                    intent.putExtra("selectName", selectName);
                    startActivityForResult(intent, REQUESTCODE_SELECT_PROJECT);
                    return;
                } else {
                    intent_online.putExtra("objectType", objName);
                    intent_online.putExtra("singleSelection", true);
                    // Other link types preselect the object currently linked in the last loaded
                    // record.
                    intent_online.putExtra("selectNameId", _respone.getRecord().getObjId());
                }
            } else {
                intent_online.putExtra("objectType", objName);
            }
            intent_online.putExtra("requestTag", requestTag);
            startActivityForResult(intent_online, REQUESTCODE_ONLINEACTIVITY);
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as a selection. Any other result leaves both the form and
        // the request unchanged.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
            HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");
            String fieldId = requestTag.get("fieldId");
            // The displayed text is updated for every picked field. The ids written into the
            // request then depend on which field it was.
            ViewUtil.setValueByFieldId(_contentView, fieldId, selectName);
            if (ActionInfoIds.OWNER_NAME_ID.getId().equals(fieldId)) {
                ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
                if (record != null) {
                    _request.setOwnerId(record.getId());
                }
            } else if (ActionInfoIds.OBJ_TYPE_NAME_ID.getId().equals(fieldId)) {
                ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
                if (record != null) {
                    FormFieldLayout linkNameView = (FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.LINK_NAME_ID.getId());
                    FormFieldLayout responsiblayout = (FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.RESPONSIBLE_BY_ID.getId());
                    FormFieldLayout endDatelayout = (FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.END_DATE_ID.getId());
                    // Picking a different action type clears the linked object, the responsible
                    // person and the end date, so no values from the old type carry over. Picking
                    // the same type again (case-insensitive) keeps them.
                    if (!_request.getObjType().equalsIgnoreCase(record.getId())) {
                        _request.setObjId("");
                        linkNameView.setValue("");
                        responsiblayout.setValue("");
                        endDatelayout.setValue("");
                    }
                    _request.setObjType(record.getId());
                    changeActionType(record.getId());
                    // The link picker must now list objects of the newly chosen type.
                    linkNameView.getLayOutData().setRefObjName(ActionHelper.getRefObjNameByObjType(record.getId()));
                }
            } else if (ActionInfoIds.LINK_NAME_ID.getId().equals(fieldId)) {
                ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
                if (record != null) {
                    _request.setObjId(record.getId());
                    if (_respone != null) {
                        // The record is also updated, so reopening the link picker preselects the
                        // newly chosen object.
                        _respone.getRecord().setObjId(record.getId());
                    }
                }
            }
        } else if (requestCode == REQUESTCODE_SELECT_PROJECT && 200 == resultCode) {
            String recordId = data.getStringExtra("recordId");
            String value = data.getStringExtra("value");
            FormFieldLayout linkNameView = (FormFieldLayout) _contentView.findViewWithTag(ActionInfoIds.LINK_NAME_ID.getId());
            if (linkNameView != null) {
                linkNameView.setValue(value);
                _request.setObjId(recordId);
            }
        } else if (requestCode == REQUESTCODE_REASON && resultCode == 200) {
            // The reason returned by the input screen goes into the request, and the NotFinish
            // status change is sent.
            _request.setReason(StringUtil.toString(data.getStringExtra("inputContent")));
            _request.setChangeActionStatus("true");
            _request.setStatus("NotFinish");
            requestByXML(METHOD_CHANGE_STATUS);
        }

    }

    /**
     * Sets a field's mandatory flag and its "notnull" pattern together, both of which
     * validateFormValues checks. An empty id or a missing view leaves everything unchanged.
     */
    private void setValidateisMandatory(String id, boolean isManda) {
        if (!StringUtil.isEmpty1(id)) {
            try {
                FormFieldLayout temp = (FormFieldLayout) _contentView.findViewWithTag(id);
                if (temp != null) {
                    ((CommonLayOut) temp.getLayOutData()).setIsMandatory("" + isManda);
                    if (isManda) {
                        ((CommonLayOut) temp.getLayOutData()).setValidatePattern("notnull");
                    } else {
                        ((CommonLayOut) temp.getLayOutData()).setValidatePattern("");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void changeActionType(String objType) {
        // "None" in any case, or an empty type, means no linked object. The link fields are then
        // hidden and optional, while the responsible person and end date are shown and required.
        // Any other type reverses this.
        if ("None".equalsIgnoreCase(objType) || StringUtil.isEmpty(objType)) {
            _contentView.findViewWithTag(ActionInfoIds.LINK_NAME_ID.getId()).setVisibility(View.GONE);
            _contentView.findViewWithTag(ActionInfoIds.LINK_RESP_BY_ID.getId()).setVisibility(View.GONE);
            _contentView.findViewWithTag(ActionInfoIds.LINK_END_DATE_ID.getId()).setVisibility(View.GONE);
            setValidateisMandatory(ActionInfoIds.LINK_NAME_ID.getId(), false);

            _contentView.findViewWithTag(ActionInfoIds.RESPONSIBLE_BY_ID.getId()).setVisibility(View.VISIBLE);
            _contentView.findViewWithTag(ActionInfoIds.END_DATE_ID.getId()).setVisibility(View.VISIBLE);
            setValidateisMandatory(ActionInfoIds.RESPONSIBLE_BY_ID.getId(), true);
            setValidateisMandatory(ActionInfoIds.END_DATE_ID.getId(), true);
        } else {
            _contentView.findViewWithTag(ActionInfoIds.LINK_NAME_ID.getId()).setVisibility(View.VISIBLE);
            setValidateisMandatory(ActionInfoIds.LINK_NAME_ID.getId(), true);

            _contentView.findViewWithTag(ActionInfoIds.RESPONSIBLE_BY_ID.getId()).setVisibility(View.GONE);
            _contentView.findViewWithTag(ActionInfoIds.END_DATE_ID.getId()).setVisibility(View.GONE);
            setValidateisMandatory(ActionInfoIds.RESPONSIBLE_BY_ID.getId(), false);
            setValidateisMandatory(ActionInfoIds.END_DATE_ID.getId(), false);
            // The link owner and link end date are read-only information. They are shown only in
            // view mode and hidden while editing.
            if (isEditing) {
                _contentView.findViewWithTag(ActionInfoIds.LINK_RESP_BY_ID.getId()).setVisibility(View.GONE);
                _contentView.findViewWithTag(ActionInfoIds.LINK_END_DATE_ID.getId()).setVisibility(View.GONE);
            } else {
                _contentView.findViewWithTag(ActionInfoIds.LINK_RESP_BY_ID.getId()).setVisibility(View.VISIBLE);
                _contentView.findViewWithTag(ActionInfoIds.LINK_END_DATE_ID.getId()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当buttonKey为Finished时显示完成按钮，为NotFinish时显示未完成按钮 默认不显示
     *
     * @param key
     */
    private void changeButtonKey(String key) {
        if (StringUtil.isEmpty(key)) {
            _bottomFinishBar.setVisibility(View.GONE);
            _bottomNoFinishBar.setVisibility(View.GONE);
            return;
        }
        // A non-empty key other than these two leaves both bars as they were.
        if ("Finished".equalsIgnoreCase(key)) {
            _bottomFinishBar.setVisibility(View.VISIBLE);
            _bottomNoFinishBar.setVisibility(View.GONE);
        } else if ("NotFinish".equalsIgnoreCase(key)) {
            _bottomFinishBar.setVisibility(View.GONE);
            _bottomNoFinishBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueChanged(String viewTag, boolean controlView) {

    }
}
