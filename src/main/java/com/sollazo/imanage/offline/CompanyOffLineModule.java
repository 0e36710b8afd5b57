/*
 * Downloads all client companies from the server page by page, stores each page through
 * CompanyListHandler, and records the server sync time under "TaskUpdateClient". Initialize posts
 * one XML CompanyListRequest repeatedly and advances reqPageNo until it reaches the reported total
 * page count with status code "1". It then sends one more request flagged as finished. Each saved
 * page broadcasts result 3 under "Client". The finally block marks the module done in
 * OffLineModuleService, clears IS_INIT and broadcasts 1 on completion or 2 on an exception or a failed save.
 * IS_INIT is static, so isInit reports across instances whether a download is running.
 */
package com.sollazo.imanage.offline;

import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.CompanyListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.company.CompanyListRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.company.CompanyListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 下载客户数据模块
 */
public class CompanyOffLineModule extends BaseOffLineModule {
		
	//客户请求
	public static final String COMPANY = "m/mCompany.do?method=searchCompanys";
	
	//日志标签
	private static final String TAG = CompanyOffLineModule.class.getSimpleName();
	
	// 同步时客户当前选项卡是否在初始化阶段
	private static boolean IS_INIT = false;
	
	/**
	 * 从服务器上下载数据
	 * 
	 * @param params
	 */
	@Override
	public void Initialize(Object params) {
		// Set first so isInit returns true for the whole download. The finally block clears it
		// even after an exception.
		IS_INIT = true;
		Log.w(TAG,"CompanyOffLineModule start Initialize>>>>>>>>>>>");
		int result = 0;
		try {
			HttpHeaders headers = new HttpHeaders();
			MediaType type = new MediaType("application", "xml");
			headers.setContentType(type);

			//获取 requestFactory 对象
			RestTemplate template = new RestTemplate(false,MainApplication.getInstance().getClientHttpRequestFactory());

			// The XML converter serializes CompanyListRequest and reads CompanyListResponse. The
			// String converter handles plain-text bodies.
			template.getMessageConverters().add(
					new SimpleXmlHttpMessageConverter());
			template.getMessageConverters().add(new StringHttpMessageConverter());
			CompanyListRequest request = new CompanyListRequest();
			
			request.setPageSize(MainApplication.getInstance().getPageSizeForSync());
			request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
			request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
			request.setCompanyType("Client");
			request.setDataRange("next");
			// "true" is only sent on the first request, because the field is set to "false" right
			// after the first exchange.
			request.setIsInit("true");

			
			boolean next = true;
			
			boolean isSuccess = true;
			
			String timestamp = "";
			
			HttpEntity<CompanyListRequest> requestEntity;
			
			HttpEntity<CompanyListRequest> requestEntityFinish = null;
			
			ResponseEntity<CompanyListResponse> response;
			
			CompanyListResponse companyResponse;
			
			Status status;//返回状态 编号
			
			int reqPageNo = 0;
			
			while(next){
				requestEntity = new HttpEntity<CompanyListRequest>(request, headers);
				
				// Each entity wraps the same request object. The finish fields set on request
				// later are therefore carried by requestEntityFinish.
				requestEntityFinish = requestEntity;
				
				//请求服务器接口，返回响应
				response = template.exchange(MainApplication.getInstance().getApiUrlBase() + COMPANY, HttpMethod.POST,requestEntity, CompanyListResponse.class);
				
				request.setIsInit("false");
				
				companyResponse = response.getBody();
				
				// A response without a body or status throws here. The catch block then turns the
				// run into result 2.
				Log.w(TAG,"DownloadCompanyData Page:"+StringUtil.toString(companyResponse.getStatus().getReqPageNo())+"/"+
						StringUtil.toString(companyResponse.getStatus().getTotalPage())
						+" Count  >Next："+(companyResponse.getRecords()!=null&&companyResponse.getRecords().size()>=0?companyResponse.getRecords().size()+"":"NULL"));
				
				CompanyListHandler handler = new CompanyListHandler();
				
				//如果获取数据成功 则保存数据 同时更新下次数据请求 更加timestamp
				if(isSuccess&&handler.saveXmlTodb(companyResponse)){
					isSuccess = true;
					//向广播接收器监听的Activity发送消息
		    		sendResult(3,"Client");
		    		
					status=companyResponse.getStatus();
					timestamp = companyResponse.getStatus().getSynTime();
					// The sync time is saved after every page, so the stored time always matches
					// the last page written.
					SystemConfigHelper.getInstance().updateTs("TaskUpdateClient", timestamp);
					
					//全部查询完毕后则以下次时间为准
					int totalPage = Integer.parseInt(status.getTotalPage());
					// Example with totalPage 3: after the first page reqPageNo becomes 1 and page
					// "1" is requested, then page "2". After the third response, reqPageNo is 3,
					// and if the status code is "1" the finish request goes out with page "4". If
					// the code is not "1", the else branch keeps requesting later pages. A
					// non-numeric total page count throws and gives result 2.
					if((++reqPageNo)>=totalPage&&status.getStatusCode().equals("1")){
						timestamp = companyResponse.getStatus().getSynTime();
						
						// An error on the finish request is only logged, so the run still ends
						// with result 1.
						try {
							// 通知服务器同步已完成
							request.setIsFinished(String.valueOf(true));
							request.setReqPageNo(String.valueOf(reqPageNo + 1));
							request.setPreSynStatus("success");
							response = template.exchange(MainApplication.getInstance().getApiUrlBase() + COMPANY, HttpMethod.POST,requestEntityFinish, CompanyListResponse.class);
						} catch (Exception e) {
							Log.w(TAG, "#########Update Sync Status Exception. Sync Continue.#####",e);
						}
						
						next = false;
					}else{
						request.setReqPageNo(String.valueOf(reqPageNo));
						request.setPreSynStatus("success");
					}
					
				}else{
					isSuccess  = false;
					Log.w(TAG, "DownloadCompanyData SaveToDb Failed");
					break;
				}

			}
			if(isSuccess){
				SystemConfigHelper.getInstance().updateTs("TaskUpdateClient", timestamp);
				result = 1;
			}else{
				result = 2;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(),e);
			result =2;
		}finally{
			Log.w(TAG,"CompanyOffLineModule finally>>>>>>>>>>>");
			// Runs on both success and failure, and marks the module status true either way.
			OffLineModuleService.updateOffLineModuleStatus(CompanyOffLineModule.this.getClass().getSimpleName(), true);
			IS_INIT = false;//初始化结束
			sendResult(result,"Client");
		}
	}

	@Override
	public void syncData(Object params) {
	}
	
	public static boolean isInit(){
		return IS_INIT;
	}
}
