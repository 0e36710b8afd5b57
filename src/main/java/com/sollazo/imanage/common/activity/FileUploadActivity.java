/*
 * Lets the user pick one file from the file chooser, gallery, audio recorder or camera, shows its
 * details and uploads it as a multipart form. onCreate reads which sources to hide, whether a
 * description is shown and an optional FileInfo; if that FileInfo already has a path, the choice
 * is fixed and displayed directly. Each source returns through onActivityResult, which resolves a
 * path and passes it to setViewData. setViewData applies the size cap and fills _file and
 * _fieldInfo. uploadFile sends _file along with the FileInfo's ids. On success, onHandlerMessage
 * stores the server ids and returns both the FileInfo and an Attachment built from it.
 */
package com.sollazo.imanage.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.audiorecorder.AudioRecorderActivity;
import com.sollazo.imanage.common.fileexplorer.FileChooserActivity;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentUploadResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 上传附件
 */
public class FileUploadActivity extends AbstractImanageActivity implements View.OnClickListener
{
    /**
     * Returned on success instead of RESULT_OK.
     */
    public static final int RESULT_CODE = 200;
    
    private static final String URL_UPLOADFILE = "m/attachment/mAttachment.do?method=saveAttachment4Mobile";
    
    /**
     * Extra key used both for the FileInfo passed in and the one returned.
     */
    public static final String FILEINFO = "FileInfo";
    
    public static final String ATTACHMENT = "Attachment";//返回Attachment对象，此对象作为选择用途
    
    /**
     * These values go in the HIDEFILETYPE string array; each one removes one source from the
     * chooser dialog.
     */
    public static final String HIDE_FIELD = "hide_field";//隐藏文件
    
    public static final String HIDE_GALLERY = "hide_gallery";//隐藏相册
    
    public static final String HIDE_AUDIORECORDER = "hide_audiorecorder";//隐藏录音
    
    public static final String HIDE_TAKEPHOTO = "hide_takephoto";//隐藏拍摄
    
    /**
     * 10,000,000 bytes, checked in setViewData: a file of 10,000,001 bytes is rejected. This is
     * decimal, below the 10,485,760 bytes of 10 MiB.
     */
    private static long MAX_SIZE = 10000000;//限制最大上传大小10M
    
    public static final String HASDESCRIPTION = "hasDescription";//是否显示描述
    
    public static final String HIDEFILETYPE = "hideFileType";
    
    /**
     * Collects the file's details and then the server ids, and is returned at the end; it starts
     * from the caller's FileInfo, so its section and owner ids reach the upload.
     */
    private FileInfo _fieldInfo;
    
    /**
     * Set just before the camera is launched; onActivityResult takes the photo's path from this
     * Uri, not from the returned intent.
     */
    private Uri _imageUri;
    
    /**
     * Set only after a file passes the checks in setViewData; uploadFile refuses to run without
     * it.
     */
    private File _file;
    
    private CustomDialogNoTitle _addFieldTypeDialog;//选择文件类型对话框
    
    private boolean _hasDescription;//是否显示描述
    
    private String[] _hideFileType;
    
    private TextView _titleTV;
    
    private LinearLayout _descriptionLayout;
    
    private TextView _descriptionTV;
    
    private TextView _fieldTV;
    
    private TextView _sizeUnitTV;
    
    private TextView _sizeTV;
    
    private TextView _uploadedByTV;
    
    private TextView _timeTV;
    
    private ImageView _arrowRightIV;
    
    /**
     * Two of these request codes are instance fields and two are static, but the values 101 to 104
     * stay distinct.
     */
    public final int REQUESTCODE_TAKEPHOTO = 101;
    
    public final int REQUESTCODE_GALLERY = 102;
    
    public static final int REQUESTCODE_AUDIORECORDER = 103;
    
    public static final int REQUESTCODE_FIELD = 104;
    
    /**
     * Dialog labels left after hidden sources are removed; setIntentForFileType maps the chosen
     * label back to a source by its text, not by position.
     */
    private String[] showChooseFileItem;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_upload);
        
        // The description is shown unless the caller passes false.
        _hasDescription = getIntent().getBooleanExtra(HASDESCRIPTION, true);
        _hideFileType = getIntent().getStringArrayExtra(HIDEFILETYPE);
        _fieldInfo = (FileInfo)getIntent().getSerializableExtra(FILEINFO);
        if (savedInstanceState != null)
        {
            _imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // Without a passed FileInfo a blank one is used, so the upload sends none of the optional
        // ids.
        if (_fieldInfo == null)
        {
            _fieldInfo = new FileInfo();
        }
        
        initView();
        
        // A preset path locks the choice: the field stops opening the dialog and its arrow is
        // hidden.
        if (!StringUtil.isEmpty(_fieldInfo.getPath()))
        {
            _fieldTV.setOnClickListener(null);
            _arrowRightIV.setVisibility(View.GONE);
            setViewData(_fieldInfo.getPath());
        }
    }
    
    private void initView()
    {
        _descriptionLayout = (LinearLayout)findViewById(R.id.description_layout);
        _titleTV = (TextView)findViewById(R.id.title);
        _fieldTV = (TextView)findViewById(R.id.textinfo1);
        _descriptionTV = (TextView)findViewById(R.id.textinfo2);
        _sizeTV = (TextView)findViewById(R.id.textinfo3);
        _sizeUnitTV = (TextView)findViewById(R.id.textinfo4);
        _uploadedByTV = (TextView)findViewById(R.id.textinfo5);
        _timeTV = (TextView)findViewById(R.id.textinfo6);
        _arrowRightIV = (ImageView)findViewById(R.id.arrow_right_iv);
        
        // Tapping the file field opens the source dialog through onClick.
        _fieldTV.setOnClickListener(this);
        
        _titleTV.setText(R.string.attachment_upload);
        _descriptionLayout.setVisibility(_hasDescription ? View.VISIBLE : View.GONE);
        
        //选择类型列表
        List<String> showItemList = new ArrayList<String>();
        showItemList.add(getResources().getString(R.string.file));
        showItemList.add(getResources().getString(R.string.gallery));
        showItemList.add(getResources().getString(R.string.customform_recording));
        showItemList.add(getResources().getString(R.string.customform_takePhoto));
        
        // Removal is by label text: hiding HIDE_GALLERY and HIDE_TAKEPHOTO leaves the file and
        // recording labels. Unknown values are ignored, and a repeated value removes nothing more.
        if (_hideFileType != null && _hideFileType.length > 0)
        {
            for (String str : _hideFileType)
            {
                if (str.equals(HIDE_FIELD))
                {
                    showItemList.remove(getResources().getString(R.string.file));
                }
                if (str.equals(HIDE_GALLERY))
                {
                    showItemList.remove(getResources().getString(R.string.gallery));
                }
                if (str.equals(HIDE_AUDIORECORDER))
                {
                    showItemList.remove(getResources().getString(R.string.customform_recording));
                }
                if (str.equals(HIDE_TAKEPHOTO))
                {
                    showItemList.remove(getResources().getString(R.string.customform_takePhoto));
                }
            }
        }
        // Built once here, and the cached dialog reuses this array.
        showChooseFileItem = showItemList.toArray(new String[showItemList.size()]);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", _imageUri);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when the user cancels or the result is not recognised, so setViewData is
        // skipped.
        String path = "";
        if (requestCode == REQUESTCODE_FIELD && resultCode == RESULT_OK)
        {
            //文件路径
            path = data.getStringExtra("filepath");
        }
        else if (requestCode == REQUESTCODE_TAKEPHOTO && resultCode == RESULT_OK)
        {
            // The camera path comes from the Uri saved before launch.
            path = _imageUri.getPath();
        }
        else if (requestCode == REQUESTCODE_AUDIORECORDER && resultCode == RESULT_OK)
        {
            path = data.getStringExtra("filepath");
        }
        else if (requestCode == REQUESTCODE_GALLERY && resultCode == 1)
        {
            // The gallery reports success with resultCode 1 rather than RESULT_OK, and only the
            // first selected path is used.
            List<String> list = (List<String>)data.getSerializableExtra(SelectPhotoActivity.PHOTOIMAGELIST);
            if (list != null && list.size() > 0)
            {
                path = list.get(0);
            }
        }
        
        // setViewData still rejects paths that are missing or are directories.
        if (!StringUtil.isEmpty(path))
        {
            setViewData(path);
        }
    }
    
    private void setViewData(String path)
    {
        File tmpFile = new File(path);
        // A missing path or a directory is ignored without a message, and the previous selection
        // stays in place.
        if (tmpFile.exists() && tmpFile.isFile())
        {
            
            // A file that is too large shows a message and leaves the earlier _file and _fieldInfo
            // unchanged.
            if (MAX_SIZE < tmpFile.length())
            {
                displayMessage(R.string.msg_file_too_big);
                return;
            }
            
            _file = tmpFile;
            // The two elements of the array, number and unit, fill the two size views and are
            // joined in makeFileInfo2Attachment.
            String[] size = FileUtil.FormetFileSize(_file.length());
            _fieldInfo.setName(_file.getName());
            _fieldInfo.setSize(size);
            _fieldInfo.setPath(path);
            _fieldInfo.setUploadBy(MainApplication.getInstance().getAccount().getUserName());
            Date now = new Date();
            // The same Date feeds both the stored and the displayed time, so they match.
            _fieldInfo.setUploadDate(DateUtil.timeFormat(now));
            
            _fieldTV.setText(_file.getName());
            _sizeTV.setText(StringUtil.isEmpty(size) ? "" : size[0]);
            _sizeUnitTV.setText(StringUtil.isEmpty(size) ? "" : size[1]);
            _uploadedByTV.setText(MainApplication.getInstance().getAccount().getUserName());
            _timeTV.setText(DateUtil.getSystemFromatString(DateUtil.timeFormat(now), true));
        }
    }
    
    private void uploadFile()
    {
        // Catches both the case where nothing was selected and a file that has disappeared since
        // it was chosen.
        if (_file == null || !_file.exists() || !_file.isFile())
        {
            displayMessage(R.string.msg_select_file);
            return;
        }
        
        try
        {
            FileSystemResource resource = new FileSystemResource(_file);
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
            // The "attachmentName" part carries the file content itself; the name and description
            // are URL-encoded as UTF-8.
            map.add("attachmentName", resource);
            map.add("appFileName", URLEncoder.encode(_file.getName(), "utf-8"));
            
            if (_hasDescription)
            {
                map.add("description", URLEncoder.encode(StringUtil.filterNULL(_descriptionTV.getText().toString().trim()),
                    "utf-8"));
            }
            
            // Each optional id is added only when it is non-null, so missing ids are left out of
            // the form.
            if (_fieldInfo.getSectionId() != null)
            {
                map.add("sectionId", _fieldInfo.getSectionId());
            }
            
            if (_fieldInfo.getOwnerType() != null)
            {
                map.add("ownerType", _fieldInfo.getOwnerType());
            }
            
            if (_fieldInfo.getOwnerId() != null)
            {
                map.add("ownerId", _fieldInfo.getOwnerId());
            }
            
            // The FileInfo id is sent as tempOwnerId; after a successful upload it is replaced by
            // the server's temporary attachment id.
            if (_fieldInfo.getId() != null)//tempOwnerId
            {
                map.add("tempOwnerId", _fieldInfo.getId());
            }
            
            showProgressDialog();
            
            NetWorkUtil.requestByObject(this,
                getNetWorkRequestHandler(),
                0,
                URL_UPLOADFILE,
                map,
                AttachmentUploadResponse.class);
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always supported, so this is not expected to run; if it did, no request
            // would be sent and no progress dialog shown.
            e.printStackTrace();
        }
    }
    
    @Override
    public void onHandlerMessage(int what, int errorCode, Object obj)
    {
        // The parent handles the message first; on an errorCode of zero or below nothing more
        // happens and the screen stays open.
        super.onHandlerMessage(what, errorCode, obj);
        
        if (errorCode > 0)
        {
            AttachmentUploadResponse response = (AttachmentUploadResponse)obj;
            _fieldInfo.setId(response.getAttachmentTmpId());
            _fieldInfo.setAttachmentId(response.getAttachmentId());
            // The description is read from the view even when its layout is hidden.
            _fieldInfo.setDescription(_descriptionTV.getText().toString());
            Intent i = new Intent();
            // The FileInfo goes back with the server ids that were just set.
            i.putExtra(FILEINFO, _fieldInfo);
            
            //返回Attachment对象，作为选择用途
            i.putExtra(ATTACHMENT, makeFileInfo2Attachment(_fieldInfo));
            setResult(RESULT_CODE, i);
            finish();
        }
    }
    
    /**
     * 显示选择文件类型的dialog
     */
    private void showAddFieldDialog()
    {
        // The dialog is built once and reused, so its items are always the list from initView.
        if (_addFieldTypeDialog == null)
        {
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
            //设置显示数据集合
            DialogInterface.OnClickListener myCorrelativeGoodsLister = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The dialog closes before the chosen source's screen is opened.
                    dialog.dismiss();
                    setIntentForFileType(which);
                }
            };
            // Up to four rows, one for each possible source.
            builder.setMaxDisplayItemCount(4);
            builder.setSingleDisplayItems(showChooseFileItem, myCorrelativeGoodsLister);
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            _addFieldTypeDialog = builder.create();
        }
        _addFieldTypeDialog.show();
    }
    
    private void setIntentForFileType(int which)
    {
        Intent i = new Intent();
        
        // which is a position in showChooseFileItem, so after hiding, position 0 may be the
        // gallery rather than the file chooser; the label is therefore checked by text.
        if (which < showChooseFileItem.length)
        {
            // The checks are separate ifs, and each label text selects one source.
            if (showChooseFileItem[which].equals(getResources().getString(R.string.file)))
            {
                // Replaces the empty Intent, whereas the gallery branch reuses it through
                // setClass.
                i = new Intent(this, FileChooserActivity.class);
                i.putExtra("isSingleSelect", true);
                startActivityForResult(i, REQUESTCODE_FIELD);
            }
            if (showChooseFileItem[which].equals(getResources().getString(R.string.gallery)))
            {
                i.setClass(this, SelectPhotoActivity.class);
                i.putExtra(SelectPhotoActivity.ISSINGLESELECT, true);
                startActivityForResult(i, REQUESTCODE_GALLERY);
                
            }
            if (showChooseFileItem[which].equals(getResources().getString(R.string.customform_recording)))
            {
                i = new Intent(this, AudioRecorderActivity.class);
                i.putExtra("ToAttachmentUploadActivity", false);
                startActivityForResult(i, REQUESTCODE_AUDIORECORDER);
            }
            if (showChooseFileItem[which].equals(getResources().getString(R.string.customform_takePhoto)))
            {
                // The camera writes to a new capture file, and its Uri is kept for
                // onActivityResult.
                _imageUri = PhotoUtil.getImageUri(PhotoUtil.getCaptureFile());
                startActivityForResult(PhotoUtil.getTakePhotoIntent(_imageUri), REQUESTCODE_TAKEPHOTO);
            }
            
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // button2 starts the upload, and the file field opens the source dialog.
            case R.id.button2:
                uploadFile();
                break;
            case R.id.textinfo1:
                showAddFieldDialog();
                break;
            default:
                break;
        }
    }
    
    // 左侧icon监听事件
    public void onLeftButtonClick(View v)
    {
        finish();
    }
    
    /**
     * 将FileInfo转换成Attachment
     */
    private Attachment makeFileInfo2Attachment(FileInfo field)
    {
        // Null input returns null; onHandlerMessage always passes _fieldInfo.
        if (field == null)
        {
            return null;
        }
        Attachment attachment = new Attachment();
        attachment.setAttachmentId(field.getAttachmentId());
        attachment.setAttachmentName(field.getName());
        attachment.setFileName(field.getName());
        // The download link holds the local path taken from the selected file.
        attachment.setDownloadLink(field.getPath());
        attachment.setDescription(field.getDescription());
        attachment.setUploadedBy(field.getUploadBy());
        attachment.setUploadedTime(field.getUploadDate());
        // The number and unit are joined with no space, so parts "12" and "KB" become "12KB"; an
        // empty size gives "".
        attachment.setAttachmentSize(StringUtil.isEmpty(field.getSize()) ? "" : field.getSize()[0] + field.getSize()[1]);
        return attachment;
    }
}
