/*
 * Reads and writes per-user module settings in the local database through the SQL runner inherited
 * from ImanageProcess. The server_info table holds string settings keyed by the user name plus a
 * suffix. The module table holds one row per user and module, with a position and two display
 * flags. The readers build Module lists or maps, or resolve module names to icons through
 * BaseIconManager and drop names that have no icon. Every method catches its own exceptions and
 * falls back to an empty, null or partial result instead of throwing, and each cursor is closed in
 * a finally block.
 */
package com.sollazo.imanage.appsetting.process;

import android.content.Context;
import android.database.Cursor;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.framework.process.ImanageProcess;
import com.sollazo.imanage.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleProcess extends ImanageProcess {

    private static ModuleProcess INSTANCE;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static ModuleProcess getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ModuleProcess();
        }
        return INSTANCE;
    }

    /**
     * Suffixes appended to the user name to form server_info keys; for example, user u1 gives
     * u1_modules, u1_mainPageStyle and u1_moduleMenu.
     */
    private static final String MODULES = "_modules";
    private static final String MAINPAGE_STYLE = "_mainPageStyle";
    private static final String MODULE_MENU = "_moduleMenu";

    /**
     * Selects every module row of the user, with no stated order.
     */
    private static final String SQL_QUERY_USER_MODULES = "select * from module where UserName = ?";

    private static final String SQL_QUERY_SERVER_INFO = "select ParaName, ParaValue from server_info where ParaName = ?";

    /**
     * IS NOT still compares when Module is null, so only the row named by the second argument is
     * left out; rows come sorted by Position.
     */
    private static final String SQL_QUERY_USER_MODULES_NO_ATTENTION = "select * from module where UserName = ? and SystemDisplay = 1 and Module is not ? order by Position asc";

    /**
     * Main-page queries require both UserDisplay and SystemDisplay to be 1.
     */
    private static final String SQL_QUERY_MAINPAGE_MODULES = "select Module from module where UserName = ? and UserDisplay = 1 and SystemDisplay = 1 order by Position asc";

    private static final String SQL_QUERY_MAINPAGE_MODULES_NO_ATTENTION = "select Module from module where UserName = ? and UserDisplay = 1 and SystemDisplay = 1 and Module is not ? order by Position asc";

    private static final String SQL_QUERY_MAINPAGE_MODULE_ATTENTION = "select Module from module where UserName = ? and UserDisplay = 1 and SystemDisplay = 1 and Module = ?";

    /**
     * Ignores UserDisplay, so it finds a module that the system shows even if the user hid it.
     */
    private static final String SQL_QUERY_MODULE_BY_NAME = "select Module from module where UserName = ? and SystemDisplay = 1 and Module = ?";

    private static final String SQL_UPDATE_MODULE_SYSTEMDISPLAY = "Update module Set SystemDisplay = ? Where UserName = ?";

    private static final String SQL_INSERT_USER_MODULE = "Insert INTO module(UserName, Module, Position, UserDisplay, SystemDisplay) VALUES (?,?,?,?,?)";

    /**
     * Bind order is Position, UserDisplay, SystemDisplay, then the row Id.
     */
    private static final String SQL_UPDATE_USER_MODULE = "Update module Set Position = ?,UserDisplay = ?,SystemDisplay = ? Where Id = ?";

    /**
     * Every server_info setter goes through this REPLACE statement with a key and value pair.
     */
    private static final String SQL_UPDATE_SERVER_INFO = "REPLACE INTO server_info(ParaName, ParaValue) VALUES (?,?)";

    /**
     * 根据用户账号从本地数据库中获取用户配置的可显示的模块名称
     */
    public String getDisplayModuleNames(String userName) {
        Cursor cursor = null;
        try {
            cursor = executeQuerySql(SQL_QUERY_SERVER_INFO,
                    new String[]{userName + MODULES});
            // The first matching row wins. With no row, or on any exception, the method falls
            // through to return an empty string.
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor
                        .getColumnIndex("ParaValue"));
                return value;
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块显示样式
     */
    public String getMainpageStyle(String userName) {
        Cursor cursor = null;
        try {
            cursor = executeQuerySql(SQL_QUERY_SERVER_INFO,
                    new String[]{userName + MAINPAGE_STYLE});
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor
                        .getColumnIndex("ParaValue"));
                return value;
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 将配置的可显示模块信息更新到本地数据库
     */
    public void updateDisplayModuleNames(String userName, String moduleNames) {
        // Failures are swallowed, so callers get no signal that the value was not stored.
        try {
            this.execSQL(SQL_UPDATE_SERVER_INFO,
                    new String[]{userName + MODULES, moduleNames});
        } catch (Exception e) {

        }
    }

    /**
     * 将配置的显示样式信息更新到本地数据库
     */
    public void updateMainpageStyle(String userName, String style) {
        try {
            this.execSQL(SQL_UPDATE_SERVER_INFO,
                    new String[]{userName + MAINPAGE_STYLE, style});
        } catch (Exception e) {

        }
    }

    /**
     * 根据用户账号是否显示所有注册的模块
     */
    public void updateModuleSystemDisplayByUserName(String userName,
                                                    boolean systemDisplay) {
        try {
            // The flag is stored as 1 or 0 and applied to every module row of this user at once.
            int isSystemDisplay = systemDisplay ? 1 : 0;
            this.execSQL(SQL_UPDATE_MODULE_SYSTEMDISPLAY, new Object[]{
                    isSystemDisplay, userName});
        } catch (Exception e) {

        }
    }

    /**
     * 保存配置的可显示模块信息
     */
    public void updateDisplayModule(com.sollazo.imanage.appsetting.model.Module module) {
        try {
            // Matches the row by Id, so the module must carry the id read from the database;
            // booleans are bound as 1 or 0.
            this.execSQL(SQL_UPDATE_USER_MODULE,
                    new Object[]{module.getPosition(),
                            module.isUserDisplay() ? 1 : 0,
                            module.isSystemDisplay() ? 1 : 0, module.getId()});
        } catch (Exception e) {

        }
    }

    /**
     * 保存配置的可显示模块信息
     */
    public void insertDisplayModule(com.sollazo.imanage.appsetting.model.Module module) {
        try {
            // No Id is passed; the other five values are bound in column order, with booleans as 1
            // or 0.
            this.execSQL(SQL_INSERT_USER_MODULE,
                    new Object[]{module.getUserName(), module.getModule(),
                            module.getPosition(),
                            module.isUserDisplay() ? 1 : 0,
                            module.isSystemDisplay() ? 1 : 0});
        } catch (Exception e) {

        }
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块信息
     */
    public Map<String, com.sollazo.imanage.appsetting.model.Module> getModulesByUser(String userName) {
        Cursor cursor = null;
        Map<String, com.sollazo.imanage.appsetting.model.Module> modules = new HashMap<String, com.sollazo.imanage.appsetting.model.Module>();
        try {
            cursor = executeQuerySql(SQL_QUERY_USER_MODULES,
                    new String[]{userName});
            com.sollazo.imanage.appsetting.model.Module module;
            // Every column is read by name, so this relies on select * returning Id, Module,
            // Position, UserName, UserDisplay and SystemDisplay.
            while (cursor.moveToNext()) {
                module = new com.sollazo.imanage.appsetting.model.Module();
                module.setId(cursor.getInt(cursor
                        .getColumnIndex("Id")));
                module.setModule(cursor.getString(cursor
                        .getColumnIndex("Module")));
                module.setPosition(cursor.getInt(cursor
                        .getColumnIndex("Position")));
                module.setUserName(cursor.getString(cursor
                        .getColumnIndex("UserName")));
                module.setUserDisplay(cursor.getInt(cursor
                        .getColumnIndex("UserDisplay")) == 1);
                module.setSystemDisplay(cursor.getInt(cursor
                        .getColumnIndex("SystemDisplay")) == 1);
                // Keyed by module name: if a user has two rows with the same name, the later row
                // replaces the earlier one in the map.
                modules.put(module.getModule(), module);
            }
            return modules;
        } catch (Exception e) {
            // On failure the rows read so far are returned, so the map may be partial.
            return modules;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块信息,关注信息除外
     */
    public List<com.sollazo.imanage.appsetting.model.Module> getModulesByUserNOAttention(
            String userName, Context context) {
        Cursor cursor = null;
        List<com.sollazo.imanage.appsetting.model.Module> modules = new ArrayList<com.sollazo.imanage.appsetting.model.Module>();
        try {
            cursor = executeQuerySql(SQL_QUERY_USER_MODULES_NO_ATTENTION,
                    new String[]{userName, "Attention"});
            com.sollazo.imanage.appsetting.model.Module module;
            String name = null;
            BaseIcon baseIcon = null;
            // A new BaseIconManager is built on each call from the given context.
            BaseIconManager baseIconManager = new BaseIconManager(context);
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor
                        .getColumnIndex("Module"));
                baseIcon = baseIconManager.getIcon(name);
                // Rows whose name BaseIconManager cannot resolve are skipped. The list can
                // therefore be shorter than the query result, but it keeps Position order.
                if (null != baseIcon) {
                    module = new com.sollazo.imanage.appsetting.model.Module();
                    module.setId(cursor.getInt(cursor
                            .getColumnIndex("Id")));
                    module.setModule(name);
                    module.setPosition(cursor.getInt(cursor
                            .getColumnIndex("Position")));
                    module.setUserName(cursor.getString(cursor
                            .getColumnIndex("UserName")));
                    module.setUserDisplay(cursor.getInt(cursor
                            .getColumnIndex("UserDisplay")) == 1);
                    module.setSystemDisplay(cursor.getInt(cursor
                            .getColumnIndex("SystemDisplay")) == 1);
                    module.setBaseIcon(baseIcon);
                    modules.add(module);
                }
            }
            return modules;
        } catch (Exception e) {
            return modules;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块信息
     */
    public List<BaseIcon> getBaseIconsByDisplayModule(String userName,
                                                      Context context) {
        Cursor cursor = null;
        List<BaseIcon> baseIcons = new ArrayList<BaseIcon>();
        try {
            cursor = executeQuerySql(SQL_QUERY_MAINPAGE_MODULES,
                    new String[]{userName});
            String name = null;
            BaseIcon baseIcon = null;
            BaseIconManager baseIconManager = new BaseIconManager(context);
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, Module.
                name = cursor.getString(0);
                baseIcon = baseIconManager.getIcon(name);
                if (null != baseIcon) {
                    baseIcons.add(baseIcon);
                }
            }
            return baseIcons;
        } catch (Exception e) {
            return baseIcons;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块信息除关注功能
     */
    public List<BaseIcon> getBaseIconsByDisplayModuleNOAttention(
            String userName, Context context) {
        Cursor cursor = null;
        List<BaseIcon> baseIcons = new ArrayList<BaseIcon>();
        try {
            // Works like getBaseIconsByDisplayModule, but the Attention row is excluded through IS
            // NOT.
            cursor = executeQuerySql(SQL_QUERY_MAINPAGE_MODULES_NO_ATTENTION,
                    new String[]{userName, "Attention"});
            String name = null;
            BaseIcon baseIcon = null;
            BaseIconManager baseIconManager = new BaseIconManager(context);
            while (cursor.moveToNext()) {
                name = cursor.getString(0);
                baseIcon = baseIconManager.getIcon(name);
                if (null != baseIcon) {
                    baseIcons.add(baseIcon);
                }
            }
            return baseIcons;
        } catch (Exception e) {
            return baseIcons;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 获取关注功能按钮对象
     */
    public BaseIcon getAttentionBaseIcon(String userName, Context context) {
        Cursor cursor = null;
        try {
            cursor = executeQuerySql(SQL_QUERY_MAINPAGE_MODULE_ATTENTION,
                    new String[]{userName, "Attention"});
            String name = null;
            BaseIcon baseIcon = null;
            BaseIconManager baseIconManager = new BaseIconManager(context);
            // Only the first matching row is used. The result is null when there is no such row,
            // when the icon lookup returns null, or on any exception.
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
                baseIcon = baseIconManager.getIcon(name);
                return baseIcon;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    public boolean checkModuleInclude(String moduleName) {
        // Uses the logged-in account's user name and the application context taken from
        // MainApplication.
        return this.checkModuleInclude(MainApplication.getInstance().getAccount().getUserName(), moduleName,
                MainApplication.getInstance().getApplicationContext());
    }

    public boolean checkModuleInclude(String userName, String moduleName,
                                      Context context) {
        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = executeQuerySql(SQL_QUERY_MODULE_BY_NAME,
                    new String[]{userName, moduleName});
            // True when at least one row with SystemDisplay 1 exists for this user and name;
            // UserDisplay is not checked.
            result = cursor.moveToFirst();
            return result;
        } catch (Exception e) {
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 将配置的模块功能等级信息更新到本地数据库
     */
    public void updateModuleMenu(String userName, String moduleMenu) {
        try {
            this.execSQL(SQL_UPDATE_SERVER_INFO,
                    new String[]{userName + MODULE_MENU, moduleMenu});
        } catch (Exception e) {
            // Unlike the other setters, a failure here prints a stack trace, though the caller
            // still gets no exception.
            e.printStackTrace();
        }
    }

    /**
     * 根据用户账号从本地数据库中获取用户配置的模块功能等级信息
     */
    public String getModuleMenu(String userName) {
        Cursor cursor = null;
        try {
            cursor = executeQuerySql(SQL_QUERY_SERVER_INFO,
                    new String[]{userName + MODULE_MENU});
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor
                        .getColumnIndex("ParaValue"));
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Unlike the other two server_info getters, a missing key or a failure here yields null
        // rather than an empty string.
        return null;
    }
}
