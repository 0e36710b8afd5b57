/*
 * Base for every selection data source: subclasses state the list title and which list features
 * are on, and implement syncDate by building a request and calling the protected syncDate. That
 * method posts the request as XML and parses the reply into the given type. The remaining methods
 * are optional hooks with neutral defaults, such as no advanced search, no add action and no
 * request object. Page size is per-instance state that subclasses send with each paged request.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlListResponse;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Basic data synchronization class
 */
public abstract class BaseSyncData {
    /**
     * Kept as text because it is sent as a request field; setCustomPageSize may replace it.
     */
    protected String BASE_PAGESIZE = "20";
    protected int BASE_SEARCH_HINT = R.string.select_search_hint;

    /**
     * 返回标题
     *
     * @return 标题
     */
    public abstract int getTitle();

    /**
     * 是否允许下拉刷新
     *
     * @return
     */
    public abstract boolean pullRefreshEnable();

    /**
     * 是否允许拉动自动增加
     *
     * @return
     */
    public abstract boolean pullLoadEnable();

    /**
     * 是否允许返回空值
     *
     * @return 允许返回空值
     */
    public abstract boolean canSelectEmpty();

    /**
     * 是否允许搜索
     *
     * @return
     */
    public abstract boolean searchEnable();

    /**
     * 是否允许高级搜索
     *
     * @return
     */
    public boolean searchAdvanceEnable() {
        return false;
    }

    /**
     * 同步数据
     *
     * @param paraMap            属性
     * @param advanceSearchArgs 高级搜索条件
     */
    public abstract XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs);

    /**
     * Sends requestBody with POST to the API base URL plus url, declaring application/xml content,
     * and returns the parsed body. A new RestTemplate built with the application's request factory
     * is used for each call. url is a URI template: each {name} in it takes the next of
     * uriVariables, encoded as a query value.
     */
    protected <T, E> E syncDate(String url, T requestBody, Class<E> clazz, Object... uriVariables) {
        HttpHeaders headers = new HttpHeaders();

        MediaType type = new MediaType("application", "xml");
        headers.setContentType(type);

        HttpEntity<T> requestEntity = new HttpEntity<T>(requestBody, headers);

        // The true argument keeps RestTemplate's default converters; the XML and String converters
        // below are added after them.
        RestTemplate restTemplate = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
        // Convert response to our response object
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        //Synchronize data
        ResponseEntity<E> exchange = restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + url,
                HttpMethod.POST, requestEntity, clazz, uriVariables);
        return exchange.getBody();
    }

    /**
     * 是否允许添加
     */
    public boolean AddEnable() {
        return false;
    }

    public int getSearchHint() {
        return BASE_SEARCH_HINT;
    }

    /**
     * 高级搜索时，需要传递进去的参数类（其他即use request）
     *
     * @return
     */
    public Serializable getRequest() {
        return null;
    }

    public void setCustomPageSize(String pageSize) {
        // Only a value that StringUtil.toInt reads as above zero replaces the page size, e.g. "50"
        // sets it while "0" leaves "20".
        if (StringUtil.toInt(pageSize, 0) > 0)
            BASE_PAGESIZE = StringUtil.toString(pageSize, BASE_PAGESIZE);
    }

    public String getCustomPageSize() {
        return BASE_PAGESIZE;
    }

    public String getSimpleSearchStr(){
        return "";
    }

    public void setSimpleSearchStr(String simpleSearchStr) {
    }

	/**
	 * Gain advanced retrieval Fragment parameter BUNDLE
	 * @param advanceSearchArgs
	 */
	public Bundle getAdvanceSearchFragmentArgumentBundle(Object advanceSearchArgs) {return null;}

	/**
	 * Get advanced search pages Fragment Class
	 * @param advanceSearchArgs
	 */
	public Class<? extends Fragment> getAdvanceSearchFragmentClass(Object advanceSearchArgs){return null;}

    public void setOnActivityResultRequest(Intent data){}
}
