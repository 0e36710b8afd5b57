/*
 * Registry that builds every module icon and looks icons up by module key. The constructor fills a
 * HashMap from fixed keys to new icon instances. getIcon returns the entry for a key, and
 * getMoudleIcon turns the registry into a map from label to list image. Each icon constructor runs
 * at once, so creating a manager reads strings and IconHelper images for all modules from the
 * given Context.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用模块入口图标的单元工厂类
 * 
 */
public class BaseIconManager {

	/**
	 * 图标列表
	 */
	private Map<String, BaseIcon> _iconList;

	/**
	 * 构造方法
	 */
	public BaseIconManager(Context context) {
		// Each key is the module code that getIcon is later called with. Putting the same key
		// twice would keep only the later icon.
		_iconList = new HashMap<String, BaseIcon>();
		_iconList.put("Client", new ClientIcon(context)); // 联系人
		_iconList.put("External", new ExternalUserIcon(context)); // 联系客户
		_iconList.put("PurchasePlan", new PurchasePlanIcon(context));// 采购计划
		_iconList.put("PurchaseOrderModule", new PurchaseOrderIcon(context)); // 采购订单
		_iconList.put("ProductReceivedModule", new ReceivedIcon(context)); // 收货
		// Keys may contain spaces, such as "New PO", so callers must pass exactly the same string.
		_iconList.put("New PO", new PONoComfirmIcon(context)); // 采购订单确认
		_iconList.put("PO", new POComfirmIcon(context)); // 采购订单
		_iconList.put("Report", new ReportListIcom(context)); // 财务报告
		_iconList.put("StrategyModule", new StrategyIcon(context));
		_iconList.put("Alert", new AlertIcon(context)); // 提醒
		_iconList.put("Complaint", new ComplaintIcon(context)); // 投诉
		_iconList.put("RealityCheck", new SurveyIcon(context)); // 调查问卷
		_iconList.put("StandingOffer", new StandingOfferIcon(context)); // 协议价格
		_iconList.put("TimeSheetModule", new TimeSheetIcon(context)); // 考勤
		_iconList.put("PunchIn", new PunchInIcon(context)); // 签入签出
		_iconList.put("DeliverableModule", new DeliverableIcon(context)); // 交付物
		_iconList.put("CourseManager", new CourseIcon(context)); // 课程管理
		_iconList.put("QuickPunchIn", new QuickPunchInIcon(context)); // 快速签到
		_iconList.put("PMO", new PMOIcon(context)); // ITPM
		_iconList.put("TravelModule", new BusinessTripIcon(context)); // 出差
		_iconList.put("SupplierTenderModule", new SupplierTenderIcon(context));// 供应商标签
		_iconList.put("Document", new DocumentIcon(context));// 文档Doc形式
		_iconList.put("InteractionModule", new InteractionIcon(context));// 互动
		_iconList.put("ProjectModule", new ProjectModuleIcon(context));
		_iconList.put("Payroll", new PayrollIcon(context)); // 数据报告
		_iconList.put("LeaveModule", new LeaveIcon(context)); // 休假
		_iconList.put("CustomFormModule", new CustomFormIcon(context));// 自定义表单
		_iconList.put("SalesPerformance", new SalesPerformanceIcon(context)); // 销售业绩
		_iconList.put("ContractModule", new ContractIcon(context)); // 销售合同
		_iconList.put("SalesWeekPlanModule", new SalesWeekPlanIcon(context)); // 销售周计划
		_iconList.put("ExpenseReportModule", new ExpenseReportIcon(context)); // 费用报销
		_iconList.put("AdvanceModule", new AdvanceIcon(context)); // 预付款
		_iconList.put("PurPlanModule", new PurchasePlanForUserIcon(context)); // 采购计划（联系人）
		_iconList.put("SalesDataReport", new SalesDataReportIcon(context)); // 销售数据报表
		_iconList.put("SalesClientReport", new SalesClientReportIcon(context)); // 销售客户数据报表
		_iconList.put("PerformanceModule", new PerformanceModuleIcon(context)); // 绩效考核
		_iconList.put("SalesShipmentModule", new SalesShipmentIcon(context)); // 销售发货
		_iconList.put("AssignmentModule", new AssignmentIcon(context));//任务分配
		_iconList.put("WarrantyPeriodAlertModule", new WarrantyPeriodAlertIcon(context)); // 保修期
		_iconList.put("ProductMoveModule", new InventoryTransferIcon(context)); // 库存调拨
		_iconList.put("StockCheckModule", new StockCheckIcon(context)); 		//库存盘点
		_iconList.put("SalesOrderModule", new SalesOrderIcon(context)); 		//销售订单
		_iconList.put("WorkCalendar", new CalendarIcon(context)); //工作日历
		_iconList.put("PortfolioModule", new PortfolioIcon(context)); // 销售漏斗
		_iconList.put("Affiche", new AfficheIcon(context)); // 公告
		_iconList.put("Archives", new ArchivesIcon(context)); // 档案
		_iconList.put("Bbs", new BbsIcon(context)); // 论坛
		_iconList.put("Employee", new EmployeeIcon(context)); // 员工
		_iconList.put("Case", new PendingIcon(context)); // 待办
		_iconList.put("Product", new ProductIcon(context)); // 产品
		_iconList.put("Project", new ProjectIcon(context)); // 项目
		_iconList.put("Coupons", new CouponsIcon(context)); // 优惠券
		_iconList.put("Meeting", new MeetingIcon(context)); // 会议
		_iconList.put("Order", new OrderIcon(context)); // 订单
	}

	/**
	 * get function
	 * 
	 * @param moduleName
	 * @return
	 */
	public BaseIcon getIcon(String moduleName) {
		// A null key returns null directly. An unknown key also yields null from the map, so
		// callers must check the result either way.
		if( moduleName == null)
		{
			return null;
		}
		return this._iconList.get(moduleName);
	}

	/**
	 * 获取模块名跟id的map
	 * 
	 * @return
	 */
	public Map<String, Integer> getMoudleIcon(Context context) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		// A null or empty registry gives an empty map rather than null.
		if (this._iconList == null || this._iconList.size() == 0) {
			return map;
		}
		for (Map.Entry<String, BaseIcon> entry : this._iconList.entrySet()) {
			BaseIcon iconItem = entry.getValue();
			// Keys here are display labels, not module codes. If two icons share the same text,
			// the one reached later in HashMap iteration order wins, and icons without a list
			// image map to 0. For example, ExpenseReportIcon maps its expense label to
			// R.drawable.icon_list_expensereport.
			map.put(iconItem.getText(), iconItem.getImanageForList());
		}
		return map;
	}
}
