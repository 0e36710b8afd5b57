/*
 * Builds a popup that shows one activity's details taken from a NewProjectRootActivity. The
 * constructor inflates the activity list item layout, fills it through initView and then sets up
 * the window, so rootActivity, context and option must be assigned before initView reads them.
 * Tapping the info icon converts the activity with rootActivityToActivity and starts
 * ActivityInfoActivity with that activity id and the job id from the hosting list screen, then
 * dismisses the popup. Tapping the expand area only dismisses it.
 */
package com.sollazo.imanage.newproject.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.newproject.NewProjectActListActivity;
import com.sollazo.imanage.newproject.adapter.NewProjectGridViewAdapter;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.newproject.NewProjectActivity;
import com.sollazo.imanage.xml.response.newproject.NewProjectRootActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * @title:新项目活动详细信息弹窗
 * @desc:NewProjectActInfoWindow
 */
public class NewProjectActInfoWindow extends PopupWindow implements View.OnClickListener {
   
	private LayoutInflater inflater;
	private Context context;
	private View view;
	/**
	 * Area the popup uses as its close control: it is forced visible and its clicks reach onClick
	 * below.
	 */
	private LinearLayout onUndisplayPreactivityClick;
    private NewProjectRootActivity rootActivity;
    private DisplayImageOptions option;
	
	public NewProjectActInfoWindow(Context context,NewProjectRootActivity rootActivity){
		super(context);
	    this.context = context;
	    this.rootActivity = rootActivity;
        //设置图片功能参数
  	    option = ImageLoaderUtil
			      					.getInstance().getOptioin(
			      							true, true, null, null,
			      							0, 0);
		// The layout is inflated with a null parent, so its root layout params are ignored and the
		// window width and height set below decide the size.
		inflater = LayoutInflater.from(context);
	    view = inflater.inflate(R.layout.newproject_act_list_item,null);
	    onUndisplayPreactivityClick = (LinearLayout) view.findViewById(R.id.onUndisplayPreactivityClick);
		// Set visible explicitly so the popup always has this close target, whatever visibility
		// the layout gives it.
		onUndisplayPreactivityClick.setVisibility(View.VISIBLE);
		onUndisplayPreactivityClick.setOnClickListener(this);
		initView();
		//设置窗口的宽和长
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// PopupWindow only closes on an outside touch or the back key when it has a background.
		// The empty BitmapDrawable set below supplies one without drawing anything, and works
		// together with the focusable and outside-touchable flags.
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置显示隐藏动画
		this.setAnimationStyle(R.style.anim_slide_down);
		//设置窗体可获取焦点
		this.setFocusable(true);
		//设置窗体可触摸
		this.setTouchable(true);
		//设置窗口的外部可点击
		this.setOutsideTouchable(true);
		//设置窗口的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		//设置弹窗视图
		this.setContentView(view);
	}
	/**
	 * 初始化界面
	 */
	private void initView(){
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);//活动图标
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);//info
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);//活动名称
		TextView tv2 = (TextView) view.findViewById(R.id.tv2);//活动编号
		TextView tv3 = (TextView) view.findViewById(R.id.tv3);//计划开始结束时间
		TextView tv4 = (TextView) view.findViewById(R.id.tv4);//活动周期
		TextView tv5 = (TextView) view.findViewById(R.id.tv5);//活动点数
		TextView tv6 = (TextView) view.findViewById(R.id.tv6);//前置活动名称
		TextView tv7 = (TextView) view.findViewById(R.id.tv7);//完成百分比
		TextView tv8 = (TextView) view.findViewById(R.id.tv8);//活动状态
		GridView gv = (GridView) view.findViewById(R.id.gv);//管理者表格
		// The points row is hidden here whichever lifecycle model applies; only tv5 is toggled in
		// the branch below.
		View ll5 = view.findViewById(R.id.ll5);//活动点数区域
		//隐藏活动点数区域
		ll5.setVisibility(View.GONE);
		
		// Only the exact, case-sensitive string AgileSprint loads the iteration image and shows
		// tv5; any other model gets the built-in punch-in icon and hides tv5. The image URL is the
		// API base joined directly to the iteration image path with no separator inserted.
		if(rootActivity.getProductLifeCycleModel().equals("AgileSprint")){
			//如果产品生命周期的类型为AgileSprint，显示活动点数
			//活动图片
			ImageLoaderUtil
				  		.getInstance()
				  		.getImageLoader()
				  		.displayImage(
				  				MainApplication
				  						.getInstance()
				  						.getApiUrlBaseIp()
				  						+rootActivity.getIterationImage(), iv1,
				  				option);
			tv5.setVisibility(View.VISIBLE);
		//否则隐藏活动点数
		}else{
			
				  //活动图标
				  iv1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_grid_punch_in));
				  tv5.setVisibility(View.GONE);
			}
		 //活动详情图标
		 iv2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.newproject_act_info));
		 //活动名称
		 tv1.setText(StringUtil.isEmpty(rootActivity.getActivityName())?"-":rootActivity.getActivityName());
		 //活动编号
		 tv2.setText(StringUtil.isEmpty(rootActivity.getActivityNo())?"-":rootActivity.getActivityNo());
		 //活动计划开始结束时间
		  tv3.setText(StringUtil.isEmpty(rootActivity.getPlanStartDate())?"-"
				  :rootActivity.getPlanStartDate()+"~"+
			       (StringUtil.isEmpty(rootActivity.getPlanEndDate())?"-":
			       rootActivity.getPlanEndDate()));
		 //活动周期
		 tv4.setText(StringUtil.isEmpty(rootActivity.getDuration())?"-"
				 :rootActivity.getDuration());
		 //活动点数
		 tv5.setText(StringUtil.isEmpty(rootActivity.getPoints())?"-"
				 :rootActivity.getPoints());
		 //前置活动名称
		 tv6.setText(StringUtil.isEmpty(rootActivity.getPreActivity())?"-"
				 :rootActivity.getPreActivity());
		 //完成百分比
		 tv7.setText(StringUtil.isEmpty(rootActivity.getWorkComplete())?"-"
				 :rootActivity.getWorkComplete());
		 //活动状态
		 tv8.setText(StringUtil.isEmpty(rootActivity.getDisplayStatus())?"-"
				 :rootActivity.getDisplayStatus());
		 
		 // The text fields above fall back to "-" when empty. For the plan dates, a missing start
		 // turns the whole field into "-" even if an end date exists, while a start S with no end
		 // shows S~-.
		 iv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                //将活动id和项目id传递给新的页面
				intent.putExtra("ActivityId", rootActivityToActivity(rootActivity).getActivityId());
				// The cast runs at click time, so the hosting context must be a
				// NewProjectActListActivity, whose list response record supplies the job id.
				intent.putExtra("ProjectId", ((NewProjectActListActivity)context).getActivityListResponse().getRecord().getJobId());
	            
				intent.setClass(context, ActivityInfoActivity.class);
				// Dismissed before the new screen starts so the popup is gone when the user
				// returns to the list.
				NewProjectActInfoWindow.this.dismiss();
				context.startActivity(intent);
			}
		});
		 
        //图像的宽度和间隔
	  	int imageWidth=context.getResources().getDimensionPixelOffset(R.dimen.dp_37);
	  	int imageGap =context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
	  	//管理者图像适配器
		NewProjectGridViewAdapter imagesAdapter=
				          new NewProjectGridViewAdapter(context,
				            rootActivity.getActivityManagersImage(),
				            rootActivity.getActivityManagers());
		//绑定管理者表格适配器
		gv.setAdapter(imagesAdapter);
		//重新设置Gridview的宽度
		LinearLayout.LayoutParams params=
				new LinearLayout.LayoutParams(
	  					imagesAdapter.getCount() * imageWidth + 
	  							imagesAdapter.getCount() * imageGap,
	  					LinearLayout.LayoutParams.MATCH_PARENT);
        // The grid is sized to hold every manager image on one row: width = count × (imageWidth +
        // imageGap). For example, three managers with the dimensions resolving to 37 px and 10 px
        // give 3 × 47 = 141 px, and no managers give 0.
        gv.setLayoutParams(params);
		//每个图像的宽度
		gv.setColumnWidth(imageWidth);
		//图像之间的间隔
		gv.setHorizontalSpacing(imageGap);
		// 0 is GridView.NO_STRETCH, so columns stay exactly imageWidth. With one column per
		// adapter item, set next, the images never wrap.
		gv.setStretchMode(0);
		//设置展示的图像列数
		gv.setNumColumns(imagesAdapter.getCount());
        // 不显示水平显示条  
	    gv.setHorizontalScrollBarEnabled(false);
		//设置去除gridview点击时由于滑动带出来的背景色
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		
	}
	//将NewProjectRootActivity转化为NewProjectActivity
	public NewProjectActivity rootActivityToActivity(NewProjectRootActivity rootActivity){
        // Copies each listed field from the root activity into a fresh NewProjectActivity. In this
        // class only the activity id of the result is read, by the info icon handler.
        NewProjectActivity activity = new NewProjectActivity();
		
		activity.setActivityId(rootActivity.getActivityId());
		activity.setActivityManagers(rootActivity.getActivityManagers());
		activity.setActivityManagersImage(rootActivity.getActivityManagersImage());
		activity.setActivityName(rootActivity.getActivityName());
		activity.setActivityNo(rootActivity.getActivityNo());
		activity.setActualEndDate(rootActivity.getActualEndDate());
		activity.setActualStartDate(rootActivity.getActualStartDate());
		activity.setDuration(rootActivity.getDuration());
		activity.setDisplayStatus(rootActivity.getDisplayStatus());
		activity.setDurationUnit(rootActivity.getDurationUnit());
		activity.setIterationImage(rootActivity.getIterationImage());
		activity.setIterationId(rootActivity.getIterationId());
		activity.setIterationName(rootActivity.getIterationName());
		activity.setParentActivityId(rootActivity.getParentActivityId());
		activity.setParentActivityName(rootActivity.getParentActivityName());
		activity.setPlanEndDate(rootActivity.getPlanEndDate());
		activity.setPlanStartDate(rootActivity.getPlanStartDate());
		activity.setPoints(rootActivity.getPoints());
		activity.setPreActivity(rootActivity.getPreActivity());
		activity.setPreActivityId(rootActivity.getPreActivityId());
		activity.setProductLifeCycleModel(rootActivity.getProductLifeCycleModel());
		activity.setProjectId(rootActivity.getProjectId());
		activity.setProjectName(rootActivity.getProjectName());
		activity.setWorkComplete(rootActivity.getWorkComplete());
		activity.setEditAllowed(rootActivity.isEditAllowed());
		activity.setProgressEditAllowed(rootActivity.isProgressEditAllowed());
		
		return activity;
	}
	@Override
	public void onClick(View v) {
		// Only the close area registers this listener, so any other id falls to the default branch
		// and does nothing.
		switch (v.getId()) {
		//未展开前置活动区域
		case R.id.onUndisplayPreactivityClick:
			NewProjectActInfoWindow.this.dismiss();
			break;

		default:
			break;
		}
	}
}
