/*
 * Keeps the app's HTML templates current. It fetches a version file from the API server and
 * compares its version number with the one stored in the local settings table. If the server
 * version is higher, it offers a download, writes the zip to the save directory with a progress
 * dialog, unzips it there, saves the new version and reloads the current WebView. The network and
 * file work runs on plain threads, and every dialog and view change goes through mHandler.
 * checkUpdate must come first, because the download reads the URL and file name that the check
 * left in mHashMap and the version it left in serviceCode. cancelUpdate and progress are written
 * on the download thread and read on the handler's thread or the dialog's click listener.
 */
package com.sollazo.imanage.update;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sollazo.framework.process.ImanageDataHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.model.SettingInfo;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.FileUtil.I18nMessgaeHandler;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlTemplateUpdateManager {
    /* 保存解析的XML信息 */
    HashMap<String, String> mHashMap;
    /* 下载保存路径 */
    private String mSavePath = FileUtil.IMANAGE_DIR;

    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;

    /**
     * CLOSE_DOWNLOAD_DIALOG is sent both after a finished download and after a failed one.
     */
    private static final int CLOSE_DOWNLOAD_DIALOG = 3;

    private static final int SHOW_ERROR_DIALOG = 4;

    /* 检查结束: 有更新 */
    private static final int SHOW_NOTICE_DIALOG = 5;

    /* 检查失败 */
    private static final int CHECK_ERROR = 6;

    /* 记录进度条数量 */
    private int progress;
    /* 是否取消更新 */
    private volatile boolean cancelUpdate = false;

    private MainApplication applicationContext;

    private Context mContext;

    private static final String TAG = HtmlTemplateUpdateManager.class.getSimpleName();

    /* 更新进度条 */
    private ProgressBar mProgress;

    private Dialog mDownloadDialog;

    /**
     * Settings rows are keyed by ParaName. The template version lives in the row named
     * "HtmlTemplateVersion".
     */
    RuntimeExceptionDao<SettingInfo, Integer> dao;

    /**
     * Set by isUpdate on the check thread and read by deployHtmlTemplate on the download thread.
     * It is saved only if unzipping succeeds.
     */
    private float serviceCode;

    /**
     * mHandler is created with the no-argument Handler constructor as part of construction. So the
     * object must be built on a thread with a Looper, and every handler message runs on that
     * thread.
     */
    public HtmlTemplateUpdateManager(Context context, MainApplication applicationContext) throws Exception {
        this.mContext = context;
        this.applicationContext = applicationContext;

        dao = new ImanageDataHelper(mContext, "db_8th").getSettingInfoProcess();
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // With no network a toast is shown and no thread is started.
        if (!NetWorkUtil.isNetWorkConnected(applicationContext)) {
            Toast.makeText(mContext, R.string.soft_update_error, Toast.LENGTH_LONG).show();
            return;
        }
        doCheckUpdate();
    }

    /**
     * 检查更新逻辑: 网络在后台线程进行, 结果经 mHandler 回到界面线程
     */
    private void doCheckUpdate() {
        // When no newer version is found, nothing is posted and the check ends silently. Only a
        // newer version or an exception produces a message.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (isUpdate()) {
                        mHandler.sendEmptyMessage(SHOW_NOTICE_DIALOG);
                    }
                }
                catch (Exception e) {
                    mHandler.sendEmptyMessage(CHECK_ERROR);
                }
            }
        }.start();
    }

    /**
     * 检查HTML模板是否有更新版本
     * 
     * @return 是否有更新
     * @throws Exception
     */
    private boolean isUpdate() throws Exception {// 获取当前模板版本
        // getVersionCode returns 0 on any read or parse failure. Any remote version above 0 then
        // counts as newer.
        float versionCode = getVersionCode();

        String xml = applicationContext.getApiUrlBase() + "download/androidclient/htmlTemplateVersion.xml";

        try {
            HttpResponse res = new DefaultHttpClient().execute(new HttpPost(xml));
            int code = res.getStatusLine().getStatusCode();
            Log.d(TAG, "########Get version xml file, status code:" + code + "##############");
            HttpEntity entity = res.getEntity();

            InputStream is = null;
            // For any status other than 200, is stays null. It is still handed to parseXml, and a
            // parse exception is only logged, leaving mHashMap with its previous value.
            if (code == 200 && !entity.equals(null)) {
                is = entity.getContent();
            }

            // 服务器上面的版本信息
            ParseXmlService service = new ParseXmlService();

            try {
                mHashMap = service.parseXml(is);
            }
            catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
            if (null != mHashMap) {
                // The comparison uses floats, not version segments. For example, remote "1.10"
                // parses to 1.1, which is below a local 1.9, so it is not newer. A missing or
                // non-numeric "version" throws, and the rethrow below turns that into CHECK_ERROR.
                serviceCode = Float.valueOf(mHashMap.get("version"));
                // 版本判断
                if (serviceCode > versionCode) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            // The exception is rethrown so doCheckUpdate posts CHECK_ERROR instead of ending
            // silently.
            throw e;
        }

        return false;
    }

    /**
     * 获取本地HTML模板版本号
     * 
     * @return
     */
    private float getVersionCode() {
        SettingInfo info = null;

        try {
            // A missing row is created with "0", and an empty value is rewritten to "0". Later
            // reads then have a number to parse.
            List<SettingInfo> list = dao.queryForEq("ParaName", "HtmlTemplateVersion");
            if (list == null || list.size() == 0) {
                info = new SettingInfo("HtmlTemplateVersion", "0");
                dao.create(info);
            }
            else {
                info = list.get(0);
                Log.d(TAG, "HtmlTemplateVersion:" + info.getParaValue());
                if ("".equals(info.getParaValue())) {
                    info.setParaValue("0");
                    dao.update(info);
                }
            }
            // A stored value that is not numeric throws here. The catch turns that into a return
            // value of 0.
            return Float.parseFloat(info.getParaValue());
        }
        catch (Exception e) {
            Log.e(TAG, "getVersionCode Error:", e);
        }

        return 0;
    }

    /**
     * Creates the row if it is missing and otherwise updates it. The float is stored as text, so
     * 2f becomes "2.0". Failures are only logged, which leaves the old version in place and makes
     * the next check offer the update again.
     */
    private void updateVersionCode(float versionCode) {
        SettingInfo info = null;

        try {
            List<SettingInfo> list = dao.queryForEq("ParaName", "HtmlTemplateVersion");
            if (list == null || list.size() == 0) {
                info = new SettingInfo("HtmlTemplateVersion", "" + versionCode);
                dao.create(info);
            }
            else {
                info = list.get(0);
                info.setParaValue("" + versionCode);
                dao.update(info);
            }

        }
        catch (Exception e) {
            Log.e(TAG, "updateVersionCode Error:", e);
        }

    }

    /**
     * 显示移动网络提示对话框
     */
    private void showNetWorkDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new Builder(mContext);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_mobile_network);
        // 继续检查更新
        builder.setPositiveButton(R.string.ok, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                doCheckUpdate();
            }
        });
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 显示模板更新对话框
     */
    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new Builder(mContext);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.html_update_info);
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The notice dialog closes first. The download dialog that opens next starts the
                // download thread itself.
                dialog.dismiss();
                // 显示下载对话框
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
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 显示模板下载对话框
     */
    private void showDownloadDialog() {
        // 构造下载对话框
        AlertDialog.Builder builder = new Builder(mContext);
        builder.setTitle(R.string.soft_updating);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        // mProgress is assigned before the thread starts, so DOWNLOAD messages always have a bar
        // to update.
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(R.string.soft_update_cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 设置取消状态
                cancelUpdate = true;
            }
        });
        // The dialog is kept in a field so CLOSE_DOWNLOAD_DIALOG can dismiss it from mHandler.
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // 下载文件
        downloadHtmlTemplate();
    }

    /**
     * 启动下载文件线程
     */
    private void downloadHtmlTemplate() {
        // 启动新线程下载模板
        new downloadThread().start();
    }

    /**
     * Streams the template zip in 1024-byte chunks and posts a DOWNLOAD message after each read.
     * At end of stream it deploys the zip, then closes the dialog and signals completion. Any
     * exception closes the dialog and shows the error dialog.
     */
    private class downloadThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The relative URL comes from the version file parsed in isUpdate.
                    String urlStr = applicationContext.getApiUrlBase() + mHashMap.get("url");

                    HttpResponse res = new DefaultHttpClient().execute(new HttpPost(urlStr));
                    int code = res.getStatusLine().getStatusCode();
                    Log.d(TAG, "########Get version xml file, status code:" + code + "##############");
                    HttpEntity entity = res.getEntity();

                    if (code == 200 && !entity.equals(null)) {
                        // 获得文件总大小
                        long tl = entity.getContentLength();
                        InputStream is = entity.getContent();
                        // 创建一个Fileoutputstream对象用于将网络数据写入到文件里
                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            // mkdir creates only the last directory in the path.
                            file.mkdir();
                        }
                        // The file name comes from the version file. A name that resolves outside
                        // the save directory throws, and the outer catch reports it.
                        File apkFile = resolveInSaveDir(mHashMap.get("name"));
                        FileOutputStream fos;
                        try {
                            fos = new FileOutputStream(apkFile);
                        } catch (IOException e) {
                            // The input stream is closed when the output file cannot be opened,
                            // before the error goes to the outer catch.
                            is.close();
                            throw e;
                        }

                        int count = 0;
                        // 缓存
                        byte buf[] = new byte[1024];

                        // 写入到文件中
                        do {
                            int numread = is.read(buf);
                            count += numread;
                            // 计算进度条位置
                            progress = (int) (((float) count / tl) * 100);
                            // 更新进度
                            mHandler.sendEmptyMessage(DOWNLOAD);
                            // A read of zero or fewer bytes ends the download. Deploying runs on
                            // this thread before the close and finish messages, so the WebView
                            // reload happens after the files are unzipped.
                            if (numread <= 0) {
                                // 下载完成
                                deployHtmlTemplate();

                                mHandler.sendEmptyMessage(CLOSE_DOWNLOAD_DIALOG);

                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);

                                break;
                            }
                            // 写入文件
                            fos.write(buf, 0, numread);
                            fos.flush();
                        } while (!cancelUpdate);// 点击取消就停止下载.
                        fos.close();
                        is.close();
                    }
                }
            }
            catch (Exception e) {
                System.out.println("start exception:" + e.getLocalizedMessage());
                Log.e(TAG, "downloadThread Error:" + e.getLocalizedMessage(), e);
                System.out.println("end exception:" + e.getLocalizedMessage());
                // 取消下载对话框显示
                mHandler.sendEmptyMessage(CLOSE_DOWNLOAD_DIALOG);

                mHandler.sendEmptyMessage(SHOW_ERROR_DIALOG);
            }
        }
    }

    private File resolveInSaveDir(String name) throws IOException {
        // Both paths are canonicalized, so ".." segments and symlinks are resolved before the
        // prefix test. For example, with base "/base", "tpl.zip" resolves to "/base/tpl.zip" and
        // is accepted, while "../tpl.zip" resolves to "/tpl.zip" and is rejected.
        File base = new File(mSavePath).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * 显示更新错误对话框
     */
    private void showErrorDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new Builder(mContext);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_error);
        builder.setNegativeButton(R.string.ok, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void deployHtmlTemplate() {

        try {
            // Unzips the downloaded file into the save directory. The callback rewrites each text
            // part that matches FileUtil.EXPRESSION: it strips the first two characters and the
            // last character of the match, looks the rest up as a string resource name, and puts
            // the resource text in place of the match.
            FileUtil.unzipFolder(mSavePath + File.separator + mHashMap.get("name"), mSavePath, mContext, new I18nMessgaeHandler() {

                @Override
                public String handleI18nMessgae(String message, Context context) {
                    Matcher localSyntaxMatcher = FileUtil.EXPRESSION.matcher(message);
                    while (localSyntaxMatcher.find()) {
                        String i18nFlag = localSyntaxMatcher.group();
                        String value = CommonUtil.getStringByName(context, i18nFlag.substring(2, i18nFlag.length() - 1));
                        message = message.replace(i18nFlag, value);
                    }

                    return message;
                }
            });
            // The version is recorded only after unzipping returns normally. If unzipping fails,
            // the catch posts the error dialog, and the download thread still posts
            // CLOSE_DOWNLOAD_DIALOG and DOWNLOAD_FINISH afterwards.
            updateVersionCode(serviceCode);
        }
        catch (Exception e) {
            mHandler.sendEmptyMessage(SHOW_ERROR_DIALOG);
            Log.e(TAG, "deployHtmlTemplate Error:" + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Runs on the Looper of the thread that built this object. The worker threads reach the
     * dialogs and the WebView only through these messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    WebView webView = applicationContext.getCurrentWebView();
                    // The WebView is reloaded only when it has a non-empty URL, so the shown page
                    // is loaded again using the newly unzipped templates.
                    if (webView != null && !StringUtil.isEmpty1(webView.getUrl())) {
                        Log.d(TAG, "reload webView:" + webView.getUrl());
                        webView.reload();
                    }
                    break;
                case CLOSE_DOWNLOAD_DIALOG:
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                    }
                    break;
                case SHOW_ERROR_DIALOG:
                    showErrorDialog();
                    break;
                case SHOW_NOTICE_DIALOG:
                    // 显示提示对话框
                    WebView currentWebView = applicationContext.getCurrentWebView();
                    if (currentWebView != null) {
                        // The current WebView stops loading before the update prompt appears.
                        currentWebView.stopLoading();
                    }
                    showNoticeDialog();
                    break;
                case CHECK_ERROR:
                    Toast.makeText(mContext, R.string.soft_update_error, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        };
    };
}
