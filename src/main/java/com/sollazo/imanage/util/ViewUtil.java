/*
 * Static helpers that build and update this app's Android record screens from field descriptions.
 * A list of LayOut entries becomes editable FormFieldLayout or read-only ViewFormField widgets,
 * grouped per section inside DetailLayout containers. Values are read from the business model by
 * calling its getters through reflection. Every widget is tagged with its field id, and nearly
 * every later helper finds widgets by that tag, so a page must be built before they are called.
 * Other helpers render approval phases with buttons that report through a CallBack, list row
 * stripes, attachment sections and touch hit testing. No state is kept between calls.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.childobject.ChildObjectListTabActivity;
import com.sollazo.imanage.common.Constants;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.ExtendValues;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.AttachmentLayout;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.common.view.FieldManager;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ListFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.common.view.field.Reference;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.attention.ForwardListItem;
import com.sollazo.imanage.xml.response.object.Other;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Section;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * UI处理相关工具类
 *
 */
public class ViewUtil {
	
	/**
	 * 刷新字段值
	 * @param nameView
	 * @param contentLayout
	 * @param list
	 * @param model
	 */
	public static void refreshValue(TextView nameView, LinearLayout contentLayout,
				List list,BusinessBaseModel model){
		// Returns without doing anything when there is no layout, no field list or no model.
		// nameView is optional and is only updated when it is given.
		if(contentLayout==null || list==null || list.isEmpty()||model==null)
			return;
		Iterator iterator = list.iterator();
		LayOut layOut = null;
		if(nameView!=null){
			nameView.setText(StringUtil.trim1(model.getName()));
		}
		while(iterator.hasNext()) {
			layOut = (LayOut)iterator.next();
			// The widget is found by the field-id tag that the page builders set. It is cast to
			// ViewFormField, so this refresh is meant for read-only pages.
			ViewFormField fieldWidget = (ViewFormField)contentLayout.findViewWithTag(layOut.getFieldId());
			String fieldName = layOut.getFieldName();
			Class modelClass = model.getClass();
			// Builds the getter name from the field name. For example, field "address" gives
			// "getAddress", which is then looked up on the model's runtime class.
			String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
			Object value = null;
			try {
				// The name always starts with "get", so any match is at index 3 or later, and ">
				// 0" simply means the name contains Extend_Field. Such fields are skipped and are
				// not set by this method.
				if(fullMethodName.indexOf("Extend_Field")>0){
					continue;
				}
				Method getter = modelClass.getMethod(fullMethodName);
				if(getter!=null)
					value = getter.invoke(model);
				
			} catch (Exception e) {
				// If the getter is missing or throws, the trace is printed and value stays null,
				// which becomes an empty string below.
				e.printStackTrace();
			} 
			// A null value clears the widget to an empty string. A non-null value must be a String
			// because of the cast.
			fieldWidget.setValue(value==null?"":(String)value);
			
		}
	}
	
	/**
	 * 填充动态字段的值（查看）
	 * @param extendValues
	 * @param contentLayout
	 */
	public static void generateExtendFieldRead(List<ExtendValues> extendValues,LinearLayout contentLayout){
		// Copies each dynamic (extend) value into the read-only widget tagged with its field id.
		// Values whose widget is not on the page are skipped.
		for(ExtendValues extendValue:extendValues){
			ViewFormField fieldWidget = (ViewFormField)contentLayout.findViewWithTag(extendValue.getFieldId());
			if(fieldWidget!=null){
				// MONEY values pass through processMoneyFieldByNull, and BOOLEAN and Gender values
				// through processBooleanAndGenderFieldValue. All other types are shown as stored.
				if("MONEY".equals(fieldWidget.getFieldType())){
					fieldWidget.setValue(StringUtil.processMoneyFieldByNull(extendValue.getFieldValue()));
				}else if("BOOLEAN".equals(fieldWidget.getFieldType()) || "Gender".equals(fieldWidget.getFieldType())){
					fieldWidget.setValue(StringUtil.processBooleanAndGenderFieldValue(extendValue.getFieldValue()));
				}else{
					fieldWidget.setValue(extendValue.getFieldValue());
				}
			}
		}
	}
	
	/**
	 * Edit-page counterpart of generateExtendFieldRead. Widgets are cast to FormFieldLayout, so
	 * the page must have been built with getContentpage4Edit.
	 */
	public static void generateExtendFieldEdit(List<ExtendValues> extendValues,LinearLayout contentLayout){
		for(ExtendValues extendValue:extendValues){
			FormFieldLayout fieldWidget = (FormFieldLayout)contentLayout.findViewWithTag(extendValue.getFieldId());
			if(fieldWidget!=null){
				String value = extendValue.getFieldValue();
				// Only BOOLEAN and Gender values are converted here. MONEY is passed through
				// unchanged, unlike the read variant.
				if("BOOLEAN".equals(fieldWidget.getFieldType()) || "Gender".equals(fieldWidget.getFieldType())){
					value = StringUtil.processBooleanAndGenderFieldValue(value);
				}
				fieldWidget.setValue(value);
			}
		}
	}
	
	/**
	 * 根据模块类型取得模块名称
	 * @param obj
	 * @return
	 */
	public static String getModuleName(String obj,Context context){
		// Maps the module type to a localized name, ignoring case: "group" and "GROUP" both give
		// common_name_group. Any other type returns an empty string, and obj must not be null.
		String name = "";
		Resources resources = context.getResources();
		if(obj.equalsIgnoreCase("Group"))
			name = resources.getString(R.string.common_name_group);
		else if (obj.equalsIgnoreCase("Client"))
			name = resources.getString(R.string.common_name_client);
		else if (obj.equalsIgnoreCase("External"))
			name = resources.getString(R.string.common_name_external);

		return name;
	}
	
	/**
	 * Wraps a pair of field widgets into one horizontal row so that two fields share a line.
	 */
	public static LinearLayout getViewGroup(Context context,int groupType, List<LinearLayout> viewGroups,
			DisplayMetrics displayMetrics) {
		android.widget.LinearLayout.LayoutParams tempLayoutParams = null;
		LinearLayout baseLayout = new LinearLayout(context);
		LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		baseLayout.setLayoutParams(groupLayoutParams);

		tempLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both children share this one LayoutParams, each taking half the screen width. For
		// example, on a 1080 px wide screen each field gets 540 px.
		tempLayoutParams.width = displayMetrics.widthPixels / 2;
		// Only groupType 2 with exactly two collected views fills the row. In every other case the
		// returned LinearLayout is empty. The children must not already have a parent, because
		// ViewGroup.addView rejects such views.
		switch (groupType) {
		case 2:
			if (viewGroups.size() == 2) {
				baseLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout linearLayout1 = viewGroups.get(0);
				linearLayout1.setLayoutParams(tempLayoutParams);
				baseLayout.addView(linearLayout1);
				LinearLayout linearLayout2 = viewGroups.get(1);
				linearLayout2.setLayoutParams(tempLayoutParams);
				baseLayout.addView(linearLayout2);
			}
			break;

		default:
			break;
		}

		return baseLayout;
	}
	
	public static List<String> validateFormValues(Vector<String> inputMandaroryLayOutIds,
			ViewGroup contentLayout, Context context) {
		// Convenience form that also checks fields whose visibility is GONE.
		return validateFormValues(inputMandaroryLayOutIds, contentLayout, context, false);
	}

	/**
	 * 字段是否有填写验证
	 * 
	 * @param inputMandaroryLayOutIds
	 * @param contentLayout
	 * @param context
	 * @param ignorHidden
	 *            忽略隐藏的字段
	 * @return
	 */
	public static List<String> validateFormValues(Vector<String> inputMandaroryLayOutIds,
			ViewGroup contentLayout, Context context, boolean ignorHidden) {
		// Returns null, not an empty list, when there are no mandatory ids or no layout. Callers
		// must handle both null and empty to mean that nothing failed.
		if (inputMandaroryLayOutIds == null || inputMandaroryLayOutIds.isEmpty()
				|| contentLayout == null) {
			return null;
		}
		List<String> errorMsg = new ArrayList<String>();
		
		for(String layOutId : inputMandaroryLayOutIds){
			ViewGroup fieldWidget = (ViewGroup)contentLayout.findViewWithTag(layOutId);
			// Ids whose tagged view is missing or is not a FormFieldLayout (for example, a
			// read-only ViewFormField) are skipped silently.
			if(fieldWidget==null || !(fieldWidget instanceof FormFieldLayout)){
				continue;
			}
			FormFieldLayout fWidget = (FormFieldLayout)fieldWidget;
			// With ignorHidden, only GONE fields are skipped. INVISIBLE fields are still
			// validated.
			if(ignorHidden && fWidget.getVisibility() == View.GONE)
				continue;
			// formCheck appends any messages for this field to errorMsg, so messages follow the
			// order of the id vector.
			StringUtil.formCheck(fWidget.getValue(), fWidget.getValidatePattern(),fWidget.getFieldDisplayValue(),errorMsg,context);
			// Extend fields get an extra checkDate pass that writes into the same error list.
			if(fWidget.isExtendField()){
				fWidget.checkDate(errorMsg);
			}
		}
		// An empty list means every checked field passed.
		return errorMsg;
	}
	
	/**
	 * 显示错误消息
	 * @param errorMsg
	 * @param errorMsgLayout
	 * @param errorMsgTv
	 */
	public static void showErrorMsg(List<String> errorMsg,RelativeLayout errorMsgLayout,TextView errorMsgTv){
		// Messages are joined with no separator, so each message must carry its own spacing or
		// line break. The error panel is made visible even when the list is empty.
		if(errorMsgLayout!=null && errorMsgTv !=null && errorMsg!=null){
			StringBuilder sBuilder = new StringBuilder();
			for(String msg:errorMsg)
				sBuilder.append(msg);
			errorMsgTv.setText(sBuilder);	
			errorMsgLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获取编辑页面内容
	 * @param nameView
	 * @param contentLayout
	 * @param list
	 * @param model
	 * @param context
	 */
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener){
		// Defaults: no hidden fields, an empty placeholder for empty values, no layout default
		// values, and the bottom padding applied.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, null, "", false, true);
	}
	
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, boolean isFieldDefaultValue){
		// Same defaults, but the caller chooses whether empty values fall back to each layout's
		// default value.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, null, "", isFieldDefaultValue, true);
	}
	
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, String[] hiddenFieldIds) {
		// Same defaults, with the given fields built but hidden.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, hiddenFieldIds, "", false, true);
	}
	
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, String[] hiddenFieldIds, boolean isFieldDefaultValue) {
		// Hidden fields plus the default-value choice. The placeholder for empty values stays an
		// empty string.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, hiddenFieldIds, "", isFieldDefaultValue, true);
	}
	
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, String fieldFlag){
		// fieldFlag is the text shown for fields whose model value is empty, unless default values
		// are requested.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, null, fieldFlag, false, true);
	}
	
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, String hiddenFieldIds[], String fieldFlag, boolean isFieldDefaultValue, boolean isPaddingTop) {
		// Adds isLableShort = true, which selects the one-argument DetailLayout constructor for
		// the first section.
		getContentpage4Edit(nameView, contentLayout, list, model, context, displayMetrics, listener, onClickListener, hiddenFieldIds, fieldFlag, isFieldDefaultValue, isPaddingTop, true);
	}
	
	/**
	 * Builds the edit page. Each layout entry becomes a FormFieldLayout filled from the model's
	 * getter, and widgets are buffered per section. Whenever the section id changes, the buffer is
	 * flushed into a DetailLayout appended to contentLayout. Fields of one section must be
	 * contiguous in the list, because a section id that reappears later produces a second
	 * container.
	 */
	public static void getContentpage4Edit(Button nameView, final ViewGroup contentLayout,
			List list, Object model, Context context, DisplayMetrics displayMetrics, 
			ValueChangeListener listener, OnClickListener onClickListener, String hiddenFieldIds[], String fieldFlag, boolean isFieldDefaultValue, boolean isPaddingTop,
			boolean isLableShort) {
		// Arrays.asList gives a fixed-size view of the hidden-id array. It is only read with
		// contains below.
		List<String> hiddenFields = new ArrayList<String>();
		if(hiddenFieldIds!=null && hiddenFieldIds.length!=0){
			hiddenFields = Arrays.asList(hiddenFieldIds);
		}
		Iterator iterator = list.iterator();
		LayOut layOut = null;
		//父布局
		DetailLayout detailLayout = null;
		//当前处理的sectionId
		String currentSectionId = "";
		List fieldWidgets = new ArrayList();
		Map<String,FormFieldLayout> fieldMap = new HashMap<String, FormFieldLayout>();
		//临时缓存需要两个一行显示的视图
		List<LinearLayout> viewGroups = new ArrayList<LinearLayout>();
		//创建父布局用于存储最后的视图
		detailLayout = isLableShort?new DetailLayout(context):new DetailLayout(context, false);
		//设置最后一项的间距
		if(isPaddingTop){
			// Adds a dp_12 bottom padding below the last section.
			contentLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12));
		}
		//组合视图还要列出的字段数量
		int groupNumber = 0;
		for (; iterator.hasNext();) {
			layOut = (LayOut) iterator.next();

			// A section change flushes the widgets buffered for the previous section. On the first
			// entry currentSectionId is "", the buffer is empty, and nothing is drawn.
			if (!currentSectionId.equals(layOut.getSectionId())) {// need create
				//当前字段之前的字段是否全部隐藏
				boolean isFirstHidden = false;
				//是否画线
				boolean isFirstHiddenField = false;
				boolean isLeadingField = true;
				// The flags decide where a top divider is drawn. Hidden fields and the first
				// visible field never get one, and every later visible field does. For example,
				// with hidden H then visible A and B, only B gets line_by_top, because A follows
				// only hidden fields.
				for(Object fieldWidgetObj : fieldWidgets){
					// A two-field row built by getViewGroup is added as it is, like a visible field.
					if(!(fieldWidgetObj instanceof FormFieldLayout)){
						View rowView = (View) fieldWidgetObj;
						if(isFirstHiddenField && !isFirstHidden){
							rowView.setBackgroundResource(R.drawable.line_by_top);//画线
						}
						detailLayout.getContentLayout().addView(rowView);
						isFirstHidden = false;
						isLeadingField = false;
						isFirstHiddenField = true;
						continue;
					}
					FormFieldLayout vFieldWidget = (FormFieldLayout) fieldWidgetObj;
					//遍历取得单个字段所处布局和显示模式
					LayOut fieldWidgetLayOut = vFieldWidget.getLayOutData();
					String fieldId = vFieldWidget.getTag().toString();
					boolean isHiddenField = false;
					if(hiddenFields!=null && hiddenFields.contains(fieldId)){
						isHiddenField = true;
					}
					if(isHiddenField || isFirstHidden){
						isFirstHiddenField = false;
					}
					if(isFirstHiddenField){
						vFieldWidget.setBackgroundResource(R.drawable.line_by_top);//画线
					}
					detailLayout.getContentLayout().addView(vFieldWidget);
					// Display-mode handling applies only to visible fields that have a mode.
					// Widgets in mode "2" always register with the container's more view. Widgets
					// in mode "3" register the same way, and also when their model value is
					// present.
					if(fieldWidgetLayOut != null && !isHiddenField && !StringUtil.isEmpty(fieldWidgetLayOut.getDisplayMode())){
						//判断该字段的显示模式   
						if (fieldWidgetLayOut.getDisplayMode().equals("3")){
							String fieldName = fieldWidgetLayOut.getFieldName();
							Class modelClass = model.getClass();
							String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
							Object value = null;
							try {
								// Mode "3" asks the model for the field's own value, using the
								// same getter naming as below, to decide how the widget is
								// registered.
								Method getter = modelClass.getMethod(fullMethodName);
								if(getter!=null)
									value = getter.invoke(model);
							} catch (Exception e) {
								Log.e("VeiwUtil", "#######Exception in geting value from object####", e);
							} 
							if(!StringUtil.isEmpty(value)){
								//有值时直接显示
								detailLayout.addList(vFieldWidget);
							}else{
								//没有值时根据正常模式的规则展示
								detailLayout.getMoreView().setVisibility(View.VISIBLE);
								detailLayout.addList(vFieldWidget);
								// With the more view in play, the widget starts visible only when
								// its layout's isShowMore is true. moreViewDefault then sets the
								// more view's text to match.
								vFieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
								//设置更多视图的显示文字
								detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
							}
						}else if (fieldWidgetLayOut.getDisplayMode().equals("2")){
							//根据正常模式的规则展示
							detailLayout.getMoreView().setVisibility(View.VISIBLE);
							detailLayout.addList(vFieldWidget);
							vFieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
							//设置更多视图的显示文字
							detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
						}
					}
					
					// Hiding runs after the display-mode step, so a hidden field stays GONE even
					// when isShowMore made it visible.
					if(isHiddenField){
						vFieldWidget.setVisibility(View.GONE);
					}
					// Tracks whether every field so far is hidden. Once a visible field appears,
					// isLeadingField stays false for the rest of the section.
					if(isHiddenField && isLeadingField){
						isFirstHidden = true;
					}else{
						isFirstHidden = false;
						isLeadingField = false;
					}
					isFirstHiddenField = true;
				}
				
				// The finished container is attached only after it is filled, and a fresh one is
				// started for the new section. The check skips attaching the initial container
				// before any section has begun.
				if(!"".equals(currentSectionId)){
					contentLayout.addView(detailLayout);
					detailLayout = new DetailLayout(context);
				}
				
				fieldWidgets.clear();
				// List entries must be CommonLayOut instances because of this cast.
				currentSectionId = ((CommonLayOut)layOut).getSectionId();
				detailLayout.setSectionId(currentSectionId);
				// The section id becomes the container's view id, so it must parse as an int. A
				// non-numeric id throws NumberFormatException.
				detailLayout.setId(Integer.parseInt(currentSectionId));
			}

			FormFieldLayout fieldWidget = null;
			// These field types also receive onClickListener. Every other type gets only the value
			// listener and has its dependency chain registered through setRelatedFieldId.
			if(layOut.getFieldType().equals("REFREENCE") || layOut.getFieldType().equals("FORM")
					|| layOut.getFieldType().equals("LOCATION")
					|| layOut.getFieldType().equals("ADDRESS") || layOut.getFieldType().equals("SCAN")){
				fieldWidget = new FormFieldLayout(context,layOut,onClickListener,listener);
			}else{
				fieldWidget = new FormFieldLayout(context,layOut, listener);
				setRelatedFieldId(fieldMap, layOut.getFieldId(), layOut);
			}
			// The field id becomes the view tag. Validation, value access and every other by-id
			// helper find the widget through this tag.
			fieldWidget.setTag(layOut.getFieldId());
			// A dependent field seeds its choices from the current value of its parent. The parent
			// is looked up in fieldMap, so it must appear earlier in the list. A dependent id of
			// "0" or an empty id means there is no parent.
			if(!StringUtil.isEmpty1(layOut.getDependentFieldId()) && !"0".equals(layOut.getDependentFieldId())){
				FormFieldLayout d_fw = fieldMap.get(layOut.getDependentFieldId());
				String parentFieldValue = d_fw.getValue();
				fieldWidget.refreshDefaultValues(parentFieldValue);
			}
			// Standard (non-extend) fields take their value from the model getter. With a null
			// model, as in getExtensValueLayout, this step is skipped.
			if (!layOut.isExtendField() && model!=null) {
				String fieldName = layOut.getFieldName();
				Class modelClass = model.getClass();
				String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
				Object value = null;
				try {
					Method getter = modelClass.getMethod(fullMethodName);
					if(getter!=null)
						value = getter.invoke(model);
				} catch (Exception e) {
					Log.e("ViewUtil", "#######Exception in geting value from object####:"+fullMethodName, e);
				} 
				try{
					// null, "" or "null" in any case count as empty and are replaced by the layout
					// default when isFieldDefaultValue is set, otherwise by fieldFlag. For
					// example, a getter returning "NULL" with fieldFlag "-" shows "-". A
					// non-String value fails the cast and is logged here instead of failing the
					// page.
					fieldWidget.setValue((value == null || "".equals(value.toString()) || "null".equalsIgnoreCase(value.toString()) ? (isFieldDefaultValue ? layOut.getDefaultValue() : fieldFlag) : (String)value));
				}catch(Exception e){
					Log.e("ViewUtil", "#######Can not convert value to string####", e);
				}
			}
			// Extend fields always start from the layout's default value. Real values are applied
			// afterwards, for example by setExtendValueForData.
			if (layOut.isExtendField()){
				fieldWidget.setValue(layOut.getDefaultValue());
			}
			// Type 2 starts a two-field row, and type -1 continues it. Trace: A (type 2) sets
			// groupNumber to 2, is collected, and leaves 1. B (type -1) is collected and leaves 0,
			// so the row holding A and B is built and buffered in place of the single widgets.
			if(layOut.getViewGroupType()==2 || layOut.getViewGroupType()==-1){
				if(layOut.getViewGroupType()==2){
					groupNumber = 2;
				}
				if(groupNumber>0){
					viewGroups.add(fieldWidget);
					groupNumber -= 1;
				}
				if(groupNumber == 0){
					fieldWidgets.add(getViewGroup(context,2,viewGroups,displayMetrics));
					viewGroups.clear();
				}
			}else{
				fieldWidgets.add(fieldWidget);
			}
			// Every widget, whether paired or not, is registered so that later fields can resolve
			// their dependency on it.
			fieldMap.put(layOut.getFieldId(), fieldWidget);
		}
		
		
		/*for each generate*/{
			// Repeats the flush for the last section, which the loop never flushes because no
			// further section change follows it.
			boolean isFirstHidden = false;
			boolean isFirstHiddenField = false;
			boolean isLeadingField = true;
			for(Object fieldWidgetObj : fieldWidgets){
				// A two-field row built by getViewGroup is added as it is, like a visible field.
				if(!(fieldWidgetObj instanceof FormFieldLayout)){
					View rowView = (View) fieldWidgetObj;
					if(isFirstHiddenField && !isFirstHidden){
						rowView.setBackgroundResource(R.drawable.line_by_top);//画线
					}
					detailLayout.getContentLayout().addView(rowView);
					isFirstHidden = false;
					isLeadingField = false;
					isFirstHiddenField = true;
					continue;
				}
				FormFieldLayout vFieldWidget = (FormFieldLayout) fieldWidgetObj;
				//遍历取得单个字段所处布局和显示模式
				LayOut fieldWidgetLayOut = vFieldWidget.getLayOutData();
				String fieldId = vFieldWidget.getTag().toString();
				boolean isHiddenField = false;
				if(hiddenFields!=null && hiddenFields.contains(fieldId)){
					isHiddenField = true;
				}
				if(isHiddenField || isFirstHidden){
					isFirstHiddenField = false;
				}
				if(isFirstHiddenField){
					vFieldWidget.setBackgroundResource(R.drawable.line_by_top);//画线
				}
				detailLayout.getContentLayout().addView(vFieldWidget);
				if(fieldWidgetLayOut != null && !isHiddenField && !StringUtil.isEmpty(fieldWidgetLayOut.getDisplayMode())){
					//判断该字段的显示模式   
					if (fieldWidgetLayOut.getDisplayMode().equals("3")){
						String fieldName = fieldWidgetLayOut.getFieldName();
						Class modelClass = model.getClass();
						String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
						Object value = null;
						try {
							Method getter = modelClass.getMethod(fullMethodName);
							if(getter!=null)
								value = getter.invoke(model);
						} catch (Exception e) {
							Log.e("VeiwUtil", "#######Exception in geting value from object####", e);
						} 
						if(!StringUtil.isEmpty(value)){
							//有值时直接显示
							detailLayout.addList(vFieldWidget);
						}else{
							//没有值时根据正常模式的规则展示
							detailLayout.getMoreView().setVisibility(View.VISIBLE);
							detailLayout.addList(vFieldWidget);
							vFieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
							//设置更多视图的显示文字
							detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
						}
					}else if (fieldWidgetLayOut.getDisplayMode().equals("2")){
						//根据正常模式的规则展示
						detailLayout.getMoreView().setVisibility(View.VISIBLE);
						detailLayout.addList(vFieldWidget);
						vFieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
						//设置更多视图的显示文字
						detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
					}
				}
				
				if(isHiddenField){
					vFieldWidget.setVisibility(View.GONE);
				}
				if(isHiddenField && isLeadingField){
					isFirstHidden = true;
				}else{
					isFirstHidden = false;
					isLeadingField = false;
				}
				isFirstHiddenField = true;
			}
		}
		
		// The last container is always attached, even when the list was empty.
		contentLayout.addView(detailLayout);
		fieldWidgets.clear();
		fieldMap.clear();
		viewGroups.clear();
	}
	
	/**
	 * Walks up the dependency chain and registers fieldId on every ancestor. For example, if C
	 * depends on B and B depends on A, both B and A record C as related. Each ancestor must
	 * already be in fieldMap, and the walk stops at a layout with no dependency ("0" or empty).
	 */
	private static void setRelatedFieldId(Map<String,FormFieldLayout> fieldMap,String fieldId,LayOut layOut){
		if(!StringUtil.isEmpty1(layOut.getDependentFieldId()) && !"0".equals(layOut.getDependentFieldId())){
			FormFieldLayout d_fw = fieldMap.get(layOut.getDependentFieldId());
			d_fw.addRelatedFieldId(fieldId);
			setRelatedFieldId(fieldMap, fieldId, d_fw.getLayOutData());
		}
	}
	
	public static void getAttachmentList(Context context,String userId,String userToken,ViewGroup mainLayout, 
			List<Attachment> attachments){
		// Defaults: at most 8 visible attachment items, with a top margin.
		getAttachmentList(context, userId, userToken, mainLayout, attachments, 8);
	}
	
	public static void getAttachmentList(Context context,String userId,String userToken,ViewGroup mainLayout, 
			List<Attachment> attachments,int maxItems){
		// Adds the top margin by default.
		getAttachmentList(context, userId, userToken, mainLayout, attachments, maxItems, true);
	}
	
	public static void getAttachmentList(Context context,String userId,String userToken,ViewGroup mainLayout, 
			List<Attachment> attachments,int maxItems,boolean isTopMargin){
		// Nothing is added when there are no attachments.
		if(attachments==null || attachments.size()==0){
			return;
		}
		AttachmentLayout attachmentLayout = new AttachmentLayout(context,userId,userToken,attachments,maxItems);
		LinearLayout linearLayout = attachmentLayout.getAttchmentView();
		android.view.ViewGroup.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// A dp_12 top margin separates the attachment block from the content above it.
		if(isTopMargin){
			((LinearLayout.LayoutParams) layoutParams).setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12)
					, 0, 0);
		}
		linearLayout.setLayoutParams(layoutParams);
		mainLayout.addView(linearLayout);
	}
	
	/**
	 * Edit variant that passes deleteListener to AttachmentLayout and always adds the top margin.
	 * It returns the added container, or null when there were no attachments, so the caller can
	 * remove or replace it later.
	 */
	public static ViewGroup getAttachmentListForEdit(Context context,String userId,ViewGroup mainLayout, 
			List<Attachment> attachments,OnDeleteListener deleteListener){
		if(attachments==null || attachments.size()==0){
			return null;
		}
		AttachmentLayout attachmentLayout = new AttachmentLayout(context,userId,attachments,deleteListener);
		LinearLayout linearLayout = attachmentLayout.getAttchmentView();
		android.view.ViewGroup.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) layoutParams).setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12)
				, 0, 0);
		linearLayout.setLayoutParams(layoutParams);
		mainLayout.addView(linearLayout);
		return linearLayout;
	}

	public static void getListLayout(Context context,ViewGroup mainLayout,Integer layoutType,
			String title, int[] colrate, String[] labels, List<String[]> values,
			View moreView){
		// Defaults: no link objects and 8 rows shown initially.
		getListLayout(context, mainLayout, layoutType, title, colrate, null, labels, values, moreView, 8);
	}

	public static void getListLayout(Context context,ViewGroup mainLayout,Integer layoutType,
			String title, int[] colrate,Integer[] linkOjbects, String[] labels, List<String[]> values,
			View moreView){
		// Link objects are passed through, and 8 rows are shown initially.
		getListLayout(context, mainLayout, layoutType, title, colrate, linkOjbects, labels, values, moreView, 8);
	}
	
	public static void getListLayout(Context context,ViewGroup mainLayout,Integer layoutType,
			String title, int[] colrate,Integer[] linkOjbects, String[] labels, List<String[]> values,
			View moreView,int defaultDisplay){
		// layoutType, colrate and values are required. title and labels are passed through as
		// given.
		if(layoutType==null || colrate==null || values==null){
			return;
		}
		ListFieldLayout listFieldLayout = null;
		// Without link objects the plain ListFieldLayout constructor is used. Otherwise the
		// per-column link settings are passed as well.
		if(linkOjbects==null)
			listFieldLayout = new ListFieldLayout(context,layoutType.intValue(),title,colrate,labels,values,defaultDisplay,moreView);
		else
			listFieldLayout = new ListFieldLayout(context,layoutType.intValue(),title,colrate,linkOjbects,labels,values,defaultDisplay,moreView);
		LinearLayout linearLayout = listFieldLayout.getView();
		android.view.ViewGroup.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		((LinearLayout.LayoutParams) layoutParams).setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12)
				, 0, 0);
		// The table fills the width and sits dp_12 below the previous content.
		linearLayout.setLayoutParams(layoutParams);
		mainLayout.addView(linearLayout);
		
	}
	
	/**
	 * 获取查看页面内容
	 * 
	 * @param nameView
	 * @param contentLayout
	 * @param list
	 * @param businessModel
	 * @param context
	 */
	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel businessModel, Context context){
		// Defaults: no hidden fields.
		getPageContent4View(nameView, contentLayout, list, businessModel, context, null);
	}

	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel businessModel, Context context, String hiddenFieldIds[]){
		// Hidden fields given. Empty values are shown as an empty string.
		getPageContent4View(nameView, contentLayout, list, businessModel, context, hiddenFieldIds
				, "");
	}
	
	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel businessModel, Context context, String hiddenFieldIds[]
			, String fieldFlag){
		// Applies the bottom padding by default.
		getPageContent4View(nameView, contentLayout, list, businessModel, context, hiddenFieldIds
				, fieldFlag, true);
	}

	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel businessModel, Context context, String hiddenFieldIds[]
					, String fieldFlag, boolean isPaddingTop){
		// No reference callback is passed.
		getPageContent4View(nameView, contentLayout, list, businessModel, context, hiddenFieldIds
				, fieldFlag, isPaddingTop, null);
	}

	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel businessModel, Context context, String hiddenFieldIds[]
					, String fieldFlag, boolean isPaddingTop, Reference.CallBackForReference referenceCall){
		// Adds isLableShort = true.
		getPageContent4View(nameView, contentLayout, list, businessModel, context, hiddenFieldIds
				, fieldFlag, isPaddingTop, true, referenceCall);
	}

	/**
	 * Read-only counterpart of the edit builder. It creates ViewFormField widgets, fills them
	 * through model getters, buffers them per section, and flushes each section into a
	 * DetailLayout when the section id changes. The same contiguous-section and numeric-section-id
	 * rules apply.
	 */
	public static void getPageContent4View(TextView nameView, final ViewGroup contentLayout,
			List list, BusinessBaseModel model, Context context, String hiddenFieldIds[], String fieldFlag
					, boolean isPaddingTop, boolean isLableShort
					, Reference.CallBackForReference referenceCall) {
		Iterator iterator = list.iterator();
		LayOut layOut = null;
		//父布局
		DetailLayout detailLayout = null;
		//当前处理的sectionId
		String currentSectionId = "";
		List<String> hiddenFields = new ArrayList<String>();
		if(hiddenFieldIds!=null && hiddenFieldIds.length!=0){
			hiddenFields = Arrays.asList(hiddenFieldIds);
		}
		//设置页面名称
		if(nameView!=null){
			// When nameView is given, model must not be null.
			nameView.setText(model.getName());
		}
		List<ViewFormField> fieldWidgets = new ArrayList<ViewFormField>();
		//创建父布局用于存储最后的视图
		detailLayout = isLableShort?new DetailLayout(context):new DetailLayout(context, false);
		//设置最后一项的间距
		if(isPaddingTop){
			contentLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12));
		}

		while(iterator.hasNext()) {
			layOut = (LayOut)iterator.next();
			//切换section时将已缓存的字段添加到当前布局
			if(!currentSectionId.equals(layOut.getSectionId())){
				//当前字段之前的字段是否全部隐藏
				boolean isFirstHidden = false;
				//是否画线
				boolean isFirstHiddenField = false;
				boolean isLeadingField = true;
				// Same divider rules as the edit builder: hidden fields and the first visible
				// field of a section get no line_by_top, and later visible fields do.
				for(ViewFormField fieldWidget : fieldWidgets){
					String fieldId = fieldWidget.getTag().toString();
					LayOut fieldWidgetLayOut = fieldWidget.getLayOut();
					boolean isHiddenField = false;
					if(hiddenFields!=null && hiddenFields.contains(fieldId)){
						isHiddenField = true;
					}
					if(isHiddenField || isFirstHidden){
						isFirstHiddenField = false;
					}
					if(isFirstHiddenField){
						fieldWidget.setBackgroundResource(R.drawable.line_by_top);//画线
					}
					detailLayout.getContentLayout().addView(fieldWidget);
					if(fieldWidgetLayOut != null && !isHiddenField && !StringUtil.isEmpty(fieldWidgetLayOut.getDisplayMode())){
						//判断该字段的显示模式   
						if (fieldWidgetLayOut.getDisplayMode().equals("3")){
							String fieldName = fieldWidgetLayOut.getFieldName();
							Class modelClass = model.getClass();
							String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
							Object value = null;
							try {
								Method getter = modelClass.getMethod(fullMethodName);
								if(getter!=null)
									value = getter.invoke(model);
							} catch (Exception e) {
								Log.e("VeiwUtil", "#######Exception in geting value from object####", e);
							} 
							// Unlike edit mode, a mode "3" field whose value is present is never
							// registered with addList. Only empty mode "3" fields join the more
							// view.
							if(StringUtil.isEmpty(value)){
								//没有值时根据正常模式的规则展示
								detailLayout.getMoreView().setVisibility(View.VISIBLE);
								fieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
								//设置更多视图的显示文字
								detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
								detailLayout.addList(fieldWidget);
							}
						}else if (fieldWidgetLayOut.getDisplayMode().equals("2")){
							//根据正常模式的规则展示
							detailLayout.getMoreView().setVisibility(View.VISIBLE);
							detailLayout.addList(fieldWidget);
							fieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
							//设置更多视图的显示文字
							detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
						}
					}
					
					if(isHiddenField){
						fieldWidget.setVisibility(View.GONE);
					}
					if(isHiddenField && isLeadingField){
						isFirstHidden = true;
					}else{
						isFirstHidden = false;
						isLeadingField = false;
					}
					isFirstHiddenField = true;
				}
				
				if(!"".equals(currentSectionId)){
					contentLayout.addView(detailLayout);
					detailLayout = new DetailLayout(context);
				}
				
				fieldWidgets.clear();
				currentSectionId = ((CommonLayOut)layOut).getSectionId();
				detailLayout.setSectionId(currentSectionId);
				detailLayout.setId(Integer.parseInt(currentSectionId));
			}
			// A widget already inside contentLayout with this tag is reused. A new ViewFormField
			// with referenceCall is created only when none is found.
			ViewFormField fieldWidget = (ViewFormField) contentLayout.findViewWithTag(layOut.getFieldId());
			if (fieldWidget == null)
				fieldWidget = new ViewFormField(context, layOut, referenceCall);
			fieldWidget.setTag(layOut.getFieldId());

			if (!layOut.isExtendField() && model != null) {
				String fieldName = layOut.getFieldName();
				Class modelClass = model.getClass();
				String fullMethodName = "get"
						+ StringUtil.toFirstLetterUpperCase(fieldName);
				Object value = null;
				try {
					Method getter = modelClass.getMethod(fullMethodName);
					if (getter != null)
						value = getter.invoke(model);
				} catch (Exception e) {
					Log.e("VeiwUtil","#######Exception in geting value from object####", e);
				}
				// Empty values, as judged by StringUtil.isEmpty, show fieldFlag. Other values must
				// be Strings.
				fieldWidget.setValue(StringUtil.isEmpty(value)?fieldFlag :(String)value);
			}
			// Extend fields show the layout default here and are filled with real values by a
			// later call.
			if (layOut.isExtendField()){
				fieldWidget.setValue(layOut.getDefaultValue());
			}
			
			fieldWidgets.add(fieldWidget);
		}

		/*for each generate*/{
			// Final flush for the last section, which the loop cannot flush itself.
			boolean isFirstHidden = false;
			boolean isFirstHiddenField = false;
			boolean isLeadingField = true;
			for(ViewFormField fieldWidget : fieldWidgets){
				String fieldId = fieldWidget.getTag().toString();
				LayOut fieldWidgetLayOut = fieldWidget.getLayOut();
				boolean isHiddenField = false;
				if(hiddenFields!=null && hiddenFields.contains(fieldId)){
					isHiddenField = true;
				}
				if(isHiddenField || isFirstHidden){
					isFirstHiddenField = false;
				}
				if(isFirstHiddenField){
					fieldWidget.setBackgroundResource(R.drawable.line_by_top);//画线
				}
				detailLayout.getContentLayout().addView(fieldWidget);
				if(fieldWidgetLayOut != null && !isHiddenField && !StringUtil.isEmpty(fieldWidgetLayOut.getDisplayMode())){
					//判断该字段的显示模式   
					if (fieldWidgetLayOut.getDisplayMode().equals("3")){
						String fieldName = fieldWidgetLayOut.getFieldName();
						Class modelClass = model.getClass();
						String fullMethodName = "get" +StringUtil.toFirstLetterUpperCase(fieldName);
						Object value = null;
						try {
							Method getter = modelClass.getMethod(fullMethodName);
							if(getter!=null)
								value = getter.invoke(model);
						} catch (Exception e) {
							Log.e("VeiwUtil", "#######Exception in geting value from object####", e);
						} 
						if(StringUtil.isEmpty(value)){
							//没有值时根据正常模式的规则展示
							detailLayout.getMoreView().setVisibility(View.VISIBLE);
							detailLayout.addList(fieldWidget);
							fieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
							//设置更多视图的显示文字
							detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
						}
					}else if (fieldWidgetLayOut.getDisplayMode().equals("2")){
						//根据正常模式的规则展示
						detailLayout.getMoreView().setVisibility(View.VISIBLE);
						detailLayout.addList(fieldWidget);
						fieldWidget.setVisibility(fieldWidgetLayOut.isShowMore ? View.VISIBLE : View.GONE);
						//设置更多视图的显示文字
						detailLayout.moreViewDefault(fieldWidgetLayOut.isShowMore);
					}
				}
				
				if(isHiddenField){
					fieldWidget.setVisibility(View.GONE);
				}
				if(isHiddenField && isLeadingField){
					isFirstHidden = true;
				}else{
					isFirstHidden = false;
					isLeadingField = false;
				}
				isFirstHiddenField = true;
			}
		}
		
		// The last section's container is always attached, even for an empty list.
		contentLayout.addView(detailLayout);
		fieldWidgets.clear();
	}
	
	/**
	 * Chooses the row styling: 0 gives plain alternating stripes, 1 rounds the first row, 2 rounds
	 * the last row, and 3 rounds both ends. The helpers change the view in place, so the
	 * assignments to the local convertView have no further effect.
	 */
	public static void setListViewBackground(int pageSize, int position,View convertView,Context context,int defaultValue) {
		switch (defaultValue) {
		case 0:
			convertView = setPositionViewBackground(position,convertView, context);
			break;
		case 1:
			convertView = setPositionViewBackground_head(pageSize, position,convertView, context);
			break;
			
		case 2:
			convertView = setPositionViewBackground_bottom(pageSize, position,convertView, context);
			break;
		case 3:
			convertView = setPositionViewBackground(pageSize, position,convertView, context);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Odd positions get cor8 and even positions get cor1. For example, position 3 gets cor8.
	 */
	public static View setPositionViewBackground(int position,View convertView,Context context){
		if(position%2!=0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor8));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor1));
		}
		return convertView;
	}
	
	/**
	 * Stripes as usual, but the last row (position == pageSize - 1) gets a bottom-rounded drawable
	 * matching its stripe. For example, with pageSize 5, position 4 is even and gets the white
	 * bottom drawable.
	 */
	public static View setPositionViewBackground_bottom(int pageSize, int position,View convertView,Context context){
		if(position%2!=0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor8));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor1));
		}
		
		if(position==pageSize-1){
			if(position%2!=0){
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_color_grey_bottom));
			}else{
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_color_white_bottom));
			}
			
		}
		return convertView;
	}
	
	/**
	 * The first row gets the top-rounded drawable, and later rows alternate cor8 and cor1.
	 */
	public static View setPositionViewBackground_head(int pageSize, int position,View convertView,Context context){
		if(position==0){
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_no_color_top));
		}else if(position%2!=0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor8));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cor1));
		}
		return convertView;
	}
	
	/**
	 * One row gets fully rounded corners. Two rows get a rounded top and a grey rounded bottom.
	 * Longer lists round both ends and stripe the middle. For example, with pageSize 4: position 0
	 * gets the top drawable, 1 gets cor8, 2 gets cor1, and 3 (odd) gets the grey bottom.
	 */
	public static View setPositionViewBackground(int pageSize, int position,View convertView,Context context){
		if(pageSize == 1){
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners));
		}else if(pageSize == 2){
			if(position == 0){
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_no_color_top));
			}else{
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_color_grey_bottom));
			}
		}else{
			if(position == 0){
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_no_color_top));
			} else if(position == pageSize-1){
				if(position%2!=0){
					convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_color_grey_bottom));
				}else{
					convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linearlayout_corners_with_color_white_bottom));
				}
			}else{
				if(position%2!=0){
					convertView.setBackgroundColor(context.getResources().getColor(R.color.cor8));
				}else{
					convertView.setBackgroundColor(context.getResources().getColor(R.color.cor1));
				}
			}
		}
		
		return convertView;
	}

	/**
	 * The Handler is bound to the calling thread's Looper, so this must be called from a thread
	 * that has one, such as the UI thread. The scroll runs after a 400 ms delay.
	 */
	public static void scrollToView(final ScrollView scroll,final View targetView,final View moveView){
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(scroll==null)
					return;
				
				// A missing targetView or moveView leaves its coordinates at 0.
				int[] target = new int[] { 0, 0 };
				int[] contain = new int[] { 0, 0 };
				if(targetView!=null){
					targetView.getLocationOnScreen(target);
				}
				if(moveView!=null){
					moveView.getLocationInWindow(contain);
				}
				// The scroll offset is moveView's y minus targetView's y, clamped to at least 0.
				// For example, 600 and 200 give a scroll to 400.
				int to = contain[1] - target[1];
				to = to<0?0:to;
				scroll.smoothScrollTo(0, to);
			}
		}, 400L);
	}
	
	/**
	 * Works for both edit and read-only widgets. A missing id or any other view type is ignored.
	 */
	public static void setValueByFieldId(ViewGroup contentLayout,String fieldId,String value){
		View fieldWidget = contentLayout.findViewWithTag(fieldId);
		if(fieldWidget!=null){
			if(fieldWidget instanceof FormFieldLayout){
				FormFieldLayout lfw = (FormFieldLayout)fieldWidget;
				lfw.setValue(value);
			}else if(fieldWidget instanceof ViewFormField){
				ViewFormField vfw = (ViewFormField)fieldWidget;
				vfw.setValue(value);
			}
		}
	}
	
	public static void setViewFormFieldValueByFieldId(ViewGroup contentLayout,String fieldId,String value){
		// Alias of setValueByFieldId that also covers edit widgets.
		setValueByFieldId(contentLayout, fieldId, value);
	}
	
	/**
	 * Returns "" when no view carries this tag.
	 */
	public static String getValueByFieldId(ViewGroup contentLayout,String fieldId){
		View fieldWidget = contentLayout.findViewWithTag(fieldId);
		String res = "";
		if(fieldWidget!=null){
			res = getValueByView(fieldWidget);
		}
		return res;
	}
	
	/**
	 * Returns "" for null or for views that are neither field widget type.
	 */
	public static String getValueByView(View fieldWidget){
		String res = "";
		if(fieldWidget!=null){
			if(fieldWidget instanceof FormFieldLayout){
				FormFieldLayout lfw = (FormFieldLayout)fieldWidget;
				res = lfw.getValue();
			}else if(fieldWidget instanceof ViewFormField){
				ViewFormField vfw = (ViewFormField)fieldWidget;
				res = vfw.getValue();
			}
		}
		return res;
	}
	
	/**
	 * Builds a minimal CommonLayOut with only these properties set. Everything else keeps
	 * CommonLayOut's defaults.
	 */
	private static CommonLayOut createSimpleLayout(String fieldId, String fieldPosition,
			String fieldType, String fieldName, String fieldLabel_CN, String fieldLabel_TW, String fieldLabel_EN, String sectionId)
	{
		CommonLayOut layOut = new CommonLayOut();
		layOut.setFieldId(fieldId);
		layOut.setFieldPosition(fieldPosition);
		layOut.setFieldName(fieldName);
		layOut.setFieldType(fieldType);
		layOut.setFieldLabel_CN(fieldLabel_CN);
		layOut.setFieldLabel_TW(fieldLabel_TW);
		layOut.setFieldLabel_EN(fieldLabel_EN);
		layOut.setSectionId(sectionId);
		return layOut;
	}
	
	/**
	 * Resolves one string resource in all three supported locales through the application context.
	 * All three labels are therefore stored, whatever the current locale.
	 */
	public static CommonLayOut createSimpleLayout(String fieldId, String fieldPosition,
			String fieldType, String fieldName, int fieldLabel, String sectionId)
	{
		String fieldLabel_CN = LanguageUtil.get().getStringByLocale(MainApplication.getInstance().getBaseContext(), fieldLabel, LanguageUtil.SupportLocale.SIMPLIFIED_CHINESE);
		String fieldLabel_TW = LanguageUtil.get().getStringByLocale(MainApplication.getInstance().getBaseContext(), fieldLabel, LanguageUtil.SupportLocale.TRADITIONAL_CHINESE);
		String fieldLabel_EN = LanguageUtil.get().getStringByLocale(MainApplication.getInstance().getBaseContext(), fieldLabel, LanguageUtil.SupportLocale.ENGLISH);
		return createSimpleLayout(fieldId, fieldPosition, fieldType, fieldName, fieldLabel_CN, fieldLabel_TW, fieldLabel_EN, sectionId);
	}
	
	public static CommonLayOut createSimpleLayout(String fieldId,
			String fieldType, String fieldName, String fieldLabel_CN, String fieldLabel_TW, String fieldLabel_EN, String sectionId)
	{
		// Leaves fieldPosition null.
		return createSimpleLayout(fieldId, null, fieldType, fieldName, fieldLabel_CN, fieldLabel_TW, fieldLabel_EN, sectionId);
	}
	
	public static CommonLayOut createSimpleLayout(String fieldId,
			String fieldType, String fieldName, int fieldLabel, String sectionId)
	{
		// Leaves fieldPosition null and resolves the label resource in all three locales.
		return createSimpleLayout(fieldId, null, fieldType, fieldName, fieldLabel, sectionId);
	}
	
	/**
	 * 获取触摸点所在的视图（从DecorView开始查找）
	 * @param activity
	 * @param x
	 * @param y
	 * @return
	 */
	public static View getTouchView4ActivityRootView(Activity activity, int x, int y){
		// Searches from the window's decor view after shifting the point by the decor view's
		// scroll. The decor view itself is returned when no child contains the point.
		View v = activity.getWindow().getDecorView();
		View fdV = null;
		if(v instanceof ViewGroup){
			ViewGroup vg = (ViewGroup)v;
			fdV = getTouchView(vg,x+vg.getScrollX(),y+vg.getScrollY());
		}
		return fdV!=null?fdV:v;
	}
	
	/**
	 * 获取触摸点所在的视图
	 * @param vg
	 * @param x
	 * @param y
	 * @return
	 */
	public static View getTouchView(ViewGroup vg, int x, int y){
		// A single Rect is reused through the whole recursive search instead of one per child.
		Rect rect = new Rect();
		return getTouchView(vg, rect, x, y);
	}
	
	/**
	 * 获取触摸点所在的视图（优先返回最深层的子视图）
	 * @param vg
	 * @param rect
	 * @param x
	 * @param y
	 * @return
	 */
	public static View getTouchView(ViewGroup vg, Rect rect, int x, int y){
		// Checks children in index order. A child group is searched first, with the point
		// translated into its own space (minus left and top, plus its scroll), so the deepest hit
		// wins. For example, (50,120) becomes (50,20) for a child at top 100. The first matching
		// child by index is returned, even if a later sibling is drawn over it.
		View fdV = null;
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			if(v instanceof ViewGroup){
				ViewGroup rvg = (ViewGroup)v;
				fdV = getTouchView(rvg, rect, x+rvg.getScrollX()-rvg.getLeft(), y+rvg.getScrollY()-rvg.getTop());
				if(fdV!=null)//说明已触发
					return fdV;
				// Reached only when no descendant matched. The group itself then counts as the hit
				// if its hit rect, in the parent's space, contains the point.
				v.getHitRect(rect);
				if(rect.contains(x, y)){
					fdV = v;
					break;
				}
			}else{
				v.getHitRect(rect);
				if(rect.contains(x, y)){
					fdV = v;
					break;
				}
			}
		}
		return fdV;
	}
	
	/**
	 * 填充审批流程
	 * @param context
	 * @param viewGroup
	 * @param list
	 * @param callBack
	 */
	public static void getAppverList(final Context context, final ViewGroup viewGroup,
			List<ApprovalPhase> list, final CallBack callBack){
		// Renders one item per approval phase with one row per approver. Each row's buttons and
		// long presses report through callBack with a string key. Nothing is drawn for a missing
		// context, container or list, or for an empty list.
		if(context==null || viewGroup==null || list==null || list.isEmpty()){
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// One TextAppearanceSpan is shared by all reason and forward-comment labels built below.
		TextAppearanceSpan reasonLabelSpan = new TextAppearanceSpan(context, R.style.reason_text);
		for (int indexP = 0; indexP < list.size(); indexP++){
			final ApprovalPhase phase = list.get(indexP);
			final List<Approver> approverList = phase.getApproverList();
			View itemView = inflater.inflate(R.layout.item_approval_phase, viewGroup, false);
			viewGroup.addView(itemView);
			TextView phaseTv = (TextView)itemView.findViewById(R.id.phaseName);
			ViewGroup recordlistviewdisplay = (ViewGroup)itemView.findViewById(R.id.recordlistviewdisplay);
			// A single phase without a name gets the generic appver_list title. With several
			// phases, each shows its own name, even if empty.
			if(list.size()==1 && StringUtil.isEmpty1(phase.getPhaseName())){
				phaseTv.setText(R.string.appver_list);
			}else{
				phaseTv.setText(phase.getPhaseName());
			}
			for (int indexA = 0; indexA < approverList.size(); indexA++) {
				int i = indexA;
				final Approver approver = approverList.get(indexA);
				View view = inflater.inflate(R.layout.item_new_approval_phase_layout, recordlistviewdisplay, false);
				recordlistviewdisplay.addView(view);
				// Every approver row except the first gets a top divider.
				if (i != 0) {
					view.setBackgroundResource(R.drawable.line_by_top);
				}
				TextView tv1 = (TextView) view.findViewById(R.id.textView1), tv2 = (TextView) view
						.findViewById(R.id.textView2), tv3 = (TextView) view
						.findViewById(R.id.textView3), tv4 = (TextView) view
						.findViewById(R.id.textView4), tv5 = (TextView) view
						.findViewById(R.id.textView5), tv_qualityLever = (TextView) view.findViewById(R.id.tv_quality_leve)
						, tv_icon = (TextView) view.findViewById(R.id.imageView1);
				LinearLayout linearLayout1 = (LinearLayout) view
						.findViewById(R.id.linearlayout1), linearLayout2 = (LinearLayout) view
						.findViewById(R.id.linearlayout2);
				RelativeLayout relativeLayout1 = (RelativeLayout)view.findViewById(R.id.relariverlayout1);
				// Names of the form "A(B)" are split into name and department. ")" is removed and
				// the rest is split on "(", giving ["A", "B"]. A name without "(" stays a
				// one-element array.
				String[] names = {approver.getApproverName()};
				String deptName = null;
				if(names[0]!=null && names[0].indexOf("(")>-1){
					names = names[0].replace(")", "").split("\\(");
				}
				tv1.setText(names[0]);
				// Approvers flagged approvable are highlighted in cor3, together with the icon
				// text.
				if(StringUtil.toBoolean(approver.getApprovable(),false)){
					tv1.setTextColor(context.getResources().getColor(R.color.cor3));
					tv_icon.setTextColor(context.getResources().getColor(R.color.cor3));
				}
				if (!StringUtil.isEmpty(approver.getApprovalStatus())) {
					tv3.setText(approver.getApprovalStatus());
				} else {
					tv3.setVisibility(View.GONE);
				}
				// The department is shown only when the name contained one, wrapped in 【】
				// brackets.
				if(names.length>1 && !StringUtil.isEmpty1(names[1])){
					deptName = names[1];
					tv2.setText("【"+deptName+"】");
				} else {
					tv2.setVisibility(View.GONE);
				}
				
				// The button bar is added only when the button key mentions Approve, Reject or
				// Forward as a substring.
				String buttonTypes = approver.getButtonKey();
				if(!StringUtil.isEmpty1(buttonTypes)
						&& (buttonTypes.indexOf("Approve")>-1
						|| buttonTypes.indexOf("Reject")>-1
						|| buttonTypes.indexOf("Forward")>-1)){
					View buttonLayout = inflater.inflate(R.layout.layout_approval_phase_appover_button, recordlistviewdisplay, false);
					final TextView btn_approve = (TextView) buttonLayout.findViewById(R.id.textView1);
					final TextView btn_reject = (TextView) buttonLayout.findViewById(R.id.textView2);
					final TextView btn_forward = (TextView) buttonLayout.findViewById(R.id.textView3);
					buttonLayout.findViewById(R.id.separator1).setVisibility(View.GONE);
					// The key is then split on commas, and each entry is matched
					// case-insensitively. For example, "Approve,Forward" styles and shows the
					// approve and forward buttons and leaves the reject button untouched.
					String[] subButtonTypes= buttonTypes.split(",");
					for(int index=0;index<subButtonTypes.length;index++){
						if("Approve".equalsIgnoreCase(subButtonTypes[index])){
							setApprovalOnClickListener(context, callBack, approver, btn_approve, subButtonTypes[index]);
						}
						if("Reject".equalsIgnoreCase(subButtonTypes[index])){
							setApprovalOnClickListener(context, callBack, approver, btn_reject, subButtonTypes[index]);
						}
						if("Forward".equalsIgnoreCase(subButtonTypes[index])){
							setApprovalOnClickListener(context, callBack, approver, btn_forward, subButtonTypes[index]);
						}
					}
					relativeLayout1.addView(buttonLayout);
				}else{
					relativeLayout1.setVisibility(View.GONE);
				}
				// A long press on the comment reports "readOnlyReason" with the approver.
				// Returning false leaves the long click unconsumed.
				tv4.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						callBack.onCallBack("readOnlyReason", approver);
						return false;
					}
				});

				if (StringUtil.isEmpty1(approver.getApprovalTime())) {
					tv5.setVisibility(View.GONE);
				} else {
					tv5.setVisibility(View.VISIBLE);
					// Approval time is shown only when present, formatted through DateUtil.
					tv5.setText(DateUtil.getSystemFromatString(approver.getApprovalTime(), true));
				}

				if (StringUtil.isEmpty1(approver.getQualityLeveName())) {
					tv_qualityLever.setVisibility(View.GONE);
				} else {
					tv_qualityLever.setVisibility(View.VISIBLE);
					tv_qualityLever.setText(approver.getQualityLeveName());
				}

				// The comment block is hidden when the comment is empty or just "-".
				if (StringUtil.isEmpty1(approver.getComment()) || approver.getComment().equalsIgnoreCase("-")) {
					linearLayout1.setVisibility(View.GONE);
				} else {
					linearLayout1.setVisibility(View.VISIBLE);
					String labelSpan = "";
					// The comment label reads "reason" when the status contains the localized
					// rejected text, and the annotation label otherwise.
					if(approver.getApprovalStatus().indexOf(context.getResources().getString(R.string.rejected))>-1){
						labelSpan = context.getResources().getString(R.string.reason);
					}else{
						labelSpan = context.getResources().getString(R.string.appver_annotation);
					}
					SpannableString strSpan = new SpannableString(labelSpan + ": " + approver.getComment());
					// Only the label part, up to its length, takes the reason_text appearance. The
					// ": " and the comment keep the default style.
					strSpan.setSpan(reasonLabelSpan, 0, labelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv4.setText(strSpan,TextView.BufferType.NORMAL);
				}
				
				if(approver.getForwardComments()==null || approver.getForwardComments().size()==0){
					linearLayout2.setVisibility(View.GONE);
				} else {
					
					linearLayout2.setVisibility(View.VISIBLE);
					// Existing forward rows are removed first, so the block is rebuilt from
					// scratch.
					linearLayout2.removeAllViews();
					for (int j = 0; j < approver.getForwardComments().size(); j++) {
						
						final ForwardListItem item = approver.getForwardComments().get(j);
						View forwardCommentListItemLayout = inflater.inflate(R.layout.forward_comment_list_item_layout, null, false);
						TextView tvTitle = (TextView) forwardCommentListItemLayout.findViewById(R.id.textview1);
						tvTitle.setText(context.getString(R.string.approval_forward)+": ");
						// The dashed separator is hidden on the last forward entry only.
						forwardCommentListItemLayout.findViewById(R.id.dash_line_layout).setVisibility(
								j==approver.getForwardComments().size()-1?View.GONE:View.VISIBLE
								);
						TextView tvFF = (TextView) forwardCommentListItemLayout.findViewById(R.id.textview2);
						TextView tvFFC = (TextView) forwardCommentListItemLayout.findViewById(R.id.textview3);
						tvFF.setText(item.getForwardUserNames());
						String forwardLabel = context.getString(R.string.forward_comment) + ": ";
						SpannableString strSpan = new SpannableString(forwardLabel + StringUtil.filterNULL(item.getComment()));
						strSpan.setSpan(reasonLabelSpan, 0, forwardLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvFFC.setText(strSpan,TextView.BufferType.NORMAL);
						tvFF.setOnLongClickListener(new View.OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								// The long press sends "readOnlyForward" with a map holding the
								// approver and, here, the forward user names.
								Map<String,Object> lvviews2 = new HashMap<String, Object>();
								lvviews2.put("Approver", approver);
								lvviews2.put("ForwardComment", item.getForwardUserNames());
								callBack.onCallBack("readOnlyForward", lvviews2);
								return false;
							}
						});
						tvFFC.setOnLongClickListener(new View.OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								// Same key as the names row, but the map carries the forward
								// comment text.
								Map<String,Object> lvviews2 = new HashMap<String, Object>();
								lvviews2.put("Approver", approver);
								lvviews2.put("ForwardComment", item.getComment());
								callBack.onCallBack("readOnlyForward", lvviews2);
								return false;
							}
						});
						linearLayout2.addView(forwardCommentListItemLayout);
					}
				}
				
			}
		}
	}
	
	/**
	 * 根据审批响应类型设置审批按钮的图标、文字和样式
	 */
	private static void setApproveBtnDrawableBaseType(Context context,Approver approver,TextView imageView) {
		// The response type is parsed only when it matches the digits pattern. Anything else
		// leaves rspType null, which falls through to the default approve styling at the end.
		Integer rspType = null;
		if(approver.getApprovalResponseType()!=null && approver.getApprovalResponseType().matches("^[0-9]+$")){
			rspType = Integer.parseInt(approver.getApprovalResponseType());
		}
		// Review, comment, discuss and receive types use the blue border with cor33. Approve,
		// process, acknowledge and submit-info types use the green border with cor41. Each type
		// also gets its own icon and text.
		if(Constants.RESPONSE_TYPE_OPTIONALLY_REVIEW.equals(rspType) || Constants.RESPONSE_TYPE_MUST_REVIEW.equals(rspType)){
			/** 查看 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_review));
			imageView.setText(context.getResources().getString(R.string.approval_review));
			imageView.setBackgroundResource(R.drawable.blue_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor33));
		}else if(Constants.RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_COMMENT.equals(rspType) || Constants.RESPONSE_TYPE_MUST_REVIEW_AND_COMMENT.equals(rspType)){
			/** 评论 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_comment));
			imageView.setText(context.getResources().getString(R.string.approval_comment));
			imageView.setBackgroundResource(R.drawable.blue_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor33));
		}else if(Constants.RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_DISCUSS.equals(rspType) || Constants.RESPONSE_TYPE_MUST_REVIEW_AND_DISCUSS.equals(rspType)){
			/** 讨论 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_discuss));
			imageView.setText(context.getResources().getString(R.string.approval_discuss));
			imageView.setBackgroundResource(R.drawable.blue_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor33));
		}else if(Constants.RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_APPROVE_REJECT.equals(rspType) || Constants.RESPONSE_TYPE_MUST_REVIEW_AND_APPROVE_REJECT.equals(rspType)){
			/** 审批 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_approve));
			imageView.setText(context.getResources().getString(R.string.approved));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_OPTIONALLY_PROCESS_THE_SPECIAL_REQUEST.equals(rspType) || Constants.RESPONSE_TYPE_MUST_PROCESS_THE_SPECIAL_REQUEST.equals(rspType)){
			/** 处理 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_processing));
			imageView.setText(context.getResources().getString(R.string.approval_processiong));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_FOR_RECEIPT.equals(rspType)){
			/** 确认 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_acknowledge));
			imageView.setText(context.getResources().getString(R.string.approval_acknowledge));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_FOR_INFO_ONLY.equals(rspType)){
			/** 确认 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_acknowledge));
			imageView.setText(context.getResources().getString(R.string.approval_acknowledge));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_REVIEW_COMMENT.equals(rspType)){
			/** 评论 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_comment));
			imageView.setText(context.getResources().getString(R.string.approval_comment));
			imageView.setBackgroundResource(R.drawable.blue_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor33));
		}else if(Constants.RESPONSE_TYPE_REVIEW_APPROVAL.equals(rspType)){
			/** 审批 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_approve));
			imageView.setText(context.getResources().getString(R.string.approved));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_SPECIAL_REQUEST.equals(rspType)){
			/** 确认 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_acknowledge));
			imageView.setText(context.getResources().getString(R.string.approval_acknowledge));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_INFO_SUBMISSION.equals(rspType)){
			/** 呈报 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_submitinfo));
			imageView.setText(context.getResources().getString(R.string.approval_submitinfo));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}else if(Constants.RESPONSE_TYPE_MUST_RECEIVE.equals(rspType)){
			/** 接收 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_received));
			imageView.setText(context.getResources().getString(R.string.approval_received));
			imageView.setBackgroundResource(R.drawable.blue_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor33));
		}else {
			/** 审批 */
			setApproveButtonDrawable(context, imageView, context.getResources().getDrawable(R.drawable.icon_approve));
			imageView.setText(context.getResources().getString(R.string.approved));
			imageView.setBackgroundResource(R.drawable.green_textview_border);
			imageView.setTextColor(context.getResources().getColor(R.color.cor41));
		}
	}
	
	/**
	 * Styles one approval button according to its tag, makes it visible, and wires the click to
	 * callBack. Tags are compared case-insensitively.
	 */
	private static void setApprovalOnClickListener(final Context context,final CallBack callBack,
			final Approver approver,TextView target,final String tag){
		if("Approve".equalsIgnoreCase(tag)){
			setApproveBtnDrawableBaseType(context, approver, target);
		}else if("Reject".equalsIgnoreCase(tag)){
			Drawable drawable;
			// The reject slot becomes a "revert" button when the approver has already approved,
			// and a plain reject button otherwise.
			if(StringUtil.toBoolean(approver.getApproved(),false)){
				target.setText(context.getString(R.string.revert));
				drawable = context.getResources().getDrawable(R.drawable.icon_revert);
				target.setTextColor(context.getResources().getColor(R.color.cor20));
				target.setBackgroundResource(R.drawable.red_revert_textview_border);
			}else{
				target.setText(context.getString(R.string.rejected));
				drawable = context.getResources().getDrawable(R.drawable.icon_reject);
				target.setTextColor(context.getResources().getColor(R.color.cor40));
				target.setBackgroundResource(R.drawable.red_textview_border);
			}
			setApproveButtonDrawable(context, target, drawable);
		}else if("Forward".equalsIgnoreCase(tag)){
			// The forward button gets only an icon, border and color. Its text comes from the
			// inflated layout.
			Drawable drawable;
			drawable = context.getResources().getDrawable(R.drawable.icon_forward);
			setApproveButtonDrawable(context, target, drawable);
			target.setBackgroundResource(R.drawable.yellow_textview_border);
			target.setTextColor(context.getResources().getColor(R.color.cor31));
		}
		target.setVisibility(View.VISIBLE);
		target.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The batch flag is cleared before reporting, and the tag is passed exactly as
				// written in the button key, for example "approve" in lower case.
				if(callBack !=null){
					approver.setBatchApproveSteps(false);
					callBack.onCallBack(tag, approver);
				}
			}
		});
	}
	
	/**
	 * setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is given a
	 * square dp_13 size first.
	 */
	public static void setApproveButtonDrawable(Context context,final TextView target,Drawable value){
		int w = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_13);
		value.setBounds(0, 0, w, w);
		target.setCompoundDrawables(value,null,null,null);
	}
	
	public static void setText4TextView(TextView tv,String text) {

		// A null text leaves the view unchanged. Any other text is parsed as HTML, so markup such
		// as font colors is rendered.
		if(text==null) 
			return ;

		tv.setText(Html.fromHtml(text));
	}
	
	public static void setBackgroundColor4List(Context context,int position,View view){
		// Odd positions get cor8 and even positions get cor1. A negative odd position gives -1
		// here and therefore gets cor1.
		if(position%2==1){
			view.setBackgroundColor(context.getResources().getColor(R.color.cor8));
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.cor1));
		}
	}
	
	/**
	 * 不显示label icon
	 * @param fieldWidget
	 */
	public static void clearLabelIcon(FormFieldLayout fieldWidget) {
		// INVISIBLE keeps the icon's space, so labels stay aligned whether the icon shows or not.
		if(fieldWidget != null){
			View labelView = fieldWidget.findViewById(R.id.imageView1);
			if(labelView!= null)
				labelView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 显示label icon
	 * @param fieldWidget
	 */
	public static void visibleLabelIcon(FormFieldLayout fieldWidget)
	{
		// Shows the label icon again when the widget has one.
		if(fieldWidget != null){
			View labelView = fieldWidget.findViewById(R.id.imageView1);
			if(labelView!= null)
				labelView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Writes HTML-parsed text into the value view of either widget type. For edit widgets this is
	 * textView1 inside the FieldManager's current view, and for read-only widgets it is the value
	 * field.
	 */
	public static void setFieldValueTextColor(ViewGroup contentLayout,String fieldId,String text) {
		ViewGroup fieldWidget = (ViewGroup)contentLayout.findViewWithTag(fieldId);
		if(fieldWidget instanceof FormFieldLayout){
			FormFieldLayout lfw = (FormFieldLayout)fieldWidget;
			View currernt = lfw.getFieldValue().getCurrentView();
			TextView tv =null;
			View currentView = currernt.findViewById(R.id.textView1);
			if (currentView != null && currentView instanceof TextView) {
				tv = (TextView)currentView;
				setText4TextView(tv, text);
			}else if (currentView != null && currentView instanceof EditText) {
				EditText et = (EditText)currentView;
				setText4TextView(et, text);
			}
		}else if(fieldWidget instanceof ViewFormField){
			ViewFormField vfw = (ViewFormField)fieldWidget;
			View curView= vfw.getValueField();
			TextView tv =null;
			if(curView != null && curView instanceof TextView){
				tv = (TextView)curView;
				setText4TextView(tv, text);
			}
		}
	}

	/**
	 * Applies one color to the value text of each listed field. Ids with no widget are ignored.
	 */
	public static void setFieldValueTextColor(int color, ViewGroup contentLayout,String ... fieldIds) {
		if(contentLayout == null || fieldIds == null)
			return ;
		
		for (int i = 0; i < fieldIds.length; i++) {
			View fieldWidget = contentLayout.findViewWithTag(fieldIds[i]);
			if (fieldWidget != null) {
				if(fieldWidget instanceof FormFieldLayout){
					FormFieldLayout lfw = (FormFieldLayout)fieldWidget;
					lfw.setValueTextColor(color);
				}else if(fieldWidget instanceof ViewFormField){
					ViewFormField vfw = (ViewFormField)fieldWidget;
					vfw.setValueTextColor(color);
				}

			}
		}
	}
	
	/**
	 * Ignored unless the tagged view is a FormFieldLayout.
	 */
	public static void setViewReadonly(ViewGroup contentLayout,String fieldId,boolean isReadonly){
		View view = contentLayout.findViewWithTag(fieldId);
		if(view != null && view instanceof FormFieldLayout)
			setViewReadonly((FormFieldLayout)view,isReadonly);
	}
	
	public static void setViewReadonly(FormFieldLayout ffl,boolean isReadonly){
		// Read-only without the label icon. When made editable again, this form never re-shows the
		// icon.
		setViewReadonly(ffl,isReadonly,false);
	}
	
	/**
	 * Same id lookup, with explicit control of the label icon.
	 */
	public static void setViewReadonly(ViewGroup contentLayout,String fieldId,boolean isReadonly,boolean showLabelIcon){
		View view = contentLayout.findViewWithTag(fieldId);
		if(view != null && view instanceof FormFieldLayout)
			setViewReadonly((FormFieldLayout)view,isReadonly,showLabelIcon);
	}
	
	/**
	 * Read-only works by hiding the FieldManager's current input view (GONE), and editable by
	 * showing it again. The label icon is cleared when locking unless showLabelIcon is set, and
	 * restored when unlocking only if it is set.
	 */
	public static void setViewReadonly(FormFieldLayout ffl,boolean isReadonly,boolean showLabelIcon){
		if(ffl == null )
			return ;
		FieldManager fieldValue = ffl.getFieldValue();
		if (fieldValue != null) {
			View current = fieldValue.getCurrentView();
			if (current != null) {
				if (isReadonly) {
					if(!showLabelIcon)
						clearLabelIcon(ffl);
					current.setVisibility(View.GONE);
				} else {
					if(showLabelIcon)
						visibleLabelIcon(ffl);
					current.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 根据审批组类型设置默认审批组字段的显示与校验
	 * @param instanceGroupTypeId
	 * @param layout
	 * @param defaultId
	 * @param emptyDefault
	 */
	public static void setDedaultApproverGroupDatas(String instanceGroupTypeId, ViewGroup layout, String defaultId, boolean emptyDefault){
		// Instance group type "-1" shows the default-approver field and switches its pattern to
		// "notnull". emptyDefault also clears its value. Any other type hides the field and sets
		// the pattern to "null". The pattern is read later through getValidatePattern.
		View fieldWidget = layout.findViewWithTag(defaultId);
		if(fieldWidget != null){
			if(fieldWidget instanceof FormFieldLayout){
				FormFieldLayout ffl = (FormFieldLayout)fieldWidget;
				LayOut fieldWidgetLayOut = ffl.getLayOutData();
				if("-1".equals(instanceGroupTypeId)){
					fieldWidget.setVisibility(View.VISIBLE);
					((CommonLayOut)fieldWidgetLayOut).setValidatePattern("notnull");
					if(emptyDefault){
						ffl.setValue("");
					}
				}else{
					fieldWidget.setVisibility(View.GONE);
					((CommonLayOut)fieldWidgetLayOut).setValidatePattern("null");
				}
			}else{
				// On read-only pages only the visibility is switched.
				ViewFormField vff = (ViewFormField)layout.findViewWithTag(defaultId);
				if(vff != null)
					vff.setVisibility(!"-1".equals(instanceGroupTypeId)?View.GONE:View.VISIBLE);
			}
		}
	}

	/**
	 * 设置字段的显示状态
	 * @param visible
	 * @param contentLayout
	 * @param fieldIds
	 */
	public static void setFieldVisible(int visible,ViewGroup contentLayout,String... fieldIds) {
		// visible takes the View visibility constants. Ids with no widget are skipped.
		if(contentLayout == null || fieldIds == null)
			return ;

		for (int i = 0; i < fieldIds.length; i++) {
			View fieldWidget = contentLayout.findViewWithTag(fieldIds[i]);
			if(fieldWidget!=null){
				fieldWidget.setVisibility(visible);
			}
			 
		}
	}

	public static AttachmentUtil.ResetAttachmentListCallBack getExtensValueLayout(Context context,Fragment fragment,
																				  LinearLayout extenValueLayout,
																				  int condMinipickusertypeId,
																				  List<Section> sections, List<CommonLayOut> commonLayOuts, Map<String,String> needIdExtentd, boolean editview,
																				  AttachmentUtil.DeleteAttachmentCallBack deleteAttachmentCallBack, final AttachmentUtil.AddAttachmentCallBack addAttachmentCallBack){
		// Delete is allowed by default.
		return getExtensValueLayout(context, fragment, extenValueLayout, condMinipickusertypeId, sections, commonLayOuts, needIdExtentd, editview, true, deleteAttachmentCallBack, addAttachmentCallBack);
	}
	public static AttachmentUtil.ResetAttachmentListCallBack getExtensValueLayout(Context context,Fragment fragment,
																				  LinearLayout extenValueLayout,
																				  int condMinipickusertypeId,
																				  List<Section> sections, List<CommonLayOut> commonLayOuts, Map<String,String> needIdExtentd, boolean editview, boolean allowDelete,
																				  AttachmentUtil.DeleteAttachmentCallBack deleteAttachmentCallBack, final AttachmentUtil.AddAttachmentCallBack addAttachmentCallBack){
		// Returns null without touching the layout when there is nothing to render. The returned
		// callback is otherwise always non-null.
		if(extenValueLayout==null || sections==null || sections.size()<=0){
			return null;
		}
		if(commonLayOuts ==null){
			commonLayOuts = new ArrayList<>();
		}

		// Runs before the layouts are grouped below, on the same lists.
		ExtendFieldLayoutHelper.setNeedIdExtentdtoMap(needIdExtentd,sections,commonLayOuts);
		//刪除所有已有的section
		extenValueLayout.removeAllViews();
		Map<String,List<CommonLayOut>> layoutMap = new HashMap<>();
		Map<String,ExtendValue> extentValues = new HashMap<>();
		//將layout的數據暫時取出來放入map緩存中 以待創建編輯視圖時使用
		for (int i = 0; i < sections.size(); i++) {
			Section section = sections.get(i);
			String sectionid = section.getSectionId();
			List<CommonLayOut> tempLayoutList = new ArrayList<>();
			for (int j = 0; j < commonLayOuts.size(); j++) {
				CommonLayOut temp = commonLayOuts.get(j);
				if(temp.getSectionId().equals(sectionid)){
					tempLayoutList.add(temp);
				}
			}
			layoutMap.put(sectionid,tempLayoutList);
			List<ExtendValue> extendvalues = section.getExtendValues();

			if(extendvalues!=null){
				for (int j = 0; j < extendvalues.size(); j++) {
					ExtendValue tempvalue = extendvalues.get(j);
					extentValues.put(tempvalue.getFieldId(),tempvalue);
				}
			}
		}

		//开始每条section去创建视图
		for (int i = 0; i < sections.size(); i++) {
			final  Section section = sections.get(i);
			// Child-object sections render as a single row instead of fields.
			boolean isOtherObj = StringUtil.toBoolean(section.getIsChildObject(), false);
			//子对象section
			if(isOtherObj){
				View ischildLayout = LayoutInflater.from(context).inflate(R.layout.childobject_info_section_ischild_layout,null);
				ischildLayout.setTag(section.getSectionId());
				TextView sectioname = (TextView) ischildLayout.findViewById(R.id.tv_name);
				sectioname.setText(StringUtil.filterNULL(section.getSectionName()));
				ImageView righticon = (ImageView) ischildLayout.findViewById(R.id.iv_right_icon);
                //子级对象没有extendValueId时 点击无反应
				if(StringUtil.isEmpty(section.getExtendValueId())){
					righticon.setVisibility(View.GONE);
					sectioname.setTextColor(context.getResources().getColor(R.color.cor2));
					ischildLayout.setOnClickListener(null);
				}else{
					righticon.setVisibility(View.VISIBLE);
					sectioname.setTextColor(context.getResources().getColor(R.color.cor3));
					ischildLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//需要進入其他對象界面
							Intent intent = new Intent(context, ChildObjectListTabActivity.class);
							intent.putExtra("sectionId",section.getSectionId());
							intent.putExtra("editAllowed",section.getEditAllowed());
							intent.putExtra("parentExtendValueId",section.getExtendValueId());
							context.startActivity(intent);
						}
					});
				}
				extenValueLayout.addView(ischildLayout);

			}else{
				//创建新的section视图
				View sectionfragment = LayoutInflater.from(context).inflate(R.layout.section_layout,extenValueLayout,false);
				// resetAttachmentListLayout finds a section's attachment area through these two
				// tags: "Attachment" plus the section id, then "AttachmentLayout" inside it.
				sectionfragment.setTag("Attachment"+section.getSectionId());
				TextView titletv = (TextView) sectionfragment.findViewById(R.id.section_title_tv);
				Button addattatchmentbtu = (Button) sectionfragment.findViewById(R.id.section_add_attachment_btu);
				LinearLayout extendvaluelayout = (LinearLayout) sectionfragment.findViewById(R.id.section_extendvalue_layout);
				LinearLayout attatchmentlayout = (LinearLayout) sectionfragment.findViewById(R.id.section_attachment_layout);
				attatchmentlayout.setTag("AttachmentLayout");
				View topline = sectionfragment.findViewById(R.id.line1);
				View bottomline = sectionfragment.findViewById(R.id.line2);

				titletv.setText(StringUtil.filterNULL(section.getSectionName()));
				//显示section附件
				attatchmentlayout.setVisibility(View.VISIBLE);
				// The add button shows only in edit mode when the section allows uploads. The
				// section is stored as the tag and handed back to addAttachmentCallBack.
				addattatchmentbtu.setVisibility(editview && StringUtil.toBoolean(section.getUploadAttachment(), false)?View.VISIBLE:View.GONE);
				addattatchmentbtu.setTag(section);
				addattatchmentbtu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(addAttachmentCallBack!=null) {
							addAttachmentCallBack.addAttachment((Section) v.getTag());
						}
					}
				});
				// Edit mode builds FormFieldLayouts with a null model, so only layout defaults are
				// set. No hidden fields and no padding are used, and the long-label DetailLayout
				// form is chosen. The reference listener is bound to the fragment when one is
				// given, otherwise to the context.
				if(editview){
					if(fragment==null){
						ViewUtil.getContentpage4Edit(null, extendvaluelayout, layoutMap.get(section.getSectionId())
								, null,
								context, null, null
								, ExtendFieldLayoutHelper.getRefreenceFieldListener(context, extendvaluelayout
										, condMinipickusertypeId,ExtendFieldLayoutHelper.getIsSingleSelectionIds(layoutMap.get(section.getSectionId()))
										, null, null
										,ExtendFieldLayoutHelper.getCanBeSelectEmptyId(layoutMap.get(section.getSectionId()))
										, null, null), new String[]{}, "",  false, false, false);
					}else{
						ViewUtil.getContentpage4Edit(null, extendvaluelayout, layoutMap.get(section.getSectionId())
								, null,
								context, null, null
								, ExtendFieldLayoutHelper.getRefreenceFieldListener(fragment, extendvaluelayout
										, condMinipickusertypeId,ExtendFieldLayoutHelper.getIsSingleSelectionIds(layoutMap.get(section.getSectionId()))
										, null, null
										,ExtendFieldLayoutHelper.getCanBeSelectEmptyId(layoutMap.get(section.getSectionId()))
										, null, null), new String[]{}, "",  false, false, false);
					}

				}else{
					// View mode builds ViewFormFields the same way, with no model and no padding.
					ViewUtil.getPageContent4View(null, extendvaluelayout, layoutMap.get(section.getSectionId())
							, null,
							context,new String[]{}, "", false, false, null);
				}
				// Real values are applied after building, because the builders filled extend
				// fields only with layout defaults. The cast inside follows editview, so it must
				// match the builder used above.
				ViewUtil.setExtendValueForData(extendvaluelayout,section.getExtendValues(),editview);

				//编辑时对审批section中不允许修改的字段做变灰处理
				if(editview){
					// In edit mode, fields whose extend value does not allow editing are locked
					// afterwards.
					changeSectionFieldViewForApproval(extendvaluelayout,section);
				}

				List<CommonLayOut> layouts = layoutMap.get(section.getSectionId());
				if(layouts!=null&& layouts.size()>0){
					for (int j = 0; j < layouts.size(); j++) {
						CommonLayOut temp = layouts.get(j);
						// value may be null when the section carried no value for this field. Both
						// helpers below return early in that case.
						ExtendValue value = extentValues.get(temp.getFieldId());

						//金额类型的处理
						if(temp.getFieldType().equals("MONEY")){
							setMoneyForCurrencyEditAllowed(extendvaluelayout,temp,value);
						}
						//数字类型处理
						else if(temp.getFieldType().equals("NUMBER")){
							setNumberForUnit(extendvaluelayout,temp,value);
						}
						
					}
				}
				
				//添加附件
				List<Attachment> attachments = section.getAttachments();
				if(attachments!=null&&attachments.size()>0){
					// The attachment list is drawn only when the section has attachments.
					// allowDelete and the delete callback control the remove actions.
					AttachmentUtil.getAttachmentList(context,attatchmentlayout,section.getAttachments(),deleteAttachmentCallBack,editview,allowDelete);
				}

				extenValueLayout.addView(sectionfragment);
			}
		}
		// Lets the caller redraw one section's attachments later, for example after an upload,
		// without rebuilding the whole area.
		return new AttachmentUtil.ResetAttachmentListCallBack() {
			@Override
			public void resetAttachmentList(Context context, ViewGroup layout, String sectionId, List<Attachment> attachments, AttachmentUtil.DeleteAttachmentCallBack callBack, boolean allowEdit, boolean allowDelete) {
				resetAttachmentListLayout(context,layout,sectionId,attachments,callBack,allowEdit, allowDelete);
			}
		};
	}

	/**
	 * 金额类型的处理 是否允许编辑币种
	 * @param extenValueLayout
	 * @param temp
	 * @param value
	 */
	public static void setMoneyForCurrencyEditAllowed(LinearLayout extenValueLayout, CommonLayOut temp, ExtendValue value){
		// If an Other entry named editAllowedForCurrency has the value "false", the currency
		// selector (textView2 in the widget's current view) is disabled. The amount itself stays
		// editable.
		if(extenValueLayout==null||temp==null||value==null){
			return;
		}
		List<Other> other = value.getOthers();
		if(other!=null){
			for (int o = 0; o < other.size(); o++) {
				if(other.get(o).getName().equals("editAllowedForCurrency")&&other.get(o).getValue().equals("false")){
					View fieldWidget = extenValueLayout.findViewWithTag(temp.getFieldId());
					if(fieldWidget!=null&&fieldWidget instanceof FormFieldLayout){
						FormFieldLayout ffl = (FormFieldLayout)fieldWidget;
						TextView currencyTextView = (TextView) ffl.getFieldValue().getCurrentView().findViewById(R.id.textView2);
						if(currencyTextView!=null){
							currencyTextView.setEnabled(false);
						}
					}
				}
			}
		}
	}

	/**
	 * 数据类型处理 添加单位
	 * @param extenValueLayout
	 * @param temp
	 * @param value
	 */
	public static void setNumberForUnit(LinearLayout extenValueLayout, CommonLayOut temp, ExtendValue value){
		// A fieldUnit entry among the value's Other items is shown as the field's unit label.
		// Without one the field is left unchanged.
		if(extenValueLayout==null||temp==null||value==null){
			return;
		}
		List<Other> other = value.getOthers();
		if(other!=null&&other.size()>0){
			Map<String,String> othermap = getValueMakeOthersToMap(other);
			String fieldUnit = othermap.get("fieldUnit");
			if(!StringUtil.isEmpty(fieldUnit)){
				ViewUtil.setFieldUnitLabel(extenValueLayout, fieldUnit, temp.getFieldId());
			}
		}
	}
	
	/**
	 * 改变字段的单位
	 * 
	 * @param contentLayout
	 * @param unit
	 * @param fieldIds
	 */
	public static void setFieldUnitLabel(ViewGroup contentLayout, String unit, String... fieldIds) {
		// Works on both widget types. It makes the unit label visible and sets its text, and skips
		// widgets that have no unit label.
		if(contentLayout == null || fieldIds == null)
			return ;

		for (int i = 0; i < fieldIds.length; i++) {
			View fieldWidget = contentLayout.findViewWithTag(fieldIds[i]);
			if (fieldWidget != null) {
				TextView tv = null;
				if (fieldWidget instanceof FormFieldLayout)
					tv = ((FormFieldLayout)fieldWidget).getUnitLabel();
				else if (fieldWidget instanceof ViewFormField)
					tv = ((ViewFormField)fieldWidget).getUnitLabel();
				if (tv != null) {
					tv.setVisibility(View.VISIBLE);
					tv.setText(unit);
				}
			}
		}
	}

	/**
	 * 重新填充附件视图
	 * @param context
	 * @param layout
	 * @param sectionId
	 * @param attachments
	 */
	private static void resetAttachmentListLayout(Context context, ViewGroup layout,String sectionId
			,List<Attachment> attachments,AttachmentUtil.DeleteAttachmentCallBack callBack,boolean allowEdit,boolean allowDelete){
		// Redraws the attachment area of the section tagged "Attachment" plus sectionId. It does
		// nothing when that section is not found, and any failure is printed instead of
		// propagated.
		if(context==null || layout==null ||StringUtil.isEmpty(sectionId)|| attachments==null){
			return;
		}
		try {
			ViewGroup sectionfragment = (ViewGroup) layout.findViewWithTag("Attachment"+sectionId);
			if(sectionfragment==null){
				return;
			}
			ViewGroup attachmentlayout = (ViewGroup) sectionfragment.findViewWithTag("AttachmentLayout");
			if(attachmentlayout!=null){
				attachmentlayout.setVisibility(View.VISIBLE);
				AttachmentUtil.getAttachmentList(context, attachmentlayout,attachments,callBack,allowEdit,allowDelete);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * editview selects the cast, so it must match the builder that created the widgets. Values for
	 * ids with no widget are skipped.
	 */
	public static void setExtendValueForData(LinearLayout extenValueLayout,List<ExtendValue> extendValues,boolean editview){
		if(extendValues!=null&& extendValues.size()>0){
			for (int j = 0; j < extendValues.size(); j++) {
				ExtendValue temp = extendValues.get(j);
				String fieldId = temp.getFieldId();
				String fieldvalue = temp.getFieldValue();
				if(editview){
					FormFieldLayout formField = (FormFieldLayout) extenValueLayout.findViewWithTag(fieldId);
					if(formField!=null){
						formField.setValue(fieldvalue);
					}
				}else{
					ViewFormField viewFormField = (ViewFormField) extenValueLayout.findViewWithTag(fieldId);
					if(viewFormField!=null){
						viewFormField.setValue(fieldvalue);
					}
				}
			}
		}
	}
	
	/**
	 * Turns name/value pairs into a map, where a repeated name keeps the last value. Returns null
	 * for a null or empty list, so callers check the list first.
	 */
	public static Map<String,String> getValueMakeOthersToMap(List<Other> others){
		if(others!=null&&others.size()>0){
			Map<String,String> othermap = new HashMap<>();
			for (int i = 0; i < others.size(); i++) {
				Other other = others.get(i);
				othermap.put(other.getName(),other.getValue());
			}
			return othermap;
		}
		return null;
	}

	/**
	 * 改变部分view
	 * @param viewGroup
	 * @param section
	 */
	public static void changeSectionFieldViewForApproval(ViewGroup viewGroup,Section section) {
		// A value without editAllowed, or with anything other than true, is treated as not
		// editable.
		if(section==null){
			return;
		}
		//取得扩展字段值
		List<ExtendValue> extendValues = section.getExtendValues();
		if(extendValues!=null &&extendValues.size()>0){
			for (int i = 0; i < extendValues.size(); i++) {
				ExtendValue extendValue = extendValues.get(i);
				List<Other> others = extendValue.getOthers();
				if(others!=null&&others.size()>0){
					//如果审批中不允许修改的数据 变灰处理
					Map<String, String> othermap = ViewUtil.getValueMakeOthersToMap(others);
					boolean isEditAllowes = StringUtil.toBoolean(othermap.get("editAllowed"),false);
					if(!isEditAllowes){
						View fieldWidget = viewGroup.findViewWithTag(StringUtil.filterNULL(extendValue.getFieldId()));
						if(fieldWidget!=null && fieldWidget instanceof FormFieldLayout){
							FormFieldLayout formFieldLayout = (FormFieldLayout) fieldWidget;
							// MONEY fields stay visible but have the amount and currency views
							// disabled, and the amount hint is cleared. Other types are hidden
							// through setViewReadonly.
							if(formFieldLayout.getFieldType().equals("MONEY")){
								FieldManager fieldValue = formFieldLayout.getFieldValue();
								if (fieldValue != null) {
									try {
										View current = fieldValue.getCurrentView();
										EditText editText = (EditText) current.findViewById(R.id.textView1);
										TextView textview = (TextView) current.findViewById(R.id.textView2);
										if(editText!=null){
											editText.setHint("");
											editText.setEnabled(false);
										}
										if(textview!=null){
											textview.setEnabled(false);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							else{
								setViewReadonly(formFieldLayout,true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 开启自动填写时 设置自动填写的字段是否选填以及是否隐藏或只读
	 * @param fieldId
	 * @param layout
	 * @param isHasInOpen 是否开启 自动填入
	 * @param isSetOptional 是否设置为选填
	 * @param isHideFieldWidget 是否隐藏视图
	 */
	public static void setIdNumberOptionalBySystem(final String fieldId, final LinearLayout layout, boolean isHasInOpen, boolean isSetOptional, boolean isHideFieldWidget) {
		// Silently returns unless the id maps to a FormFieldLayout in layout.
		if(StringUtil.isEmpty(fieldId)){
			return;
		}
		if(layout==null){
			return;
		}
		View temp = layout.findViewWithTag(fieldId);
		if(temp==null){
			return;
		}
		if(!(temp instanceof FormFieldLayout)) {
			return;
		}
		FormFieldLayout fieldWidget = (FormFieldLayout) temp;
		//先还原字段
		setViewReadonly(fieldWidget, false);
		// Auto-fill on: the field becomes optional (pattern "null") and is either hidden or shown
		// locked, or it becomes mandatory (pattern "notnull") with its icon shown. Auto-fill off:
		// the field becomes optional and stays editable.
		if(isHasInOpen){
			if(isSetOptional){
				//设置为选填
				((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("false");
				((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern("null");
				fieldWidget.getLabelIcon().setVisibility(View.INVISIBLE);
				if(isHideFieldWidget){
					//需要隐藏
					fieldWidget.setVisibility(View.GONE);
				}else{
					//变灰
					fieldWidget.setVisibility(View.VISIBLE);
					setViewReadonly(fieldWidget,true);
				}
			}else{
				//设置为必填
				((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("true");
				((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern("notnull");
				fieldWidget.getLabelIcon().setVisibility(View.VISIBLE);
			}
		}else{
			((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("false");
			((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern("null");
			fieldWidget.getLabelIcon().setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * 设置不同模式下 视图是否必填
	 * @param fieldId
	 * @param contentLayout
	 * @param mandatory
	 */
	public static void setViewIsMandatory(final String fieldId, final ViewGroup contentLayout, boolean mandatory){
		// Mandatory uses the "notnull" pattern and shows the label icon.
		setViewIsMandatory(fieldId, contentLayout, mandatory, null, false);
	}

	/**
	 * 设置不同模式下 视图是否必填
	 * @param fieldId
	 * @param contentLayout
	 * @param mandatory
	 * @param isHideFieldLabelIcon 是否隐藏必填标签icon
	 */
	public static void setViewIsMandatory(final String fieldId, final ViewGroup contentLayout, boolean mandatory, boolean isHideFieldLabelIcon){
		// The default "notnull" pattern is used when mandatory.
		setViewIsMandatory(fieldId, contentLayout, mandatory, null, isHideFieldLabelIcon);

	}

	/**
	 * 设置不同模式下 视图是否必填
	 * 可传入validatePattern
	 * @param fieldId
	 * @param contentLayout
	 * @param mandatory
	 * @param validatePattern
	 * @param isHideFieldLabelIcon 是否隐藏必填标签icon
	 */
	public static void setViewIsMandatory(final String fieldId, final ViewGroup contentLayout, boolean mandatory, String validatePattern, boolean isHideFieldLabelIcon){
		// Silently returns unless the id maps to a FormFieldLayout.
		if(StringUtil.isEmpty(fieldId)){
			return;
		}
		if(contentLayout==null){
			return;
		}
		View temp = contentLayout.findViewWithTag(fieldId);
		if(temp==null){
			return;
		}
		if(!(temp instanceof FormFieldLayout)) {
			return;
		}
		FormFieldLayout fieldWidget = (FormFieldLayout) temp;
		// The field is always unlocked before the rule is changed.
		setViewReadonly(fieldWidget,false);
		//需要是必填 需要做些处理
		if(mandatory){
			// When mandatory, a caller-supplied pattern replaces "notnull". The icon is shown
			// unless isHideFieldLabelIcon is set.
			if(!StringUtil.isEmpty(validatePattern)){
				((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("true");
				((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern(validatePattern);
			}else{
				((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("true");
				((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern("notnull");
			}
			if(isHideFieldLabelIcon){
				clearLabelIcon(fieldWidget);
			}else{
				visibleLabelIcon(fieldWidget);
			}
		}else{
			((CommonLayOut)fieldWidget.getLayOutData()).setIsMandatory("false");
			((CommonLayOut)fieldWidget.getLayOutData()).setValidatePattern("null");

			// Optional fields use pattern "null" and always lose the icon.
			clearLabelIcon(fieldWidget);
		}
	}

	/**
	 * 修改指定字段的label
	 * @param contentLayout
	 * @param fieldId
	 * @param label
	 */
	public static void setFieldLabel(ViewGroup contentLayout, String fieldId, String label) {
		// Changes the visible label of either widget type. StringUtil.toString converts the given
		// label before it is set.
		View fieldWidget = contentLayout.findViewWithTag(fieldId);
		if (fieldWidget != null) {
			if(fieldWidget instanceof FormFieldLayout){
				FormFieldLayout lfw = (FormFieldLayout) fieldWidget;
				lfw.setFieldLabel(StringUtil.toString(label));
			}else if(fieldWidget instanceof ViewFormField){
				ViewFormField vfw = (ViewFormField)fieldWidget;
				vfw.setFieldLabel(StringUtil.toString(label));
			}

		}
	}

	/**
	 * 用于扩展字段间关联，修改指定字段的引用对象名
	 * @param contentLayout
	 * @param fieldId
	 * @param refObjName
	 */
	public static void setRefObjNameByFieldId(ViewGroup contentLayout,String fieldId,String refObjName){
		// Changes only the refObjName held in the widget's LayOut data, not any displayed text.
		// Any later code that reads that LayOut sees the new name.
		View fieldWidget = contentLayout.findViewWithTag(fieldId);
		if (fieldWidget != null) {
			if(fieldWidget instanceof FormFieldLayout){
				FormFieldLayout lfw = (FormFieldLayout) fieldWidget;
				lfw.getLayOutData().setRefObjName(StringUtil.toString(refObjName));
			}else if(fieldWidget instanceof ViewFormField) {
				ViewFormField vfw = (ViewFormField) fieldWidget;
				vfw.getLayOut().setRefObjName(StringUtil.toString(refObjName));
			}
		}
	}
}
