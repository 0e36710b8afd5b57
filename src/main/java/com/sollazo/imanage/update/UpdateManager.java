/*
 * Updates the app in steps that pass through mHandler on the main thread. checkUpdate fetches and
 * parses the version file on a new thread and posts CHECK_FINISH; the handler then shows the
 * notice dialog or a toast. Accepting the notice opens the download dialog, which starts
 * downloadApkThread. That thread streams the apk to disk, posts DOWNLOAD while it goes and
 * DOWNLOAD_FINISH at the end, and the handler then starts the install. mHashMap is filled by a
 * successful check and must exist before the notice or the download runs.
 */
package com.sollazo.imanage.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sollazo.framework.connect.HttpClientHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 客户端(apk)更新: 读取服务器上的 download/androidclient/version.xml (由 ParseXmlService 解析为
 * version/name/url), version 大于已安装的 versionCode 时提示更新, 下载 apk 到 FileUtil.IMANAGE_DIR 后打开安装.
 * 与 HtmlTemplateUpdateManager 同一做法; 网络在后台线程进行, 结果经 mHandler 回到界面线程.
 */
public class UpdateManager {
    /* 保存解析的XML信息 */
    HashMap<String, String> mHashMap;
    /* 下载保存路径 */
    private String mSavePath = FileUtil.IMANAGE_DIR;

    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    /* 检查结束: arg1 1 有更新, 0 已是最新 */
    private static final int CHECK_FINISH = 3;

    /**
     * Posted by either background thread on any exception.
     */
    private static final int SHOW_ERROR_DIALOG = 4;

    private static final String TAG = UpdateManager.class.getSimpleName();

    /* 记录进度条数量 */
    private int progress;
    /* 是否取消更新 */
    private volatile boolean cancelUpdate = false;

    /**
     * Used for dialogs, toasts and starting the installer; mContext is used for the network check
     * and the package manager.
     */
    private Activity mActivity;

    private Context mContext;

    /* 更新进度条 */
    private ProgressBar mProgress;

    /**
     * Dismissed when the download finishes or fails.
     */
    private Dialog mDownloadDialog;

    /**
     * Set by the download thread and read later by installApk on the main thread.
     */
    private File mApkFile;

    public UpdateManager(Activity activity, Context context) {
        this.mActivity = activity;
        this.mContext = context;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Without a network, no thread starts and only the toast appears.
        if (!NetWorkUtil.isNetWorkConnected(mContext)) {
            Toast.makeText(mActivity, R.string.soft_update_error, Toast.LENGTH_LONG).show();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // arg1 carries the answer to the handler: 1 means a newer version exists, 0
                    // means none.
                    mHandler.obtainMessage(CHECK_FINISH, isUpdate() ? 1 : 0, 0).sendToTarget();
                } catch (Exception e) {
                    Log.e(TAG, "checkUpdate Error:", e);
                    // A request failure, a non-200 status, unparsable XML or a non-numeric version
                    // all end here and show the error dialog.
                    mHandler.sendEmptyMessage(SHOW_ERROR_DIALOG);
                }
            }
        }.start();
    }

    /**
     * 检查软件是否有更新版本
     */
    private boolean isUpdate() throws Exception {
        // If the package lookup fails, getVersionCode returns 0, so any positive server version
        // counts as newer.
        int versionCode = getVersionCode();
        String xml = MainApplication.getInstance().getApiUrlBase() + "download/androidclient/version.xml";
        HttpResponse res = HttpClientHelper.getHttpClient().execute(new HttpGet(xml));
        int code = res.getStatusLine().getStatusCode();
        HttpEntity entity = res.getEntity();
        // The body is consumed before throwing so the connection is released; the throw reaches
        // the error dialog in checkUpdate.
        if (code != 200 || entity == null) {
            if (entity != null)
                EntityUtils.consume(entity);
            throw new IOException("version file status " + code);
        }
        InputStream is = entity.getContent();
        try {
            // Written here on the background thread; showNoticeDialog and the download read it
            // afterwards.
            mHashMap = new ParseXmlService().parseXml(is);
        } finally {
            // Runs even when parsing throws.
            is.close();
        }
        // Example: a server version of " 105 " trims to 105, which beats an installed 104, so the
        // result is true. With no version element the result is false and the "no update" toast
        // shows.
        return mHashMap != null && mHashMap.get("version") != null
                && Integer.parseInt(mHashMap.get("version").trim()) > versionCode;
    }

    /**
     * 获取已安装软件的版本号
     */
    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getVersionCode Error:", e);
        }
        return 0;
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        AlertDialog.Builder builder = new Builder(mActivity);
        builder.setTitle(R.string.soft_update_title);
        // The server version fills the format argument of the message resource.
        builder.setMessage(mActivity.getString(R.string.soft_update_info, mHashMap.get("version")));
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new Builder(mActivity);
        builder.setTitle(R.string.soft_updating);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(R.string.soft_update_cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The loop in downloadApkThread stops after its current read, and DOWNLOAD_FINISH
                // is then not sent, so no install starts.
                cancelUpdate = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // Cleared before the thread starts, so a cancel from an earlier download does not stop
        // this one.
        cancelUpdate = false;
        new downloadApkThread().start();
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // The url element is a path relative to the API base.
                String urlStr = MainApplication.getInstance().getApiUrlBase() + mHashMap.get("url");
                HttpResponse res = HttpClientHelper.getHttpClient().execute(new HttpGet(urlStr));
                HttpEntity entity = res.getEntity();
                if (res.getStatusLine().getStatusCode() != 200 || entity == null) {
                    if (entity != null)
                        EntityUtils.consume(entity);
                    throw new IOException("apk status " + res.getStatusLine().getStatusCode());
                }
                // getContentLength is negative when the size is unknown; in that case no progress
                // messages are sent.
                long length = entity.getContentLength();
                File dir = new File(mSavePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Only the last path part of name is kept, so "download/x.apk" is saved as x.apk
                // inside mSavePath.
                mApkFile = new File(dir, new File(mHashMap.get("name")).getName());
                InputStream is = entity.getContent();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(mApkFile);
                } catch (IOException e) {
                    // The input stream is closed before the exception is passed on, because the
                    // finally below does not cover this step.
                    is.close();
                    throw e;
                }
                try {
                    long count = 0;
                    byte buf[] = new byte[1024];
                    int numread;
                    // 点击取消就停止下载
                    while (!cancelUpdate && (numread = is.read(buf)) > 0) {
                        fos.write(buf, 0, numread);
                        count += numread;
                        if (length > 0) {
                            // The multiplication is done in long, so large files cannot overflow.
                            // Example: 512000 bytes of 1024000 gives 50.
                            progress = (int) (count * 100 / length);
                            // One message is sent per chunk. The handler reads the shared progress
                            // field when it runs, so it shows the latest value.
                            mHandler.sendEmptyMessage(DOWNLOAD);
                        }
                    }
                } finally {
                    // Both streams are closed whether the loop ends at end of stream, on cancel or
                    // by an exception.
                    fos.close();
                    is.close();
                }
                if (!cancelUpdate)
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
            } catch (Exception e) {
                Log.e(TAG, "downloadApkThread Error:", e);
                mHandler.sendEmptyMessage(SHOW_ERROR_DIALOG);
            }
        }
    }

    /**
     * 安装下载的 apk
     */
    private void installApk() {
        // Returns without action if the download never produced a file.
        if (mApkFile == null || !mApkFile.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the file through ACTION_VIEW with the apk MIME type so the system package
        // installer handles it.
        intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * 显示更新错误对话框
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new Builder(mActivity);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_error);
        builder.setNegativeButton(R.string.ok, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has started finishing are dropped, so no
            // dialog opens on a closing screen.
            if (mActivity.isFinishing())
                return;
            switch (msg.what) {
                case CHECK_FINISH:
                    if (msg.arg1 == 1) {
                        showNoticeDialog();
                    } else {
                        Toast.makeText(mActivity, R.string.soft_update_no, Toast.LENGTH_LONG).show();
                    }
                    break;
                // 正在下载
                case DOWNLOAD:
                    // mProgress is null until the download dialog has been built.
                    if (mProgress != null)
                        mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismiss();
                    installApk();
                    break;
                case SHOW_ERROR_DIALOG:
                    // A failed check arrives before any download dialog exists, hence the null
                    // check.
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismiss();
                    showErrorDialog();
                    break;
                default:
                    break;
            }
        }
    };
}
