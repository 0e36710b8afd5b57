/*
 * Renders a list of attachments into a container view, one inflated row per attachment, and wires
 * up each row's buttons. The container is cleared first, so repeated calls replace the rows rather
 * than append to them. Each row keeps its state in view tags: the delete icon carries the
 * attachment id and the check icon carries the attachment object. The click handlers read these
 * back from the clicked view. Deletion goes through a confirmation dialog and then the caller's
 * DeleteAttachmentCallBack, while the check icon either uses a caller-supplied listener or starts
 * a download itself.
 */
package com.sollazo.imanage.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

public class AttachmentUtil {
	
	/**
	 * 根据附件列表对象(DrawingAttachment\DataExchangeAttachment)创建附件视图
	 * @param attachmentList
	 * @param deleteCallBack
	 * @param editable
	 */
	public static void getAttachmentList(final Context context,ViewGroup list_attachment,List<? extends Attachment> attachmentList,final DeleteAttachmentCallBack deleteCallBack,boolean editable,boolean isCoDeliverable){
		// Passes no download listener and isTest false, so rows show their content block and use
		// the built-in download handler.
		getAttachmentList(context, list_attachment, attachmentList, deleteCallBack, null, editable, false, isCoDeliverable);
	}
	
	/**
	 * 根据附件列表对象(DrawingAttachment\DataExchangeAttachment)创建附件视图
	 * @param attachmentList
	 * @param deleteCallBack
	 * @param editable
	 */
	public static void getAttachmentList(final Context context,ViewGroup list_attachment,List<? extends Attachment> attachmentList,final DeleteAttachmentCallBack deleteCallBack,OnClickListener downLoadLis ,boolean editable,boolean isTest,boolean isCoDeliverable){
		
		// Any null argument returns early and leaves the container and its old rows untouched; an
		// empty list still clears it.
		if(context == null || list_attachment == null || attachmentList == null){
			return;
		}
		
		list_attachment.removeAllViews();
		LayoutInflater lf = LayoutInflater.from(context);
		for (int i = 0; i < attachmentList.size(); i++) {
			final Attachment attachment = attachmentList.get(i);
			// Inflating with a null parent means the row root's own layout parameters are not
			// applied; addView later gives it the container's defaults.
			View item = lf.inflate(R.layout.attachment_list_item_view, null, false);
			TextView tv_attachment_name = (TextView) item.findViewById(R.id.attachment_name_tv);		//附件名
			TextView tv_attachment_location = (TextView) item.findViewById(R.id.attachment_location_tv);		//附件位置
			ImageView iv_attachment_delete = (ImageView) item.findViewById(R.id.attachment_delete_iv);
			ImageView iv_attachment_check = (ImageView) item.findViewById(R.id.attachment_check_iv);
			LinearLayout ll_content = (LinearLayout) item.findViewById(R.id.ll_content);	//块内容
			LinearLayout describeLayout=(LinearLayout)item.findViewById(R.id.describe_layout);
			
			EditText etDescribe = (EditText) item.findViewById(R.id.editview1);
			TextView tv_uploader = (TextView) item.findViewById(R.id.uploadby_and_time_tv);		//上传者
			TextView tv_size = (TextView) item.findViewById(R.id.size_tv);						//附件大小
			
			tv_attachment_name.setText(StringUtil.filterNULL(attachment
					.getFileName()));
			String address = StringUtil.filterNULL(attachment.getLocation());
			tv_attachment_location.setText(context.getResources().getString(R.string.deliverable_location) + ": " + address);
			// The description box is hidden when there is no description, and it can only appear
			// at all when describeLayout is shown for co-deliverables.
			etDescribe.setVisibility(StringUtil.isEmpty(attachment.getDescription()) ? View.GONE : View.VISIBLE);
			etDescribe.setText(StringUtil.filterNULL(attachment.getDescription()));
			tv_uploader.setText(attachment.getUploadedBy() + " · " +DateUtil.getSystemFromatString(attachment.getUploadedTime(), true, true));

			ll_content.setVisibility(isTest ? View.GONE : View.VISIBLE);
			
			if (StringUtil.isEmpty(attachment.getAttachmentSize())) {
				tv_size.setVisibility(View.GONE);
			}else{
				tv_size.setText(StringUtil.toString(attachment.getAttachmentSize()));
				tv_size.setVisibility(View.VISIBLE);
			}
			
			// The click handlers receive only the clicked view, so these tags are how they learn
			// which attachment the row belongs to.
			iv_attachment_delete.setTag(attachment.getAttachmentId());//删除标记id
			iv_attachment_check.setTag(attachment);//查看标记对象

			UIComponentManager.setViewLongClick(tv_attachment_name);
			UIComponentManager.setViewLongClick(tv_attachment_location);
			UIComponentManager.setViewLongClick(tv_uploader);
			UIComponentManager.setViewLongClick(tv_size);
			
			// The location line is always built with its label, then hidden when the location is
			// empty, so an empty location shows no bare label.
			tv_attachment_location.setVisibility(StringUtil.isEmpty(attachment.getLocation()) ? View.GONE :View.VISIBLE);
			describeLayout.setVisibility(isCoDeliverable?View.VISIBLE:View.GONE);
			
			// Editable rows hide the check icon and show delete unless canDelete reads as false;
			// the default of true passed to toBoolean decides when it cannot.
			if (editable) {
				iv_attachment_check.setVisibility(View.GONE);
				if (StringUtil.toBoolean(attachment.getCanDelete(), true)) {
					iv_attachment_delete.setVisibility(View.VISIBLE);
				} else {
					iv_attachment_delete.setVisibility(View.GONE);
				}

			} else {
				iv_attachment_delete.setVisibility(View.GONE);
				// Read-only rows never show delete; they offer the check icon only when download
				// is not forbidden (default false) and a download link is present.
				if(!StringUtil.toBoolean(attachment.getDownloadForbidden(), false) && !StringUtil.isEmpty(attachment.getDownloadLink())){
					iv_attachment_check.setVisibility(View.VISIBLE);
					
					if (downLoadLis != null) {
						iv_attachment_check.setOnClickListener(downLoadLis);
					}else{
						iv_attachment_check.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Attachment att = (Attachment) v.getTag();
								// The stored link is appended to the API base from
								// MainApplication, and the saved file name is passed through
								// addId2AttachName together with the attachment id.
								String downloadLink = MainApplication.getInstance().getApiUrlBaseIp() + att.getDownloadLink();
								DownloadUtil download = new DownloadUtil(context);
								download.startDownload(downloadLink, StringUtil.addId2AttachName(att.getFileName(), att.getAttachmentId()));
							}
						});
					}
				}else{
					iv_attachment_check.setVisibility(View.GONE);
				}
			}
			
			//让Editext中的内容可以滚动
			etDescribe.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					// Past five lines the box can scroll, so the parent is asked not to intercept
					// the gesture. On ACTION_UP, interception is allowed again, and returning
					// false lets the EditText still handle the touch itself.
					if(((EditText)v).getLineCount() > 5){
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
					if ((ev.getAction() == MotionEvent.ACTION_UP)) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}
			});
			
			iv_attachment_delete
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							final String id = (String) v.getTag();
							// The callback runs only after the user confirms in the dialog, and it
							// is skipped when the caller passed none.
							Dialog deleteDialog = UIComponentUtil.getDeleteDialog(context, new OnDeleteListener() {
								
								@Override
								public void onDelete(Object obj) {
									if (deleteCallBack != null) {
										deleteCallBack.deleteAttachment(id);
									}
								}
							});
							deleteDialog.show();
						}
					});
			list_attachment.addView(item);
		}
	}
	
	/**
	 * Implemented by callers to remove the attachment with the given id once the user has
	 * confirmed deletion.
	 */
	public interface DeleteAttachmentCallBack{
		
		/**
		 * 删除附件
		 * @param id
		 */
		public void deleteAttachment(String id);
	}
	
	public interface AddAttachmentCallBack{
		/**
		 * 添加附件
		 */
		public void addAttachment(Section section);
	}
	
	/**
	 * Takes the same inputs as getAttachmentList, minus the download listener and co-deliverable
	 * flag, plus a section id.
	 */
	public interface ResetAttachmentListCallBack{
		public void resetAttachmentList(Context context,ViewGroup list_attachment,String sectionId,List<Attachment> attachmentList,DeleteAttachmentCallBack deleteCallBack,boolean editable, boolean isTest);
	}
	
}
