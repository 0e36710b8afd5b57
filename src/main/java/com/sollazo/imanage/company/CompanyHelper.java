/*
 * Copies company data field by field between the app model (Company, CompanyMembers,
 * CompanyExtendValues) and the transfer records (CompanyRecord, CompanyMemberRecord, ExtendValue).
 * It also builds the slide-to-reveal view that lists company members. copyValue fills an existing
 * record for sending, and createCompanyByRecord builds a new model from a received one; the two
 * are not mirrors, since some fields move in one direction only. getMemberLayout reports a deleted
 * row's user id to the caller. disposeSelectedData turns a picker selection back into members,
 * reusing existing entries the caller supplies.
 */
package com.sollazo.imanage.company;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenBasicLayout;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.slidehidden.SimpleSlideHiddenAdapter;
import com.sollazo.imanage.common.slidehidden.controller.SlideHiddenManagerFactory;
import com.sollazo.imanage.common.slidehidden.view.SlideHiddenNormalLayout4LinearLayout;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.user.UserDetailViewActivity;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.response.company.CompanyMemberRecord;
import com.sollazo.imanage.xml.response.company.CompanyRecord;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyHelper {
	
	private static final String TAG = CompanyHelper.class.getSimpleName();
	
	/**
	 * 公司负责人的key
	 */
	public static final String KEY_ID = "id";
	/**
	 * 公司负责人的key
	 */
	public static final String KEY_NAME = "name";
	/**
	 * 公司负责人的key
	 */
	public static final String KEY_DEL = "del";
	
	/**
	 * 将公司对象的值复制到公司传输对象中
	 * 
	 * @param source
	 * @param target
	 */
	public static void copyValue(Company source , CompanyRecord target){
		// Overwrites target in place. Members are replaced only when source has some, so a reused
		// record keeps its old member list when source has none; extend values are always
		// replaced, even by an empty list.
		target.setCompanyId(StringUtil.checkId(source.getCompanyId()));
		target.setCompanyNameCN(source.getCompanyNameCN());
		target.setCompanyNameTW(source.getCompanyNameTW());
		target.setCompanyNameEN(source.getCompanyNameEN());
		target.setCompanyName(source.getCompanyName());
		target.setCompanyNo(source.getCompanyNo());
		target.setAlternativeName1(source.getAlternativeName1());
		target.setAlternativeName2(source.getAlternativeName2());
		target.setAlternativeName3(source.getAlternativeName3());
		target.setTerId(source.getTerId());
		target.setTerName(source.getTerName());
		target.setIndustryIds(source.getIndustryIds());
		target.setIndustry(source.getIndustry());
		// On the model, responsible group and report-to are Company objects; only their company
		// ids are copied, with "" when the object is null.
		target.setResponsibleGroupId( source.getResponsibleGroupId()!=null?source.getResponsibleGroupId().getCompanyId():"");
		target.setResponsibleGroupName(source.getResponsibleGroupName());
		target.setReportToId(source.getReportTo()!=null?source.getReportTo().getCompanyId():"");
		target.setCurrencyId(source.getCurrencyId());
		target.setCurrencyName(source.getCurrencyName());
		target.setWebSite(source.getWebSite());
		target.setAddress1(source.getAddress1());
		target.setAddress2(source.getAddress2());
		target.setEmail(source.getEmail());
		target.setCountryId(source.getCountryId());
		target.setCountryName(source.getCountryName());
		target.setProvinceId(source.getProvinceId());
		target.setProvinceName(source.getProvinceName());
		target.setCityId(source.getCityId());
		target.setCityName(source.getCityName());
		target.setPostCode(source.getPostCode());
		target.setPhone(source.getPhone());
		target.setFax(source.getFax());
		target.setCompanyType(source.getCompanyType());
		target.setTs(source.getTs());
		target.setGradeId(source.getGradeId());
		target.setGradeName(source.getGradeName());
		target.setSaleRep(source.getSaleRep());
		target.setClientType(source.getClientType());
		target.setLegalEntity(source.getLegalEntity());
		target.setHasCompanyMember(source.getHasCompanyMember());
		
		// Each member becomes a new record carrying company id, user id and name, and member and
		// contact types; duplicates are copied as they are.
		List<CompanyMembers> members = source.getCompanyMembers();
		if(members!=null&&!members.isEmpty()){
			List<CompanyMemberRecord> memberRecords = new ArrayList<CompanyMemberRecord>();
			for(CompanyMembers item : members){
				CompanyMemberRecord record = new CompanyMemberRecord();
				record.setCompanyId(item.getCompanyId());
				record.setUserId(item.getUserId());
				record.setUserName(item.getUserName());
				record.setMemberType(item.getMemberType());
				record.setContactType(item.getContactType());
				
				memberRecords.add(record);
			}
			target.setCompanyMembers(memberRecords);
		}
		
		List<ExtendValue> extendValues = new ArrayList<ExtendValue>();
		List<CompanyExtendValues> modelExtendValues = source.getExtendValues();
		if (modelExtendValues != null && modelExtendValues.size() > 0) {
			for (CompanyExtendValues modelExtend : modelExtendValues) {
				ExtendValue entity = new ExtendValue();
				entity.setFieldId(modelExtend.getFieldId());
				entity.setFieldValue(modelExtend.getFieldValue());
				extendValues.add(entity);
			}
		}
		target.setExtendValues(extendValues);
	}
	
	/**
	 * 根据一个公司传输对象创建公司对外行对象
	 * 
	 * @param source
	 * @return
	 */
	public static Company createCompanyByRecord(CompanyRecord source) {
		// A fresh model; fields the record has no value for stay at the Company defaults.
		Company target = new Company();
		target.setCompanyId(StringUtil.checkId(source.getCompanyId()));
		// The name index is derived from the company name through StringUtil.getFirstLetter, not
		// read from the record.
		target.setNameIndex( StringUtil.getFirstLetter(source.getCompanyName()));
		target.setCompanyNameCN(source.getCompanyNameCN());
		target.setCompanyNameTW( source.getCompanyNameTW());
		target.setCompanyNameEN(source.getCompanyNameEN());
		target.setCompanyName( source.getCompanyName());
		target.setCompanyNo(source.getCompanyNo());
		target.setAlternativeName1(source.getAlternativeName1());
		target.setAlternativeName2(source.getAlternativeName2());
		target.setAlternativeName3(source.getAlternativeName3());
		target.setTerId(source.getTerId());
		target.setTerName(source.getTerName());
		target.setIndustryIds(source.getIndustryIds());
		target.setIndustry(source.getIndustry());
		// The record's raw ids go to setResponsibleGroupName (with the group name) and
		// setReportToName; copyValue reads them back through
		// getResponsibleGroupId().getCompanyId() and getReportTo().getCompanyId().
		target.setResponsibleGroupName(source.getResponsibleGroupId(), source.getResponsibleGroupName());
		target.setReportToName(source.getReportToId());
		target.setCurrencyId(source.getCurrencyId());
		target.setCurrencyName(source.getCurrencyName());
		target.setWebSite(source.getWebSite());
		target.setAddress1(source.getAddress1());
		target.setAddress2(source.getAddress2());
		target.setEmail(source.getEmail());
		target.setCountryId(source.getCountryId());
		target.setCountryName(source.getCountryName());
		target.setProvinceId(source.getProvinceId());
		target.setProvinceName(source.getProvinceName());
		target.setCityId(source.getCityId());
		target.setCityName(source.getCityName());
		target.setPostCode(source.getPostCode());
		target.setPhone(source.getPhone());
		target.setFax(source.getFax());
		target.setCompanyType(source.getCompanyType());
		target.setTs(source.getTs());
		target.setClientType(source.getClientType());
		target.setGradeId(source.getGradeId());
		target.setGradeName(source.getGradeName());
		target.setSaleRep(source.getSaleRep());
		// Public pool and client flags are read here, but copyValue never writes them back to a
		// record.
		target.setPublicCompanyPool(source.getPublicCompanyPool());
		target.setIsClient(source.getIsClient());
		target.setLegalEntity(source.getLegalEntity());
		target.setHasCompanyMember(source.getHasCompanyMember());
		
		// When the record has no members, the model's member list is left unset.
		List<CompanyMemberRecord> memberRecords = source.getCompanyMembers();
		if(memberRecords!=null&&!memberRecords.isEmpty()){
			List<CompanyMembers> company_members = new ArrayList<CompanyMembers>();
			for( CompanyMemberRecord memberRecord : memberRecords){
				CompanyMembers contact_list = new CompanyMembers();
				
				contact_list.setCompanyId(memberRecord.getCompanyId());
				contact_list.setCompanyName(memberRecord.getCompanyName());
				contact_list.setUserId(memberRecord.getUserId());
				contact_list.setUserName(memberRecord.getUserName());
				contact_list.setMemberType(memberRecord.getMemberType());
				contact_list.setContactType(memberRecord.getContactType());

				company_members.add((contact_list));
			}
			target.setCompanyMembers(company_members);
		}
		
		List<ExtendValue> extendValues = source.getExtendValues();
		if (extendValues != null && extendValues.size() > 0) {
			List<CompanyExtendValues> modelExtendValues = new ArrayList<CompanyExtendValues>();
			for (ExtendValue extendValue : extendValues) {
				CompanyExtendValues value = new CompanyExtendValues();
				// Each extend value gets the record's raw company id, not the checkId result
				// stored on the model above.
				value.setCompanyId(source.getCompanyId());
				value.setFieldId(extendValue.getFieldId());
				value.setFieldValue(extendValue.getFieldValue());

				modelExtendValues.add(value);
			}
			target.setExtendValues(modelExtendValues);
		}
		
		return target;
	}
	
	
	/**
	 * 处理公司负责人的数据
	 */
	public static ISlideHiddenBasicLayout getMemberLayout(final Context context,
			List<CompanyMembers> data,final OnDeleteListener delListener,final boolean enable){
		// Row clicks are always enabled, but the slide that reveals delete follows enable, so a
		// read-only list cannot be swiped.
		final SlideHiddenNormalLayout4LinearLayout layout = new SlideHiddenNormalLayout4LinearLayout(context,
				SlideHiddenManagerFactory.getIntances(1));
		// 设置点击事件的启动
		layout.setOnclickListenerEnabel(true);
		// 设置侧滑的启动
		layout.setSlideHiddenListenerEnabel(enable);
		
		
		// data must be non-null. Rows are deduplicated by user id, and the first member with a
		// given id wins: members [u1, u2, u1] give the rows u1 and u2.
		List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
		Map<String,Integer> indexMap = new HashMap<String,Integer>();
		List<String> removeDuplicates = new ArrayList<String>();
		for (int i = 0 ; i < data.size(); i++) {
			CompanyMembers record = data.get(i);
			String userId = record.getUserId();
			if(!removeDuplicates.contains(userId)){
				removeDuplicates.add(userId);
				Map<String , String> map = new HashMap<String, String>();
				map.put(KEY_NAME, record.getUserName());
				map.put(KEY_ID, userId);
				indexMap.put(userId, i);
				dataList.add(map);
			}
		}
		
		Map<String, View.OnClickListener> mOnClicks = new HashMap<String, View.OnClickListener>();
		// The delete control's tag is the row's root view, and that root's own tag is the row map.
		// The row is removed from the layout first, then its user id goes to delListener. The
		// caller's list may hold more than one member with that id.
		mOnClicks.put(KEY_DEL, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// 使用打开View的Tag获取包含数据的map来删除数据
				View root = (View) v.getTag();
				layout.removeView(root);
				Map<String, String> map = (Map<String, String>) root
						.getTag();
				delListener.onDelete(map.get("id"));
				Log.d(TAG, "删除");
			}
		});

		// Without edit rights the read-only row layout is used, so no delete control is offered.
		int resId = R.layout.item_common_right_arrow_with_slide_hidden;
		if(!enable){
			// 如果没有权限 , 则关闭侧滑删除的功能 .
			resId = R.layout.item_common_slide_hidden_readonly_with_right_arrow;
		}
		// The name goes to textView1 and the id to textView2; the delete listener is attached to
		// hidden_field.
		SimpleSlideHiddenAdapter simpleSlideHiddenAdapter = new SimpleSlideHiddenAdapter(context, dataList,
				resId, new String[] { KEY_NAME, KEY_ID },
				new int[] { R.id.textView1, R.id.textView2 }, mOnClicks,
				new String[] { KEY_DEL }, new int[] { R.id.hidden_field });


		// 设置整个item被点击的事件
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "整行点击");
				// In edit mode the row opens UserDetailViewActivity with the id and name, started
				// for result through the context. The context must therefore be a
				// CompanyDetailInfoActivity, and the result reaches the listener it has
				// registered. Read-only mode shows a permission error instead.
				if(enable){
					// 当处于编辑状态时才能点击
					Map<String , String> map = (Map<String, String>) v.getTag();
					Intent intent = new Intent(context, UserDetailViewActivity.class);
					intent.putExtra("recordId", map.get("id"));
					intent.putExtra("recordName", map.get("name"));
					((CompanyDetailInfoActivity)context).startActivityForResult(intent, 8);
				}else{
					List<String> errors = new ArrayList<String>();
					errors.add(context.getResources().getString(R.string.error_do_not_permission));
					UIComponentManager.getErrorMsgComponent().showErrorMsg(errors);
				}
				
			}
		});
		
		layout.setAdapter(simpleSlideHiddenAdapter);
		layout.setColorModel(2);
		return layout;
	}

    /**
     * 将选中的数据进行封装
     *
     * @param selectedData
     */
    public static List<CompanyMembers> disposeSelectedData(List<SelectObjItem> selectedData,Company company,Map<String,List<CompanyMembers>> dataHashMap){
    	
        // A null or empty selection returns null, not an empty list. A selected id found in
        // dataHashMap reuses all of its existing members and their types; any other id becomes a
        // new "Member" of company. For example, selection [A, B] with map {A: [a1, a2]} gives [a1,
        // a2, newB].
        if(selectedData!=null&&selectedData.size()>0){
        	List<CompanyMembers> memberList = new ArrayList<CompanyMembers>();
        	for (int i = 0; i < selectedData.size(); i++) {
        		SelectObjItem selectObjItem = selectedData.get(i);
        		String userId = selectObjItem.getId();
        		if(dataHashMap != null && dataHashMap.get(userId) != null){
        			memberList.addAll(dataHashMap.get(userId));
					continue;
				}
				// company is read only here, so it may be null when every selected id is found in
				// dataHashMap.
				CompanyMembers contact = new CompanyMembers();
				contact.setUserId(selectObjItem.getId());
				contact.setUserName(selectObjItem.getName());
				contact.setCompanyId(company.getCompanyId());
				contact.setCompanyName(company.getCompanyName());
				contact.setMemberType("Member");
				memberList.add(contact);
			}
        	return memberList;
        }
        return null;
    }
    
}
