/*
 * Sends one company to the server as an XML POST on a background thread and reports the result to
 * the caller's Handler. `run` copies the Company into a CompanyRecord wrapped in a CompanyRequest.
 * It posts that to the create or the update endpoint, chosen by `_isAdd`, and reads the reply as a
 * CompanyResponse. Exactly one Message is always sent, from the finally block: either the server's
 * status code with the response, or a negative code with the original company.
 */
package com.sollazo.imanage.company.process;

import android.os.Handler;
import android.os.Message;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.company.CompanyHelper;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.company.CompanyRequest;
import com.sollazo.imanage.xml.response.company.CompanyRecord;
import com.sollazo.imanage.xml.response.company.CompanyResponse;

import java.nio.charset.Charset;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CompanyThread extends Thread {

	private Handler _handler;
	private Company _company;
	/**
	 * True selects URL_CREATE_CLIENT and false selects URL_UPDATE_CLIENT, appended to the API base
	 * URL.
	 */
	private boolean _isAdd;

	public CompanyThread(Handler handler, Company company, boolean isAdd) {
		_handler = handler;
		_company = company;
		_isAdd = isAdd;
	}

	@Override
	public void run() {
		// The single Message is filled in by whichever branch runs and sent in finally, so the
		// handler gets one reply per run, even on failure.
		Message msg = new Message();
		try {
			if (NetWorkUtil.isNetWorkConnected(MainApplication.getInstance()
					.getApplicationContext())) {
				CompanyRecord companyRecord = new CompanyRecord();
				CompanyHelper.copyValue(_company, companyRecord);
				CompanyRequest request = new CompanyRequest();
				request.setRecord(companyRecord);

				HttpHeaders xmlHeader = new HttpHeaders();
				xmlHeader.setContentType(new MediaType("application", "xml"));

				RestTemplate restTemplate = new RestTemplate(
						false,
						MainApplication.getInstance()
								.getClientHttpRequestFactory());
				// The Simple XML converter writes the CompanyRequest body and reads the
				// CompanyResponse; the String converter handles plain text as UTF-8.
				restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
				restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName("utf-8")));

				HttpEntity<CompanyRequest> representation = new HttpEntity<CompanyRequest>(request, xmlHeader);
				String url = MainApplication.getInstance().getApiUrlBase() + (_isAdd ? CompanyRequest.URL_CREATE_CLIENT : CompanyRequest.URL_UPDATE_CLIENT);
				ResponseEntity<CompanyResponse> responseEntity = restTemplate.exchange(url, HttpMethod.POST, representation, CompanyResponse.class);
				CompanyResponse response = responseEntity.getBody();

				// The status string becomes `msg.what`; for example, "1" gives what = 1. A
				// non-numeric code throws NumberFormatException and ends in the -3 branch, and a
				// null body or status ends in the -2 branch.
				msg.what = Integer.parseInt(response.getStatus().getStatusCode());
				msg.obj = response;

			} else {
				// -1 means no network connection, and no request is made.
				msg.what = -1;
				msg.obj = _company;
			}

		} catch (NullPointerException e) {
			msg.what = -2;
			msg.obj = _company;

		} catch (Exception e) {
			// -3 covers every other failure, such as HTTP or conversion errors from `exchange`.
			msg.what = -3;
			msg.obj = _company;

		} finally {
			_handler.sendMessage(msg);
		}
	}
}
