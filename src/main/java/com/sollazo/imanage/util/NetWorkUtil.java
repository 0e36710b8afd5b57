/*
 * Network helpers. requestByXML and requestByObject POST to the API base URL plus a relative url
 * on a worker thread, through MainApplication's ClientHttpRequestFactory: the first sends a
 * Simple XML request body, the second a form (multipart when it holds a file resource). The reply
 * is read into the given XmlResponse class and delivered to the handler as one Message: arg1 is
 * the request id, what is the status code of the reply, or AbstractImanageActivity's
 * HAVE_NOT_NETWORK, NETWORK_SLOW (a reply without body or status) or CAN_NOT_CONNECTION_SERVER
 * (any other failure), and obj is the reply. processErrorMsg and its two variants show what a
 * failed message means: a toast for the network codes, the server's error list for status 0.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.nio.charset.Charset;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class NetWorkUtil {

	private static final String TAG = NetWorkUtil.class.getSimpleName();

	private NetWorkUtil() {}

	public static boolean isNetWorkConnected(Context context) {
		// fragments ask before they are attached (setUserVisibleHint): the application answers then
		Context c = context != null ? context : MainApplication.getInstance();
		ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return StringUtil.toString(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 列表请求的公共参数：每页条数、设备id、用户名首字母
	 */
	public static void setCommonArgument4Request(XmlListRequest request) {
		MainApplication app = MainApplication.getInstance();
		request.setPageSize(app.getPageSizeForView());
		request.setMobileId(app.getImanageCert() == null ? null : app.getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(app.getAccount() == null ? null : app.getAccount().getUserName()));
	}

	/**
	 * @param requestMap / xmlRequest 只用于解析失败时的错误信息
	 */
	public static RestTemplate getRestTemplate(String url, MultiValueMap<String, Object> requestMap,
			XmlRequest xmlRequest, boolean includeDefaultConverters, boolean addFormConverter,
			boolean addStringConverter, boolean addXmlConverter) {
		RestTemplate restTemplate = new RestTemplate(includeDefaultConverters,
				MainApplication.getInstance().getClientHttpRequestFactory());
		List<HttpMessageConverter<?>> converters = restTemplate.getMessageConverters();
		if (addFormConverter) {
			converters.add(new FormHttpMessageConverter());
		}
		if (addXmlConverter) {
			converters.add(new GTSimpleXmlHttpMessageConverter(url, requestMap, xmlRequest));
		}
		if (addStringConverter) {
			converters.add(new StringHttpMessageConverter(Charset.forName("utf-8")));
		}
		return restTemplate;
	}

	/**
	 * 同步发送XML请求（在调用线程执行）
	 */
	public static <T extends XmlResponse> T request(String url, Object xmlRequest, Class<T> responseClazz) {
		return responseClazz.cast(post(url, xmlRequest, responseClazz));
	}

	private static Object post(String url, Object xmlRequest, Class<?> responseClazz) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(new MediaType("application", "xml"));
		RestTemplate restTemplate = getRestTemplate(url, null,
				xmlRequest instanceof XmlRequest ? (XmlRequest) xmlRequest : null, false, false, true, true);
		return restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + url, HttpMethod.POST,
				new HttpEntity<Object>(xmlRequest, headers), responseClazz).getBody();
	}

	public static <T> void requestByXML(final Context context, final Handler handler, final int reqId,
			final String url, final T xmlRequest, final Class<?> responseClazz) {
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.arg1 = reqId;
				try {
					if (isNetWorkConnected(context)) {
						setResponse(msg, (XmlResponse) post(url, xmlRequest, responseClazz));
					} else {
						msg.what = AbstractImanageActivity.HAVE_NOT_NETWORK;
					}
				} catch (Exception e) {
					setException(msg, url, e);
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * @param uriVariables fill the url's {name} parts in order, each encoded once
	 */
	public static void requestByObject(final Context context, final Handler handler, final int reqId,
			final String url, final MultiValueMap<String, Object> reqParams,
			final Class<? extends XmlResponse> responseClazz, final Object... uriVariables) {
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.arg1 = reqId;
				try {
					if (isNetWorkConnected(context)) {
						RestTemplate restTemplate = getRestTemplate(url, reqParams, null, false, true, true, true);
						setResponse(msg, restTemplate.postForObject(
								MainApplication.getInstance().getApiUrlBase() + url, reqParams, responseClazz, uriVariables));
					} else {
						msg.what = AbstractImanageActivity.HAVE_NOT_NETWORK;
					}
				} catch (Exception e) {
					setException(msg, url, e);
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	private static void setResponse(Message msg, XmlResponse response) {
		// A reply without body or status throws NullPointerException here: NETWORK_SLOW.
		msg.what = Integer.parseInt(response.getStatus().getStatusCode().trim());
		msg.obj = response;
	}

	private static void setException(Message msg, String url, Exception e) {
		Log.w(TAG, "request " + url + " failed", e);
		msg.obj = null;
		msg.what = e instanceof NullPointerException ? AbstractImanageActivity.NETWORK_SLOW
				: AbstractImanageActivity.CAN_NOT_CONNECTION_SERVER;
	}

	/**
	 * @param way 1-只显示错误信息；2-显示错误信息，点击后关闭activity
	 */
	public static void processErrorMsg(int way, Activity activity, Message msg) {
		if (way == AbstractImanageActivity.SHOW_MSG_FINISH && activity != null) {
			processErrorShowMsgAndFinish(activity, msg);
		} else {
			processErrorOnlyShowMsg(msg);
		}
	}

	public static void processErrorOnlyShowMsg(Message msg) {
		if (msg.what == AbstractImanageActivity.ERROR_STATUS) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(getErrorList(msg));
		} else {
			showNetworkError(msg.what);
		}
	}

	public static void processErrorShowMsgAndFinish(Activity activity, Message msg) {
		if (msg.what == AbstractImanageActivity.ERROR_STATUS) {
			UIComponentManager.getErrorMsgComponent().showErrorMsgAndFinishWhenClickNB(activity, getErrorList(msg));
		} else if (showNetworkError(msg.what)) {
			activity.finish();
		}
	}

	private static List<String> getErrorList(Message msg) {
		return msg.obj instanceof XmlResponse && ((XmlResponse) msg.obj).getStatus() != null
				? ((XmlResponse) msg.obj).getStatus().getMessageList() : null;
	}

	/**
	 * @return 是否是网络错误（已提示）
	 */
	private static boolean showNetworkError(int what) {
		int resId;
		switch (what) {
			case AbstractImanageActivity.HAVE_NOT_NETWORK:
				resId = R.string.without_connection;
				break;
			case AbstractImanageActivity.NETWORK_SLOW:
				resId = R.string.connection_timeout;
				break;
			case AbstractImanageActivity.CAN_NOT_CONNECTION_SERVER:
				resId = R.string.cannot_connection_server;
				break;
			default:
				return false;
		}
		UIComponentManager.getToastComponent().displayMessage(resId);
		return true;
	}
}
