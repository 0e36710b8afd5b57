/*
 * Runs object-selection queries in the background and reports the outcome to a ResultReceiver as
 * code 200 or 400. requestSelectedData starts ImanageIntentService with an Intent that names this
 * class and one of the two do* methods. That method looks up a BaseSyncData for the requested
 * objectType, and syncPageDate calls it on a worker thread. handleMessage turns the resulting
 * status into a Bundle for the receiver, and getSyncStatusAnalytic later unpacks that Bundle into
 * joined names and ids for a SyncStatusListener. _syncData, _tag and _objectType are per-instance
 * state shared between a do* method and its worker thread.
 */
package com.sollazo.imanage.common.selectobjectinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.calls.RemoteCalls;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.common.selectobjectinfo.sync.SyncDataFactory;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectObjectOnLineInfoServiceHelper extends RemoteCalls{
    protected static final String TAG = "SelectObjectOnLineInfoServiceHelper";
    public static final String KEY_RESPONE="Respone";
    public static final String KEY_STATUSCODE="statusCode";
	public static final String KEY_RECORD_LIST="recordList";
	public static final String KEY_MAP_IDS="ids";
	public static final String KEY_MAP_NAMES="names";
	
	private BaseSyncData _syncData;
	private Serializable _tag;
	private String _objectType;



	
	/**
	 * Returns a new helper on every call, so the fields set by one request are never shared with
	 * another.
	 */
	public static SelectObjectOnLineInfoServiceHelper getInstance(){
		return new SelectObjectOnLineInfoServiceHelper();
	}
	
	/**
	 * Fetches one page at the sync data's current page size. That same size is passed as the reset
	 * value, so it is left unchanged afterwards. An objectType with no sync data sends nothing to
	 * the receiver.
	 */
	public void doSelectObjectOnLineOnePage(final ResultReceiver receiver, final Bundle bundle){
        
		try {
			_objectType=bundle.getString("objectType");
			_tag=bundle.getSerializable("requestTag");
			_syncData=SyncDataFactory.getSyncData(_objectType);
			if(_syncData!=null){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("totalPage", 0);
				params.put("currentPage", -1);
				params.put("keyWord", "");
				syncPageDate(receiver, params,_syncData.getCustomPageSize());
			}
		} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				receiver.send(400, bundle);
			}
			
	}
	
	public void doSelectObjectOnLine(final ResultReceiver receiver, final Bundle bundle){
        
		try {
			_objectType=bundle.getString("objectType");
			_tag=bundle.getSerializable("requestTag");
			_syncData=SyncDataFactory.getSyncData(_objectType);
			if(_syncData!=null){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("totalPage", 0);
				params.put("currentPage", -1);
				params.put("keyWord", "");
				String oldPageSize=_syncData.getCustomPageSize();
				// Raises the page size so that a single request returns every record, and
				// syncPageDate's finally block restores oldPageSize. Example: a size of "20"
				// becomes the string form of Integer.MAX_VALUE during the call and is "20" again
				// afterwards, even if the request throws.
				_syncData.setCustomPageSize(StringUtil.toString(Integer.MAX_VALUE));
				syncPageDate(receiver, params,oldPageSize);
			}
		} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				receiver.send(400, bundle);
			}
			
	}
	private void syncPageDate(final ResultReceiver receiver, final Map<String, ?> params,
			final String resetPageSize) {
		// The network call runs on a new thread. message.what carries the server status code on
		// success, -1 with no connection, -2 on a NullPointerException such as a null response or
		// status, and -3 on any other failure, including a status code that cannot be parsed.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					if (NetWorkUtil.isNetWorkConnected(MainApplication.getInstance())) {	
						XmlListResponse response=_syncData.syncDate(params,_tag);
						message.what = Integer.parseInt(response.getStatus().getStatusCode());
						message.obj = response;

					} else {
						message.what = -1;
					}
					
				} catch (NullPointerException e) {
					Log.w(TAG, e);
					message.what = -2;
				} catch (Exception ue) {
					Log.w(TAG, ue);
					message.what = -3;
				} finally {
					// Runs on every path, so the page size changed by doSelectObjectOnLine is put
					// back before the result is delivered.
					_syncData.setCustomPageSize(resetPageSize);
					handleMessage(receiver, message);
				}
				
			}
		}.start();
	}
	
	
	private void handleMessage(final ResultReceiver receiver, final Message msg) {
		// processErrorMsg shows its toast or dialog, so it runs on the main thread's Looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			
			public void run() {
				NetWorkUtil.processErrorMsg(1,null,msg);
			}
			
		});
		Bundle b = new Bundle();
		if (receiver != null) {

			try {
				b.putString("statusCode", StringUtil.toString(msg.what));
				// Zero and negative codes both count as failure. Example: a server status "200"
				// gives what 200 and is sent as 200 with the response, while no network gives -1
				// and is sent as 400 with statusCode "-1".
				if(msg.what<=0){
					receiver.send(400, b);
					return;
				}
				b.putSerializable(KEY_RESPONE, (Serializable) msg.obj);

			} catch (Exception ex) {
				receiver.send(400, b);
				ex.printStackTrace();
			}
			receiver.send(200, b);
		}
	}
	
	
	/**
	 * 同步数据
	 * @param context 请求该服务的Context
	 * @param bundle 携带参数的bundle对象
	 * @param delegate 接受结果回调的代理delegate
	 */
	public void  requestSelectedData(final Context context,final Bundle bundle, final ImanageResultReceiver.ImanageResultReceiverDelegate delegate) {
		requestSelectedData(context,bundle,delegate,false);
	}
	
	/**
	 * The receiver is built with new Handler(), so this must be called on a thread that has a
	 * Looper, and the delegate receives the result on that thread.
	 */
	public void  requestSelectedData(final Context context,final Bundle bundle, final ImanageResultReceiver.ImanageResultReceiverDelegate delegate,final boolean isOnePage) {
		Intent i = new Intent(context, ImanageIntentService.class);

		//handle result
		ImanageResultReceiver receiver = new ImanageResultReceiver(new Handler());
		receiver.setDelegate(delegate);
		i.putExtra("com.imanage.extra.STATUS_RECEIVER", receiver);
		i.putExtra("ClassName", SelectObjectOnLineInfoServiceHelper.class.getName());
		// The method is chosen by its name as a string, so these literals must stay in step with
		// the names of the do* methods.
		if(isOnePage){
			i.putExtra("MethodName", "doSelectObjectOnLineOnePage");
		}else{
			i.putExtra("MethodName", "doSelectObjectOnLine");
		}
		// The caller's bundle must carry objectType and requestTag, which the do* methods read.
		i.putExtras(bundle);
		context.startService(i);	
	}	
	
	/**
	 * Only an ObjectListRespone is parsed; any other response type, or a missing response, yields
	 * null.
	 */
	private static Map<String, Object> getSelectObjectParser(Bundle resultData) {
		if(resultData==null||resultData.getSerializable(KEY_RESPONE)==null)
			return null;
		if(resultData.getSerializable(KEY_RESPONE) instanceof ObjectListRespone){
			return getSelectObjectParser((ObjectListRespone) resultData.getSerializable(KEY_RESPONE));
		}
		return null;
		
	}
	
	private static Map<String, Object> getSelectObjectParser(ObjectListRespone respone) {
		if(respone!=null){
			List<ObjectRecord> records=respone.getRecords();
			// A null or empty record list returns null rather than an empty map.
			if(records!=null&&records.size()>0){
				StringBuffer nameBuffer =new StringBuffer();
				StringBuffer idBuffer =new StringBuffer();
				// Records that lack a name or an id are left out of the joined strings but stay in
				// KEY_RECORD_LIST. Example: (A,1), (B,empty) and (C,3) give names "A,C" and ids
				// "1,3".
				for(ObjectRecord record:records){
					if(record!=null&&!StringUtil.isEmpty(record.getName())&&!StringUtil.isEmpty(record.getId())){
						nameBuffer.append(record.getName().trim()).append(",");	
						idBuffer.append(record.getId().trim()).append(",");	
					}
				}
				Map<String, Object> mapMsgData = new HashMap<String, Object>();
				// strip the trailing separator, if any record was appended
				mapMsgData.put(KEY_MAP_NAMES, nameBuffer.length()>0?nameBuffer.substring(0,nameBuffer.length()-1):"");
				mapMsgData.put(KEY_MAP_IDS, idBuffer.length()>0?idBuffer.substring(0,idBuffer.length()-1):"");
				mapMsgData.put(KEY_RECORD_LIST, records);
				return mapMsgData;
			}
		}
		return null;
		
	}
	public static void getSyncStatusAnalytic(int statusCode, Bundle resultData,
			SyncStatusListener<Map<String, Object>> syncStatusListener) {
			if (syncStatusListener != null) {
				// Only 200 and 400 are acted on, and any other code is ignored. onSyncSuccess can
				// receive null when the response holds no usable records.
				switch (statusCode) {
					case 200:
						syncStatusListener.onSyncSuccess(getSelectObjectParser(resultData));
						break;
					case 400:
						syncStatusListener.onSyncFailed();
						break;
						
				
				}

			}
	}
	
	
	
	
}
