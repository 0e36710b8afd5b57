/*
 * Creates a client company from decoded QR contact fields on a background thread and reports the
 * result to the caller's Handler. The organization name is required, and a company with that exact
 * name already stored is sent back with what -100 instead of being duplicated. A missing name or a
 * failed layout query sends what 0. Otherwise the company is filled from the QR fields and layout
 * defaults and handed to CompanyThread, which adds it.
 */
package com.sollazo.imanage.company.process;

import android.os.Handler;
import android.os.Message;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.view.field.Money;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.qrcode.util.IQRcodeDecoder;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyProcessModel {
	private CompanyProcessModel(){};
	
	private static final CompanyProcessModel INSTANCE = new CompanyProcessModel();
	
	public static CompanyProcessModel getInstance(){
		return INSTANCE;
	}
	
	public void createCompanyByQRCode( final Map<IQRcodeDecoder.QRcodeKey,String> data , final Handler addCompanyHandler){
	
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// One Message object serves whichever outcome is sent.
				Message msg = new Message();
				if(null == data || "".equals(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.ORGANIZATIONS))) ){
					errorProcess(msg,addCompanyHandler);
					return ;
				}
				
				//查询是否已经存在
				List<Company> files = CompanyProcess.getInstance().queryByName(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.ORGANIZATIONS)));
				if(null == files || files.size() < 1){
					
					Company company = new Company();
					
					company.setCompanyName(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.ORGANIZATIONS)));
					company.setAddress1(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.ADDRESS_WORK)));
					company.setFax(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.TEL_WORK_FAX)));
					company.setEmail(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.EMAIL)));
					company.setPhone(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.TEL_WORK_VOICE)));
					company.setWebSite(StringUtil.trim1(data.get(IQRcodeDecoder.QRcodeKey.URL)));
					
					company.setNameIndex(StringUtil.getFirstLetter(company.getCompanyName()));
					company.setModifyTime(DateUtil.getCurrentTimeStr());
					company.setLocalOperation("Add");
					company.setCompanyType("Client");
					company.setClientType("10-Lead");
					// A null id lets CompanyProcess.addCompany assign the next tmp_ id.
					company.setCompanyId(null);
					company.setReadOnly(false);
					company.setIsClient("1");
					if(MainApplication.getInstance().getAccount().isAllowPublicCompanyPool()){
						company.setPublicCompanyPool("1");
					}else{
						company.setPublicCompanyPool("0");
					}
					//查询布局信息
					List<CompanyLayOut> layouts;
					try {
						layouts = CompanyProcess.getInstance().queryLayOut();
					} catch (Exception e) {
						errorProcess(msg,addCompanyHandler);
						return ;
					}
				
					String groupName = "";
					String terName = "";
					List<CompanyExtendValues> extendValues = new ArrayList<CompanyExtendValues>();
					// The layout supplies the default group and ter names, plus one extend value
					// per extend field; only MONEY fields get a converted default, the others
					// start null.
					for (CompanyLayOut layout : layouts) {
						if ("-12410".equals(layout.getFieldId())) {// the field_id
														// of group is -12410
							groupName = layout.getDefaultValue();
						}
						if ("-12409".equals(layout.getFieldId())) {// the field_id
														// of ter is -12409
							terName = layout.getDefaultValue();
						}

						if (layout.isExtendField()) {
							CompanyExtendValues value = new CompanyExtendValues();
							value.setFieldId(layout.getFieldId());
							value.setFieldValue("MONEY"
									.equalsIgnoreCase(layout.getFieldType()) ? Money
									.transferDefaultValue(layout.getDefaultValue())
									: null);
							extendValues.add(value);
						}
					}
					files = CompanyProcess.getInstance().queryByName(groupName);
				
					// Stays -1 when the group name is empty or no company has that name.
					String groupId = "-1";
					if(null != files && files.size() >= 1){
						groupId = files.get(0).getCompanyId();
					}
					company.setResponsibleGroupName(groupId,groupName);
					String terId = CompanyProcess.getInstance().queryTerIdByTreName(terName);
					company.setTerId(terId);
					company.setTerName(terName);
					company.setExtendValues(extendValues);
					new CompanyThread(addCompanyHandler,company,true).start();
					
				}else {
					msg.what = -100;
					msg.obj = files.get(0);
					addCompanyHandler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	/**
	 * what 0 signals failure; obj is left unset.
	 */
	private void errorProcess(Message msg,Handler handler){
		msg.what =0;
		handler.sendMessage(msg);
	}
}
