/*
 * Base for simple search screens that fetch their list over the network: loadData shows a progress
 * dialog and sends getRequest to getSearchUrl, and the reply comes back through onHandlerMessage.
 */
package com.sollazo.imanage.common.search;

import android.view.View;

import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.BaseSearchListResponse;
import com.sollazo.imanage.xml.response.XmlResponse;

@Deprecated
public abstract class BaseSimpleSearch4OnLineActivity extends BaseSimpleSearchActivity {
	
	protected void loadData(int requestFlg){
		showProgressDialog();
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestFlg, getSearchUrl(), getRequest(), getResponseClass());
	}

	@Override
	public void onHandlerMessage(int messageType, int netType, Object object) {
		
		// Dismissed for every message; only a positive netType is treated as a reply, whose object
		// must be a BaseSearchListResponse, so getResponseClass has to name that type or a
		// subclass.
		dismissProgressDialog();

		if(netType > 0){
			// Handler视图数据
			BaseSearchListResponse response = (BaseSearchListResponse) object;
			// 类型里面的搜索条件
			selectSearchConditionPopupWindow(response.getRecordsBelongTo());
			//设置新增按钮
			setEditable(response.getEditable());
		}
	}
	
	@Override
	protected void setEditable(String editable){
		if(StringUtil.isEditable(editable)){
			_addButton.setVisibility(View.VISIBLE);
		}else{
			_addButton.setVisibility(View.GONE);
		}
	}

	protected abstract Class<? extends XmlResponse> getResponseClass();
	protected abstract String getSearchUrl();

}
