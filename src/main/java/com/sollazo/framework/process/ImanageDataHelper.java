/*
 * Opens the app's SQLite database through ORMLite, builds the schema from scripts when the
 * database is created or upgraded, and hands out one RuntimeExceptionDao per model class. Every
 * constructor leads into the four-argument one. That constructor reads the schema version from a
 * string resource and then registers a DAO for every listed model class in a map that all
 * instances share. When the platform calls onCreate or onUpgrade, runRequireSql runs the common,
 * custom, data and optional test scripts inside one transaction. It then records how many script
 * groups each set had in shared preferences, along with a runSqlFail flag. Callers afterwards
 * fetch DAOs through getDaoObj or the typed accessor.
 */
package com.sollazo.framework.process;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollazo.framework.common.CrashHandler;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.model.ActivityInfoLayout;
import com.sollazo.imanage.approval.model.AdvanceLayout;
import com.sollazo.imanage.approval.model.AnnouncementLayOut;
import com.sollazo.imanage.approval.model.BusinessTripApprovalLayOut;
import com.sollazo.imanage.approval.model.ClientOpportunityApproveLayOut;
import com.sollazo.imanage.approval.model.ContractRevenueLayOut;
import com.sollazo.imanage.approval.model.ExpenseLayout;
import com.sollazo.imanage.approval.model.ExpenseRequestApprovalLayout;
import com.sollazo.imanage.approval.model.InvoiceApprovalLayout;
import com.sollazo.imanage.approval.model.InvoiceFromSupplierLayOut;
import com.sollazo.imanage.approval.model.LeaveAdjustLayout;
import com.sollazo.imanage.approval.model.LeaveLayout;
import com.sollazo.imanage.approval.model.PaymentToLayOut;
import com.sollazo.imanage.approval.model.ProductApprovalLayOut;
import com.sollazo.imanage.approval.model.ProjectApprovalLayOut;
import com.sollazo.imanage.approval.model.ProjectRequestLayout;
import com.sollazo.imanage.approval.model.PurcharseOrderLayOut;
import com.sollazo.imanage.approval.model.ResourcesAllocateAdjustmentLayout;
import com.sollazo.imanage.approval.model.ResourcesAllocateInfoLayout;
import com.sollazo.imanage.approval.model.RespTenderLayOut;
import com.sollazo.imanage.approval.model.SalesOrderInfoLayout;
import com.sollazo.imanage.approval.model.SalesWeekPlanItemLayout;
import com.sollazo.imanage.approval.model.SalesWeekPlanLayout;
import com.sollazo.imanage.approval.model.StockCheckInfoLayout;
import com.sollazo.imanage.approval.model.StockCheckItemInfoLayout;
import com.sollazo.imanage.approval.model.SupplierContractCostItemLayOut;
import com.sollazo.imanage.approval.model.SupplierContractLayOut;
import com.sollazo.imanage.approval.model.SupplierContractRevenueItemLayOut;
import com.sollazo.imanage.approval.model.SupplierOpportunityApprovalLayOut;
import com.sollazo.imanage.approval.model.TenderApprovalLayOut;
import com.sollazo.imanage.authorization.model.SettingInfo;
import com.sollazo.imanage.businesstripnew.model.BusinessTripNewInfoLayout;
import com.sollazo.imanage.calendar.model.CalendarUserInfo;
import com.sollazo.imanage.comment.model.CommentLayout;
import com.sollazo.imanage.common.model.SystemConfig;
import com.sollazo.imanage.common.synchrobox.model.SynchroBox;
import com.sollazo.imanage.company.model.ClnClaimAllocLayOut;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.contract.model.ClientContractLayout;
import com.sollazo.imanage.contract.model.ContractRevenueInfoLayOut;
import com.sollazo.imanage.customform.model.CustomFormLayout;
import com.sollazo.imanage.deliverables.model.DeApprovalPhaseTable;
import com.sollazo.imanage.deliverables.model.DeApproverTable;
import com.sollazo.imanage.deliverables.model.DeEventTable;
import com.sollazo.imanage.deliverables.model.DeForwardCommentsTable;
import com.sollazo.imanage.deliverables.model.DeMemberTable;
import com.sollazo.imanage.deliverables.model.DeNoteTable;
import com.sollazo.imanage.deliverables.model.DeliverableLayout;
import com.sollazo.imanage.deliverables.model.DeliverableTable;
import com.sollazo.imanage.document.model.CatelogLayout;
import com.sollazo.imanage.document.model.DocumentLayout;
import com.sollazo.imanage.document.model.LibraryLayout;
import com.sollazo.imanage.interaction.model.InteractionLayout;
import com.sollazo.imanage.inventorytransfer.model.DecrementLayout;
import com.sollazo.imanage.inventorytransfer.model.DecrementProductLayout;
import com.sollazo.imanage.inventorytransfer.model.ITProductLayout;
import com.sollazo.imanage.inventorytransfer.model.IncrementDetailLayout;
import com.sollazo.imanage.inventorytransfer.model.IncrementLayout;
import com.sollazo.imanage.inventorytransfer.model.InventoryTransferLayout;
import com.sollazo.imanage.material.model.BillMaterialModuleLayout;
import com.sollazo.imanage.meeting.model.MeetingDetailLayOut;
import com.sollazo.imanage.meeting.model.MeetingLayOut;
import com.sollazo.imanage.newproject.model.NewProjectLayOut;
import com.sollazo.imanage.order.model.OrderProductViewLayout;
import com.sollazo.imanage.order.model.OrderViewLayout;
import com.sollazo.imanage.pmo.model.PMOLayOut;
import com.sollazo.imanage.purcharseorder.model.Delivery;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrder;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderDetailLayout;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItem;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItemLayout;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderLayout;
import com.sollazo.imanage.purchaseordernew.model.PurcharseOrderInfoLayout;
import com.sollazo.imanage.purchaseplan.model.PurchasePlanDetailLayout;
import com.sollazo.imanage.quote.model.QuoteItem;
import com.sollazo.imanage.quote.model.QuoteItemLayOut;
import com.sollazo.imanage.received.model.ReceivedDetailLayout;
import com.sollazo.imanage.received.model.ReceivedLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.strategy.model.StrategyModuleLayout;
import com.sollazo.imanage.strategy.model.StrategyRevenueInfoLayOut;
import com.sollazo.imanage.supplier.tender.model.SupplierTenderLayout;
import com.sollazo.imanage.sync.model.SyncTaskLog;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.model.UserLayOut;
import com.sollazo.imanage.util.ScriptManager;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ORMLite's open helper, so the platform drives onCreate and onUpgrade and
 * getRuntimeExceptionDao builds DAOs on this helper's connection source.
 */
public class ImanageDataHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Log tag for every message this helper writes, including each SQL statement it executes.
	 */
	private static final String TAG = ImanageDataHelper.class.getSimpleName();

	/**
	 * Passed by the shorter constructors as the version argument; it goes into StringUtil.toInt
	 * beside the database_version resource rather than straight to the base helper.
	 */
	private static final int VERSION = 1;
	/**
	 * Kept so that resources, the test_data flag and the ScriptManager loaders are still reachable
	 * when onCreate or onUpgrade runs, which can be well after construction.
	 */
	private Context _context;

	/**
	 * Static, so every helper instance writes into and reads from the same map. Each construction
	 * replaces the entries with DAOs from the newest helper, and getDaoObj returns whatever the
	 * last constructor stored. Keys are exact classes, so looking up a subclass of a registered
	 * model finds nothing.
	 */
	private static Map<Class<?>, RuntimeExceptionDao> daoFactory = new HashMap<Class<?>, RuntimeExceptionDao>();

	/**
	 * Same as the four-argument constructor with VERSION as the version argument.
	 */
	public ImanageDataHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory) {
		this(context, databaseName, factory, VERSION);
	}

	/**
	 * Every other constructor ends up here, and this is the only place the DAO map is filled.
	 */
	public ImanageDataHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databasVersion) {
		// The version given to the base helper comes from the database_version string resource
		// through StringUtil.toInt, with databasVersion as its second argument.
		// R.raw.ormlite_config hands ORMLite its prebuilt table configuration.
		super(context, databaseName, factory, StringUtil.toInt(context.getString(R.string.database_version), databasVersion), R.raw.ormlite_config);
		// Set before any DAO is created below, so the field is already available if opening the
		// database triggers onCreate or onUpgrade.
		_context = context;

		// Each getRuntimeExceptionDao call gets ORMLite's DAO for the class and wraps it so that
		// SQL errors surface as unchecked exceptions. Because every model is registered up front,
		// a class whose DAO cannot be built makes this constructor throw instead of failing on
		// first use.
		daoFactory.put(SettingInfo.class, getRuntimeExceptionDao(SettingInfo.class));

		// Company and user entities are registered together here. Each entry maps a model class to
		// its own DAO, with no ordering dependency between entries.
		daoFactory.put(CompanyLayOut.class, getRuntimeExceptionDao(CompanyLayOut.class));
		daoFactory.put(Company.class, getRuntimeExceptionDao(Company.class));
		daoFactory.put(CompanyExtendValues.class, getRuntimeExceptionDao(CompanyExtendValues.class));
		daoFactory.put(CompanyMembers.class, getRuntimeExceptionDao(CompanyMembers.class));
		daoFactory.put(UserLayOut.class, getRuntimeExceptionDao(UserLayOut.class));
		daoFactory.put(User.class, getRuntimeExceptionDao(User.class));

		daoFactory.put(QuoteItemLayOut.class, getRuntimeExceptionDao(QuoteItemLayOut.class));
		daoFactory.put(QuoteItem.class, getRuntimeExceptionDao(QuoteItem.class));

		daoFactory.put(PurcharseOrderLayout.class, getRuntimeExceptionDao(PurcharseOrderLayout.class));
		daoFactory.put(PurcharseOrder.class, getRuntimeExceptionDao(PurcharseOrder.class));
		daoFactory.put(PurcharseOrderDetailLayout.class, getRuntimeExceptionDao(PurcharseOrderDetailLayout.class));
		daoFactory.put(PurcharseOrderItemLayout.class, getRuntimeExceptionDao(PurcharseOrderItemLayout.class));
		daoFactory.put(PurcharseOrderItem.class, getRuntimeExceptionDao(PurcharseOrderItem.class));
		daoFactory.put(Delivery.class, getRuntimeExceptionDao(Delivery.class));

		daoFactory.put(OrderViewLayout.class, getRuntimeExceptionDao(OrderViewLayout.class));

		daoFactory.put(SyncTaskLog.class, getRuntimeExceptionDao(SyncTaskLog.class));
		daoFactory.put(SystemConfig.class, getRuntimeExceptionDao(SystemConfig.class));

		daoFactory.put(LeaveLayout.class, getRuntimeExceptionDao(LeaveLayout.class));
		daoFactory.put(InvoiceApprovalLayout.class, getRuntimeExceptionDao(InvoiceApprovalLayout.class));
		daoFactory.put(PaymentToLayOut.class, getRuntimeExceptionDao(PaymentToLayOut.class));
		daoFactory.put(RespTenderLayOut.class, getRuntimeExceptionDao(RespTenderLayOut.class));
		daoFactory.put(AnnouncementLayOut.class, getRuntimeExceptionDao(AnnouncementLayOut.class));
		daoFactory.put(ExpenseRequestApprovalLayout.class, getRuntimeExceptionDao(ExpenseRequestApprovalLayout.class));
		daoFactory.put(ProjectApprovalLayOut.class, getRuntimeExceptionDao(ProjectApprovalLayOut.class));

		daoFactory.put(SynchroBox.class, getRuntimeExceptionDao(SynchroBox.class));

		// Approval-screen layouts for supplier contracts and their cost and revenue items share
		// this block. Two classes whose names differ only in letter case are separate keys.
		daoFactory.put(PurcharseOrderLayOut.class, getRuntimeExceptionDao(PurcharseOrderLayOut.class));
		daoFactory.put(SupplierContractLayOut.class, getRuntimeExceptionDao(SupplierContractLayOut.class));
		daoFactory.put(SupplierContractRevenueItemLayOut.class, getRuntimeExceptionDao(SupplierContractRevenueItemLayOut.class));
		daoFactory.put(SupplierContractCostItemLayOut.class, getRuntimeExceptionDao(SupplierContractCostItemLayOut.class));

		daoFactory.put(SupplierOpportunityApprovalLayOut.class, getRuntimeExceptionDao(SupplierOpportunityApprovalLayOut.class));
		daoFactory.put(BusinessTripApprovalLayOut.class, getRuntimeExceptionDao(BusinessTripApprovalLayOut.class));
		daoFactory.put(ProductApprovalLayOut.class, getRuntimeExceptionDao(ProductApprovalLayOut.class));
		daoFactory.put(TenderApprovalLayOut.class, getRuntimeExceptionDao(TenderApprovalLayOut.class));
		daoFactory.put(ContractRevenueLayOut.class, getRuntimeExceptionDao(ContractRevenueLayOut.class));
		daoFactory.put(ClientOpportunityApproveLayOut.class, getRuntimeExceptionDao(ClientOpportunityApproveLayOut.class));
		daoFactory.put(InvoiceFromSupplierLayOut.class, getRuntimeExceptionDao(InvoiceFromSupplierLayOut.class));

		daoFactory.put(InteractionLayout.class, getRuntimeExceptionDao(InteractionLayout.class));
		daoFactory.put(RecentVisit.class, getRuntimeExceptionDao(RecentVisit.class));

		daoFactory.put(PMOLayOut.class, getRuntimeExceptionDao(PMOLayOut.class));
		daoFactory.put(MeetingLayOut.class, getRuntimeExceptionDao(MeetingLayOut.class));
		daoFactory.put(MeetingDetailLayOut.class, getRuntimeExceptionDao(MeetingDetailLayOut.class));

		daoFactory.put(SupplierTenderLayout.class, getRuntimeExceptionDao(SupplierTenderLayout.class));

		daoFactory.put(LibraryLayout.class, getRuntimeExceptionDao(LibraryLayout.class));
		daoFactory.put(CatelogLayout.class, getRuntimeExceptionDao(CatelogLayout.class));
		daoFactory.put(DocumentLayout.class, getRuntimeExceptionDao(DocumentLayout.class));

		daoFactory.put(OrderProductViewLayout.class, getRuntimeExceptionDao(OrderProductViewLayout.class));

		daoFactory.put(CustomFormLayout.class, getRuntimeExceptionDao(CustomFormLayout.class));

		daoFactory.put(CommentLayout.class, getRuntimeExceptionDao(CommentLayout.class));

		daoFactory.put(ClnClaimAllocLayOut.class, getRuntimeExceptionDao(ClnClaimAllocLayOut.class));

		daoFactory.put(StrategyModuleLayout.class, getRuntimeExceptionDao(StrategyModuleLayout.class));
		daoFactory.put(StrategyRevenueInfoLayOut.class, getRuntimeExceptionDao(StrategyRevenueInfoLayOut.class));

		daoFactory.put(ClientContractLayout.class, getRuntimeExceptionDao(ClientContractLayout.class));
		daoFactory.put(ContractRevenueInfoLayOut.class, getRuntimeExceptionDao(ContractRevenueInfoLayOut.class));

		daoFactory.put(SalesWeekPlanLayout.class, getRuntimeExceptionDao(SalesWeekPlanLayout.class));
		daoFactory.put(SalesWeekPlanItemLayout.class, getRuntimeExceptionDao(SalesWeekPlanItemLayout.class));

		daoFactory.put(LeaveAdjustLayout.class, getRuntimeExceptionDao(LeaveAdjustLayout.class));

		daoFactory.put(ExpenseLayout.class, getRuntimeExceptionDao(ExpenseLayout.class));

		daoFactory.put(AdvanceLayout.class, getRuntimeExceptionDao(AdvanceLayout.class));

		daoFactory.put(PurcharseOrderInfoLayout.class, getRuntimeExceptionDao(PurcharseOrderInfoLayout.class));

		daoFactory.put(PurchasePlanDetailLayout.class, getRuntimeExceptionDao(PurchasePlanDetailLayout.class));

		daoFactory.put(ReceivedLayout.class, getRuntimeExceptionDao(ReceivedLayout.class));
		daoFactory.put(ReceivedDetailLayout.class, getRuntimeExceptionDao(ReceivedDetailLayout.class));

		daoFactory.put(BusinessTripNewInfoLayout.class, getRuntimeExceptionDao(BusinessTripNewInfoLayout.class));

		daoFactory.put(InventoryTransferLayout.class, getRuntimeExceptionDao(InventoryTransferLayout.class));
		daoFactory.put(ITProductLayout.class, getRuntimeExceptionDao(ITProductLayout.class));

		daoFactory.put(DecrementLayout.class, getRuntimeExceptionDao(DecrementLayout.class));
		daoFactory.put(DecrementProductLayout.class, getRuntimeExceptionDao(DecrementProductLayout.class));

		daoFactory.put(IncrementLayout.class, getRuntimeExceptionDao(IncrementLayout.class));
		daoFactory.put(IncrementDetailLayout.class, getRuntimeExceptionDao(IncrementDetailLayout.class));

		daoFactory.put(StockCheckInfoLayout.class, getRuntimeExceptionDao(StockCheckInfoLayout.class));
		daoFactory.put(StockCheckItemInfoLayout.class, getRuntimeExceptionDao(StockCheckItemInfoLayout.class));
		daoFactory.put(SalesOrderInfoLayout.class, getRuntimeExceptionDao(SalesOrderInfoLayout.class));

		daoFactory.put(CalendarUserInfo.class, getRuntimeExceptionDao(CalendarUserInfo.class));

		daoFactory.put(Attachment.class,getRuntimeExceptionDao(Attachment.class));

		// Deliverable tables are registered individually, so each child table, such as approvers,
		// notes or members, has its own DAO entry.
		daoFactory.put(DeliverableLayout.class,getRuntimeExceptionDao(DeliverableLayout.class));
		daoFactory.put(DeliverableTable.class,getRuntimeExceptionDao(DeliverableTable.class));
		daoFactory.put(DeApprovalPhaseTable.class,getRuntimeExceptionDao(DeApprovalPhaseTable.class));
		daoFactory.put(DeApproverTable.class,getRuntimeExceptionDao(DeApproverTable.class));
		daoFactory.put(DeForwardCommentsTable.class,getRuntimeExceptionDao(DeForwardCommentsTable.class));
		daoFactory.put(DeEventTable.class,getRuntimeExceptionDao(DeEventTable.class));
		daoFactory.put(DeNoteTable.class,getRuntimeExceptionDao(DeNoteTable.class));
		daoFactory.put(DeMemberTable.class,getRuntimeExceptionDao(DeMemberTable.class));

		daoFactory.put(NewProjectLayOut.class, getRuntimeExceptionDao(NewProjectLayOut.class));
		daoFactory.put(ActivityInfoLayout.class, getRuntimeExceptionDao(ActivityInfoLayout.class));

		daoFactory.put(ProjectRequestLayout.class, getRuntimeExceptionDao(ProjectRequestLayout.class));
		daoFactory.put(ResourcesAllocateInfoLayout.class, getRuntimeExceptionDao(ResourcesAllocateInfoLayout.class));
		daoFactory.put(ResourcesAllocateAdjustmentLayout.class, getRuntimeExceptionDao(ResourcesAllocateAdjustmentLayout.class));

		// A new model class needs its own line in this block; without one, getDaoObj returns null
		// for it.
		daoFactory.put(BillMaterialModuleLayout.class, getRuntimeExceptionDao(BillMaterialModuleLayout.class));
	}

	public ImanageDataHelper(Context context, String databaseName, int databasVersion) {
		this(context, databaseName, null, databasVersion);
	}

	public ImanageDataHelper(Context context, String databaseName) {
		this(context, databaseName, null, VERSION);
	}

	/**
	 * Uses the fixed database name "db_8th" with VERSION and no cursor factory, so SQLite's
	 * default cursors apply.
	 */
	public ImanageDataHelper(Context context) {
		this(context, "db_8th", null, VERSION);
	}

	/**
	 * The platform calls this only when the database has no stored version yet. All tables come
	 * from the script sets in runRequireSql rather than from ORMLite table utilities, and the
	 * connection source is not used.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		Log.d(TAG, "Create DataBase");
		runRequireSql(db);
	}

	/**
	 * Ignores old_version and new_version and replays the full script set, so every upgrade runs
	 * the same statements as a fresh install. The scripts have to tolerate existing tables,
	 * because one failing statement rolls back the whole batch.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int old_version, int new_version) {
		// db.getVersion() still holds the previously stored version at this point.
		Log.d(TAG, "Upgrade DataBase --> old DB Version : " + db.getVersion());

		runRequireSql(db);
	}

	/**
	 * Runs all scripts as one unit, and it never rethrows. Any exception before
	 * setTransactionSuccessful rolls every statement back and sets runSqlFail to true, so callers
	 * learn about failure only through that preference.
	 */
	private void runRequireSql(SQLiteDatabase db) {
		try {
			// One transaction around every set means the many execSQL calls commit together at
			// endTransaction instead of one by one.
			db.beginTransaction();
			// Common scripts run first, then custom, then data, so each later set runs against
			// whatever tables and rows the earlier sets left behind.
			List<List<String>> commonSQL = ScriptManager.getCommonSQL(_context);
			runSqlList(db, commonSQL);
			List<List<String>> customSql = ScriptManager.getCustomSql(_context);
			runSqlList(db, customSql);
			List<List<String>> dataSQL = ScriptManager.getDataSQL(_context);
			runSqlList(db, dataSQL);

			// Logged on every run, whether or not test data is then inserted.
			Log.d(TAG, "######Insert Test Data");
			List<List<String>> testDataSql = null;
			// Boolean.parseBoolean returns true only for the text "true" in any letter case. Any
			// other value of the test_data resource skips the test scripts and leaves testDataSql
			// null.
			if (Boolean.parseBoolean(_context.getResources().getString(R.string.test_data))) {
				Log.d(TAG, "######Insert Test Data Begin");
				testDataSql = ScriptManager.getTestDataSql(_context);
				runSqlList(db, testDataSql);

			}

			// From here on the transaction commits at endTransaction even if a later line throws.
			// Such an exception still reaches the catch and sets runSqlFail to true, although the
			// scripts were kept.
			db.setTransactionSuccessful();

			// Stores outer list sizes, meaning the number of script groups and not the number of
			// statements. For example, three groups of five statements each store commonVer as 3.
			// These values are written before endTransaction commits the database work.
			setSharedPreferencesVersion("commonVer", commonSQL.size());
			setSharedPreferencesVersion("dataVer", dataSQL.size());
			setSharedPreferencesVersion("customVer", customSql.size());

			// Recorded only when test scripts ran, so otherwise testDataVer keeps whatever value
			// it had before.
			if (testDataSql != null)
				setSharedPreferencesVersion("testDataVer", testDataSql.size());

			// Written inside the transaction, so the stored version rolls back with the scripts if
			// anything before setTransactionSuccessful failed. It reads the same resource as the
			// constructor, but passes 1 as StringUtil.toInt's second argument instead of
			// databasVersion.
			db.setVersion(StringUtil.toInt(_context.getString(R.string.database_version), 1));

			// Cleared only after every step above has completed; commit() writes synchronously and
			// its result is ignored.
			MainApplication.getInstance().getSharedPreferencesEditor().putBoolean("runSqlFail", false).commit();
		} catch (Exception ex) {
			Log.e(TAG, "Create Database Error:", ex);
			// The exception is logged, then stored through CrashHandler, and goes no further.
			CrashHandler.getInstance().saveExceptionInfoToFile(ex);
			MainApplication.getInstance().getSharedPreferencesEditor().putBoolean("runSqlFail", true).commit();
		} finally {
			// Commits if setTransactionSuccessful was reached; otherwise it rolls back every
			// statement executed since beginTransaction.
			db.endTransaction();
		}
	}

	/**
	 * Executes statements strictly in list order, one execSQL call per string. The first statement
	 * that throws ends the loop, leaves the rest unexecuted and sends the exception to
	 * runRequireSql's catch.
	 */
	private void runSqlList(SQLiteDatabase db, List<List<String>> listContainer) throws Exception {
		// A null container is treated as an empty script set, and a null inner group is likewise
		// skipped below.
		if (db == null || listContainer == null)
			return;

		for (List<String> sqlList : listContainer) {
			if (sqlList == null)
				continue;
			for (String item : sqlList) {
				// Each statement is logged at debug level before it runs, so the last SQL in the
				// log is the one that failed.
				Log.d(TAG, item);
				db.execSQL(item);
			}
		}
	}

	/**
	 * Goes through MainApplication's shared editor and commits synchronously, once for each key
	 * written.
	 */
	private void setSharedPreferencesVersion(String key, int value) {
		MainApplication.getInstance().getSharedPreferencesEditor().putInt(key, value).commit();
	}

	/**
	 * Typed shortcut for the SettingInfo DAO, which every constructor path registers. The cast
	 * from the raw map value is unchecked.
	 */
	public RuntimeExceptionDao<SettingInfo, Integer> getSettingInfoProcess() throws Exception {
		return (RuntimeExceptionDao<SettingInfo, Integer>) getDaoObj(SettingInfo.class);
	}

	/**
	 * Raw-typed lookup into the shared map. It returns null for any class the constructor did not
	 * register, and callers cast the result to the typed DAO themselves.
	 */
	public RuntimeExceptionDao getDaoObj(Class c) {
		return daoFactory.get(c);
	}

}
