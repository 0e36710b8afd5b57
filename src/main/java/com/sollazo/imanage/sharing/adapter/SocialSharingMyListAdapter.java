/*
 * Binds follow, fan and group records as swipeable rows. The record's type string decides the
 * layout: Fans, Follow and Client rows show an avatar; Fans and Group rows hide the more button
 * and cannot swipe; Group rows open a group detail page when tapped. The more button expands the
 * swipe menu, and the cancel button closes it and reports the record id and current position to
 * the CancelFollowListener given by the owner. smoothCloseExpand lets the owner close the swipe
 * menu held in SwipeMenuLayout's cache.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.sharing.SocialSharingGroupInfoActivity;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyRecord;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
*@Description: 我的关注,我的粉丝和我的分组页面 list adapter
*/
public class SocialSharingMyListAdapter extends BaseQuickAdapter<SocialSharingMyRecord,BaseViewHolder> {

    DisplayImageOptions _options;
    ImageLoader _imageLoader;
    /**
     * 用于缓存最近绑定的SwipeMenuLayout
     */
    private SwipeMenuLayout _cacheSwipeMenuLayout;

    // 关闭正在展开的View
    public boolean smoothCloseExpand() {
        // Returns true only when at least one row has been bound and
        // SwipeMenuLayout.getViewCache() returns a layout, which it then closes smoothly; false
        // means nothing was closed.
        if (this._cacheSwipeMenuLayout != null) {
            SwipeMenuLayout s = _cacheSwipeMenuLayout;
            SwipeMenuLayout cache = SwipeMenuLayout.getViewCache();
            if (cache != null) {
                cache.smoothClose();
                return true;
            }
        }
        return false;
    }

    private Context _context;
    private CancelFollowListener _cancelFollowListener;

    public SocialSharingMyListAdapter(Context context, List<SocialSharingMyRecord> dataList,CancelFollowListener cl) {
        super(R.layout.social_sharing_my_list_item_layout,dataList);
        _context = context;
        _cancelFollowListener = cl;
        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null,
                null, 0, 0);
        _imageLoader =  ImageLoaderUtil.getInstance().getImageLoader();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SocialSharingMyRecord item) {
        final SwipeMenuLayout swipemenu_layout = helper.getView(R.id.swipemenu_layout);

        // Overwritten on every bind, so it holds the most recently bound row's layout;
        // smoothCloseExpand only checks it for null.
        _cacheSwipeMenuLayout = swipemenu_layout;
        LinearLayout ll_content = helper.getView(R.id.content);
        TextView tv_name = helper.getView(R.id.tv_name);
        RoundAngleImageView iv_user = helper.getView(R.id.riv_user);
        LinearLayout ll_more = helper.getView(R.id.ll_more);
        Button btn_cancel_follow = helper.getView(R.id.btn_cancel_follow);

        // Type and id are filtered so the string comparisons below and the listener callback get
        // non-null values.
        String type = StringUtil.filterNULL(item.getType());
        final String id = StringUtil.filterNULL(item.getId());
        tv_name.setText(StringUtil.filterNULL(item.getName()));

        if(type.equals("Fans") || type.equals("Follow") || type.equals("Client")) {
            iv_user.setVisibility(View.VISIBLE);
            _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + item.getImageUrl(), iv_user, _options);
        }else{
            iv_user.setVisibility(View.GONE);
        }
        // Fans and Group rows have no menu to reveal, so both the more button and swiping are
        // turned off; all other types get both.
        if(type.equals("Fans") || type.equals("Group")){
            ll_more.setVisibility(View.GONE);
            swipemenu_layout.setSwipeEnable(false);
        }
        else{
            ll_more.setVisibility(View.VISIBLE);
            swipemenu_layout.setSwipeEnable(true);
        }


        // Listeners are reassigned on every bind so a recycled view acts on the record it
        // currently shows.
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipemenu_layout.smoothExpand();
            }
        });

        btn_cancel_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes at once, before the callback, so the row is not left open when
                // the owner removes it.
                swipemenu_layout.quickClose();
                if(_cancelFollowListener != null){
                    // The position is read at click time rather than at bind time, so it stays
                    // right after items above are inserted or removed; it can be -1 if the row is
                    // no longer attached.
                    _cancelFollowListener.onClickCancelFollow(id,helper.getAdapterPosition());
                }
            }
        });

        //跳转到组别详细页面
        if(type.equals("Group")){
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent infoIntent = new Intent(_context,SocialSharingGroupInfoActivity.class);
                    infoIntent.putExtra("Id",id);
                    _context.startActivity(infoIntent);
                }
            });
        }
    }

    /**
     * Implemented by the owner to carry out the unfollow; it receives the filtered id and the
     * row's adapter position at the time of the click.
     */
    public interface CancelFollowListener{
        public void onClickCancelFollow(String id,int position);
    }
}
