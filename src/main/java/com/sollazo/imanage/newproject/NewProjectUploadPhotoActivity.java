/*
 * Shows a photo chosen for a project and uploads it as the project's icon. The photo comes either
 * from a file path in the launch extras or from a bitmap in the "data" extra. onCreate builds two
 * bitmaps: one sized for the screen and one capped for upload. The confirm button saves the upload
 * bitmap to a cache file and starts a sync request. syncDate posts that file as a multipart form,
 * and when the result comes back uploadHandler deletes the file and opens the project's activity
 * list.
 */
package com.sollazo.imanage.newproject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.newproject.NewProjectProItem;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentUploadResponse;

import java.io.File;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class NewProjectUploadPhotoActivity extends AbstractImanageActivity {
	/**
	 * Extras key for the file path of the photo to show and upload.
	 */
	public static final String IMAGE_PATH = "image_path";
	private ViewGroup titleBar;
	private TextView title;
	private DisplayMetrics dm;
	
	/**
	 * Screen-sized copy that is only displayed; _uploadPhoto is the smaller copy that is actually
	 * sent.
	 */
	private Bitmap _photo;
	private ImageView _photoIV;
	private Button _confirmBT;
	private String _imagePath;
	
	// 小图片
	private static final float PHOTO_WIDTH = 480;
	private static final float PHOTO_HEIGTH = 800;
	
	/**
	 * Stays null when neither the path nor the "data" extra yields a bitmap, and the upload
	 * listener then refuses to send.
	 */
	private Bitmap _uploadPhoto;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_upload_photo);
		
		// The title TextView is looked up inside the title bar container, not the whole layout.
		this.titleBar = (ViewGroup) this.findViewById(R.id.relativeLayout1);
		this.title = (TextView) this.titleBar.findViewById(R.id.title);
		
		this.title.setText(R.string.common_nam_uploadimg);
		
		// The screen metrics are captured once here and used by showPhoto to size the preview.
		dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Bundle bundle = getIntent().getExtras();
		// The path may be absent, in which case showPhoto falls back to the bitmap in the bundle.
		_imagePath = bundle.getString(IMAGE_PATH);
		
		// 获得要显示的图片
		_photoIV = (ImageView)findViewById(R.id.show_photo);
		// 调整位置
		_photoIV.setScaleType(ImageView.ScaleType.CENTER);
		
		// 上传
		_confirmBT = (Button)findViewById(R.id.button2);
		// The listener field is initialised before onCreate runs, so it is never null here.
		_confirmBT.setOnClickListener(_uploadListener);
		
		showPhoto(bundle);
	}
	
	/**
	 * Tries the file path first and uses the bundle's "data" bitmap only if the path gave no
	 * displayable photo. Both branches set _photo and _uploadPhoto together, so the upload copy
	 * always comes from the same source as the preview.
	 */
	private void showPhoto(Bundle bundle) {

		_photo = null;
		if (_imagePath != null) {
			// The preview is fitted against the screen width minus the dp_120 margin and against
			// the full screen width.
			_photo = PhotoUtil.getImageByMin(_imagePath, dm.widthPixels - this.getResources().getDimensionPixelOffset(R.dimen.dp_120), dm.widthPixels);
			// The upload copy is bounded by 800 by 480 regardless of screen size. Note the
			// height-then-width argument order.
			_uploadPhoto = PhotoUtil.getimage(_imagePath, PHOTO_HEIGTH, PHOTO_WIDTH);
		}
		
		if (_photo == null && bundle != null) {
			_photo = PhotoUtil.ScaleBitmap((Bitmap)bundle.get("data"), dm.widthPixels - this.getResources().getDimensionPixelOffset(R.dimen.dp_120), dm.widthPixels);
			// The float limits are cast to int because ScaleBitmap takes ints here.
			_uploadPhoto = PhotoUtil.ScaleBitmap((Bitmap)bundle.get("data"), (int)PHOTO_HEIGTH, (int)PHOTO_WIDTH);
		}
		
		_photoIV.setImageBitmap(_photo);
	}

	
	/**
	 * 返回
	 * @param v
	 */
    public void onLeftButtonClick(View v) {
    	this.finish();
    }
    
	// 上传图片
	private View.OnClickListener _uploadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Guards against a screen opened with no usable image.
			if (_uploadPhoto == null) {
				NewProjectUploadPhotoActivity.this.displayMessageMiddle(R.string.hint_choose_photo);
				return;
			}
			
			NewProjectUploadPhotoActivity.this.showProgressDialog();
			
			// 保存到缓存
			String fileName = PhotoUtil.getPhotoFileName();
			// A failed save is retried exactly once, after clearing the external cache to free
			// space. If the retry also fails, the progress dialog is dismissed and a hint is
			// shown.
			if (PhotoUtil.saveCompressionPhotoToCache(NewProjectUploadPhotoActivity.this, _uploadPhoto, fileName)) {		  			
				// 同步数据			
				NewProjectUploadPhotoActivity.this.syncPageDate(uploadHandler(fileName), PUNCH_IN_UPLOAD, new String[]{fileName});
			} else {
				FileUtil.cleanExternalCache(NewProjectUploadPhotoActivity.this);
				if (PhotoUtil.saveCompressionPhotoToCache(NewProjectUploadPhotoActivity.this, _uploadPhoto, fileName)) {
					// 同步数据			
					NewProjectUploadPhotoActivity.this.syncPageDate(uploadHandler(fileName), PUNCH_IN_UPLOAD, new String[]{fileName});
				} else {
					NewProjectUploadPhotoActivity.this.dismissProgressDialog();
					NewProjectUploadPhotoActivity.this.displayMessage(R.string.hint_clear_cache);
				}
				
			}
		}
	};
	
	/**
	 * Builds a handler per upload so it can capture the cache file name to delete afterwards.
	 */
	private Handler uploadHandler(final String filename) {
		return new Handler() {

			@Override
			public void handleMessage(Message msg) {
				
				NewProjectUploadPhotoActivity.this.dismissProgressDialog();
				
				// The message is handed to the shared result processing before this screen looks
				// at msg.what.
				NewProjectUploadPhotoActivity.this.disposeSyncDataMsg(SHOW_MSG, msg);
				
				// Only a positive what counts as success. On any other value the cached file is
				// kept and the user stays on this screen.
				if (msg.what > 0) {
					// 删除缓存
					FileUtil.deleteFile(new File(NewProjectUploadPhotoActivity.this.getCacheDir(), filename));
					// 跳转到活动列表
					jumpToOtherPage();
				}
			}
		};
	}
	
	
	/**
	 * Forwards the same "simpleproject" extra so the list opens for this project, and finishes so
	 * back does not return to the upload screen.
	 */
	private void jumpToOtherPage(){
		Intent intent = new Intent(NewProjectUploadPhotoActivity.this, NewProjectActListActivity.class);
    	intent.putExtra("simpleproject", getIntent().getSerializableExtra("simpleproject"));
    	// The list this screen was opened from is replaced by the new one.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	finish();
	}
	
	/**
	 * This is a final int with a constant initialiser, which is why it can serve as a case label
	 * in syncDate.
	 */
	private final int PUNCH_IN_UPLOAD = 100;
	@SuppressWarnings("unchecked")
	@Override
	protected XmlResponse syncDate(int requestId, Object[] args) throws Exception {
		// Any request id other than PUNCH_IN_UPLOAD returns null.
		switch (requestId) {
			// 上传
			case PUNCH_IN_UPLOAD:
				String fileName = ((String)args[0]);
				
				// 构造请求数据
				FileSystemResource resource = new FileSystemResource(new File(getCacheDir(), fileName));
				
				// 构造参数对象
				MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
				// Because the map holds a file resource, FormHttpMessageConverter writes it as a
				// multipart upload. The project's job id, taken from the "simpleproject" extra,
				// becomes the ownerId.
				param.add("attachmentName", resource);
				param.add("ownerType", "ProjectIcon");
				NewProjectProItem item = (NewProjectProItem) this.getIntent().getSerializableExtra("simpleproject");
				String jobId = item.getJobId();
				param.add("ownerId", jobId);
				
				// 构造RestTemplate对象
				RestTemplate template = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
				// The XML converter is there to read the reply into AttachmentUploadResponse. The
				// form converter writes the request.
				template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
				template.getMessageConverters().add(new FormHttpMessageConverter());
				
				// 构造上传url
				String apiUrl = MainApplication.getInstance().getApiUrlBase() + "m/attachment/mAttachment.do?method=doUploadAttachmentToApp&isNewInterface=true";
				
				// 调用服务
				return template.postForObject(apiUrl, param, AttachmentUploadResponse.class);
		}
		
		return null;
	}


}
