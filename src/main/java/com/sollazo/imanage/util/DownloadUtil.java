/*
 * Downloads a file over HTTP on a background task and saves it under FileUtil.IMANAGE_DIR, or
 * opens a copy that is already there. Progress and results go to a DownloadListenter when one is
 * given, and to this class's own dialogs and toasts when not. startDownload first looks for an
 * existing copy in the root folder and in its "8thManage005" subfolder, then runs DownloadTask,
 * which writes to a temporary file and renames it on success. startOnLineRead opens a local copy
 * or runs OnLineReadTask, which saves into the subfolder and opens the result. Both tasks post
 * codes to mHandler and share url, fileName, the temporary name and the cancel flag, so one
 * instance serves one transfer at a time.
 */
package com.sollazo.imanage.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class DownloadUtil {

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	/* 正在下载 */
	public static final int DOWNLOADING = 1;

	/* 取消下载 */
	public static final int DOWNLOAD_CANCEL = -2;

	/* 网络错误 */
	public static final int DOWNLOAD_ERROR_NETWORK = -3;

	/* 未知错误 */
	public static final int DOWNLOAD_ERROR_UNKNOW = -4;

	/**
	 * Success is only ever returned as a task result and is never posted to mHandler, so the
	 * handler's switch has no case for it.
	 */
	public static final int DOWNLOAD_SUCCESS = 0;

	/**
	 * Assigned only in showDownloadDialog; mHandler writes progress here only when no listener is
	 * set, which is the case in which DownloadTask has shown that dialog.
	 */
	private TextView _mProgressTV;

	private Dialog mDownloadDialog;
	private Context context;
	private String url;
	private String fileName;
	/**
	 * Name of the temporary file DownloadTask writes in the root folder, set to the current time
	 * in milliseconds in its onPreExecute; the cancel branch of mHandler deletes the file with
	 * this name.
	 */
	private String _temporaryFieldName;

	/**
	 * Set only by the progress dialog's cancel button and polled by both tasks' copy loops between
	 * chunks.
	 */
	private boolean cancelUpdate = false;
	private DownloadTask task;
	private OnLineReadTask _onLinetask;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the thread that constructs
	 * this object, which must have a Looper; the tasks post to it from their worker threads so
	 * that UI work happens on that thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			/* 进度条显示ing */
			case DOWNLOADING:

				// With a listener, progress goes to the listener instead of the text view, because
				// in that case the dialog holding the text view was never created.
				if (_downloadListenter != null) {
					_downloadListenter.onDownloading(msg.arg1);
				} else {
					_mProgressTV.setText(msg.arg1 + "%");
				}

				break;
			/* 取消下载 */
			case DOWNLOAD_CANCEL:

				try {
					// Only DownloadTask posts the cancel code, so this deletes its partial
					// timestamp-named file and not the file stored under fileName.
					File file = new File(FileUtil.IMANAGE_DIR + File.separator
							+ _temporaryFieldName);
					if (file.exists()) {
						file.delete();
					}

					if (_downloadListenter != null) {
						_downloadListenter.onDownloadCancle();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Posted from OnLineReadTask's catch block; DownloadTask reports its own failures from
			// onPostExecute.
			case DOWNLOAD_ERROR_UNKNOW:

				if (_downloadListenter != null) {
					_downloadListenter.onDownloadFailure();
				} else {
					Toast.makeText(context, R.string.download_fail,
							Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
		}
	};

	private CustomDialogNoTitle _detailDialog = null;

	private String _detailDialogPath = null;

	private DownloadListenter _downloadListenter = null;

	/**
	 * The context is used for dialogs, toasts, the network check and the application's request
	 * factory; with a null context both start methods return without doing anything.
	 */
	public DownloadUtil(Context _context) {
		super();
		context = _context;
	}

	public interface DownloadListenter {

		/*
		 * 位置 : com.sollazo.imanage.util.
		 * DownloadUtil.DownloadListenter.java 描述 :下载前执行的方法
		 */
		public void onBeforeDownload();

		/*
		 * 位置 : com.sollazo.imanage.util.
		 * DownloadUtil.DownloadListenter.java 描述 :下载文件存在前执行的方法
		 * 
		 * @param IsOfficialDir:是否在官方download目录
		 * 
		 * @param filePath:下载文件存在路径路径
		 * 
		 * @return 是否继续
		 */
		public boolean onShouldContinueDownloadFileExistsCheck(
				boolean isOfficialDir, String filePath, String fileName);

		/*
		 * 位置 : com.sollazo.imanage.util.
		 * DownloadUtil.DownloadListenter.java 描述 :下载中的进度
		 * 
		 * @param progress:下载进度
		 */
		public void onDownloading(int progress);

		/*
		 * 位置 : com.sollazo.imanage.util.
		 * DownloadUtil.DownloadListenter.java 描述 :下载成功的方法
		 * 
		 * @param savePath : 下载完成后文件保存的地址
		 * 
		 * @param fileName : 下载完成后文件保存的名称
		 * 
		 * 返回类型: void 抛出异常列表:
		 */
		public void onDownloadSucceed(String savePath, String fileName);

		/*
		 * 位置 : com.sollazo.imanage.util. DownloadUtil.DownloadListenter.java
		 * 描述 :下载失败的方法
		 * 
		 * 返回类型: void 抛出异常列表:
		 */
		public void onDownloadFailure();

		/*
		 * 位置 : com.sollazo.imanage.util. DownloadUtil.DownloadListenter.java
		 * 描述 :下载取消的方法
		 * 
		 * 返回类型: void 抛出异常列表:
		 */
		public void onDownloadCancle();
	}

	/*
	 * 位置 : com.sollazo.imanage.util. DownloadUtil.java 描述 :下载方式1,等于2为默认
	 * 
	 * @param url:下载路径
	 * 
	 * @param fileName:保存文件名
	 * 
	 * 返回类型: void 抛出异常列表:
	 */
	public void startDownload(String url, String fileName) {
		// Passes no listener, so the built-in progress dialog, toasts and open dialog are used.
		startDownload(url, fileName, null);
	}

	/*
	 * 位置 : com.sollazo.imanage.util. DownloadUtil.java 描述 :下载方式2,等于1为默认
	 * 
	 * @param url:下载路径
	 * 
	 * @param fileName:保存文件名
	 * 
	 * @param downloadListenter:监听下载监听器
	 * 
	 * 返回类型: void 抛出异常列表:
	 */
	public void startDownload(String url, String fileName,
			DownloadListenter downloadListenter) {
		if (context == null) {
			return;
		}

		this.url = url;
		this.fileName = fileName;

		_downloadListenter = downloadListenter;

		// The name is looked up in two places, the root folder and its "8thManage005" subfolder
		// where OnLineReadTask saves files; when both exist the root copy is the one reported.
		String savePath = FileUtil.IMANAGE_DIR + File.separator + fileName;

		String savePathInSubDir = FileUtil.IMANAGE_DIR + File.separator
				+ "8thManage005" + File.separator + fileName;

		File file = new File(savePath);

		File fileInSubDir = new File(savePathInSubDir);

		if (file.exists()) {

			if (_downloadListenter != null) {
				// Both locations pass true as isOfficialDir. If the listener declines, it receives
				// onDownloadCancle and no task starts; otherwise the file is downloaded again into
				// the root folder.
				if (_downloadListenter.onShouldContinueDownloadFileExistsCheck(
						true, file.getPath(), file.getName()) == false) {
					_downloadListenter.onDownloadCancle();
					return;
				}
				task = new DownloadTask();
				task.execute();
			} else {
				// Without a listener the file is not downloaded again; the user is only offered to
				// open the existing copy or its folder.
				setShowDialog(fileName, savePath, FileUtil.IMANAGE_DIR
						+ File.separator);
			}

		} else if (fileInSubDir.exists()) {
			if (_downloadListenter != null) {
				if (_downloadListenter.onShouldContinueDownloadFileExistsCheck(
						true, fileInSubDir.getPath(), fileInSubDir.getName()) == false) {
					_downloadListenter.onDownloadCancle();
					return;
				}
				task = new DownloadTask();
				task.execute();
			} else {
				setShowDialog(fileName, savePathInSubDir, FileUtil.IMANAGE_DIR
						+ File.separator + "8thManage005" + File.separator);
			}
		} else {
			// No local copy exists, so the download starts without asking.
			task = new DownloadTask();
			task.execute();
		}

	}

	/*
	 * 位置 : com.sollazo.imanage.util. DownloadUtil.java 描述 :文件已经存在显示对话机
	 * 
	 * 返回类型: void 抛出异常列表:
	 */
	public void setShowDialog(String mFileName, final String openFilePath,
			final String openfileDir) {
		// The dialog is cached and built again only when the file path differs from the one it
		// was built for, so each call shows the current file name and paths.
		if (_detailDialog == null || _detailDialogPath == null
				|| !_detailDialogPath.equals(openFilePath)) {
			_detailDialogPath = openFilePath;
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
					context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View contentView = inflater.inflate(
					R.layout.attachment_tip_dialog_layout, null);
			TextView tv = (TextView) contentView
					.findViewById(R.id.message_tv);
			tv.setText(context.getString(R.string.download_field, mFileName));
			builder.setCustomView(contentView);
			builder.setIsRoundedCorners(true);
			builder.setPositiveButton(context.getResources().getString(R.string.open_field),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {

							dialog.dismiss();
							OpenFileUtil.openFile(context, new File(openFilePath));
						}
					});

			builder.setNegativeButton(
					context.getResources().getString(R.string.open_field_dir),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {

							dialog.dismiss();

							try {
								// Opens a content picker aimed at the folder; any failure to start
								// it, such as no matching activity, is printed and ignored.
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.setType("*/*");
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								Uri uri = Uri.fromFile(new File(openfileDir));
								intent.setDataAndType(uri, "file/*");
								context.startActivity(intent);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					});
			_detailDialog = builder.create();
			_detailDialog.setCanceledOnTouchOutside(true);

		}
		_detailDialog.show();
	}

	/*
	 * 位置 : com.sollazo.imanage.util. DownloadUtil.java 描述 :在线阅读文档
	 * 
	 * @param url:下载路径
	 * 
	 * @param fileName:保存文件名
	 * 
	 * 返回类型: void 抛出异常列表:
	 */
	public void startOnLineRead(String url, String fileName) {
		if (context == null) {
			return;
		}

		this.url = url;
		this.fileName = fileName;

		File cacheDir = context.getCacheDir();
		String absolutePath = cacheDir.getAbsolutePath();

		File file = new File(FileUtil.IMANAGE_DIR + File.separator + fileName);

		File fileInSub = new File(FileUtil.IMANAGE_DIR + File.separator
				+ "8thManage005" + File.separator + fileName);

		// A local copy in either folder is opened directly without using the network;
		// OnLineReadTask runs only when neither exists.
		if (file.exists()) {

			OpenFileUtil.openFile(context, file);

		} else if (fileInSub.exists()) {
			OpenFileUtil.openFile(context, fileInSub);
		} else {

			_onLinetask = new OnLineReadTask();
			_onLinetask.execute();

		}

	}

	/*
	 * 位置 : com.sollazo.imanage.util. DownloadUtil.java 描述 :下载中弹窗提示可进行取消下载操作
	 * 
	 * 返回类型: void 抛出异常列表:
	 */
	private void showDownloadDialog() {
		// Builds a new dialog on every call and stores it in mDownloadDialog, which the finally
		// blocks of both tasks dismiss.
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
				context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(
				R.layout.softupdate_progress_new, null);
		TextView text = (TextView) contentView
				.findViewById(R.id.message_tv);
		_mProgressTV = (TextView) contentView
				.findViewById(R.id.progress_tv);
		_mProgressTV.setText("0 %");
		text.setText(context.getString(R.string.field_downloading, fileName));
		builder.setCustomView(contentView);
		builder.setIsRoundedCorners(true);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// The flag is set before the task is cancelled, so the copy loop also
						// stops when it checks the flag at the next chunk.
						cancelUpdate = true;
						// 取消下载任务
						if (task != null) {
							task.cancel(true);
						}
					}
				});
		mDownloadDialog = builder.create();
		mDownloadDialog.setCanceledOnTouchOutside(false);
		mDownloadDialog.show();
	}

	/**
	 * Downloads url straight to "8thManage005"/fileName with no temporary name and opens the file
	 * on success. Unlike DownloadTask, it always shows the progress dialog and reports only
	 * through toasts and mHandler, never through the listener.
	 */
	private class OnLineReadTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// Without a connection this returns before any file is created, and onPostExecute
				// shows the network toast.
				if (!NetWorkUtil.isNetWorkConnected(context)) {
					return DOWNLOAD_ERROR_NETWORK;
				} else {
					int progress = 0;
					int progressTemp = 0;
					File ApkFile = new File(FileUtil.IMANAGE_DIR
							+ File.separator + "8thManage005" + File.separator
							+ fileName);

					// The request factory comes from MainApplication, so the application context
					// must be that class; otherwise the cast throws and the catch block reports an
					// unknown error.
					RestTemplate rt = new RestTemplate(
							true,
							((MainApplication) context.getApplicationContext())
									.getClientHttpRequestFactory());
					List<org.springframework.http.converter.HttpMessageConverter<?>> smc = rt
							.getMessageConverters();
					// The added ResourceHttpMessageConverter lets getForEntity return the body as
					// a Resource, whose stream is then copied in 1024-byte chunks.
					smc.add(new ResourceHttpMessageConverter());
					ResponseEntity<Resource> response = rt.getForEntity(url,
							Resource.class);
					Resource _Resource = response.getBody();
					long l = _Resource.contentLength();
					is = _Resource.getInputStream();

					int length = -1;
					byte[] buff = new byte[1024];
					// 判断文件目录是否存在
					if (!ApkFile.getParentFile().exists()) {
						ApkFile.getParentFile().mkdir();
					}

					System.out
							.println("FileAbsolutePath:" + ApkFile.getAbsolutePath());

					fos = new FileOutputStream(ApkFile);

					long count = 0;

					while ((length = is.read(buff)) != -1) {
						// Only the shared flag is checked here; the partial file is closed and
						// deleted before the early return, and the finally block still closes both
						// streams.
						if (cancelUpdate == true) {
							fos.close();
							ApkFile.delete();
							return DOWNLOAD_CANCEL;

						} else {
							fos.write(buff, 0, length);
							count += length;
							// 计算进度条位置
							progressTemp = (int) ((count * 100) / l);
							if (progress == 0
									|| progressTemp > (progress + 10)) {
								progress += 10;
								// 更新进度
								Message msg = mHandler.obtainMessage();
								msg.what = DOWNLOADING;
								msg.arg1 = progress;

								mHandler.sendMessage(msg);
							}
						}
					}

					return DOWNLOAD_SUCCESS;

				}
			} catch (Exception e) {
				e.printStackTrace();
				// 下载失败
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_ERROR_UNKNOW;
				mHandler.sendMessage(msg);
				return DOWNLOAD_ERROR_UNKNOW;
			} finally {
				if (mDownloadDialog != null) {
					mDownloadDialog.dismiss();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground starts, so the dialog exists before the
			// first progress message arrives.
			cancelUpdate = false;
			showDownloadDialog();
			System.gc();
		}

		@Override
		protected void onPostExecute(Integer result) {
			System.gc();

			if (result == null) {
				return;
			}
			switch (result) {
			case DOWNLOAD_ERROR_NETWORK:
				Toast.makeText(context, R.string.soft_update_error,
						Toast.LENGTH_LONG).show();
				break;
			case DOWNLOAD_SUCCESS:
				OpenFileUtil.openFile(context, new File(FileUtil.IMANAGE_DIR
						+ File.separator + "8thManage005" + File.separator
						+ fileName));
				break;
			case DOWNLOAD_CANCEL:
				Toast.makeText(context, R.string.cancel, Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Standalone routine, run outside Android, that fetches a fixed URL with a plain RestTemplate,
	 * copies the body stream in 1024-byte chunks to a fixed local file and prints OK.
	 */
	public static void main(String[] args) throws Exception {

		RestTemplate rt = new RestTemplate(true);
		List<org.springframework.http.converter.HttpMessageConverter<?>> smc = rt
				.getMessageConverters();
		smc.add(new ResourceHttpMessageConverter());
		ResponseEntity<InputStream> response = rt.getForEntity(
				"http://localhost:8080/8thManage/abc.txt", InputStream.class);
		InputStream _Resource = response.getBody();
		FileOutputStream fos = new FileOutputStream(new File("C:/1.txt"));
		byte[] buf = new byte[1024];
		int l = -1;
		while ((l = _Resource.read(buf)) != -1) {
			fos.write(buf, 0, l);

		}
		fos.close();

		System.out.println("OK");
	}

	/**
	 * Downloads url into a timestamp-named file in the root folder and renames it to fileName only
	 * on success, so a failed or cancelled transfer never leaves partial data under the real name.
	 */
	private class DownloadTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				if (!NetWorkUtil.isNetWorkConnected(context)) {
					return DOWNLOAD_ERROR_NETWORK;
				} else {
					int progress = 0;
					int progressTemp = 0;
					File ApkFile = new File(FileUtil.IMANAGE_DIR
							+ File.separator + _temporaryFieldName);

					RestTemplate rt = new RestTemplate(
							true,
							((MainApplication) context.getApplicationContext())
									.getClientHttpRequestFactory());
					List<org.springframework.http.converter.HttpMessageConverter<?>> smc = rt
							.getMessageConverters();
					smc.add(new ResourceHttpMessageConverter());
					ResponseEntity<Resource> response = rt.getForEntity(url,
							Resource.class);
					Resource _Resource = response.getBody();

					// A response without a body counts as an unknown failure; this return skips
					// the handler message that the catch block sends.
					if (_Resource == null) {
						return DOWNLOAD_ERROR_UNKNOW;
					}

					long l = _Resource.contentLength();
					is = _Resource.getInputStream();

					int length = -1;
					byte[] buff = new byte[1024];
					// 判断文件目录是否存在
					if (!ApkFile.getParentFile().exists()) {
						ApkFile.getParentFile().mkdir();
					}

					System.out
							.println("FileAbsolutePath:" + ApkFile.getAbsolutePath());

					fos = new FileOutputStream(ApkFile);

					long count = 0;

					while ((length = is.read(buff)) != -1) {
						// Checks both the shared flag and AsyncTask cancellation; the cancel
						// message makes mHandler delete the temporary file and notify the
						// listener.
						if (cancelUpdate == true || this.isCancelled()) {
							Message msg = mHandler.obtainMessage();
							msg.what = DOWNLOAD_CANCEL;
							mHandler.sendMessage(msg);
							return DOWNLOAD_CANCEL;

						} else {
							fos.write(buff, 0, length);
							count += length;
							// 计算进度条位置
							progressTemp = (int) ((count * 100) / l);
							if (progress == 0
									|| progressTemp > (progress + 10)) {
								progress += 10;
								// 更新进度
								Message msg = mHandler.obtainMessage();
								msg.what = DOWNLOADING;
								msg.arg1 = progress;

								mHandler.sendMessage(msg);
							}
						}
					}

					return DOWNLOAD_SUCCESS;

				}
			} catch (Exception e) {
				e.printStackTrace();
				// 下载失败
				return DOWNLOAD_ERROR_UNKNOW;
			} finally {
				if (mDownloadDialog != null) {
					mDownloadDialog.dismiss();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			if (_downloadListenter != null) {
				_downloadListenter.onBeforeDownload();
			} else {
				showDownloadDialog();
			}
			// The temporary name is chosen here on the UI thread before doInBackground runs, so it
			// is already set when that method opens the file.
			_temporaryFieldName = System.currentTimeMillis() + "";
			cancelUpdate = false;
			System.gc();
		}

		@Override
		protected void onPostExecute(Integer result) {
			System.gc();

			if (result == null) {
				return;
			}
			switch (result) {
			case DOWNLOAD_ERROR_NETWORK:
				Toast.makeText(context, R.string.soft_update_error,
						Toast.LENGTH_LONG).show();
				if (_downloadListenter != null) {
					_downloadListenter.onDownloadFailure();
				}
				break;
			case DOWNLOAD_SUCCESS:
				// Moves the temporary file to fileName in the root folder, the path that
				// startDownload checks first, then gives that path to the listener or to the open
				// dialog.
				File tempField = new File(FileUtil.IMANAGE_DIR + File.separator
						+ _temporaryFieldName);
				if (tempField.exists()) {
					tempField.renameTo(new File(FileUtil.IMANAGE_DIR
							+ File.separator + fileName));
				}
				if (_downloadListenter != null) {
					_downloadListenter.onDownloadSucceed(FileUtil.IMANAGE_DIR
							+ File.separator + fileName, fileName);
				} else {
					setShowDialog(fileName, FileUtil.IMANAGE_DIR
							+ File.separator + fileName, FileUtil.IMANAGE_DIR
							+ File.separator);
				}
				break;
			case DOWNLOAD_CANCEL:
				Toast.makeText(context, R.string.cancel, Toast.LENGTH_LONG)
						.show();
				if (_downloadListenter != null) {
					_downloadListenter.onDownloadCancle();
				}
				break;
			case DOWNLOAD_ERROR_UNKNOW:
				// Covers both a missing body and an exception thrown in doInBackground.
				Toast.makeText(context, R.string.download_fail,
						Toast.LENGTH_LONG).show();
				if (_downloadListenter != null) {
					_downloadListenter.onDownloadFailure();
				}
				break;
			default:
				break;
			}

		}

	};

}
