/*
 * Downloads the external users, excluding those of client organisations, from the server page by
 * page. Each page is stored through UserListHandler and the server sync time is recorded under
 * "TaskUpdateExternalUser". Initialize repeats an XML UserListRequest with "next" paging until the
 * page counter reaches the reported total with status code "1", then sends a final request flagged
 * as finished. Every saved page broadcasts 3 under "Contract". The finally block marks the module
 * done, clears the static IS_INIT flag and broadcasts 1 on completion or 2 on an exception or a
 * failed save.
 * setInit lets other classes in this package set the flag directly.
 */
package com.sollazo.imanage.offline;

import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.UserListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.user.UserListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 
 * 下载企业相关的人员数据
 *
 */
public class ContactOffLineModule extends BaseOffLineModule {
	
	//人员接口
	public static final String USER = "m/mUser.do?method=searchUsers";
	//日志标签
	private static final String TAG = ContactOffLineModule.class.getSimpleName();
	//同步时客户当前选项卡是否在初始化阶段
	private static boolean IS_INIT = false;
	
	
	/**
	 * 从服务器上下载数据
	 * 
	 * @param params
	 */
	@Override
	public void Initialize(Object params) {
		
		// Raised before any network work and lowered in finally, so isInit stays true while pages
		// are being fetched.
		IS_INIT = true;
		Log.w(TAG,"ContactOffLineModule start Initialize>>>>>>>>>>>");
		
		int result = 0;
		try {
			HttpHeaders headers = new HttpHeaders();
			MediaType type = new MediaType("application", "xml");
			headers.setContentType(type);

			//获取 requestFactory 对象
			RestTemplate template = new RestTemplate(false,MainApplication.getInstance().getClientHttpRequestFactory());
			// XML conversion for the request and the UserListResponse body, with a String
			// converter for plain-text responses.
			template.getMessageConverters().add(
					new SimpleXmlHttpMessageConverter());
			template.getMessageConverters().add(new StringHttpMessageConverter());
			
			UserListRequest request = new UserListRequest();
			
			request.setUserType("External");
			request.setExcludeOrgType("Client");
			request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
			request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
			request.setPageSize(MainApplication.getInstance().getPageSizeForSync());
			//全部人员初始化的时候以next方式获取数据
			request.setDataRange("next");
			// Only the first exchange carries "true". It is replaced by "false" as soon as that
			// response arrives.
			request.setIsInit("true");
			

			
			boolean next = true;
			
			boolean isSuccess = true;
						
			String timestamp="";
			
			int reqPageNo= 0;
			
			HttpEntity<UserListRequest> requestEntity;
			
			HttpEntity<UserListRequest> requestEntityFinish = null;
			

			
			while(next){
				
				requestEntity = new HttpEntity<UserListRequest>(request, headers);
				
				// The entity wraps the shared request object, so the finish flag and page number
				// set later travel with requestEntityFinish.
				requestEntityFinish = requestEntity;
				
				//请求服务器接口，返回响应
				ResponseEntity<UserListResponse> response = template.exchange(MainApplication.getInstance().getApiUrlBase() + USER, HttpMethod.POST,requestEntity, UserListResponse.class);
				
				request.setIsInit("false");
				
				UserListResponse userListResponse = response.getBody();
				
				Log.w(TAG,"DownloadContactData Page:"+StringUtil.toString(userListResponse.getStatus().getReqPageNo())+"/"+
						StringUtil.toString(userListResponse.getStatus().getTotalPage())
						+" Count  >Next："+(userListResponse.getRecords()!=null&&userListResponse.getRecords().size()>=0?userListResponse.getRecords().size()+"":"NULL"));
				
				UserListHandler handler = new UserListHandler();
				
				//如果获取数据成功 则保存数据 同时更新下次数据请求 更加timestamp
				if(isSuccess&&handler.saveXmlTodb(userListResponse)){
					isSuccess = true;
					//向广播接收器监听的Activity发送消息
		    		sendResult(3,"Contract");
		    		
		      	    Status status = userListResponse.getStatus();
					timestamp = userListResponse.getStatus().getSynTime();
					// Stored after each page, so the saved sync time follows the last page written
					// to the database.
					SystemConfigHelper.getInstance().updateTs("TaskUpdateExternalUser", timestamp);
					
					//全部查询完毕后则以下次时间为准
					int totalPages = Integer.parseInt(status.getTotalPage());
					// Example with 2 total pages: after the first page the counter is 1 and page
					// "1" is requested next. After the second response the counter is 2, and with
					// status "1" the finish request goes out as page "3". Unlike the client
					// module, this else branch does not set preSynStatus.
					if((++reqPageNo)>=totalPages && status.getStatusCode().equals("1")){
						
						// A failed finish request is only logged and does not change the result.
						try {
							// 通知服务器同步已完成
							request.setIsFinished(String.valueOf(true));
							
							request.setReqPageNo(String.valueOf(reqPageNo + 1));
							
							request.setPreSynStatus("success");
							
							response = template.exchange(MainApplication.getInstance().getApiUrlBase() + USER, HttpMethod.POST,requestEntityFinish, UserListResponse.class);

						} catch (Exception e) {
							Log.w(TAG, "#########Update Sync Status Exception. Sync Continue.#####",e);
						}
						
						
						next = false;
					}else{
						request.setReqPageNo(String.valueOf(reqPageNo));
					}
				}else{
					isSuccess = false;
					Log.w(TAG, "DownloadContactData SaveToDb Failed");
					break;
				}
				
			}
			
			if(isSuccess){
				SystemConfigHelper.getInstance().updateTs("TaskUpdateExternalUser", timestamp);

				result = 1;
			}else{
				result = 2;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(),e);
			result =2;
		}finally{
			Log.w(TAG,"ContactOffLineModule finally>>>>>>>>>>>");
			// Runs whether the download ended normally or threw, and always marks the module done.
			OffLineModuleService.updateOffLineModuleStatus(ContactOffLineModule.this.getClass().getSimpleName(), true);
			IS_INIT = false;
			sendResult(result,"Contract");
		}
	}
	
	@Override
	public void syncData(Object params) {
	}
	
	public static boolean isInit(){
		return IS_INIT;
	}
	
	/**
	 * Package-private; lets other offline classes set the flag directly.
	 */
	static void setInit(boolean isInit){
		IS_INIT = isInit;
	}
}
