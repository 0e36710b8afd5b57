/*
 * Shared read-only view of a record awaiting sync: id, name, modify time, local operation, sync
 * message and type.
 */
package com.sollazo.imanage.common.synchrobox.model;

public interface ISynchroBox {
    public String getId();
    public String getName();
    public String getModifyTime();
    public String getLocalOperation();
    /**
     * 获取需同步的信息
     */
    public String getSyncMsg();
    public String getType();
}
