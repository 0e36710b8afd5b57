/*
 * Holds the shared constants for the inventory transfer screens: string keys, object type names
 * and integer codes, plus enums that pair each named field with a fixed string id. Nothing here
 * keeps state or does work beyond returning these values, so every screen and adapter that imports
 * them agrees on the same text and numbers. The integer codes sit in separate ranges (1 to 5, 101
 * to 107, 201 to 204, 301 to 303), so codes from different groups never collide when they meet in
 * one switch or result handler.
 */
package com.sollazo.imanage.inventorytransfer;

/**
 * 库存转入转出使用常量
 */
public class TransferHelper {

    /**
     * Code that uses these keys works with the string values, not with the constant names; for
     * example COMPANYID holds "RespGroupId", not "CompanyId".
     */
    public static final String NEWRECORD = "NewRecord";
    public static final String RECORD = "Record";
    public static final String OBJECTTYPE = "ObjectType";
    public static final String MOVEID = "MoveId";
    public static final String SERIALRECORD = "SerialRecord";
    public static final String INCREMENTID = "IncrementID";
    public static final String RECEIVEDID = "ReceivedId";
    public static final String COMPANYID = "RespGroupId";
    public static final String RCVID = "RcvId";
    public static final String ITEMID = "ItemId";//转移产品ID
    public static final String DETAILID = "DetailId";//收料单明细id
    /**
     * These five action keys are plain ints, so each must stay distinct from the others or two
     * actions become indistinguishable wherever they are compared.
     */
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;
    public static final int KEY_ADD = 3;//添加
    public static final int KEY_SCAN_CODE = 4;//扫描入库条码
    public static final int KEY_SCAN_SERIAL = 5;//扫描序列号
    /**
     * The two scan request codes take 301 and 302, and REQUEST_SELECT_SRIAL below takes 303, so a
     * new code in this block must avoid all three.
     */
    public static final int REQUESTCODE_SCAN_CODE = 301;
    public static final int REQUESTCODE_SCAN_SERIAL = 302;
    /**
     * Each list variant is its base type name with "ProductList" appended; for example "MoveIn"
     * becomes "MoveInProductList".
     */
    public static final String OBJTYPE_INCREMENT = "MoveIn";//入库
    public static final String OBJTYPE_DECREMENT = "MoveDeliver";//出库
    public static final String OBJITEMTYPE_INCREMENT = "InvItem";//入库
    public static final String OBJITEMTYPE_DECREMENT = "InvItem";//出库
    public static final String OBJTYPE_INCREMENT_PRODUCT_LIST = "MoveInProductList";//入库列表明细
    public static final String OBJTYPE_DECREMENT_PRODUCT_LIST = "MoveDeliverProductList";//出库列表明细
    public static final String OBJTYPE_RECEIVED = "PORcvItemB";//收货
    public static final String PRODUCTID = "ProductId";//产品ID
    public static final String TYPE_PRODUCTMOVE = "ProductMove";//产品转移类别
    public static final String TYPE_PURORDER = "PurOrder";//采购订单类别
    /**
     * These ids run consecutively from 101 to 107; the next free value before the 201 block is
     * 108.
     */
    public static final int METHOD_INFO = 101;//获取详细信息
    public static final int METHOD_ADD = 102;//添加
    public static final int METHOD_UPDATE = 103;//修改
    public static final int METHOD_DELETE = 104;//删除
    public static final int METHOD_WAREHOUSE = 105;//获取仓库列表
    public static final int METHOD_INFO_SERIAL = 106;//获取序列号详细信息
    public static final int METHOD_UPDATE_SERIAL = 107;//保存序列号信息
    /**
     * Selection request codes run from 201 to 204; the values from 205 up to the 301 block are
     * unused.
     */
    public static final int REQUEST_SELECT_LINE = 201;//选择转移线路
    public static final int REQUEST_SELECT_ADD = 202;//源产品选择
    public static final int REQUEST_SELECT_WAREHOUSE = 203;//目的仓库
    public static final int REQUEST_SELECT_DECREMENT = 204;//出库单选择
    public static final int REQUEST_SELECT_SRIAL = 303;//入库条码中选择序列号

    /**
     * Each constant carries one string id, set through the enum constructor and read back with
     * getId. Here the ids step by one in declaration order, from "-2600001" for MOVENAME to
     * "-2600016" for APPROVERS.
     */
    public enum TransferIds {
        MOVENAME("-2600001"),
        MOVECODE("-2600002"),
        DISPLAYSTATUS("-2600003"),
        DESCRIPTION("-2600004"),
        RESPGROUPSTR("-2600005"),
        RESPONSIBLESTR("-2600006"),
        PURCHASEREQSTR("-2600007"),
        DELIVERRESPSTR("-2600008"),
        MOVEDATE("-2600009"),
        INBOUNDRESPSTR("-2600010"),
        MOVETODATE("-2600011"),
        MORERECEIVINGGROUP("-2600012"),
        SHIPPINGGROUPNAME("-2600013"),
        RECEIVINGGROUPNAME("-2600014"),
        DEFAULTAPPROVERGROUP("-2600015"),

        APPROVERS("-2600016");//审查者（固定）

        /**
         * Assigned only in the constructor and no setter exists, so each constant's id stays the
         * same for the life of the process.
         */
        private String id;

        TransferIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * The ids here are not consecutive ("-2610002", "-2610003", "-2610004", "-2610006"), so read
     * each one through getId rather than deriving it from ordinal().
     */
    public enum ITProductIds {
        ITEMWAREHOUSELOCFROMNAME("-2610002"),//仓库-库位（发出）
        ITEMRECEIVINGGROUP("-2610003"),//转移线路
        ITEMWAREHOUSELOCTONAME("-2610004"),//仓库-库位（目标）
        ITEMQUANTITY("-2610006");

        private String id;

        ITProductIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Declaration order does not follow id order: PRODUCTMOVE ("-2650005") and REQUESTINGGROUP
     * ("-2650006") come after APPROVERS ("-2650013"), so values() and ordinal() do not sort by id.
     */
    public enum DecrementIds {
        RCVNO("-2650002"),//编号
        DISPLAYSTATUS("-2650003"),//状态
        RESPGROUP("-2650008"),//客户地址
        DEFAULTAPPROVERGROUP("-2650012"),//审查者群组
        APPROVERS("-2650013"),//审查者
        PRODUCTMOVE("-2650005"),//库存调整单
        REQUESTINGGROUP("-2650006"),//转出线路
        REQNAME("-2650014");//描述(固定)

        private String id;

        DecrementIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * Ids here run from "-2660003" to "-2660009" in declaration order.
     */
    public enum DeProductIds {
        ITEMWAREHOUSENAME("-2660003"),//仓库
        ITEMSTORAGELOCNAME("-2660004"),//库位(固定)
        ACTINVQTY("-2660005"),//可用库存（固定）
        BATCHNO("-2660006"),//批次编号(固定)
        SERIAL("-2660007"),//序列号
        NOTDELIVERQTY("-2660008"),//待发货数量(固定)
        DELIVREDQUANTITY("-2660009");//发货数量(固定)

        private String id;

        DeProductIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

    //IncrementIds
    public enum IncrementIds {
        /**
         * Ids run from "-2700001" to "-2700009" in declaration order.
         */
        CODE("-2700001"),//收料单号
        DATE("-2700002"),//日期
        STATUS("-2700003"),//状态

        RESPS("-2700004"),//人员（必填）
        GROUP("-2700005"),//组群
        DELIVERYRESPS("-2700006"),//发货人员
        PRODUCTRCVFROM("-2700007"),//产品来源
        SUPERVISIONRESPS("-2700008"),//检验人员
        DEPOTCHECKRESPS("-2700009");//库检人员

        private String id;

        IncrementIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

    //InProductIds
    public enum InProductIds {
        /**
         * Ids run from "-2710001" to "-2710007" in declaration order.
         */
        PRODUCT("-2710001"),//产品
        WAREHOUSE("-2710002"),//仓库（固定）
        LOCATION("-2710003"),//库位（固定）
        INVENTORY("-2710004"),//库存（固定）
        INVENTORYINCREMENT("-2710005"),//库存转移
        BATCHNO("-2710006"),//批次编号（固定）
        SERIALNO("-2710007");//序列号

        private String id;

        InProductIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

    //DetailIds
    public enum DetailIds {
        /**
         * Ids run from "-2550002" to "-2550013" in declaration order.
         */
        STATIONNAME("-2550002"),//工作站
        WAREHOUSENAME("-2550003"),//仓库(必填)
        INVENTORYLOCATIONNAME("-2550004"),//库位
        RECEIVEDNUMBER("-2550005"),//收料数量(订购单位)
        RETURNEDNUMBER("-2550006"),//退货数量(订购单位)
        ACCEPTEDNUMBER("-2550007"),//验收数量(订购单位)
        INVENTORYNUMBER("-2550008"),//库存数量（采购单单位）
        CHANEGINVENTORY("-2550009"),//变化库存（采购单单位）
        CHANGEACCEPTED("-2550010"),//已验收量（采购单单位）
        DEPOTCHECKRESPS("-2550011"),//库检人员
        SUPERVISIONRESPS("-2550012"),//检验人员
        MANUFACTUREDATE("-2550013");//生产日期

        private String id;

        DetailIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    }

}
