/*
 * Shows the detail screen for one social sharing post and lets the user star it, comment on it,
 * reply to or delete comments, change who can see it, or delete it. The post is loaded with the
 * "recordId" extra. Its author, times, visibility type, pictures, attachments, linked clients,
 * strategies and projects, and comments are then drawn from the returned record. Every action goes
 * through requestByXML with a METHOD_ code, and onHandlerMessage gets the reply with that same
 * code. After any successful change, the reply triggers a fresh METHOD_INFO load, so the whole
 * screen is rebuilt from server data. setAllViewData copies the record's flags into fields before
 * the setting* helpers read them, so that order must hold.
 */
package com.sollazo.imanage.sharing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.showphoto.CommomShowAllAttachmentPhotoWallActivity;
import com.sollazo.imanage.common.showphoto.CommonShowAttachmentPhotoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.AutoLinkStyleTextView;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.sharing.adapter.SocialSharingInfoCommentListAdapter;
import com.sollazo.imanage.sharing.adapter.SocialSharingListPictureWallAdapter;
import com.sollazo.imanage.sharing.bean.SharingCommentBean;
import com.sollazo.imanage.sharing.bean.SharingLinkBean;
import com.sollazo.imanage.sharing.bean.SharingLinkRecord;
import com.sollazo.imanage.sharing.manager.CustomStaggeredGridLayoutManager;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.sharing.SocialSharingRequest;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInfoResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialSharingInfoActivity extends AbstractImanageActivity {

    /**
     * Request codes given to requestByXML and handed back as the method argument of
     * onHandlerMessage, which is the only way a reply is matched to its action, so each value must
     * be distinct.
     */
    private static final int METHOD_INFO = 101;
    private static final int METHOD_DELETE_SHARING = 102;
    private static final int METHOD_DELETE_COMMENT = 103;
    private static final int METHOD_STARS = 104;
    private static final int METHOD_COMMENT = 105;
    private static final int METHOD_CHANGETYPE = 106;

    /**
     * The content area and the bottom bar are made visible only in setAllViewData, that is, once a
     * record has loaded.
     */
    private View _contentViewLayout;
    /**
     * Title bar delete button, visible only when the loaded record's isShowShareType flag is true.
     */
    private RelativeLayout _deleteLayout;

    private TextView _titleTV;

    private RoundAngleImageView _userRIV;
    private TextView _userNameTV;
    private TextView _postTimeTV;
    private ImageView _postRangeTimeIV;
    /**
     * Popup holding the start-to-end range; tapping _postRangeTimeIV shows it and hides it again
     * 3000 ms later.
     */
    private LinearLayout _timeRangeLL;
    private TextView _timeRangeTV;
    private TextView _disappearedTV;
    private LinearLayout _typeLL;
    private ImageView _typeIV;
    private TextView _typeTV;

    private TextView _contentTV;

    private TextView _commentNumTV;
    private ImageView _starsIV;
    private TextView _starsNumTV;

    private RecyclerView _pictureRV;

    private LinearLayout _linkAttachmentLL;
    private AutoLinkStyleTextView _attachmentAUTV;

    private LinearLayout _linkClientLL;
    private AutoLinkStyleTextView _clientAUTV;

    private LinearLayout _linkStrategyLL;
    private AutoLinkStyleTextView _strategyAUTV;

    private LinearLayout _linkProjectLL;
    private AutoLinkStyleTextView _projectAUTV;

    private LinearLayout _commentListLayout;
    private TextView _commentTitleTV;
    private ListView _commentLV;

    private LinearLayout _bottomParentLayout;
    private LinearLayout _bottomCommentLayout;
    private LinearLayout _bottomStarsLayout;
    private ImageView _bottomStarsIV;

    /**
     * Created on the first load that has comments, then reused, and on later loads given new data
     * through refreshData. The _isShowShareType value passed to its constructor is the one from
     * that first load and is not passed again.
     */
    private SocialSharingInfoCommentListAdapter _commentListAdapter;

    /**
     * Share id from the "recordId" extra, or null when the extra is absent. It goes into every
     * request built in requestByXML. The comment reply and comment delete requests built in the
     * adapter callbacks carry a comment id instead.
     */
    private String _sharingId;

    /**
     * These five fields are overwritten from each loaded record by updateParameter. The setting*
     * helpers and the click listeners read them when they run, so a listener always sees the
     * latest load, not the one that created it.
     */
    private String _shareType;
    private boolean _isStars;
    private boolean _isShowShareType;
    private boolean _isShowTimeRange;
    private boolean _isDisappeared;

    private ImageLoader _imageLoader;
    private DisplayImageOptions _options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because findViewById can only find views in the
        // inflated layout.
        setContentView(R.layout.activity_social_sharing_info_layout);

        initView();
        initData();

        _titleTV.setText(R.string.social_detail);
        // The right title button shows a delete icon; clicking it is handled by
        // onRightButtonClick.
        _deleteLayout.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_delete);

        // Initial load; the views stay unfilled until onHandlerMessage receives a successful
        // METHOD_INFO reply.
        requestByXML(METHOD_INFO, null);
    }

    private void initView() {
        _contentViewLayout = findViewById(R.id.ll_content);
        _deleteLayout = (RelativeLayout) findViewById(R.id.button3);

        _titleTV = (TextView) findViewById(R.id.title);

        _userRIV = (RoundAngleImageView) findViewById(R.id.iv_user);
        _userNameTV = (TextView) findViewById(R.id.tv_user_name);
        _postTimeTV = (TextView) findViewById(R.id.tv_post_time);
        _postRangeTimeIV = (ImageView) findViewById(R.id.iv_time_range);
        _timeRangeLL = (LinearLayout) findViewById(R.id.ll_time_popup);
        _timeRangeTV = (TextView) findViewById(R.id.tv_time_range);
        _disappearedTV = (TextView) findViewById(R.id.tv_time_disappeared);
        _typeLL = (LinearLayout) findViewById(R.id.ll_type);
        _typeIV = (ImageView) findViewById(R.id.iv_type);
        _typeTV = (TextView) findViewById(R.id.tv_type);

        _contentTV = (TextView) findViewById(R.id.tv_content);

        _commentNumTV = (TextView) findViewById(R.id.tv_comment_num);
        _starsIV = (ImageView) findViewById(R.id.iv_stars);
        _starsNumTV = (TextView) findViewById(R.id.tv_stars_num);

        _pictureRV = (RecyclerView) findViewById(R.id.rv_picture);

        _linkAttachmentLL = (LinearLayout) findViewById(R.id.ll_link_attachment);
        _attachmentAUTV = (AutoLinkStyleTextView) findViewById(R.id.autv_content_attachment);

        _linkClientLL = (LinearLayout) findViewById(R.id.ll_link_client);
        _clientAUTV = (AutoLinkStyleTextView) findViewById(R.id.autv_content_client);

        _linkStrategyLL = (LinearLayout) findViewById(R.id.ll_link_strategy);
        _strategyAUTV = (AutoLinkStyleTextView) findViewById(R.id.autv_content_strategy);

        _linkProjectLL = (LinearLayout) findViewById(R.id.ll_link_project);
        _projectAUTV = (AutoLinkStyleTextView) findViewById(R.id.autv_content_project);

        _commentListLayout = (LinearLayout) findViewById(R.id.ll_comment_list_layout);
        _commentTitleTV = (TextView) findViewById(R.id.tv_comment_title);
        _commentLV = (ListView) findViewById(R.id.lv_comment);

        _bottomParentLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        _bottomCommentLayout = (LinearLayout) findViewById(R.id.ll_bottom_comment);
        _bottomStarsLayout = (LinearLayout) findViewById(R.id.ll_bottom_stars);
        _bottomStarsIV = (ImageView) findViewById(R.id.iv_bottom_stars);
    }

    private void initData() {
        _sharingId = getIntent().getStringExtra("recordId");

        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
        _imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
    }

    /**
     * Builds a default request holding only _sharingId. METHOD_INFO, METHOD_DELETE_SHARING and
     * METHOD_STARS send that default request. METHOD_DELETE_COMMENT, METHOD_COMMENT and
     * METHOD_CHANGETYPE send postObject instead, so their callers must fill it completely. For
     * every code it opens a progress dialog, which onHandlerMessage closes.
     */
    public void requestByXML(int method, Object postObject) {
        showProgressDialog();

        SocialSharingRequest request = new SocialSharingRequest();
        request.setShareId(_sharingId);

        // Deleting the post and deleting a comment use the same server method. The request body is
        // the only difference: the default request with the share id, or a postObject with a
        // comment id.
        switch (method) {
            case METHOD_INFO:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=doShowInfo", request, SocialSharingInfoResponse.class);
                break;
            case METHOD_DELETE_SHARING:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=doDelete", request, SocialSharingInfoResponse.class);
                break;
            case METHOD_DELETE_COMMENT:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=doDelete", postObject, SocialSharingInfoResponse.class);
                break;
            case METHOD_STARS:
                // Only the share id is sent, not the current star state. The new state comes from
                // the reload that follows the reply.
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=likedOrDisliked", request, SocialSharingInfoResponse.class);
                break;
            case METHOD_COMMENT:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=doComment", postObject, SocialSharingInfoResponse.class);
                break;
            case METHOD_CHANGETYPE:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mSocialSharing.do?method=changeSharingType", postObject, SocialSharingInfoResponse.class);
                break;
        }
    }

    @Override
    public void onHandlerMessage(int method, int result, Object ret) {
        super.onHandlerMessage(method, result, ret);

        // Closed before result is checked, so a failed request also removes the progress dialog.
        dismissProgressDialog();

        // Only a positive result counts as success; zero or negative leaves the screen as it was.
        if (result > 0) {
            switch (method) {
                case METHOD_INFO:
                    SocialSharingInfoResponse response = (SocialSharingInfoResponse) ret;
                    // A reply without a response or record leaves the views unfilled and the
                    // content area untouched.
                    if (response != null && response.getRecord() != null) {
                        setAllViewData(response.getRecord());
                    }
                    break;
                case METHOD_DELETE_SHARING:
                    // The post no longer exists, so the screen closes instead of reloading.
                    finish();
                    break;
                case METHOD_COMMENT:
                case METHOD_DELETE_COMMENT:
                case METHOD_STARS:
                case METHOD_CHANGETYPE:
                    // Changes are never applied to the views locally. The full record is fetched
                    // again, so comment count, star count, star icon, type and comment list all
                    // come from the server. This opens a second progress dialog for the reload.
                    requestByXML(METHOD_INFO, null);
                    break;
            }
        }
    }

    /**
     * Runs on every successful METHOD_INFO, including reloads after each change, so each helper
     * redraws its part over what an earlier load left on screen.
     */
    private void setAllViewData(final SocialSharingRecord record) {
        // Must come first: settingTime, settingShareType, settingCommentList and
        // settingBottomStarsAndComment read the fields it sets.
        updateParameter(record);

        _contentViewLayout.setVisibility(View.VISIBLE);
        _bottomParentLayout.setVisibility(View.VISIBLE);
        // The same isShowShareType flag also gates the visibility chooser in settingShareType and
        // is passed to the comment adapter.
        _deleteLayout.setVisibility(_isShowShareType ? View.VISIBLE : View.GONE);

        // Avatar address is the application's base IP followed by the record's relative image
        // path.
        _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + record.getPostUserImageUrl(), _userRIV, _options);
        _userNameTV.setText(StringUtil.filterNULL(record.getPostUser()));
        _contentTV.setText(StringUtil.filterNULL(record.getShareContent()));

        _commentNumTV.setText(StringUtil.filterNULL(record.getCommentNum()));
        _starsNumTV.setText(StringUtil.filterNULL(record.getStarsNum()));
        // Lit icon when the user has starred the post; the bottom bar icon is set from the same
        // flag in settingBottomStarsAndComment.
        _starsIV.setBackgroundResource(_isStars ? R.drawable.icon_sharing_stars_light : R.drawable.icon_sharing_stars);

        settingTime(record);

        settingShareType(record);

        settingPicture(record);

        settingAttachment(record);

        settingLink(record);

        settingCommentList(record);

        settingBottomStarsAndComment();
    }

    private void updateParameter(SocialSharingRecord record) {
        _shareType = StringUtil.filterNULL(record.getShareType());
        _isStars = StringUtil.toBoolean(record.getIsStars(), false);
        _isShowShareType = StringUtil.toBoolean(record.getIsShowShareType(), false);
        _isShowTimeRange = StringUtil.toBoolean(record.getIsShowTimeRange(), false);
        _isDisappeared = StringUtil.toBoolean(record.getIsDisappeared(), false);
    }

    /**
     * Fills the post time, the start-to-end range popup, the disappeared label, and the range icon
     * with its tap behaviour.
     */
    private void settingTime(final SocialSharingRecord record) {
        String time = DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getPostTime()), true);
        // Falls back to the unformatted post time when formatting returns empty, so an unparseable
        // value is shown as received rather than as a blank.
        _postTimeTV.setText(StringUtil.isEmpty(time) ? StringUtil.filterNULL(record.getPostTime()) : time);

        // Start and end dates are formatted separately and joined with " ~ ".
        String timeRange = DateUtil.getSystemFromatString(record.getStartDate(), true) + " ~ " + DateUtil.getSystemFromatString(record.getEndDate(), true);
        _timeRangeTV.setText(timeRange);
        _disappearedTV.setVisibility(_isDisappeared ? View.VISIBLE : View.GONE);
        _postRangeTimeIV.setVisibility(_isShowTimeRange ? View.VISIBLE : View.GONE);
        // Set on every load; each call replaces the previous listener on the icon.
        _postRangeTimeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _timeRangeLL.setVisibility(View.VISIBLE);
                // Each tap posts its own 3000 ms hide, and earlier hides are not cancelled. For
                // example, taps at 0 s and 2 s both show the popup, but the first hide fires at 3
                // s, so after the second tap it stays only 1 s.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _timeRangeLL.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Shows the post's current visibility and, on tap, a chooser for changing it; both the row and
     * the chooser exist only for users whose record has isShowShareType true.
     */
    private void settingShareType(final SocialSharingRecord record) {
        if (!_isShowShareType) {
            _typeLL.setVisibility(View.GONE);
            return;
        }
        _typeLL.setVisibility(View.VISIBLE);

        // Only "Public", "Friend" and "Group" are matched; any other type leaves the text and icon
        // as they were.
        if (_shareType.equals("Public")) {
            _typeTV.setText(R.string.social_type_public);
            _typeIV.setBackgroundResource(R.drawable.icon_sharing_type_public);
        }
        else if (_shareType.equals("Friend")) {
            _typeTV.setText(R.string.social_type_friend);
            _typeIV.setBackgroundResource(R.drawable.icon_sharing_type_friend);
        }
        else if (_shareType.equals("Group")) {
            // A Group post shows its team name rather than a fixed label.
            _typeTV.setText(StringUtil.filterNULL(record.getShareTeamName()));
            _typeIV.setBackgroundResource(R.drawable.icon_sharing_type_team);
        }

        // The chooser offers only the types the post can change to. Public can go to Friend,
        // Friend can go to Public, and Group can go to Public or Friend. The team row is always
        // hidden, so this screen never moves a post into Group.
        _typeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(SocialSharingInfoActivity.this);
                View dialogView = LayoutInflater.from(SocialSharingInfoActivity.this).inflate(R.layout.bottom_sheet_sharing_select_type_layout, null);
                LinearLayout publicLayout = (LinearLayout) dialogView.findViewById(R.id.ll_public);
                LinearLayout friendLayout = (LinearLayout) dialogView.findViewById(R.id.ll_friend);
                LinearLayout teamLayout = (LinearLayout) dialogView.findViewById(R.id.ll_group);
                LinearLayout cancelLayout = (LinearLayout) dialogView.findViewById(R.id.ll_cancel);

                TextView publicTV = (TextView) dialogView.findViewById(R.id.tv_public);
                TextView friendTV = (TextView) dialogView.findViewById(R.id.tv_friend);

                // One request is shared by all options in this chooser. Its share type is set just
                // before it is sent, so whichever option is tapped decides the value.
                final SocialSharingRequest request = new SocialSharingRequest();
                request.setShareId(_sharingId);

                // _shareType is read when the row is tapped, not when the listener was set, so the
                // options match the latest load.
                if (_shareType.equals("Public")) {
                    publicLayout.setVisibility(View.GONE);
                    teamLayout.setVisibility(View.GONE);
                    friendLayout.setVisibility(View.VISIBLE);

                    friendTV.setText(R.string.social_change_visible_to_friend);
                    friendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the chooser, then sends the new type. The reload after the
                            // reply redraws the type row with the server's value.
                            dialog.dismiss();
                            request.setShareType("Friend");
                            requestByXML(METHOD_CHANGETYPE, request);
                        }
                    });
                }
                else if (_shareType.equals("Friend")) {
                    publicLayout.setVisibility(View.VISIBLE);
                    teamLayout.setVisibility(View.GONE);
                    friendLayout.setVisibility(View.GONE);

                    publicTV.setText(R.string.social_change_visible_to_public);
                    publicLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            request.setShareType("Public");
                            requestByXML(METHOD_CHANGETYPE, request);
                        }
                    });
                }
                else if (_shareType.equals("Group")) {
                    publicLayout.setVisibility(View.VISIBLE);
                    teamLayout.setVisibility(View.GONE);
                    friendLayout.setVisibility(View.VISIBLE);

                    publicTV.setText(R.string.social_change_visible_to_public);
                    friendTV.setText(R.string.social_change_visible_to_friend);

                    publicLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            request.setShareType("Public");
                            requestByXML(METHOD_CHANGETYPE, request);
                        }
                    });
                    friendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            request.setShareType("Friend");
                            requestByXML(METHOD_CHANGETYPE, request);
                        }
                    });
                }

                // Cancel only closes the dialog; no request is sent.
                cancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The inflated layout with its configured rows becomes the dialog's content before
                // it is shown.
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
    }

    /**
     * Rebuilds the picture grid with a new adapter and layout manager on every load. The manager
     * has 3 vertical columns and its vertical scrolling is turned off. With no pictures the grid
     * is hidden.
     */
    private void settingPicture(final SocialSharingRecord record) {
        List<Attachment> list = record.getPictures();
        if (list != null && list.size() > 0) {
            _pictureRV.setVisibility(View.VISIBLE);

            // At most six tiles are shown. For example, 9 pictures become 6 tiles, the first six
            // in list order.
            SocialSharingListPictureWallAdapter adapter = new SocialSharingListPictureWallAdapter(getItemDataMaxSix(record.getPictures()));
            CustomStaggeredGridLayoutManager customStaggeredGridLayoutManager = new CustomStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            customStaggeredGridLayoutManager.setVerticallyScrollEnabled(false);
            _pictureRV.setLayoutManager(customStaggeredGridLayoutManager);
            _pictureRV.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // the sixth tile opens the full photo wall
                    if (position == 5) {
                        Intent k = new Intent(SocialSharingInfoActivity.this, CommomShowAllAttachmentPhotoWallActivity.class);
                        // The full picture list is passed, not only the six shown, so with 9
                        // pictures the wall gets all 9. The cast needs the list from getPictures
                        // to be Serializable, or it throws ClassCastException.
                        k.putExtra("Attachments", (Serializable) (record.getPictures()));
                        SocialSharingInfoActivity.this.startActivity(k);
                    } else {
                        Intent k = new Intent(SocialSharingInfoActivity.this, CommonShowAttachmentPhotoActivity.class);
                        k.putExtra("Attachments", (Serializable) (record.getPictures()));
                        // Tile position is used as an index into the full list; this works because
                        // the tiles are the first six pictures in the same order.
                        k.putExtra("currentItem", position);
                        SocialSharingInfoActivity.this.startActivity(k);
                    }
                }
            });
        }
        else {
            _pictureRV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows attachment names as clickable text separated by three spaces; a click downloads the
     * matching attachment.
     */
    private void settingAttachment(final SocialSharingRecord record) {
        final List<Attachment> attachments = record.getAttachments();
        if (attachments != null && attachments.size() > 0) {
            _linkAttachmentLL.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                // Null names are passed through filterNULL so the styled text gets one entry per
                // attachment, keeping click indexes in step with the list.
                list.add(StringUtil.filterNULL(attachments.get(i).getAttachmentName()));
            }
            _attachmentAUTV.setStyleTextValue(list, "   ");
            _attachmentAUTV.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
                @Override
                public void onClick(int tag) {
                    // The callback's tag is taken as the clicked entry's index; an index past the
                    // end is ignored.
                    if (tag < attachments.size()) {
                        Attachment attachment = attachments.get(tag);
                        DownloadUtil download = new DownloadUtil(SocialSharingInfoActivity.this);
                        // Download address is the base IP followed by the attachment's link. The
                        // local file name is built from the file name and attachment id by
                        // addId2AttachName.
                        download.startDownload(MainApplication.getInstance().getApiUrlBaseIp() + attachment.getDownloadLink(), StringUtil.addId2AttachName(attachment.getFileName(), attachment.getAttachmentId()));
                    }
                }
            });
        }
        else {
            _linkAttachmentLL.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the link records into client, strategy and project groups and shows each non-empty
     * group as clickable names that open that item's own screen.
     */
    private void settingLink(final SocialSharingRecord record) {
        final List<SharingLinkRecord> linkRecords = record.getLinkRecords();
        if (linkRecords != null && linkRecords.size() > 0) {

            List<SharingLinkBean> clientLinkBeans = null;
            List<SharingLinkBean> strategyLinkBeans = null;
            List<SharingLinkBean> projectLinkBeans = null;

            for (SharingLinkRecord sharingLinkRecord : linkRecords) {
                String type = StringUtil.filterNULL(sharingLinkRecord.getLinkType());
                // Records with an empty or null type are skipped; types other than the three
                // matched are ignored.
                if (StringUtil.isEmpty(type)) {
                    continue;
                }
                if (type.equals("Client")) {
                    // If several records share a type, the last one's links replace the earlier
                    // ones.
                    clientLinkBeans = sharingLinkRecord.getLinks();
                }
                else if (type.equals("Strategy")) {
                    strategyLinkBeans = sharingLinkRecord.getLinks();
                }
                else if (type.equals("Project")) {
                    projectLinkBeans = sharingLinkRecord.getLinks();
                }
            }

            // Each group is shown only when it has links. Clients open CompanyDetailInfoActivity
            // with "recordId", strategies open StrategyInfoActivity with "strategyId", and
            // projects open NewProjectProInfoActivity with "JobId". Each screen expects its own
            // extra key.
            if (clientLinkBeans != null && clientLinkBeans.size() > 0) {
                _linkClientLL.setVisibility(View.VISIBLE);

                List<String> list = new ArrayList<>();
                for (int i = 0; i < clientLinkBeans.size(); i++) {
                    // Link names are added as returned, without the filterNULL step used for
                    // attachment names.
                    list.add(clientLinkBeans.get(i).getName());
                }
                _clientAUTV.setStyleTextValue(list, "   ");
                // A final copy is needed because the anonymous callback cannot capture
                // clientLinkBeans, which is reassigned in the loop above.
                final List<SharingLinkBean> finalClientLinkBeans = clientLinkBeans;
                _clientAUTV.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
                    @Override
                    public void onClick(int tag) {
                        if (tag < finalClientLinkBeans.size()) {
                            SharingLinkBean link = finalClientLinkBeans.get(tag);
                            Intent intent = new Intent(SocialSharingInfoActivity.this, CompanyDetailInfoActivity.class);
                            intent.putExtra("recordId", link.getId());
                            startActivity(intent);
                        }
                    }
                });
            }

            if (strategyLinkBeans != null && strategyLinkBeans.size() > 0) {
                _linkStrategyLL.setVisibility(View.VISIBLE);

                List<String> list = new ArrayList<>();
                for (int i = 0; i < strategyLinkBeans.size(); i++) {
                    list.add(strategyLinkBeans.get(i).getName());
                }
                _strategyAUTV.setStyleTextValue(list, "   ");
                final List<SharingLinkBean> finalStrategyLinkBeans = strategyLinkBeans;
                _strategyAUTV.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
                    @Override
                    public void onClick(int tag) {
                        if (tag < finalStrategyLinkBeans.size()) {
                            SharingLinkBean link = finalStrategyLinkBeans.get(tag);
                            Intent intent = new Intent(SocialSharingInfoActivity.this, StrategyInfoActivity.class);
                            intent.putExtra("strategyId", link.getId());
                            startActivity(intent);
                        }
                    }
                });
            }

            if (projectLinkBeans != null && projectLinkBeans.size() > 0) {
                _linkProjectLL.setVisibility(View.VISIBLE);

                List<String> list = new ArrayList<>();
                for (int i = 0; i < projectLinkBeans.size(); i++) {
                    list.add(projectLinkBeans.get(i).getName());
                }
                _projectAUTV.setStyleTextValue(list, "   ");
                final List<SharingLinkBean> finalProjectLinkBeans = projectLinkBeans;
                _projectAUTV.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
                    @Override
                    public void onClick(int tag) {
                        if (tag < finalProjectLinkBeans.size()) {
                            SharingLinkBean link = finalProjectLinkBeans.get(tag);
                            Intent intent = new Intent(SocialSharingInfoActivity.this, NewProjectProInfoActivity.class);
                            intent.putExtra("JobId", link.getId());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
        else {
            // All three link groups are hidden only when the record has no link records at all.
            _linkClientLL.setVisibility(View.GONE);
            _linkStrategyLL.setVisibility(View.GONE);
            _linkProjectLL.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the comment list with a title of the comment label, a space and the record's comment
     * count; with no comments the section is hidden.
     */
    private void settingCommentList(final SocialSharingRecord record) {
        List<SharingCommentBean> list = record.getComments();
        if (list != null && list.size() > 0) {
            _commentListLayout.setVisibility(View.VISIBLE);

            _commentTitleTV.setText(getString(R.string.social_comment) + " " + StringUtil.filterNULL(record.getCommentNum()));

            // The callbacks are created once, with the adapter; later loads only change its data.
            if (_commentListAdapter == null) {
                _commentListAdapter = new SocialSharingInfoCommentListAdapter(this, _isShowShareType, record.getComments(),
                        new SocialSharingInfoCommentListAdapter.CommentAndDeleteListener() {
                            @Override
                            public void onClickPush(final String commentId, String comment) {
                                // Empty text shows a toast and sends nothing.
                                if (StringUtil.isEmpty(comment)) {
                                    Toast.makeText(SocialSharingInfoActivity.this, getString(R.string.social_comment_not_none), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                SocialSharingRequest request = new SocialSharingRequest();
                                request.setCommentId(commentId);
                                request.setCommentContent(comment);
                                requestByXML(METHOD_COMMENT, request);
                            }

                            @Override
                            public void onDeleteComment(final String commentId) {
                                // Nothing is sent until the user confirms in the delete dialog's
                                // onDelete.
                                Dialog dialog = UIComponentUtil.getDeleteDialog(SocialSharingInfoActivity.this, new OnDeleteListener() {
                                    @Override
                                    public void onDelete(Object o) {
                                        SocialSharingRequest request = new SocialSharingRequest();
                                        request.setCommentId(commentId);
                                        requestByXML(METHOD_DELETE_COMMENT, request);
                                    }
                                });
                                dialog.show();
                            }
                        });
            }
            else {
                _commentListAdapter.refreshData(record.getComments());
            }

            // Set again on every load, including when the adapter was reused and only its data
            // changed.
            _commentLV.setAdapter(_commentListAdapter);
        }
        else {
            _commentListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bottom star icon and wires the bottom comment and star buttons; it reads _isStars,
     * so it runs after updateParameter.
     */
    private void settingBottomStarsAndComment() {
        _bottomStarsIV.setBackgroundResource(_isStars ? R.drawable.icon_sharing_stars_light : R.drawable.icon_sharing_stars);

        _bottomCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment input. Publishing non-empty text sends a new comment tied to
                // the share id; empty text shows a toast and sends nothing.
                CommentFun.showInputComment(SocialSharingInfoActivity.this, new CommentFun.CommentDialogListener() {
                    @Override
                    public void onClickPublish(Dialog dialog, EditText _editTV, TextView sendTV) {
                        if (StringUtil.isEmpty(_editTV.getText().toString())) {
                            Toast.makeText(SocialSharingInfoActivity.this, getString(R.string.social_comment_not_none), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SocialSharingRequest request = new SocialSharingRequest();
                        request.setShareId(_sharingId);
                        request.setCommentContent(_editTV.getText().toString());
                        requestByXML(METHOD_COMMENT, request);
                    }
                });
            }
        });

        _bottomStarsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new star state is not set here; it arrives with the reload that follows the
                // reply.
                requestByXML(METHOD_STARS, null);
            }
        });
    }

    /**
     * Asks for confirmation before deleting the whole post. On a successful reply,
     * onHandlerMessage closes the screen.
     */
    public void onRightButtonClick(View view) {
        Dialog dialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
            @Override
            public void onDelete(Object o) {
                requestByXML(METHOD_DELETE_SHARING, null);
            }
        });
        dialog.show();
    }

    /**
     * Closes the screen without any request.
     */
    public void onLeftButtonClick(View view) {
        finish();
    }

    /**
     * Wraps the first min(n, 6) attachments in ItemData, each with false as the second argument.
     * Null or empty input gives a new empty list. For example, 4 attachments give 4 items and 10
     * give 6.
     */
    private List<SocialSharingListPictureWallAdapter.ItemData> getItemDataMaxSix(List<Attachment> attachmentList) {
        if (attachmentList == null || attachmentList.size() == 0) {
            return new ArrayList<SocialSharingListPictureWallAdapter.ItemData>();
        }

        List<SocialSharingListPictureWallAdapter.ItemData> data = new ArrayList<SocialSharingListPictureWallAdapter.ItemData>();
        int num = attachmentList.size();
        if (num > 6)
            num = 6;
        for (int i = 0; i < num; i++) {
            Attachment d = attachmentList.get(i);
            data.add(new SocialSharingListPictureWallAdapter.ItemData(d, false));
        }
        return data;
    }

}
