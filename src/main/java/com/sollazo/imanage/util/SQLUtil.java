/*
 * Builds SQL IN-clause text from Java lists. buildWildCardSubList uses getSubLists to cut the list
 * into chunks of at most 19999 distinct items. It quotes each item with constructSQLString, writes
 * one IN group per chunk, and joins the groups with OR inside one outer pair of parentheses. The
 * getSubLists overloads fill in the default chunk size and turn on deduplication.
 */
package com.sollazo.imanage.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SQLUtil {
    
    private static final String TAG = "SQLUtil";
    //DB Client side IN 語句最大筆數
    private static int SQLSERVER_INSTATEMENT_MAXROWCOUNT =19999;
	public static String buildWildCardSubList(String columnName, List subList) {
		return buildWildCardSubList(columnName,subList,null,false);
	}

	/**
	 * 建立含有 in 子句的 wildcard string
	 * 若 subList 內有超過 SQLSERVER_INSTATEMENT_MAXROWCOUNT 個 items 的話，那將會以多個 IN 用 OR 串接的方式處理
	 * @param columnName 欄位名稱
	 * @param subList 欲批次查詢的項目
	 * @param subListObjclassName 該項目取值用的屬性路徑（經 MethodUtil.invokeGet），若為空的話，則視為該項目即是欲查詢的欄位資料
	 * @param isNeedFunc 目前未使用
	 * @return  ( (ProductID in ('001','002','003'...)) OR (ProductID in ('00101','00102','00103'...)))
	 */
	public static String buildWildCardSubList(String columnName, List subList,String subListObjclassName,boolean isNeedFunc ) {
		StringBuilder wildCard = new StringBuilder();
		// An empty or null list gives an empty string, so callers must not append it after AND or
		// WHERE without checking.
		if(!CollectionUtil.isEmpty(subList)) {
            try {
                wildCard.append(" (");
                List<List> list = getSubLists(subList);
                int j =0;
                for(List sList :list){
                    if(CollectionUtil.isEmpty(sList)){
                        continue;
                    }
                    // j counts only written groups, so OR never appears before the first group.
                    if(j > 0){
                        wildCard.append(" OR");
                    }
                    
                    wildCard.append(" ("+ columnName + " in (");
                    for(Iterator i = sList.iterator();i.hasNext();){
                        Object item = i.next();
                        // With a path, each item goes through MethodUtil.invokeGet; for example,
                        // "product.id" calls getProduct().getId(). Any reflection failure is
                        // caught, logged and rethrown below.
                        wildCard.append(constructSQLString(StringUtil.isEmpty(subListObjclassName) ? String.valueOf(item) : String.valueOf(MethodUtil.invokeGet(item,subListObjclassName))));
                        if(i.hasNext())
                        	wildCard.append(",");
                    }
                    wildCard.append("))");     
                    
                    j++;
                }
                wildCard.append(")");
            } catch (Exception e) {
                Log.e(TAG, "#######Exception in buildWildCardSubList ####", e);
                throw new RuntimeException(e);
            }
        }
		return wildCard.toString();
	}
	
	/**
	 * 提供資料，回傳為SQL 用字串（以單引號包含，並跳脫單引號；null 回傳 null）
	 * @param subItem
	 * @return
	 */
    public static String constructSQLString(Object subItem) {
        // Callers in this class pass String.valueOf results, so a null item arrives as the text
        // null and is quoted. Example: O'Neil becomes 'O''Neil'.
        if(subItem == null)
            return "null";
        else
            return "'" + subItem.toString().replaceAll("'", "''") + "'";
    }
    
    /**
    *
    * 根据预配置的long值实时对传入list进行拆分 （根据IN 整句的最大长度限制）
    * 方法将返回原list的子列表
    * 此次提供的方法建议不要用于分页
    * 适用：用在因数据量太大而根据某些条件进行in 的分拆
     *
    * @param   java.util.List
    * @return  java.util.List
    **/
   public static List<List> getSubLists(List l) {
   	return getSubLists(l, SQLSERVER_INSTATEMENT_MAXROWCOUNT);
   }
   /**
   *
   * 根据手动填入long值实时对传入list进行拆分
   * 方法将返回原list的子列表
   * 此次提供的方法建议不要用于分页
   * 适用：用在因数据量太大而根据某些条件进行in 的分拆
    *
   * @param   java.util.List
   * @return  java.util.List
   **/
  
   public static List<List> getSubLists(List l,int maxlong) {
   	return getSubLists(l, maxlong, true);
   }
   /**
   *
   * 根据手动填入long值实时对传入list进行拆分
   * 注：同时对list 的元素进行去重
   * 方法将返回原list的子列表
   * 此次提供的方法建议不要用于分页
   * 适用：用在因数据量太大而根据某些条件进行in 的分拆
    *
   * @param   List l :欲分隔的数据
   * @param   int maxlong :欲set个sub list 的最大个数
   * @param   Boolean isNeedDistinctlist : list 是否需要進行distinct
   * @return  java.util.List
   **/
 public static List<List> getSubLists(List l, int maxlong,boolean isNeedDistinctlist) {
  	if (CollectionUtil.isEmpty(l)) {
           return Collections.emptyList();
       }
       List<List> listarray = new ArrayList<List>();
       if(isNeedDistinctlist){
       	 // Deduplicating through a HashSet drops the original order and relies on the items'
       	 // equals and hashCode.
       	 HashSet hs = new HashSet(l);
            l = new ArrayList(hs);
       }
       int fromIndex = 0, toIndex = 0;
		while (fromIndex < l.size()) {
			int size = l.size() - fromIndex;
			// Example: 5 items with maxlong 2 give ranges [0,2), [2,4) and [4,5).
			toIndex = fromIndex + (maxlong > size ? size : maxlong);
			// Each chunk is a subList view backed by l, or by the deduplicated copy, not a
			// separate list.
			List subList = l.subList(fromIndex, toIndex);
			listarray.add(subList);
			fromIndex = toIndex;
		}
       return listarray;
   }

}
