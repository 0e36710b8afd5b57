/*
 * Uploads a list of local attachment files to the server one at a time as multipart posts, counts
 * how many succeed, and reports the counts through a broadcast under ATTACHMENT_SEND_BROADCAST.
 * Initialize and syncData both read the owner type and the attachment list from an Intent and pass
 * the list to getDatas. getDatas resets the counters and calls upLoadAttachment for each item in
 * order. The counters and the isLastUpLoad flag are instance state that these calls share, and the
 * calls run one after another on the calling thread.
 */
package com.sollazo.imanage.offline;

import android.content.Intent;
import android.os.Bundle;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.process.AttachmentProcess;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentUploadResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class AttachmentUplocadOffLineModule extends BaseOffLineModule {

    private static final String TAG = AttachmentUplocadOffLineModule.class
            .getSimpleName();
    
    /**
     * Relative path; it is appended to getApiUrlBase() when the upload is posted.
     */
    private static final String URL_UPLOADFILE = "m/attachment/mAttachment.do?method=saveAttachment4Mobile";
    public static final String ATTACHMENTLIST = "AttachmentList";
    public static final String OWNERTYPE = "OwnerType";
    public static final String ATTACHMENT_SEND_BROADCAST = "Broadcast_Attachment";
    /**
     * Keys under which getBundler stores the total count, the success count and their difference
     * in the broadcast extras.
     */
    public static final String BUNDLE_UPLOADNUM = "UpLoadNum";
    public static final String BUNDLE_UPLOADSUCCESSNUM = "UpLoadSuccessNum";
    public static final String BUNDLE_UPLOADFAILNUM = "UpLoadFailNum";
    /**
     * Set to the list size by getDatas, so it counts every item, including items skipped before
     * any request is made.
     */
    private int upLoadNum;
    private int upLoadSuccessNum = 0;
    /**
     * Set to true when getDatas reaches the last index, so the call for that item can send the
     * final broadcast itself.
     */
    private boolean isLastUpLoad = false;
    // 单个附件上传大小上限（10MB）
    private static long MAX_SIZE = 1024 * 1024 * 10;
    
    private String _ownerType;
    
    private List<Attachment> _attachments;
    
    @Override
    public void Initialize(Object params) {
        // Returns without any broadcast when params is not an Intent.
        if(params == null || !(params instanceof Intent))
            return ;
        // 获取参数
        Intent intent = (Intent) params;
        _ownerType = StringUtil.filterNULL(intent.getStringExtra(OWNERTYPE));
        // A missing extra gives null, which getDatas handles in the same way as an empty list.
        _attachments = (List<Attachment>) intent.getSerializableExtra(ATTACHMENTLIST);
        getDatas(_attachments);
    }

    @Override
    public void syncData(Object params) {
        if(params == null || !(params instanceof Intent))
            return ;
        // 获取参数
        Intent intent = (Intent) params;
        _ownerType = StringUtil.filterNULL(intent.getStringExtra(OWNERTYPE));
        _attachments = (List<Attachment>) intent.getSerializableExtra(ATTACHMENTLIST);
        getDatas(_attachments);
    }
    
    /**
     * 获取bundle对象
     */
    private Bundle getBundler() {
        Bundle b = new Bundle();
        b.putInt(BUNDLE_UPLOADNUM, upLoadNum);
        b.putInt(BUNDLE_UPLOADSUCCESSNUM, upLoadSuccessNum);
        // The fail count includes skipped files. For example, with 5 items and 3 successes it
        // reports 2.
        b.putInt(BUNDLE_UPLOADFAILNUM, upLoadNum - upLoadSuccessNum);
        return b;
    }

    /**
     * 获取数据
     *
     * @param attachment
     */
    private void getDatas(List<Attachment> attachment) {
        // When every upload succeeds, the broadcast comes from upLoadAttachment on the last item.
        // In that case this method sends nothing more. Otherwise it sends 2 if nothing succeeded
        // and 1 if only some did. For example, 4 items with 0 successes gives result 2 and fail 4,
        // and 4 items with 3 successes gives result 1 and fail 1.
        if (attachment !=null && attachment.size() > 0) {
            upLoadSuccessNum = 0;
            isLastUpLoad = false;
            upLoadNum = attachment.size();
            for (int i = 0; i < attachment.size(); i++) {
                if(i == attachment.size() -1)
                    isLastUpLoad = true;
                Attachment item = attachment.get(i);
                upLoadAttachment(item, item.getDownloadLink(),item.getFileName());
            }
            if(upLoadSuccessNum != upLoadNum){
                sendResult(upLoadSuccessNum <= 0 ? 2:1,getBundler(),ATTACHMENT_SEND_BROADCAST);
            }
        } else {
            // A null or empty list still broadcasts result 1, with the counters as they currently
            // stand.
            sendResult(1,getBundler(),ATTACHMENT_SEND_BROADCAST);
        }
    }

    /**
     * 上传附件
     *
     * @param filePath
     * @param fileName
     */
    private void upLoadAttachment(final Attachment attachment, final String filePath,final String fileName) {
        if (StringUtil.isEmpty(filePath)
                || StringUtil.isEmpty(fileName)) { return; }

        File file = new File(filePath);
        
        if ((file == null) || !file.exists() || !file.isFile()) { return; }
        
        // The limit is 10485760 bytes. A file of exactly that size is uploaded, and one byte more
        // skips it.
        if(MAX_SIZE < file.length())
            return ;

        try {
            Resource resource = new FileSystemResource(file);

            MultiValueMap<String, Object> mapParts = new LinkedMultiValueMap<String, Object>();
            // The file goes in as a FileSystemResource part. The text parts are URL-encoded as
            // UTF-8, so "a b.txt" is sent as "a+b.txt".
            mapParts.add("attachmentName", resource);
            mapParts.add("appFileName", URLEncoder.encode(fileName, "utf-8"));
            if(!StringUtil.isEmpty(attachment.getDescription()))
                mapParts.add("description",URLEncoder.encode(attachment.getDescription(), "utf-8"));
            // Section, owner type and owner id are only added when they are non-null.
            if(attachment.getSectionId() != null)
                mapParts.add("sectionId", attachment.getSectionId());
            if(attachment.getOwnerType() != null)
                mapParts.add("ownerType", attachment.getOwnerType());
            if(attachment.getOwnerId() != null)
                mapParts.add("ownerId", attachment.getOwnerId());

            
            AttachmentUploadResponse response = NetWorkUtil.getRestTemplate(URL_UPLOADFILE,mapParts,null,false,true,false,true).postForObject(MainApplication.getInstance().getApiUrlBase() + URL_UPLOADFILE, mapParts, AttachmentUploadResponse.class);
                    
            // Success means the status code parses to a positive integer. "0" or a negative value
            // is not counted. A non-numeric code throws, which is caught below and counted as a
            // failure.
            if (response != null && Integer.parseInt(response.getStatus().getStatusCode()) > 0) {
                
                upLoadSuccessNum ++;
                
                // The server-assigned id is only stored locally when it is non-empty. The upload
                // is counted as a success either way.
                String attId = response.getAttachmentId();
                if(!StringUtil.isEmpty(attId)){
                    AttachmentProcess.getInstance().updateAttachmentIdAndLocalFrag(attachment, attId);
                }
                    
                // Result 1 is sent from here only when the last item succeeded and so did every item.
                if(isLastUpLoad && upLoadSuccessNum == upLoadNum){
                    sendResult(1,getBundler(),ATTACHMENT_SEND_BROADCAST);
                }
                    
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Errors are only printed. The item counts as failed and getDatas continues with the
            // next one.
            e.printStackTrace();
        }
        
    }
}
