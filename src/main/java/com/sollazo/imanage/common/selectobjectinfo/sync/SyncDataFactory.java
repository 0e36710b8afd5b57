/*
 * Turns string keys into BaseSyncData objects and builds the title menus a user picks an object
 * kind from. getSyncData maps a type key, ignoring case, to a newly built sync data object.
 * getTitleSelectMenuItemList builds a menu for a menu type, and getBaseSyncData maps a chosen
 * title back to a sync data object. getJudgeMemuType returns the getSyncData key of a menu's first
 * entry, so the object built from that key is the same kind getBaseSyncData returns for the first
 * title. Menu building reads the application context and the current account from the
 * MainApplication singleton, so that singleton must be ready before these methods run.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.app.Activity;
import android.content.Context;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.sync.ActivitySyncData;
import com.sollazo.imanage.common.sync.ActivityTypeSyncData;
import com.sollazo.imanage.common.sync.ProjectListSyncData;
import com.sollazo.imanage.common.sync.TrainingSyncData;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncDataFactory {
	/**
	 * Key for getSyncData, like the other non-menu constants below; getSyncData matches them
	 * ignoring case, so "groups" also yields GroupsSyncData.
	 */
	public static final String GROUPS = "Groups";

	public static final String COMMITTEES_TEAMS = "CommitteesTeams";

	/**
	 * Menu type key, compared case-sensitively by getTitleSelectMenuItemList and getJudgeMemuType,
	 * unlike the getSyncData keys; getSyncData has no branch for "MenuStrategy" and returns null
	 * for it.
	 */
	public static final String MEMU_STRATEGY = "MenuStrategy";

	public static final String MEMU_CONTRACT = "MenuContract";

	/**
	 * Has the same text as no getSyncData key, so getSyncData("User") returns null; it only
	 * selects the internal/external user menu.
	 */
	public static final String MEMU_USER = "User";

	/**
	 * Same text as ORGAZIZATIONS, so besides selecting the company menu this value also makes
	 * getSyncData return an OrganizationsSyncData.
	 */
	public static final String MEMU_ORGANIZATIONS = "Organizations";

	/**
	 * Selects a three-entry menu (internal user, external user, committees/teams); the
	 * stakeholders variant below adds a fourth entry for project stakeholders.
	 */
	public static final String MEMU_USER_COMMITTEES_TEAMS = "UserAndCommitteesTeams";

	public static final String MEMU_USER_COMMITTEES_TEAMS_STAKEHOLDERS = "UserAndCommitteesTeamsAndStakeholders";

	public static Map<String, BaseSyncData> _syncDataMap = new HashMap<String, BaseSyncData>();
	public static final String LEAVE_TYPE = "LeaveType";
	public static final String IMPORTANCE_LEVEL = "ImportanceLevel";
	public static final String ACTION_TYPE = "ActionType";
	public static final String ACTION_OWNER_TYPE = "ActionOwnerType";
	public static final String PROJECT_STAKEHOLDERS = "Project_Stakeholds";
	public static final String ACTIVITY_TYPE = "ActivityType";
	public static final String ACTIVITY_LIST = "Activity";

	public static final String AGENT = "Agent";

	public static final String CLIENT = "Client";
	public static final String SUPPLIER = "Supplier";
	public static final String COMPETITOR = "Competitor";
	/**
	 * The getSyncData key for the other-company entry; it differs from OTHERS, which is the token
	 * looked up in the account's company types and in the caller's menus list.
	 */
	public static final String OTHERS_COMPANY = "OthersCompany";
	public final static String PARTNER = "Partner";
	/**
	 * Token for the other-company entry in the account's available company types and in the menus
	 * list; getSyncData has no branch for "Others", so pass OTHERS_COMPANY there instead.
	 */
	public final static String OTHERS = "Others";
	public final static String ORGAZIZATIONS = "Organizations";

	/**
	 * getSyncData maps this key to IterationSyncData, not to a class named after the key.
	 */
	public final static String JOBSPRINT = "JobSprint";


	public static final String INTERNAL_USER = "InternalUser";
	public static final String EXTERNAL_USER = "ExternalUser";
	public static final String LEGAL_ENTITY = "LegalEntity";
	public static final String DISTRICT_OR_CATEGORY = "DistrictOrCategory";
	public static final String REVENUE_CLASSIFICATION = "RevenueClassification";
	public static final String PROJECT_SOURCE = "ProjectSource";
	public static final String SUBSITE = "SubSite";
	public static final String WAREHOUSE = "WareHouse";
	public static final String WAREHOUSELOCATION = "WareHouseLocation";
	public static final String STOCK_CHECK_PRODUCT = "StockCheckProduct";
	public static final String STOCK_CHECK_BATCH_NO = "StockCheckBatchNo";
	public static final String BATCH_NO = "BatchNo";
	public static final String BUSINESSTRIPTYPE = "BusinessTripType";
	public static final String PRODUCT_UNIT = "ProductUnit";

	/**
	 * Starts in lower case, but getSyncData ignores case, so "CommentType" matches it too.
	 */
	public static final String COMMENT_TYPE = "commentType";
	/**
	 * Builds StrategySyncData with the single argument "Campaign", whereas the strategy and
	 * contract keys use the two-argument form.
	 */
	public static final String CAMPAIGN_TYPE = "Campaign";
	public static final String ALLOCATION_TYPE = "Allocation";
	public static final String PROJECT_TYPE = "ProjectType";
	public static final String CONTRACT_TYPE = "ContractType";
	public static final String PROJECT_PHASE = "ProjectPhase";
	public static final String DOCTEMP_LIST = "DoctempList";
	public static final String APPROVA_LFLOW_LIST = "ApprovalFlowList";
	/**
	 * The three strategy keys and the two contract keys all build StrategySyncData, first argument
	 * "Strategy" or "Deal", second "Selling", "Buying" or "Internal".
	 */
	public static final String SELLING_STRATEGY = "SellingStrategy";
	public static final String BUYING_STRATEGY = "BuyingStrategy";
	public static final String INTERNAL_STRATEGY = "InternalStrategy";
	public static final String SELLING_CONTRACT = "SellingContract";
	public static final String BUYING_CONTRACT = "BuyingContract";
	public static final String INTERACTION = "Interaction";
	public static final String DEPENDENCY = "Dependency";
	public static final String CHANGE_ORDER = "ChangeOrder";
	public static final String PAYMETHOD = "PayMethod";

	public static final String DELIVERABLE = "Deliverable";
	public static final String MILESTON = "Mileston";
	public static final String SUPPORT_MSG = "SupportMsg";
	public static final String RISK = "Risk";
	public static final String ORDER = "Order";
	public static final String PRODUCT = "Product";
	public static final String PRODUCTTYPE = "ProductType";
	public static final String BRANDNAME = "BrandName";
	public static final String INTERACTION_TYPE = "InteractionType";
	public static final String INTERACTION_DESCRIPTION = "InteractionDescription";
	public static final String FORWARD_TYPE = "ForwardType";
	public static final String SALES_WEEK_ITEM_WORK_TYPE = "SalesWeekItemWorkType";
	public static final String OBJ_TYPE_FUNNEL="Funnel";
	/**
	 * getSyncData maps this key to PreAdvanceSyncData.
	 */
	public static final String ADVANCEEXPENSE = "AdvanceExpense";
	public static final String EXPENSE_TYPE = "ExpenseType";
	public static final String CHARGE_TYPE = "ChargeType";
	//项目
	public final static String PROJECT_LIST = "Project";
	public final static String PMO_APPROVAL_LIST = "PMOApprovalList";
	public final static String ADVANCE_TYPE = "AdvanceType";
	public final static String TRAINING = "Training";
	/**
	 * getSyncData maps this key to TellerSyncData.
	 */
	public final static String BURSAR = "Bursar";
	public final static String PMO_STATUS = "PMOStatus";
	public final static String PEIORITY = "Priority";
	public final static String PMO = "PMO";
	public final static String PURCHASEPLANTYPE = "PurchasePlanType";
	public final static String PURCHASEPLAN = "PurchasePlan";
	public final static String PUR_ORDER_TYPE = "PurOrderType";
	public final static String PUR_ORDER = "PurOrder";
	/**
	 * Used only by the tree node helpers at the end of the class; getSyncData returns null for it.
	 */
	public final static String BUDGETCLASS = "BudgetClass";
	public final static String DELIVERABLE_ACCEPTANCE_AUTOITERATION = "DeliverableAcceptanceAutoiteration";
	public final static String DELIVERABLE_ACCEPTANCE_VERSION = "DeliverableAcceptanceVersion";
	public final static String DELIVERABLE_ACCEPTANCE_TYPE = "DeliverableAcceptanceType";
	public final static String DELIVERABLE_APPROVAL_TYPE = "DeliverableApprovalType";
	public final static String QUALITYLEVEL = "QualityLevel";

	/**
	 * Lower-case start, matched ignoring case like every getSyncData key.
	 */
	public final static String PUNCH_IN_TYPE = "punchinType";
	public final static String CUSTOMFORM = "CustomForm";
	public final static String TVISA = "TVisa";
	public final static String TRAVEL = "Travel";
	public final static String DELIVERY = "Delivery";

	public static final String SALESPROGRESSMEASURE_TYPE = "SalesProgressMeasure";

	public final static String SALESTENDERPROGRESSMEASURE_TYPE = "SalesTenderProgressMeasure";

	public final static String CLIENTTENDERPROGRESSMEASURE_TYPE = "ClientTenderProgressMeasure";

	public final static String CLIENTPROGRESSMEASURE_TYPE = "ClientProgressMeasure";

	public final static String FEASIBILITY_TYPE = "Feasibility";

	public final static String SALESSTATUSMEASURE_TYPE = "SalesStatusMeasure";
	public final static String CURRENCY_TYPE = "Currency";
	public final static String SALES_STAGE = "SalesStage";

	/**
	 * Walks one if/else chain and returns a new instance on every call, so callers never share a
	 * sync data object through this method; any key with no branch, such as MEMU_USER or
	 * BUDGETCLASS, falls through to null.
	 */
	public static BaseSyncData getSyncData(String syncName) {
		// Needed because every test below calls equalsIgnoreCase on syncName itself; a null key
		// returns null instead of throwing.
		if (syncName == null) {
			return null;
		}

		// The first matching branch wins; all keys tested here have distinct text even ignoring
		// case, so the order of branches does not change the result.
		if (syncName.equalsIgnoreCase(SyncDataFactory.CLIENT)) {
			return new ClientSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.INTERNAL_USER)) {
			return new InternalUserSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.EXTERNAL_USER)) {
			return new ExternalUserSyncData();
		} else if(syncName.equalsIgnoreCase(SyncDataFactory.COMMITTEES_TEAMS)){
			return new CommitteesTeamsSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.GROUPS)){
			return new GroupsSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.ORGAZIZATIONS)){
			return new OrganizationsSyncData();
		}else  if(syncName.equalsIgnoreCase(SyncDataFactory.LEGAL_ENTITY)){
			return new LegalEntitySyncData();
		} else if (syncName.equalsIgnoreCase(PMO)) {
			return new PMOSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.REVENUE_CLASSIFICATION)) {
			return new RevenueClassificationSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.PROJECT_SOURCE)) {
			return new ProjectSourceSyncData();
		} else  if(syncName.equalsIgnoreCase(SyncDataFactory.PEIORITY)){
			return new PrioritySyncData();
		} else if (syncName.equalsIgnoreCase(PROJECT_TYPE)) {
			return new ProjectTypeSyncData();
		}else if (syncName.equalsIgnoreCase(PROJECT_PHASE)) {
			return new ProjectPhaseSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.PARTNER)) {
			return new PartnerSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.SUPPLIER)) {
			return new SupplierSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.AGENT)) {
			return new AgentSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.COMPETITOR)) {
			return new CompetitorSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.OTHERS_COMPANY)) {
			return new OthersCompanySyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PUNCH_IN_TYPE)) {
			return new PunchInTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PMO_STATUS)) {
			return new PMOStatusSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PMO_APPROVAL_LIST)) {
			return new PMOApprovalFlowListSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.COMMENT_TYPE)) {
			return new CommentType();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.CAMPAIGN_TYPE)) {
			// "campaign", "CAMPAIGN" and "Campaign" all reach this branch and get the same
			// one-argument StrategySyncData.
			return new StrategySyncData("Campaign");
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.ALLOCATION_TYPE)) {
			return new AllocationSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.DOCTEMP_LIST)) {
			return new DoctempListSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.SELLING_STRATEGY)) {
			// Same construction as getBaseSyncData uses for the client business strategy title,
			// which keeps getJudgeMemuType's SELLING_STRATEGY default and that menu title
			// producing equal objects.
			return new StrategySyncData("Strategy", "Selling");
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BUYING_STRATEGY)) {
			return new StrategySyncData("Strategy", "Buying");
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.INTERNAL_STRATEGY)) {
			return new StrategySyncData("Strategy", "Internal");
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.SELLING_CONTRACT)) {
			return new StrategySyncData("Deal", "Selling");
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BUYING_CONTRACT)) {
			return new StrategySyncData("Deal", "Buying");
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.ORDER)) {
			return new OrderSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PRODUCT)) {
			return new ProductSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PRODUCTTYPE)){
			return new ProductTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BRANDNAME)){
			return new BrandNameSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.SALES_STAGE)) {
			return new SalesStageSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.INTERACTION_DESCRIPTION)) {
			return new InteractionDescriptionSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.INTERACTION_TYPE)) {
			return new InteractionTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.APPROVA_LFLOW_LIST)) {
			return new ApprovalFlowListSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.OBJ_TYPE_FUNNEL)) {
			return new FunnelSyncData();
		}else if (syncName.equalsIgnoreCase(LEAVE_TYPE)) {
			return new LeaveTypeSyncData();
		}else if (syncName.equalsIgnoreCase(IMPORTANCE_LEVEL)) {
			return new ImportanceLevelSyncData();
		}else if (syncName.equalsIgnoreCase(ACTIVITY_LIST)) {
			return new ActivitySyncData();
		}else if (syncName.equalsIgnoreCase(ACTIVITY_TYPE)) {
			return new ActivityTypeSyncData();
		} else if (syncName.equalsIgnoreCase(PROJECT_STAKEHOLDERS)){
			return new ProjectStakeholdersSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.ACTION_OWNER_TYPE)){
			return new ActionOwnerTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.ACTION_TYPE)){
			return new ActionTypeSyncData();
		} else if (syncName.equalsIgnoreCase(SALESPROGRESSMEASURE_TYPE)) {
			return new SalesProgressMeasureSyncData();
		}else if (syncName.equalsIgnoreCase(SALESTENDERPROGRESSMEASURE_TYPE)) {
			return new SalesTenderProgressMeasureSyncData();
		}else if (syncName.equalsIgnoreCase(CLIENTTENDERPROGRESSMEASURE_TYPE)) {
			return new ClientTenderProgressMeasureSyncData();
		}else if (syncName.equalsIgnoreCase(CLIENTPROGRESSMEASURE_TYPE)) {
			return new ClientProgressMeasureSyncData();
		}else if (syncName.equalsIgnoreCase(FEASIBILITY_TYPE)) {
			return new FeasibilitySyncData();
		}else if (syncName.equalsIgnoreCase(SALESSTATUSMEASURE_TYPE)) {
			return new SalesStatusMeasureSyncData();

		}else if (syncName.equalsIgnoreCase(CURRENCY_TYPE)) {
			return new CurrencySyncData();

		}else if (syncName.equalsIgnoreCase(INTERACTION)) {
			return new InteractionSyncData();
		} else if (syncName.equalsIgnoreCase(SyncDataFactory.DELIVERABLE)) {
			return new DeliverableSyncData();
		}
		else if (syncName.equalsIgnoreCase(SyncDataFactory.MILESTON)) {
			return new MilestonSyncData();
		}
		else if (syncName.equalsIgnoreCase(SyncDataFactory.SUPPORT_MSG)) {
			return new SupportMsgSyncData();
		}
		else if (syncName.equalsIgnoreCase(SyncDataFactory.DEPENDENCY)) {
			return new DependencySyncData();
		}
		else if (syncName.equalsIgnoreCase(SyncDataFactory.CHANGE_ORDER)) {
			return new ChangeOrderSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.RISK)) {
			return new RiskSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.DISTRICT_OR_CATEGORY)) {
			return new DistrictOrCategorySyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.CONTRACT_TYPE)) {
			return new ContractTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PRODUCT_UNIT)) {
			return new ProductUnitSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.SALES_WEEK_ITEM_WORK_TYPE)) {
			return new SalesWeekWorkTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.FORWARD_TYPE)) {
			return new ForwardTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BURSAR)) {
			// Key and class differ in name here: BURSAR ("Bursar") builds TellerSyncData.
			return new TellerSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.ADVANCEEXPENSE)) {
			return new PreAdvanceSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.EXPENSE_TYPE)) {
			return new ExpenseTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.CHARGE_TYPE)) {
			return  new ChargeTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.PAYMETHOD)) {
			return  new PayMethodSyncData();
		}
		else if (syncName.equalsIgnoreCase(PROJECT_LIST)){
			return new ProjectListSyncData();
		}else if (syncName.equalsIgnoreCase(ADVANCE_TYPE)){
			return new AdvanceTypeSyncData();
		}else if (syncName.equalsIgnoreCase(TRAINING)){
			return new TrainingSyncData();
		}else if (syncName.equalsIgnoreCase(PUR_ORDER_TYPE)){
			return new PurOrderTypeSyncData();
		}else if (syncName.equalsIgnoreCase(PURCHASEPLANTYPE)){
			return new PurchasePlanTypeSyncData();
		}else if (syncName.equalsIgnoreCase(PURCHASEPLAN)){
			return new PurchasePlanSyncData();
		}else if (syncName.equalsIgnoreCase(PUR_ORDER)){
			return new PurOrderSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.DELIVERY)) {
			return new DeliverySyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.SUBSITE)) {
			return new SubSiteSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.WAREHOUSE)) {
			return new WareHouseSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.WAREHOUSELOCATION)) {
		         return new WareHouseLocationSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.STOCK_CHECK_PRODUCT)) {
			return new StockCheckProductSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.STOCK_CHECK_BATCH_NO)) {
			return new StockCheckBatchNoSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BATCH_NO)) {
			return new BatchNoSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.BUSINESSTRIPTYPE)) {
			return new BusinessTripTypeSyncData();
		}else if (syncName.equalsIgnoreCase(SyncDataFactory.JOBSPRINT)){
			// JOBSPRINT ("JobSprint") builds IterationSyncData.
			return new IterationSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.DELIVERABLE_APPROVAL_TYPE)) {
			return new DeliverableApprovalTypeSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.DELIVERABLE_ACCEPTANCE_TYPE)){
			return new DeliverableAcceptanceTypeSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.DELIVERABLE_ACCEPTANCE_AUTOITERATION)){
			return new DeliverableAcceptanceAutoIterationSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.DELIVERABLE_ACCEPTANCE_VERSION)){
			return new DeliverableAcceptanceVersionSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.QUALITYLEVEL)){
			return new QualityLevelSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.CUSTOMFORM)){
			return new CustomFormSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.TVISA)){
			return new TVisaSyncData();
		}else if(syncName.equalsIgnoreCase(SyncDataFactory.TRAVEL)){
			return new TravelSyncData();
		}
		// Reached for any non-null key with no branch above; callers must handle the null.
		return null;
	}

	/**
	 * Returns a list only for the six menu types below, matched case-sensitively with equals; any
	 * other value, including null, returns null rather than an empty list. menus is read only in
	 * the organizations branch.
	 */
	public static List<TitleSelectMenuItem> getTitleSelectMenuItemList(String menuType, List<String> menus) {
		// The application context is used so the labels can be read without an Activity; it comes
		// from the MainApplication singleton.
		Context context = MainApplication.getInstance().getApplicationContext();
		List<TitleSelectMenuItem> data = null;
		if (MEMU_STRATEGY.equals(menuType)) {
			data = new ArrayList<TitleSelectMenuItem>();
			// Label and value are the same localized string; getJudgeMemuType reads _value and
			// compares it to these resources, so changing one side without the other breaks that
			// lookup.
			TitleSelectMenuItem titleContact = new TitleSelectMenuItem(context.getString(R.string.select_client_business_strategy), context.getString(R.string.select_client_business_strategy));
			TitleSelectMenuItem titleSuppler = new TitleSelectMenuItem(context.getString(R.string.select_supplier_related_strategy), context.getString(R.string.select_supplier_related_strategy));
			TitleSelectMenuItem titleGroupsStrategy = new TitleSelectMenuItem(context.getString(R.string.select_internal_program_strategy), context.getString(R.string.select_internal_program_strategy));
			// Insertion order is the display order, and getJudgeMemuType treats the first entry as
			// the default, here the client business strategy, matched to SELLING_STRATEGY.
			data.add(titleContact);
			data.add(titleSuppler);
			data.add(titleGroupsStrategy);

		} else if (MEMU_CONTRACT.equals(menuType)) {
			data = new ArrayList<TitleSelectMenuItem>();
			TitleSelectMenuItem titleContact = new TitleSelectMenuItem(context.getString(R.string.select_client_business_contract), context.getString(R.string.select_client_business_contract));
			TitleSelectMenuItem titleSuppler = new TitleSelectMenuItem(context.getString(R.string.select_supplier_related_contract), context.getString(R.string.select_supplier_related_contract));
			data.add(titleContact);
			data.add(titleSuppler);

		} else if (MEMU_USER_COMMITTEES_TEAMS.equals(menuType)) {
			data = new ArrayList<TitleSelectMenuItem>();
			TitleSelectMenuItem titleInternalUser = new TitleSelectMenuItem(context.getString(R.string.select_internaluser), context.getString(R.string.select_internaluser));
			TitleSelectMenuItem titleExternalUser = new TitleSelectMenuItem(context.getString(R.string.select_externaluser), context.getString(R.string.select_externaluser));
			TitleSelectMenuItem tileGelationship = new TitleSelectMenuItem(context.getString(R.string.select_committeesteams), context.getString(R.string.select_committeesteams));
			data.add(titleInternalUser);
			data.add(titleExternalUser);
			data.add(tileGelationship);

		} else if (MEMU_ORGANIZATIONS.equals(menuType)) {
			data = new ArrayList<TitleSelectMenuItem>();
			TitleSelectMenuItem titleClient = new TitleSelectMenuItem(context.getString(R.string.select_client), context.getString(R.string.select_client));
			TitleSelectMenuItem titleSupplier = new TitleSelectMenuItem(context.getString(R.string.select_supplier), context.getString(R.string.select_supplier));
			TitleSelectMenuItem titlePartner = new TitleSelectMenuItem(context.getString(R.string.select_partner), context.getString(R.string.select_partner));
			TitleSelectMenuItem titleAgent = new TitleSelectMenuItem(context.getString(R.string.select_agent), context.getString(R.string.select_agent));
			TitleSelectMenuItem titleCompetitor = new TitleSelectMenuItem(context.getString(R.string.select_competitor), context.getString(R.string.select_competitor));
			// All six company items are built up front; only those passing both checks below are
			// added.
			TitleSelectMenuItem titleOthersCompany = new TitleSelectMenuItem(context.getString(R.string.select_others_company), context.getString(R.string.select_others_company));

          // The account's available company types are split on commas; the resulting tokens must
          // match the constants exactly, since List.contains is case-sensitive.
          String[] companys =   StringUtil.splitLabelAndValue(MainApplication.getInstance().getAccount().getAvailableCompanyTypes(),",");
		  List<String> companysList = new ArrayList<String>();

			// A null split result becomes an empty list, so no company item is added and an empty,
			// non-null list is returned.
			if(null!=companys) {
				// Arrays.asList gives a fixed-size view of the array; it is only read here.
				companysList = Arrays.asList(companys);
			}else{
				companysList=new ArrayList<String>();
			}

			// only company types enabled for the account and requested by the caller are offered
			if (companysList.contains(CLIENT)&&menus.contains(CLIENT)) {
				// Output order is fixed by the order of these checks, not by the order of menus:
				// if the split yields Client and Agent and menus holds Agent, Supplier, Client,
				// the list is [client item, agent item].
				data.add(titleClient);
			}

			// Because of the short-circuit &&, menus.contains runs only when the account enables
			// that type, so a null menus throws only if at least one type is enabled.
			if (companysList.contains(SUPPLIER)&&menus.contains(SUPPLIER)) {
				data.add(titleSupplier);
			}

			if (companysList.contains(PARTNER)&&menus.contains(PARTNER)) {
				data.add(titlePartner);
			}


			if (companysList.contains(AGENT)&&menus.contains(AGENT)) {
			 data.add(titleAgent);
			}

			if (companysList.contains(COMPETITOR)&&menus.contains(COMPETITOR)) {
				data.add(titleCompetitor);
			}

			// Checks OTHERS ("Others"), not OTHERS_COMPANY, in both lists, while the item it adds
			// maps back to OthersCompanySyncData in getBaseSyncData.
			if (companysList.contains(OTHERS)&&menus.contains(OTHERS)) {
				data.add(titleOthersCompany);
			}



		} else if(MEMU_USER_COMMITTEES_TEAMS_STAKEHOLDERS.equals(menuType)){
			// Same first three entries as the committees/teams menu, so getJudgeMemuType gives
			// INTERNAL_USER for both.
			data = new ArrayList<TitleSelectMenuItem>();
			TitleSelectMenuItem titleInternalUser = new TitleSelectMenuItem(context.getString(R.string.select_internaluser), context.getString(R.string.select_internaluser));
			TitleSelectMenuItem titleExternalUser = new TitleSelectMenuItem(context.getString(R.string.select_externaluser), context.getString(R.string.select_externaluser));
			TitleSelectMenuItem tileGelationship = new TitleSelectMenuItem(context.getString(R.string.select_committeesteams), context.getString(R.string.select_committeesteams));
			TitleSelectMenuItem tileStakeHolders = new TitleSelectMenuItem(context.getString(R.string.select_project_stakeholders), context.getString(R.string.select_project_stakeholders));
			data.add(titleInternalUser);
			data.add(titleExternalUser);
			data.add(tileGelationship);
			data.add(tileStakeHolders);
		}else if(MEMU_USER.equals(menuType)){
			data = new ArrayList<TitleSelectMenuItem>();
			TitleSelectMenuItem titleInternalUser = new TitleSelectMenuItem(context.getString(R.string.select_internaluser), context.getString(R.string.select_internaluser));
			TitleSelectMenuItem titleExternalUser = new TitleSelectMenuItem(context.getString(R.string.select_externaluser), context.getString(R.string.select_externaluser));
			data.add(titleInternalUser);
			data.add(titleExternalUser);

		}
		// Null only when no branch matched; every matched branch returns a list, possibly empty.
		return data;
	}


	/**
	 * Requests all six company types, so the organizations menu is limited only by the account;
	 * the order added here does not matter because the checks fix the output order.
	 */
	public static List<TitleSelectMenuItem> getTitleSelectMenuItemList(String menuType) {
		List<String> menus = new ArrayList<String>();
		menus.add(CLIENT);
		menus.add(SUPPLIER);
		menus.add(PARTNER);
		menus.add(COMPETITOR);
		menus.add(OTHERS);
		menus.add(AGENT);
		return getTitleSelectMenuItemList(menuType,menus);
	}

	/**
	 * Maps a title from a menu built above back to a sync data object, mirroring getSyncData: each
	 * title builds the same class, with the same arguments, as the key getJudgeMemuType would give
	 * for it. No match returns null.
	 */
	public static BaseSyncData getBaseSyncData(String title, Activity activity) {
		if (activity.getString(R.string.select_internaluser).equals(title)) {
			return new InternalUserSyncData();
		} else if (activity.getString(R.string.select_externaluser).equals(title)) {
			return new ExternalUserSyncData();
		} else if (activity.getString(R.string.select_committeesteams).equals(title)) {
			return new CommitteesTeamsSyncData();
		} else if (activity.getString(R.string.select_client_business_strategy).equals(title)) {
			// Same object as getSyncData(SELLING_STRATEGY) gives; the contract titles below
			// likewise match SELLING_CONTRACT and BUYING_CONTRACT.
			return new StrategySyncData("Strategy", "Selling");

		} else if (activity.getString(R.string.select_supplier_related_strategy).equals(title)) {
			return new StrategySyncData("Strategy", "Buying");
		} else if (activity.getString(R.string.select_internal_program_strategy).equals(title)) {
			return new StrategySyncData("Strategy", "Internal");
		} else if (activity.getString(R.string.select_client_business_contract).equals(title)) {
			return new StrategySyncData("Deal", "Selling");
		} else if (activity.getString(R.string.select_supplier_related_contract).equals(title)) {
			return new StrategySyncData("Deal", "Buying");
		} else if (activity.getString(R.string.select_client).equals(title)) {
			// The company titles map one to one onto the classes getSyncData builds for CLIENT,
			// SUPPLIER, PARTNER, AGENT, COMPETITOR and OTHERS_COMPANY.
			return new ClientSyncData();
		}else if (activity.getString(R.string.select_supplier).equals(title)) {
			return new SupplierSyncData();
		}else if (activity.getString(R.string.select_partner).equals(title)) {
			return new PartnerSyncData();
		}else if (activity.getString(R.string.select_agent).equals(title)) {
			return new AgentSyncData();
		}else if (activity.getString(R.string.select_competitor).equals(title)) {
			return new CompetitorSyncData();
		}else if (activity.getString(R.string.select_others_company).equals(title)) {
		return new OthersCompanySyncData();
	}else if (activity.getString(R.string.select_project_stakeholders).equals(title)) {
			return new ProjectStakeholdersSyncData();
		}else if (activity.getString(R.string.select_project_stakeholders).equals(title)) {
			return new DistrictOrCategorySyncData();
		}else if (activity.getString(R.string.select_contractType).equals(title)) {
			return new ContractTypeSyncData();
		}else if (activity.getString(R.string.select_product_unit).equals(title)) {
			return new ProductUnitSyncData();
		}
		// Reached when the title matches none of the branches.
		return null;
	}

	/**
	 * Gives the getSyncData key for the first entry of a menu type's list, or "" when the type is
	 * empty, unknown or the organizations menu is empty; an "" result makes getSyncData return
	 * null.
	 */
	public static String getJudgeMemuType(String judgeType){
		String menuType = "";
		// Checked first so the equals calls below never run on a null value.
		if (StringUtil.isEmpty(judgeType)) {
			menuType = "";
		}else if(judgeType.equals(MEMU_USER)){
			// The user-based menus all list the internal user first, so three menu types share
			// this default.
			menuType = INTERNAL_USER;
		}else if(judgeType.equals(MEMU_STRATEGY)){
			// Strategy and contract menus both list the client business entry first, which
			// corresponds to the Selling variants.
			menuType = SELLING_STRATEGY;
		}else if(judgeType.equals(MEMU_CONTRACT)){
			menuType = SELLING_CONTRACT;
		}else if(judgeType.equals(MEMU_USER_COMMITTEES_TEAMS)){
			menuType = INTERNAL_USER;
		}else if(judgeType.equals(MEMU_USER_COMMITTEES_TEAMS_STAKEHOLDERS)){
			menuType = INTERNAL_USER;
		}else if(judgeType.equals(MEMU_ORGANIZATIONS)){

			// organizations resolve to the first company type offered in the menu
			List<TitleSelectMenuItem> titleList = SyncDataFactory.getTitleSelectMenuItemList(MEMU_ORGANIZATIONS);
			// The organizations menu can be empty when the account enables none of the company
			// types; menuType then stays "".
			if(null != titleList && titleList.size()>0){
				TitleSelectMenuItem mTitleSelectMenuItem = titleList.get(0);
				// Uses the base context of the application, whereas menu building used the
				// application context; both resolve the same string resources.
				Context context = MainApplication.getInstance().getBaseContext();
				// _value holds the same localized label the menu was built with, so comparing it
				// with these resources recovers which company type came first.
				String memuTypeStr = mTitleSelectMenuItem._value;
				if(memuTypeStr.equals(context.getString(R.string.select_client))){
					// With the fixed check order, Client is the default whenever the account
					// enables it; otherwise Supplier, Partner, Agent, Competitor, Others in turn.
					menuType = CLIENT;

				}else if(memuTypeStr.equals(context.getString(R.string.select_supplier))){
					menuType =SUPPLIER;
				}else if(memuTypeStr.equals(context.getString(R.string.select_partner))){
					menuType =PARTNER;
				}else if(memuTypeStr.equals(context.getString(R.string.select_agent))){
					menuType =AGENT;
				}else if(memuTypeStr.equals(context.getString(R.string.select_competitor))){
					menuType =COMPETITOR;
				}else if(memuTypeStr.equals(context.getString(R.string.select_others_company))){
					// Returns OTHERS_COMPANY, the key getSyncData accepts, not OTHERS, which
					// getSyncData would turn into null.
					menuType =OTHERS_COMPANY;
				}
			}
		}
		return menuType;
	}


	/**
	 * Only the budget class key has a request path; BUDGETCLASS.equals also makes a null argument
	 * return "" without throwing.
	 */
	public static String getTreeNodeObjectURL(String treeNodeObject) {
		if(BUDGETCLASS.equals(treeNodeObject)) {
			// Relative path with fixed query values; callers supply whatever base it is resolved
			// against.
			return "m/projectManagement/mBudgetClass.do?method=syncListBudgetClass&ownerId=-1&ownerType=Enterprise";
		}else {
			return "";
		}
	}

	/**
	 * Returns a string resource id for the budget class key and 0 for anything else, including
	 * null.
	 */
	public static int getTreeNodeObjectTitle(String treeNodeObject) {
		if(BUDGETCLASS.equals(treeNodeObject)) {
			return R.string.cost_classification;
		}else {
			// 0 is not a real resource id, so callers need to test for it before resolving a
			// string.
			return 0;
		}
	}

}
