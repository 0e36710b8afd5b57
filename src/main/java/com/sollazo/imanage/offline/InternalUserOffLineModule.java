/*
 * Downloads the internal user list (user type "Internal") one page at a time. Each page is saved
 * through UserListHandler, and the server's sync time is kept under "TaskUpdateInternalUser".
 * Initialize does all the work while the static IS_INIT flag is set. isInit reads the flag, and
 * setInit lets code in the same package change it. A progress result of 3 is sent after each saved
 * page. When the loop ends, the finally block marks the module done, clears the flag and sends 0,
 * 1 or 2, all with the "InternalUser" tag.
 */
package com.sollazo.imanage.offline;

import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.UserListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.user.UserListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 同步内部员工信息.
 */
public class InternalUserOffLineModule extends BaseOffLineModule {

    @Override
    public void syncData(Object data) {

    }

    private static final String TAG = ContactOffLineModule.class.getSimpleName();

    public static final String USER = "m/mUser.do?method=searchUsers";
    /**
     * Shared by all instances. It is true from the start of Initialize until its finally block,
     * unless setInit changes it in between.
     */
    private static boolean IS_INIT = false;

    @Override
    public void Initialize(Object data) {
        IS_INIT = true;
        Log.d(TAG, "InternalUserOffLineModule start Initialize>>>>>>>>>>>");
        // Reported result: 1 when the sync ran through, 2 on an exception, 0 otherwise
        int result = 0;
        try {

            // Set the Content-Type header to "application/xml"
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(new MediaType("application", "xml"));

            // With default converters switched off, request and response bodies go only through
            // the two converters added next.
            RestTemplate rest = new RestTemplate(false, MainApplication.getInstance()
                    .getClientHttpRequestFactory());

            rest.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
            rest.getMessageConverters().add(new StringHttpMessageConverter());

            // Construct the request
            UserListRequest req = new UserListRequest();
            req.setUserType("Internal");
            req.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
                    .getInstance().getAccount().getUserName()));
            req.setMobileId(MainApplication.getInstance().getImanageCert()
                    .getMacAddress());
            req.setPageSize(MainApplication.getInstance().getPageSizeForSync());
            req.setDataRange("next");
            // Set only for the first page. It becomes false once the first response is in, so
            // later pages and the closing post send false.
            req.setIsInit("true");

            int pageNo = 0;
            boolean isFinished = false;
            // Stays true while every page has saved. A failed save breaks out before progress is
            // reported or the sync time advances.
            boolean isFailedLoad = true;
            String lastSyncTime = "";

            while (!isFinished) {
                // Request the internal user list.
                HttpEntity<UserListRequest> requestEntity
                        = new HttpEntity<>(req, headers);
                final ResponseEntity<UserListResponse> response = rest
                        .exchange(MainApplication.getInstance().getApiUrlBase() + USER,
                                HttpMethod.POST,
                                requestEntity, UserListResponse.class);
                UserListResponse userListResponse = response.getBody();
                req.setIsInit("false");
                // Reads the status before anything else, so a missing body throws a
                // NullPointerException here and ends the run with result 2.
                Log.w(TAG, "DownloadInternalUserData Page:"
                        + StringUtil.toString(userListResponse.getStatus().getReqPageNo()) + "/"//requestPageNo
                        + StringUtil.toString(userListResponse.getStatus().getTotalPage())
                        + " Count  >Next："
                        + (userListResponse.getRecords() != null
                        && userListResponse.getRecords().size() >= 0 ? ""
                        + userListResponse.getRecords().size() : "NULL"));
                // Save users to database
                UserListHandler userListHandler = new UserListHandler();


                if (isFailedLoad && userListHandler.saveXmlTodb(userListResponse)){
                    //如果isFailedLoad不为true,不解析xml,isFailedLoad是上一次下载的状态
                    isFailedLoad = true;
                } else {
                    isFailedLoad = false;
                }

                if (!isFailedLoad) {
                    Log.w(TAG, "DownloadInternalUserData SaveToDb Failed");
                    break;
                }else{
                    //通知ui界面
                    sendResult(3, "InternalUser");
                }

                Status status = userListResponse.getStatus();
                lastSyncTime = userListResponse.getStatus().getSynTime();

                SystemConfigHelper.getInstance().updateTs(
                        "TaskUpdateInternalUser",
                        lastSyncTime);


                // A missing or non-numeric total page count throws here, and the outer catch turns
                // it into result 2.
                int totalpage = Integer.parseInt(status.getTotalPage());
                int nextPage = pageNo + 1;

                // With pageNo counting from 0 and a total of 2, page 0 leads to a request for page
                // 1. After page 1, nextPage is 2, so the closing post is sent with reqPageNo 3.
                if (nextPage >= totalpage && status.getStatusCode().equals("1")) {
                    // Report the finished sync
                    try {
                        req.setIsFinished(String.valueOf(true));
                        req.setReqPageNo(String.valueOf(pageNo + 2));
                        req.setPreSynStatus("success");
                        //最后一页同步结束，客户端发送isFinished为true的请求
                        rest.exchange(MainApplication.getInstance().getApiUrlBase() + USER,
                                HttpMethod.POST,
                                requestEntity, UserListResponse.class);

                    } catch (Exception e) {
                        // A failure here doesn't stop the sync.
                        Log.w(TAG, "#########Update Sync Status Exception. Sync Continue.#####", e);
                    }
                    isFinished = true;
                } else {
                    // Only the page number changes here. preSynStatus is set only before the
                    // closing post.
                    req.setReqPageNo(String.valueOf(nextPage));
                    pageNo = nextPage;
                }
            }

            if (isFailedLoad) {
                SystemConfigHelper.getInstance().updateTs(
                        "TaskUpdateInternalUser",
                        lastSyncTime);
                // Set only after a finished loop. A break on a failed save leaves result 0.
                result = 1;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            result = 2;
        } finally {
            Log.w(TAG, "InternalUserOffLineModule finally>>>>>>>>>>>");
            // Marks the module done and clears the flag before the final sendResult.
            OffLineModuleService.updateOffLineModuleStatus(getClass().getSimpleName(), true);
            IS_INIT = false;
            sendResult(result, "InternalUser");
        }
    }


    public static boolean isInit() {
        return IS_INIT;
    }

    /**
     * Package-private, so only classes in this package can set or clear the running flag.
     */
    static void setInit(boolean isInit) {
        IS_INIT = isInit;
    }
}
