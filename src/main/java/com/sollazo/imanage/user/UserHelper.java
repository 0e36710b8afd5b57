/*
 * Maps user data between the local User model and other shapes. copyValue fills a UserRecord
 * request record from a User, and createUserFromQRCodeMap builds a new User from fields decoded
 * out of a QR code map. Both methods are static and keep no state.
 */
package com.sollazo.imanage.user;

import com.sollazo.imanage.qrcode.util.IQRcodeDecoder.QRcodeKey;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.xml.response.user.UserRecord;

import java.util.Map;

/**
 * @ClassName: UserHelper
 * @Description: about the user copyValue
 * 
 * 
 */
public class UserHelper {

	/**
	 * @ClassName: copyValue
	 * @param user
	 * @param userReq
	 * 
	 */
	public static void copyValue(User user, UserRecord userReq) {
		// The title comes from getTitleStr and the company list from getRespStr rather than from
		// same-named getters. The ts value is copied as well.
		userReq.setUserId(user.getUserId());
		userReq.setUserName(user.getUserName());
		userReq.setFirstName(user.getFirstName());
		userReq.setMiddleName(user.getMiddleName());
		userReq.setUserType(user.getUserType());
		userReq.setLastName(user.getLastName());
		userReq.setGender(user.getGender());
		userReq.setTitle(user.getTitleStr());
		userReq.setEmail(user.getEmail());
		userReq.setDirectLine(user.getDirectLine());
		userReq.setPhone(user.getPhone());
		userReq.setCellPhone(user.getCellPhone());
		userReq.setCellPhone2(user.getCellPhone2());
		userReq.setBelongCompanys(user.getRespStr());
		userReq.setTs(user.getTs());
	}

	/**
	 * @ClassName: createUserFromQRCodeMap
	 * @Description: create User informattion in the static method
	 * @param infoMap
	 * @return
	 * 
	 */
	public static User createUserFromQRCodeMap(Map<QRcodeKey, String> infoMap) {
		// Keys absent from the map give null through Map.get. The middle name, phone, gender and
		// the other fields not set here keep whatever a new User holds.
		User user = new User();
		user.setUserName(infoMap.get(QRcodeKey.FULL_NAME));
		user.setFirstName(infoMap.get(QRcodeKey.FIRST_NAME));
		user.setLastName(infoMap.get(QRcodeKey.LAST_NAME));
		user.setTitle(infoMap.get(QRcodeKey.TITLE));
		user.setEmail(infoMap.get(QRcodeKey.EMAIL));
		user.setDirectLine(infoMap.get(QRcodeKey.TEL_WORK_VOICE));
		user.setCellPhone(infoMap.get(QRcodeKey.TEL_CELL_VOICE));
		user.setCellPhone2(infoMap.get(QRcodeKey.TEL_CELL_VOICE_1));
		return user;
	}
}
