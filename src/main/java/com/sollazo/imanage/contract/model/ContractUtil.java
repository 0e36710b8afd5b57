/*
 * Answers whether a layout id belongs to a fixed set of module ids or approval-related ids. Each
 * list is filled the first time it is queried.
 */
package com.sollazo.imanage.contract.model;

import java.util.ArrayList;
import java.util.List;

public class ContractUtil {
	private static List<String> approvalList = new ArrayList<String>();
	private static List<String> moduleList = new ArrayList<String>();
	
	/**
	 * Fills the list on first use when it is empty, then checks membership. Null or unknown ids
	 * return false.
	 */
	public static boolean isContainsApprovalLayout(String id){
		if(approvalList.isEmpty()){
			initApprovalList();
		}
		if(approvalList.contains(id)){
			return true;
		}
		return false;
	}
	
	public static boolean isContainsModuleLayout(String id){
		if(moduleList.isEmpty()){
			initModuleList();
		}
		if(moduleList.contains(id)){
			return true;
		}
		return false;
	}	
	
	/**
	 * Each call replaces the list with a new one, so it never holds duplicate entries.
	 */
	private static void initModuleList(){
		moduleList = new ArrayList<String>();
		moduleList.add("-20306");//Approval
		moduleList.add("-20307");//Record
		moduleList.add("-20308");//Event
		moduleList.add("-20309");//Attachment
		moduleList.add("-20310");//Photo
		moduleList.add("-20311");//Team
		
	}
	
	/**
	 * Approval ids are a superset: the six module ids plus the contract fields and the two record
	 * layout ids.
	 */
	private static void initApprovalList(){
		approvalList = new ArrayList<String>();
		
		approvalList.add("-20306");//Approval
		approvalList.add("-20307");//Record
		approvalList.add("-20308");//Event
		approvalList.add("-20309");//Attachment
		approvalList.add("-20310");//Photo
		approvalList.add("-20311");//Team
		//Part A - Contract Information
		approvalList.add("-64001");//Contract Name
		approvalList.add("-64003");//Contract Key
		approvalList.add("-64005");//Description
		approvalList.add("-64007");//Currency
		approvalList.add("-64010");//Update
		approvalList.add("-64025");//Owner
		//Record layout
		approvalList.add("-64027");
		approvalList.add("-64028");
	}
}
