/*
 * Downloads the deliverable attachment files listed in an Intent into a "deliverable" folder under
 * FileUtil.IMANAGE_DIR, one at a time with blocking GET requests. Initialize and syncData both
 * read the list and pass it to getDatas, which calls downLoadFile for each item. Files already on
 * disk are not fetched again. Failures are only printed, and no broadcast is sent by this module.
 */
package com.sollazo.imanage.offline;

import android.content.Intent;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class DeliverableFileDownLoadOffLineModule extends BaseOffLineModule {

    private static final String TAG = DeliverableFileDownLoadOffLineModule.class
            .getSimpleName();

    public static final String ATTACHMENTLIST = "AttachmentList";
    private List<Attachment> _attachments;

    @Override
    public void Initialize(Object params) {
        if (params == null || !(params instanceof Intent))
            return;
        // 获取参数
        Intent intent = (Intent) params;
        _attachments = (List<Attachment>) intent
                .getSerializableExtra(ATTACHMENTLIST);
        getDatas(_attachments);
    }

    @Override
    public void syncData(Object params) {
        if (params == null || !(params instanceof Intent))
            return;
        // 获取参数
        Intent intent = (Intent) params;
        _attachments = (List<Attachment>) intent
                .getSerializableExtra(ATTACHMENTLIST);
        getDatas(_attachments);
    }

    /**
     * 获取数据
     * 
     * @param attachment
     */
    private void getDatas(List<Attachment> attachment) {
        if (attachment != null && attachment.size() > 0) {
            for (Attachment item : attachment) {
                downLoadFile(item);
            }
        }
    }

    /**
     * 下载附件
     *
     * @param attachment
     */
    private void downLoadFile(Attachment attachment) {
        // The local name is built by FileUtil from the attachment id and file name. An empty
        // result skips the item.
        String fileName = FileUtil.getFileNameForDeliverableStyle(attachment.getAttachmentId(), attachment.getFileName());
        if(StringUtil.isEmpty(fileName))
            return ;
        InputStream in = null;
        FileOutputStream fis = null;
        File partial = null;
        try {
            File file = new File(FileUtil.IMANAGE_DIR + File.separator + "deliverable" +File.separator +fileName);
            // An existing file with the same name skips the download, so repeated calls only fetch
            // new files.
            if(file.exists())
                return ;
            // 设置rest
            RestTemplate restTemplate = new RestTemplate(true,
                    MainApplication.getInstance()
                            .getClientHttpRequestFactory());
            // ResourceHttpMessageConverter lets the response body be read as a Resource stream.
            restTemplate.getMessageConverters().add(
                    new ResourceHttpMessageConverter());
            // get
            ResponseEntity<Resource> response = restTemplate.getForEntity(
                    MainApplication.getInstance().getApiUrlBaseIp()
                            + attachment.getDownloadLink(), Resource.class);

            Resource resource = response.getBody();
            if(resource == null)
                return ;
            // 获取请求数据
            in = resource.getInputStream();

            
            // mkdir creates only the last directory level, so FileUtil.IMANAGE_DIR must already
            // exist.
            if(!file.getParentFile().exists())
                file.getParentFile().mkdir();
            // 输出流
            fis = new FileOutputStream(file);
            partial = file;
            // 定义一个临时字节数组
            byte[] tempbytes = new byte[1024];
            int byteread = 0;
            // Copies at most 1024 bytes per read until read returns -1.
            while ((byteread = in.read(tempbytes)) != -1) {
                fis.write(tempbytes, 0, byteread);
            }
            partial = null;
        } catch (Exception e) {
            // Errors are printed and the loop in getDatas moves on to the next attachment.
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally. Close errors are ignored so that one does not
            // stop the other from closing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (partial != null)
                partial.delete();
        }

    }

}
