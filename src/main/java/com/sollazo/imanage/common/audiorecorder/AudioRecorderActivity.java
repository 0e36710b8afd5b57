/*
 * Records a voice clip with a press-and-hold button, lets the user replay it, then either hands
 * the file to the attachment upload screen or returns its path to the caller. The finish listener
 * stores the clip in audioRecorder, which the playback and submit handlers later read, while
 * bundle carries the caller's extras through to the upload screen. When the upload screen reports
 * success, its FileInfo is passed back up to the caller. Playback through MediaManager follows the
 * activity lifecycle: paused, resumed and released with it.
 */
package com.sollazo.imanage.common.audiorecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.LanguageUtil;

/**
 * AUDIO录音功能录音监听
 */
public class AudioRecorderActivity extends Activity {
	private AudioRecorderButton btRecorder;
	private TextView talkTvRecorderTime;
	private LinearLayout talkFlRecorderLength;
	private View talkVRecorderAnim;
	private AudioRecorderBean audioRecorder;
	private LinearLayout audioBttonRange;
	private View cancleBtn;
	private View submitBtn;
	private FrameLayout touchOuter;
	public static final String TOATTACHMENTUPLOADACTIVITY = "ToAttachmentUploadActivity";
	/**
	 * Chooses the submit path, and defaults to true when the caller sets no such extra.
	 */
	private boolean _isToAttachmentUploadActivity;
	/**
	 * Stays empty when the launching intent has no extras, and the upload path reads from it on
	 * submit.
	 */
	private Bundle bundle = new Bundle();
	/**
	 * Tags the upload-screen launch so onActivityResult can recognise its reply.
	 */
	public static int AUDIOREQUESTCODE = 1111;
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context through LanguageUtil so resources load in the app's chosen
		// language rather than the system one.
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(newBase));
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// matters.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.audiorecorder_wechat_talk_main);
		_isToAttachmentUploadActivity = getIntent().getBooleanExtra(TOATTACHMENTUPLOADACTIVITY, true);
		if (getIntent()!=null && getIntent().getExtras()!=null){
			bundle = getIntent().getExtras();
		}
		myInit();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Stretches the dialog-style window to the full screen on every start, after the layout
		// has been applied.
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		wlp.height = LinearLayout.LayoutParams.MATCH_PARENT;
		window.setAttributes(wlp);
	}
	private void myInit(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);

		initView();
		initListener();
	}
	private void initView(){
		audioBttonRange = findViewById(R.id.audioBttonRange);
        btRecorder = findViewById(R.id.talkBtRecorder);
        talkTvRecorderTime = findViewById(R.id.talkTvRecorderTime);
        talkFlRecorderLength = findViewById(R.id.talkFlRecorderLength);
        talkVRecorderAnim = findViewById(R.id.talkVRecorderAnim);
		cancleBtn = findViewById(R.id.button1);
		submitBtn = findViewById(R.id.button2);
		touchOuter = findViewById(R.id.touchOuter);
	}
	private void initListener(){
        btRecorder.setOnAudioRecorderFinishListener(new AudioRecorderButton.AudioRecorderFinishListener() {
                @Override
                public void onFinish(float seconds, String filePath) {
                	// Each finished recording replaces the previous one, and hiding the button row
                	// shows the result view in its place.
                	audioRecorder=new AudioRecorderBean(seconds, filePath);
					audioBttonRange.setVisibility(View.GONE);
					// The length is shown as whole seconds followed by a double quote, e.g. 7
					// seconds displays as 7".
					talkTvRecorderTime.setText(audioRecorder.getTimeForInteger()+"\"");
                }
        });
        btRecorder.setOnAudioRecorderLongClickLisetener(new AudioRecorderButton.AudioRecorderLongClickLisetener() {
                @Override
                public void onLongClick(View v) {
                    // Stops any clip still playing before a new recording begins.
                    MediaManager.release();
                }
        });
        talkFlRecorderLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the frame animation while the clip plays, and the completion callback
                    // swaps back to the static drawable to end it.
                    talkVRecorderAnim.setBackgroundResource(R.drawable.audiorecorder_talking_play);
                    AnimationDrawable anim = (AnimationDrawable) talkVRecorderAnim.getBackground();
                    anim.start();
                    MediaManager.playSound(audioRecorder.getFilePath(),
                            new MediaPlayer.OnCompletionListener() {
                            @Override public void onCompletion(MediaPlayer mp) {
                                talkVRecorderAnim.setBackgroundResource(R.drawable.audiorecorder_adj);
                            }
                    });
                }
        });
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only brings the record button back, and the earlier clip stays in audioRecorder
				// until a new recording replaces it.
				audioBttonRange.setVisibility(View.VISIBLE);
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either forwards the clip to the upload screen and waits for its reply, or
				// returns the path straight to the caller and closes.
				if (_isToAttachmentUploadActivity) {
					Intent intent = new Intent(AudioRecorderActivity.this, AttachmentUploadActivity.class);
					intent.putExtra("hasDescription", bundle.getBoolean("hasDescription"));
					intent.putExtra(AttachmentUploadActivity.ISUPLOADFILENEW, bundle.getBoolean(AttachmentUploadActivity.ISUPLOADFILENEW));
					intent.putExtra("FileInfo", bundle.getSerializable("FileInfo"));
					// Tells the upload screen the file was recorded here rather than picked in a
					// file chooser.
					intent.putExtra(AttachmentUploadActivity.ISRESULTFROMFILECHOOSE, false);
					intent.putExtra("filepath", audioRecorder.getFilePath());
					AudioRecorderActivity.this.startActivityForResult(intent, AUDIOREQUESTCODE);
				} else {
					Intent data=new Intent();
					data.putExtra("filepath", audioRecorder.getFilePath());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		touchOuter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only AttachmentUploadActivity.RESULT_CODE is relayed, passing FileInfo to the caller with that
		// same code before closing, and any other reply leaves this screen open.
		if (requestCode == AUDIOREQUESTCODE && resultCode == AttachmentUploadActivity.RESULT_CODE ){
			Intent intent = new Intent();
			intent.putExtra("FileInfo", (FileInfo)data.getSerializableExtra("FileInfo"));
			AudioRecorderActivity.this.setResult(AttachmentUploadActivity.RESULT_CODE, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Playback pauses with the activity and resumes with it, and onDestroy releases the
		// player.
		MediaManager.pause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MediaManager.resume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MediaManager.release();
	}
}
