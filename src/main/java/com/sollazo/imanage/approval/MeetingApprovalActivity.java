/*
 * Renders a meeting approval record: a header with the meeting number, topic, responsible person
 * and groups, followed by one expandable card per meeting item. onCreate reads the response from
 * the hosting ApprovalMainPageActivity and calls genContentView, which fills the header through
 * setRecordValue and then inflates a card for each item. Each card's show/hide button toggles two
 * sections using a per-index "true"/"false" flag in _isShowList. Every text field shares one
 * long-click listener that opens its full text in a detail dialog.
 */
package com.sollazo.imanage.approval;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.meeting.MeetingInfoItem;
import com.sollazo.imanage.xml.response.approval.meeting.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

public class MeetingApprovalActivity extends AbstractImanageActivity {
	private LinearLayout _detailRecrodViewLayout;
	private MeetingResponse _response;
	private List<MeetingInfoItem> _infoItemList;
	/**
	 * Holds one "true"/"false" string per meeting item, indexed like _infoItemList, where "true"
	 * means the card's two collapsible sections are currently shown.
	 */
	private List<String> _isShowList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.meetingapprovallayout);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);

		// Requires hosting by ApprovalMainPageActivity, because getParent() is cast to it and its
		// response is cast to MeetingResponse.
		_response = (MeetingResponse) ((ApprovalMainPageActivity) getParent())
				.getResponse();
		_infoItemList = _response.getRecord().getMeetingInfo().getMeetingList();

		genContentView();
	}

	private void genContentView() {
		// The header fields are looked up with findViewById on the activity's content view, so
		// this must run after setContentView.
		setRecordValue();
		// Every flag starts as "false", so the first tap on a card's button shows its sections.
		_isShowList = new ArrayList<String>(_infoItemList.size());
		for (int i = 0; i < _infoItemList.size(); i++) {
			_isShowList.add(i, "false");
		}

		for (int i = 0; i < _infoItemList.size(); i++) {
			final MeetingInfoItem infoItem = _infoItemList.get(i);
			ViewGroup rootLayout = (ViewGroup) getLayoutInflater().inflate(
					R.layout.header_withblue, null);
			LinearLayout detailViewLayout = (LinearLayout) rootLayout
					.findViewById(R.id.activitydisplay);
			TextView _meetingTopicTxt = (TextView) rootLayout
					.findViewById(R.id.timesheet_projectname);
			// The topic is limited to one line with an end ellipsis, and the long-click listener
			// lets the user read the full text in a dialog.
			_meetingTopicTxt.setText(infoItem.getMeetingTopic());
			_meetingTopicTxt.setLines(1);
			_meetingTopicTxt.setEllipsize(TextUtils.TruncateAt.END);
			_meetingTopicTxt.setOnLongClickListener(_longClickListener);
			LinearLayout layout1;
			LinearLayout layout2;
			final View recordcontentView = getLayoutInflater().inflate(R.layout.meetinginfo_main_layout,
					null);
			// When the description is empty, both the description row and its separator view are
			// hidden; otherwise the text goes through transformNULLToLine.
			if (StringUtil.isEmpty1(infoItem.getDescription())) {
				LinearLayout description_layout_parent = (LinearLayout) recordcontentView
						.findViewById(R.id.meeting_approval_description_layout);
				View descriptionLayout = recordcontentView
						.findViewById(R.id.meeting_approval_description_layout_spre);
				description_layout_parent.setVisibility(View.GONE);
				descriptionLayout.setVisibility(View.GONE);
			} else {
				TextView descriptionv = (TextView) recordcontentView
						.findViewById(R.id.meeting_approval_description);
				descriptionv.setText(StringUtil
						.transformNULLToLine(infoItem.getDescription()));
			}
			TextView _meetingTxt_participants = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_participants);
			_meetingTxt_participants.setText(StringUtil
					.transformNULLToLine(infoItem.getParticipants()));
			TextView _meetingTxt_host = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_host);
			_meetingTxt_host.setText(StringUtil
					.transformNULLToLine(infoItem.getHost()));
			TextView _meetingTxt_assist = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_assit);
			_meetingTxt_assist.setText(StringUtil
					.transformNULLToLine(StringUtil
							.transformNULLToLine(infoItem.getAssistant())));
			TextView _meetingTxt_place = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_place);
			_meetingTxt_place.setText(StringUtil
					.transformNULLToLine(infoItem.getLocation()));
			TextView _meetingTxt_startdate = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_startdate);
			_meetingTxt_startdate
					.setText(StringUtil.transformNULLToLine(DateUtil
							.getSystemFromatString(infoItem.getStartdate(),true)));
			TextView _meetingTxt_enddate = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_enddate);
			_meetingTxt_enddate.setText(StringUtil
					.transformNULLToLine(DateUtil.getSystemFromatString(infoItem
							.getEnddate(),true)));
			TextView _meetingTxt_remark = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_remark);
			_meetingTxt_remark.setText(StringUtil.transformNULLToLine(infoItem
					.getRemark()));
			LinearLayout attahmentLayout = (LinearLayout) recordcontentView
					.findViewById(R.id.linearLayout2);

			// Fills the attachment container with the item's attachments, using the API base
			// address from the application object.
			ViewUtil.getAttachmentList(this, getApplicationContext()
					.getApiUrlBaseIp(), getResources().getString(
					R.string.attachment_title), attahmentLayout, infoItem
					.getAttachmentList(), 0);

			// With attachments, the container gets top and bottom padding, and its inner
			// attachment_framework gets left and right margins of the same dp_0_66 dimension; with
			// none, the container is removed from layout with GONE.
			if (infoItem.getAttachmentList().size() != 0) {
				attahmentLayout.setPadding(0, getResources()
						.getDimensionPixelOffset(R.dimen.dp_0_66), 0,
						getResources().getDimensionPixelOffset(R.dimen.dp_0_66));
				LinearLayout attachmentFramework = (LinearLayout) attahmentLayout
						.findViewById(R.id.attachment_framework);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(getResources()
						.getDimensionPixelOffset(R.dimen.dp_0_66), 0,
						getResources().getDimensionPixelOffset(R.dimen.dp_0_66),
						0);
				attachmentFramework.setLayoutParams(layoutParams);
			} else {
				attahmentLayout.setVisibility(View.GONE);
			}

			// The card content goes inside the blue header's activitydisplay area, and the header
			// is appended to the page, so cards appear in list order.
			detailViewLayout.addView(recordcontentView);
			_detailRecrodViewLayout.addView(rootLayout);
			layout1 = (LinearLayout) recordcontentView
					.findViewById(R.id.linearLayout1);
			// Index-suffixed tags such as "layout1_2" let the click handler find this card's views
			// from the index stored on the button.
			layout1.setTag("layout1_" + String.valueOf(i));
			layout2 = (LinearLayout) recordcontentView
					.findViewById(R.id.linearLayout2);
			layout2.setTag("layout2_" + String.valueOf(i));
			TextView textView = (TextView) recordcontentView
					.findViewById(R.id.meeting_approval_ishow_text);
			textView.setTag("isShowText_" + String.valueOf(i));
			ImageView imageView = (ImageView) recordcontentView
					.findViewById(R.id.meeting_approval_ishow_image);
			imageView.setTag("isShowImage_" + String.valueOf(i));

			LinearLayout shrow_and_hiden_layout = (LinearLayout) recordcontentView
					.findViewById(R.id.btn_layout);
			// The button carries the item index as an Integer tag; the handler turns it back into
			// text (2 becomes "2") to build the tag names, and parses it again to read the flag.
			shrow_and_hiden_layout.setTag(i);
			shrow_and_hiden_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String clickIndex = String.valueOf(v.getTag());
					// These lookups search only this card's recordcontentView, so each tag only
					// needs to be unique within one card.
					LinearLayout layout1 = (LinearLayout) recordcontentView
							.findViewWithTag("layout1_" + clickIndex);
					LinearLayout layout2 = (LinearLayout) recordcontentView
							.findViewWithTag("layout2_" + clickIndex);
					TextView isShowTextView = (TextView) recordcontentView
							.findViewWithTag("isShowText_" + clickIndex);
					ImageView isShowImageView = (ImageView) recordcontentView
							.findViewWithTag("isShowImage_" + clickIndex);
					String tempShowString = _isShowList.get(Integer
							.parseInt(clickIndex));
					// On "false", both sections become VISIBLE, the hide label and an up arrow are
					// shown, and "true" is stored; on "true", the reverse happens with the show
					// label and a down arrow.
					if ("false".equals(tempShowString)) {
						layout1.setVisibility(View.VISIBLE);
						layout2.setVisibility(View.VISIBLE);
						isShowTextView.setText(R.string.meeting_approval_hiden);
						isShowImageView.setImageResource(R.drawable.up_arrow_black);
						_isShowList.set(Integer.parseInt(clickIndex),
								"true");
					} else if ("true".equals(tempShowString)) {
						layout1.setVisibility(View.GONE);
						layout2.setVisibility(View.GONE);
						isShowTextView.setText(R.string.meeting_approval_show);
						isShowImageView.setImageResource(R.drawable.down_arrow_black);
						_isShowList.set(Integer.parseInt(clickIndex),
								"false");
					}
				}
			});

			// Every value and label view in the card gets the long-click dialog; each ID must
			// exist in meetinginfo_main_layout, since findViewById returns null for a missing one.
			int[] tempViewIDsArr = { R.id.meeting_approval_description,
					R.id.meeting_approval_participants,
					R.id.meeting_approval_participants_label,
					R.id.meeting_approval_host,
					R.id.meeting_approval_host_label,
					R.id.meeting_approval_assit,
					R.id.meeting_approval_assit_label,
					R.id.meeting_approval_place,
					R.id.meeting_approval_place_label,
					R.id.meeting_approval_startdate,
					R.id.meeting_approval_startdate_label,
					R.id.meeting_approval_enddate,
					R.id.meeting_approval_enddate_label,
					R.id.meeting_approval_remark,
					R.id.meeting_approval_remark_label };
			setAllTextViewListener(recordcontentView, tempViewIDsArr);
		}
	}

	/**
	 * Shared by every text view, this listener opens showDetailDialog with the view's current
	 * text; returning false reports the long click as not consumed.
	 */
	private View.OnLongClickListener _longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// The cast assumes the listener is attached only to TextViews, as
			// setAllTextViewListener and the topic setup do.
			TextView temp = (TextView) v;
			showDetailDialog(temp.getText().toString());
			return false;
		}
	};

	private void setRecordValue() {
		TextView _meetingNo = (TextView) findViewById(R.id.meeting_approval_no);
		_meetingNo.setText(_response.getRecord().getMeetingInfo().getMeetingId());
		TextView _meetingTopic = (TextView) findViewById(R.id.meeting_approval_topic);
		_meetingTopic.setText(_response.getRecord().getMeetingInfo().getTopic());
		TextView _meetingRespon = (TextView) findViewById(R.id.meeting_approval_responperson);
		_meetingRespon.setText(_response.getRecord().getMeetingInfo()
				.getResponsiblePerson());
		TextView _meetingRespongroups = (TextView) findViewById(R.id.meeting_approval_respongroups);
		_meetingRespongroups.setText(_response.getRecord().getMeetingInfo()
				.getResponsibleGroups());

		setAllTextViewListener(null, new int[] { R.id.meeting_approval_no,
				R.id.meeting_approval_no_label, R.id.meeting_approval_topic,
				R.id.meeting_approval_topic_label,
				R.id.meeting_approval_responperson,
				R.id.meeting_approval_responperson_label,
				R.id.meeting_approval_respongroups,
				R.id.meeting_approval_respongroups_label });
	}

	/**
	 * A null parentView looks IDs up in the activity's own content view, which holds the header
	 * fields; otherwise the search is limited to the given inflated card, where the same IDs
	 * repeat across cards.
	 */
	private void setAllTextViewListener(View parentView, int[] tempViewIDsArr) {
		if (parentView == null) {
			for (int i = 0, len1 = tempViewIDsArr.length; i < len1; i++) {
				TextView textView = (TextView) findViewById(tempViewIDsArr[i]);
				textView.setOnLongClickListener(_longClickListener);
			}
		} else {
			for (int i = 0, len1 = tempViewIDsArr.length; i < len1; i++) {
				TextView textView = (TextView) parentView
						.findViewById(tempViewIDsArr[i]);
				textView.setOnLongClickListener(_longClickListener);
			}
		}
	}
}
