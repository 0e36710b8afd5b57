/*
 * Shows one survey so the user can read or answer it, and saves the answers and attachments back
 * to the server. onCreate starts a background POST whose parsed page reaches a main-thread
 * Handler; showSurveyPage then sorts the sections and builds one form row per question, tagging
 * each row with its question id and keeping the question in listQuestions. onSaveButtonClick uses
 * those same ids to find each row again, checks it, and submits every answer plus the comment
 * through UpdateSurveyTask. The attachment list starts from the page's attachments; rows are added
 * after an upload activity returns and removed once the server confirms a delete.
 */
package com.sollazo.imanage.survey;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.handler.NetWorkWithProcessErrorHandler;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.common.audiorecorder.AudioRecorderActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.survey.identityView.SurveyFormFiledLayout;
import com.sollazo.imanage.survey.identityView.SurveyPopWindow;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.survey.SurveyQuestionResp;
import com.sollazo.imanage.xml.request.survey.SurveyUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.survey.SurveyListResponse;
import com.sollazo.imanage.xml.response.survey.SurveyPageResponse;
import com.sollazo.imanage.xml.response.survey.SurveyQuestion;
import com.sollazo.imanage.xml.response.survey.SurveySection;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class SurveyPageActivity extends AbstractImanageActivity {
	/**
	 * Given to NetWorkUtil.requestByObject for the attachment delete request; the outcome comes
	 * back through onHandlerMessage with METHOD_DELETE_ATTACHMENT.
	 */
	public NetWorkWithProcessErrorHandler _handler=new NetWorkWithProcessErrorHandler(this);
	private static final String TAG = SurveyPageActivity.class.getSimpleName();
	private TextView _title = null;
	private String _recordId = null;
	/**
	 * Relative path appended to the API base URL for loading; saving posts to the same path with
	 * method=syncSaveAnswer in the query string.
	 */
	private String _surveyInfoUrl = "m/projectManagement/mSurvey.do";
	private RelativeLayout progressBar;
	private RelativeLayout _errorInfo = null;
	private TextView _erorTextView = null;
	private LinearLayout _dashboardItemLayout;
	private SurveyPageResponse _surveyPage = null;
	/**
	 * Questions in display order. Each question id is also the tag of its form row, which is the
	 * only link between a question and its view when saving.
	 */
	List<SurveyQuestion> listQuestions = new ArrayList<SurveyQuestion>();
	EditText commentOrSuggestionET;
	/**
	 * Id of the attachment whose delete request is in flight. It is set in the delete callback
	 * before the request and read when the result arrives.
	 */
	protected String attachmentId;
	private final static int METHOD_ATTACHMENT_INFO  = 1;
	private final static int METHOD_DELETE_ATTACHMENT  = 2;
	LinearLayout attachmentLayout;
	private ViewGroup attachmentView;
	/**
	 * Empty until addAttachmentLayout replaces it with the page's own list. After that, uploads
	 * append to it and confirmed deletes remove from it.
	 */
	private List<Attachment> attachmentList ;
	/**
	 * Activity request code, a separate number space from the handler method codes above even
	 * though the value is shared.
	 */
	private static final int REQUEST_ADDATTACHMENT = 1;
	private Uri imageUri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		_recordId = getIntent().getStringExtra("recordId");
		_title = (TextView) findViewById(R.id.title);
		_title.setText(getIntent().getStringExtra("recordName"));
		progressBar = (RelativeLayout) findViewById(R.id.progressiveLayout);
		_errorInfo = (RelativeLayout) findViewById(R.id.errorInfo);
		_erorTextView = (TextView) findViewById(R.id.errorText);
		_dashboardItemLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		downLoadSurveyInfo(_recordId);
		// The load result is handled on the main thread only after onCreate returns, so this empty
		// list exists before addAttachmentLayout replaces it.
		attachmentList = new ArrayList<Attachment>();
	}
	private void downLoadSurveyInfo(String recordId) {
		if (NetWorkUtil.isNetWorkConnected(getBaseContext())) {
			Handler handler = getSurveyInfoHandler();
			synMyRequireAction(handler);
		} else {
			this.displayNetworkError();
		}
	}
	
	private Handler getSurveyInfoHandler() {
		// Created on the main thread, so handleMessage runs there and may touch views. Any
		// non-negative status code counts as success (status "1" gives what 1 and shows the page).
		// -1 means the request failed. Other negative codes only hide the progress bar.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressBar.setVisibility(View.GONE);
				if (msg.what >= 0) {
					Log.d(TAG, "###########Receive Result##########");
					_surveyPage = (SurveyPageResponse) msg.obj;
					showSurveyPage();
				} else if (msg.what == -1) {
					showErrorInfo(getString(R.string.error_detail_missing));
				}
			}
		};
		return handler;
	}
	
	private void synMyRequireAction(final Handler handler) {
		progressBar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// The false argument skips the default converters, so only the XML and form
					// converters added below can write the form and read the reply.
					RestTemplate restTemplate = new RestTemplate(false,MainApplication.getInstance().getClientHttpRequestFactory());

					MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
					map.add("method", "syncViewAnswer");
					map.add("surveyId", _recordId);
					restTemplate.getMessageConverters().add(
							new SimpleXmlHttpMessageConverter());
					restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
					SurveyPageResponse surveyPage = restTemplate.postForObject(
							MainApplication.getInstance().getApiUrlBase()
							+ _surveyInfoUrl, map,
							SurveyPageResponse.class);
					// A status code that is null or not numeric throws here, and the catch below
					// reports it as -1.
					msg.what = Integer.parseInt(surveyPage.getStatus()
							.getStatusCode());
					msg.obj = surveyPage;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	private void showSurveyPage() {
		// Sorting happens before any view is built, so sections and their questions appear in
		// section-id order.
		orderSections();
		Log.d(TAG, "############Begin To Show Info##########");
		if (_surveyPage != null && _surveyPage.getSections() != null
				&& _surveyPage.getSections().size() >= 1) {
			LayoutInflater inflater = LayoutInflater.from(getBaseContext());
			RelativeLayout preview=(RelativeLayout) inflater.inflate(R.layout.survey_descrip_title, null);
			final Button btn=(Button)preview.findViewById(R.id.button1);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens a popup with the whole page response, anchored below the header
					// button.
					new SurveyPopWindow(SurveyPageActivity.this, _surveyPage).showAsDropDown(btn);
				}
			});
			_dashboardItemLayout.addView(preview);
			if(!StringUtil.isEmpty(_surveyPage.getHint())){
				RelativeLayout hintLayout=(RelativeLayout) inflater.inflate(R.layout.survey_hint, null);
				TextView hintTextview=(TextView) hintLayout.findViewById(R.id.textview);
				hintTextview.setText(_surveyPage.getHint());
				_dashboardItemLayout.addView(hintLayout);
			}
			// Each section gets a header, then one row and one separator per non-null question. A
			// section whose question list is null is skipped, and the comment and attachment areas
			// are still added.
			for(SurveySection section:_surveyPage.getSections()){
					_dashboardItemLayout.addView(getSectionView(section.getSectionName()));
					List<SurveyQuestion>questions=section.getQuestions();
					if(questions!=null&&questions.size()>=0){
						for (SurveyQuestion question : questions) {
							if(question!=null){
								listQuestions.add(question);
								SurveyFormFiledLayout fieldLayout=new SurveyFormFiledLayout(this , null );
								// Editability comes from the page-wide flag, so every question is
								// either read-only or editable together.
								fieldLayout.setValue(question.getFieldType(), question.getQuestionLabel(), question.getQuestionValue(), question.getListItems(), question.getCurrencyName(),_surveyPage.getEditAllowed(), question.getIsMandatory(), question.getQuestionLength(),question.getAllowDesc(),question.getHelpText());
								// This tag is how onSaveButtonClick later finds the row with
								// findViewWithTag. If two questions share an id, both lookups
								// return the first matching row.
								fieldLayout.setTag(question.getQuestionId());
								_dashboardItemLayout.addView(fieldLayout);
								_dashboardItemLayout.addView(new LineSeparator(this));
							}
						}
					}else {
						Log.e(TAG, "######No Questions#######");
						continue ;
					}
			}
			// The comment field and attachments always come after all sections. addCommentLayout
			// must run before a save, because it sets commentOrSuggestionET.
			addCommentLayout();
			addAttachmentLayout();
		} else {
			Log.e(TAG, "########No Sections######");
		}
	}
	public void onSaveButtonClick(View v){
		if (commentOrSuggestionET == null) {
			return;
		}
		List<String> listErrInfo = new ArrayList<String>();
		// First pass: every row reports its own validation message, and any non-empty message
		// stops the save.
		for(int i=0; i<listQuestions.size();i++){
			String tag= listQuestions.get(i).getQuestionId();
			SurveyFormFiledLayout fieldLayout= (SurveyFormFiledLayout)_dashboardItemLayout.findViewWithTag(tag);
			if(!StringUtil.isEmpty(fieldLayout.checkError())){
				listErrInfo.add(fieldLayout.checkError());
			}
		}
		if(!StringUtil.isEmpty(listErrInfo)&&listErrInfo.size()!=0){
			showErrorMsg(listErrInfo);
			return ;
		}
		SurveyFormFiledLayout out;
		// This pass only logs each row's index and value. It does not change what is sent.
		for(int i=0; i<listQuestions.size();i++){
			String tag= listQuestions.get(i).getQuestionId();
			out= (SurveyFormFiledLayout)_dashboardItemLayout.findViewWithTag(tag);
			Log.i("cctag", out.getIndexStr()+" : "+out.getValue());
		}
		if (NetWorkUtil.isNetWorkConnected(this)) {
			SurveyUpdateRequest request = new SurveyUpdateRequest();
			request.setSurveyId(_recordId);
			ArrayList<SurveyQuestionResp> questions = new ArrayList<SurveyQuestionResp>();
			// Answers are sent in listQuestions order, each with the row's value and description
			// under the question's id.
			for(SurveyQuestion q: listQuestions) {
				String tag= q.getQuestionId();
				SurveyFormFiledLayout fieldLayout = (SurveyFormFiledLayout) _dashboardItemLayout.findViewWithTag(tag);
				SurveyQuestionResp question = new SurveyQuestionResp();
				question.setAnswerValue(fieldLayout.getValue());
				question.setQuestionId(q.getQuestionId());
				question.setDesc(fieldLayout.getDesc());
				questions.add(question);
			}
			request.setQuestions(questions);
			// The comment travels as the request's suggestion field, separate from the question
			// answers.
			request.setSuggestion(commentOrSuggestionET.getText().toString());
			new UpdateSurveyTask().execute(request);
		} else {
			this.displayNetworkError();
		}
	}

	
	// Sorts the sections by their numeric section id
	private void orderSections() {
		// Swaps entries in place in the response's own list. Ids that are not numeric count as 0.
		// Example: ids 3,1,x give [1,3,x] after the first swap, then [x,3,1], then [x,1,3] when
		// i=1, so the final order is x(0),1,3.
		List<SurveySection> sections = _surveyPage.getSections();
		if (sections == null) {
			return;
		}
		List<SurveyQuestion> questions = new ArrayList<SurveyQuestion>();
		for (int i = 0; i < sections.size(); i++) {
			for (int j = i + 1; j < sections.size(); j++) {
				if (StringUtil.toInt(sections.get(i).getSectionId(), 0) > StringUtil
						.toInt(sections.get(j).getSectionId(), 0)) {
					SurveySection temp = sections.get(i);
					sections.set(i, sections.get(j));
					sections.set(j, temp);
				}
			}
		}
	}
	private void showErrorInfo(String info) {
		Log.d(TAG, "##########show error info##########");
		// Does nothing if the layout lacks the error views.
		if (_errorInfo != null && _erorTextView != null) {
			_errorInfo.setVisibility(View.VISIBLE);
			_erorTextView.setText(info);
		}
	}
	/**
	 * Posts the whole request as an XML body. _result and _errorMsg are written in the background
	 * step and read in onPostExecute on the main thread.
	 */
	private class UpdateSurveyTask extends AsyncTask<SurveyUpdateRequest, Void, Void> {
		private boolean _result = false;
		private String _errorMsg = "";
		@Override
		protected void onPreExecute() {
			showProgressDialog("Submiting data ...");
		}

		@Override
		protected Void doInBackground(SurveyUpdateRequest... params) {
			SurveyUpdateRequest request = params[0];
			// A null request leaves _result false, and the user then sees the empty _errorMsg.
			if (request != null) {
				HttpHeaders requestHeaders = new HttpHeaders();
				MediaType mediaType = new MediaType("application", "xml");
				requestHeaders.setContentType(mediaType);
				RestTemplate restTemplate = new RestTemplate(false,MainApplication.getInstance().getClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
				restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter(Charset.forName("utf-8")));
				
				HttpEntity<SurveyUpdateRequest> entity = new HttpEntity<SurveyUpdateRequest>(request, requestHeaders);

				try {
				ResponseEntity<SurveyListResponse> responseEntity = restTemplate.exchange(
						MainApplication.getInstance().getApiUrlBase()
								+ "m/projectManagement/mSurvey.do?method=syncSaveAnswer",
						HttpMethod.POST, entity, SurveyListResponse.class);
				SurveyListResponse response = responseEntity.getBody();
				Log.d(TAG, "#########Status from server:"
						+ (response.getStatus() != null ? response.getStatus()
						.getStatusCode() : ""));
				// Only status code "1" counts as a successful save, which is stricter than the
				// load, where any non-negative code is accepted.
				_result = response.getStatus().getStatusCode().equals("1");
				if(!_result) {
					_errorMsg = response.getStatus().getMessage();
				}
				} catch (Exception e) {
					Log.e(TAG, "save survey failed", e);
					_result = false;
					_errorMsg = e.toString();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissProgressDialog();
			if (_result) {
				displayMessage(R.string.success_operation);
				// Result code 200 tells the calling activity that the survey was saved before this
				// screen closes.
				setResult(200);
				finish();
			} else {
				displayMessageStr(_errorMsg);
			}
			Log.d(TAG, "############update quote item result#########"+ _result);
		}
	}
	public void onLeftButtonClick(View v) {
		finish();
	}
	public void OnPopWindowListener(View v) {

	}
	public void addCommentLayout(){
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout commentLayout = (LinearLayout)inflater.inflate(R.layout.acitvity_common_nothing, null);
		commentLayout.addView(getSectionView(getResources().getString(R.string.name_comment_or_suggestion)));
		SurveyFormFiledLayout commentView = new SurveyFormFiledLayout(this , null );
		// The comment is always an optional "Text" field. It is prefilled with the stored comment
		// and editable only when the page allows edits.
		commentView.setValue("Text", getResources().getString(R.string.name_comment_or_suggestion), _surveyPage.getCommentOrSuggestion(), null, null, _surveyPage.getEditAllowed(), false, null,false,null);
		commentLayout.addView(commentView);
		// Keeps the row's input view so that a save can read the typed comment directly.
		commentOrSuggestionET = (EditText) commentView.getCurrentView();
		_dashboardItemLayout.addView(commentLayout);
	}
	public void addAttachmentLayout(){
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout attachment_separter = new LinearLayout(this);
		attachment_separter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// A 20dp coloured strip separates the questions from the attachment area.
		attachment_separter.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_20);
		attachment_separter.setBackgroundColor( getResources().getColor(R.color.cor23));
		LinearLayout attachmentSection=(LinearLayout)inflater.inflate(R.layout.survey_attachment, null);
		Button addAttachmentbtn = (Button) attachmentSection.findViewById(R.id.button1);
		attachmentLayout = (LinearLayout) attachmentSection.findViewById(R.id.attachment_layout);
		_dashboardItemLayout.addView(attachment_separter);
		_dashboardItemLayout.addView(attachmentSection);
		// The page's list becomes the working list, so later uploads and deletes change the same
		// list object the page holds.
		attachmentList = _surveyPage.getAttachments();
		attachmentLayout.removeAllViews();
		// Editable pages get rows with delete callbacks and a visible add button. Otherwise the
		// rows are read-only and the button is hidden.
		if(_surveyPage.getEditAllowed()){
			attachmentView =  ViewUtil.getAttachmentListForEdit(this, MainApplication.getInstance().getApiUrlBaseIp(),  attachmentLayout , attachmentList,new OnDeleteListener() {
				@Override
				public void onDelete(Object obj) {
					// The id must be stored before the request, because the reply only says
					// whether the delete succeeded and onHandlerMessage needs the id to find the
					// row.
					attachmentId = (String) obj;
					requestByXML(METHOD_DELETE_ATTACHMENT, String.valueOf(obj));
				}
			});
			addAttachmentbtn.setVisibility(View.VISIBLE);
		}else{
			ViewUtil.getAttachmentList(this, MainApplication.getInstance().getApiUrlBaseIp(), getResources().getString(R.string.attachment_name),  attachmentLayout, attachmentList);
			addAttachmentbtn.setVisibility(View.GONE);
		}
	}
	public void OnAddAttachmentBtnClick( View v){
		Intent intent = new Intent();
		// The add button always takes the file-explorer branch of setDataForIntent.
		intent = setDataForIntent(intent, getResources().getString(R.string.customform_fromFileExplore));
		startActivityForResult( intent, REQUEST_ADDATTACHMENT);
	}
	private Intent setDataForIntent(Intent intent, String method) {
		String user = MainApplication.getInstance().getAccount().getUserId();

		// Uploaded files are owned by the current user under a survey-specific type; for example,
		// survey id 42 gives "Survey_42_User".
		String _ownerType =  "Survey_"+_surveyPage.getSurveyId()+"_User";
		FileInfo fileInfo = new FileInfo();
		fileInfo.setOwnerType(_ownerType);
		fileInfo.setOwnerId(user);

		// The branch is chosen by comparing the method text to string resources. File explorer
		// opens AttachmentUploadActivity, recording opens AudioRecorderActivity with the same
		// extras in a Bundle, and photo fills the intent it was given. Any other text returns
		// null.
		if(method.equals(getResources().getString(R.string.customform_fromFileExplore))){
			intent = new Intent(this, AttachmentUploadActivity.class);
			intent.putExtra("hasDescription", false);
			intent.putExtra(AttachmentUploadActivity.ISUPLOADFILENEW, true);
			intent.putExtra("FileInfo", fileInfo);
			return intent;
		}
		else if(method.equals(getResources().getString(R.string.customform_recording))){
			intent = new Intent(this, AudioRecorderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("hasDescription",false);
			bundle.putBoolean(AttachmentUploadActivity.ISUPLOADFILENEW, true);
			bundle.putSerializable("FileInfo", fileInfo);
			intent.putExtras(bundle);
			return intent;
		}
		else if(method.equals(getResources().getString(R.string.customform_takePhoto))){

			intent.putExtra("hasDescription", false);

			intent.putExtra(AttachmentUploadActivity.ISUPLOADFILENEW, true);
			intent.putExtra("FileInfo", fileInfo);
			intent.putExtra(AttachmentUploadActivity.ISRESULTFROMFILECHOOSE, false);
			intent.putExtra( "filepath", imageUri.getPath());
			return intent;
		}
		return null;
	}
	@Override
	public void onHandlerMessage(int method, int successFlag, Object obj) {
		super.onHandlerMessage(method, successFlag, obj);
		// Only a successful delete (flag 1) changes anything. It removes the row tagged with the
		// pending id and the first list entry with that id; the break stops the loop right after
		// the removal, so no index is skipped.
		if(method ==METHOD_DELETE_ATTACHMENT&& successFlag==1){
			View del = attachmentView.findViewWithTag(attachmentId);
			attachmentView.removeView(del);
			for (int i = 0; i < attachmentList.size(); i++) {
				if(attachmentList.get(i).getAttachmentId().equals(attachmentId)){
					attachmentList.remove(attachmentList.get(i));
					break;
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-empty result for the add-attachment request is used; resultCode is not
		// consulted.
		if(REQUEST_ADDATTACHMENT == requestCode && !StringUtil.isEmpty(data)){
			FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
			Attachment attachment=new Attachment();
			attachment.setAttachmentId(fileInfo.getAttachmentId());
			attachment.setAttachmentName(fileInfo.getName());
			attachment.setDownloadLink(fileInfo.getPath());
			// The size recorded is the first element of the file info's size array.
			attachment.setAttachmentSize(fileInfo.getSize()[0]);
			attachment.setUploadedBy(fileInfo.getUploadBy());
			attachment.setFileName(fileInfo.getName());
			attachment.setUploadedTime(fileInfo.getUploadDate());
			attachmentList.add(attachment);
			// Rebuilds every attachment row from the list, always in editable form with the same
			// delete callback, since the add button is only visible when edits are allowed.
			attachmentLayout.removeAllViews();
			attachmentView =  ViewUtil.getAttachmentListForEdit(this, MainApplication.getInstance().getApiUrlBaseIp(),  attachmentLayout , attachmentList,new OnDeleteListener() {
				@Override
				public void onDelete(Object obj) {
					attachmentId = (String) obj;
					requestByXML(METHOD_DELETE_ATTACHMENT, String.valueOf(obj));
				}
			});
		}
	}
	private void requestByXML(int method, Object arg) {
		MultiValueMap<String, Object> map;
		String url = null;
		// Only the delete method is handled. Any other method value sends nothing.
		switch (method) {
			case METHOD_DELETE_ATTACHMENT:
				map = new LinkedMultiValueMap<String, Object>();
				map.add("attachmentId", arg);
				url = "m/attachment/mAttachment.do?method=deleteAttachment4Mobile";
				// The request runs through NetWorkUtil with _handler, and the progress dialog is
				// shown after the request has been started.
				NetWorkUtil.requestByObject(this, _handler, METHOD_DELETE_ATTACHMENT,url, map,XmlResponse.class);
				showProgressDialog();
				break;
		}
	}
	private TextView getSectionView(String sectionName) {
		TextView sectionTV = new TextView(this);
		sectionTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		sectionTV.setText(sectionName);
		sectionTV.setTextColor(getResources().getColor(R.color.cor2));
		sectionTV.setTypeface(ImanageConstants.robotoMedium);
		// The padding is 10, 12, 10 and 8 dp for left, top, right and bottom, each converted to
		// pixels by getDimension.
		sectionTV.setPadding(
				(int) getResources().getDimension(R.dimen.dp_10),
				(int) getResources().getDimension(R.dimen.dp_12),
				(int) getResources().getDimension(R.dimen.dp_10),
				(int) getResources().getDimension(R.dimen.dp_8));
		// getDimension already returns pixels, so the size is set in PX units and is not scaled a
		// second time.
		sectionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.sp_14));
		return sectionTV;
	}
}
