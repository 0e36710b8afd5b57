/*
 * Fetches the iteration list of one job to pick from, at a fixed 20 rows per page instead of the
 * shared page size. syncDate accepts null params, in which case it sends an empty search name and
 * no paging fields. It always reads jobId from extras and forwards the request with the endpoint
 * path to the inherited syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.SelectiterationRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class IterationSyncData extends BaseSyncData{

private static final boolean SEARCHENABLE = true;
	
	private static final boolean PULLREFRESHENABLE = true;
	
	private static final boolean PULLLOADENABLE = true;
	
	private static final int TITLE =R.string.select_Iteration;
	private static final String URL = "m/mLayout.do?method=doDownloadTextXML&xmlName=ObjectListRespone.xml";

	
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * 界面呈现展示，进行跟服务器交互的每页条数
	 * */
	private static final String PAGESIZE = "20";
	
	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}
	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}
	@Override
	public int getTitle() {
		return TITLE;
	}
	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> params, Object extras) {
		
		SelectiterationRequest request = new SelectiterationRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		// When params is present, the paging and keyword come from it and currentPage 0 maps to
		// page "1". When params is null, only the empty search name is set.
		if(params!=null){
			request.setTotalPage(String.valueOf(params.get("totalPage")));
			request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
			request.setSearchName(String.valueOf(params.get("keyWord")));
		}else{
			request.setSearchName("");
		}
		request.setPageSize(PAGESIZE);
		// extras must be a non-null Map here. A missing jobId entry is sent as the text "null",
		// because String.valueOf renders null that way.
		Map<?,?> map = (Map<?,?>)extras;
		String jobId =String.valueOf(map.get("jobId"));
		request.setJobId(jobId);
		return super.syncDate(URL, request,ObjectListRespone.class);
	}
}
