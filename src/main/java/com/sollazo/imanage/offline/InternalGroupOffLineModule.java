/*
 * Downloads the internal company list (company type "Internal") from the server one page at a
 * time. Each page is saved through CompanyListHandler, and the server's sync time is stored under
 * "TaskUpdateGroup". Only Initialize does the work. While it runs, the static IS_INIT flag is
 * true, and isInit lets other code check it. The page loop, the save check and the closing request
 * after the last page follow the same steps as the deliverable module. Whatever happens, the
 * finally block marks the module done, clears the flag and sends the result code with the "Client"
 * tag.
 */
package com.sollazo.imanage.offline;

import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.CompanyListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.company.CompanyListRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.company.CompanyListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class InternalGroupOffLineModule extends BaseOffLineModule {

    @Override
    public void syncData(Object data) {

    }

    private static final String TAG = CompanyOffLineModule.class.getSimpleName();

    public static final String COMPANY = "m/mCompany.do?method=searchCompanys";
    /**
     * Static, so every instance shares the flag. It is set on entry to Initialize and cleared in
     * its finally block.
     */
    private static boolean IS_INIT = false;

    @Override
    public void Initialize(Object data) {
        IS_INIT = true;
        Log.w(TAG, "InternalGroupOffLineModule start Initialize>>>>>>>>>>>");
        // Reported result: 1 when the sync ran through, 2 on an exception, 0 otherwise
        int result = 0;
        try {
            // Set the Content-Type header to "application/xml"
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(new MediaType("application", "xml"));

            // Default converters are left out, so only the Simple XML and string converters added
            // below handle bodies.
            RestTemplate rest = new RestTemplate(false, MainApplication.getInstance()
                    .getClientHttpRequestFactory());

            rest.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
            rest.getMessageConverters().add(new StringHttpMessageConverter());

            // Construct the request
            CompanyListRequest request = new CompanyListRequest();
            request.setPageSize(MainApplication.getInstance().getPageSizeForSync());
            request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance()
                    .getAccount().getUserName()));
            request.setMobileId(MainApplication.getInstance().getImanageCert()
                    .getMacAddress());
            request.setDataRange("next");
            request.setCompanyType("Internal");
            // isInit is true only on the first post and is switched to false after the first
            // response.
            request.setIsInit("true");

            int pageNo = 0;
            // Stays true while every saved page has succeeded. One failed save ends the loop
            // before the sync time or the page number moves.
            boolean isFailedLoad = true;
            String lastSyncTime = "";

            boolean isFinished = false;

            while (!isFinished) {
                // Request the internal group list.
                HttpEntity<CompanyListRequest> requestEntity = new HttpEntity<>(request, headers);
                final ResponseEntity<CompanyListResponse> response = rest
                        .exchange(MainApplication.getInstance().getApiUrlBase() + COMPANY,
                                HttpMethod.POST,
                                requestEntity, CompanyListResponse.class);

                CompanyListResponse companyListResponse = response.getBody();
                request.setIsInit("false");
                // The log line calls getStatus on the body first, so a response with no body
                // throws here and the outer catch reports result 2.
                Log.w(TAG, "DownloadGroupData Page:"
                        + StringUtil.toString(companyListResponse.getStatus().getReqPageNo()) + "/"
                        + StringUtil.toString(companyListResponse.getStatus().getTotalPage())
                        + " Count  >Next："
                        + (companyListResponse.getRecords() != null
                        && companyListResponse.getRecords().size() >= 0 ? ""
                        + companyListResponse.getRecords().size() : "NULL"));
                // Save companies to database
                CompanyListHandler companyListHandler = new CompanyListHandler();

                boolean ok;

                ok = companyListHandler.saveXmlTodb(companyListResponse);

                if (isFailedLoad && ok) {
                    //如果isFailedLoad不为true,不解析xml,isFailedLoad是上一次下载的状态
                    isFailedLoad = true;
                } else {
                    isFailedLoad = false;
                }

                if (!isFailedLoad) {
                    Log.w(TAG, "DownloadGroupData SaveToDb Failed");
                    break;

                }

                Status status = companyListResponse.getStatus();
                lastSyncTime = companyListResponse.getStatus().getSynTime();
                SystemConfigHelper.getInstance().updateTs(
                        "TaskUpdateGroup",
                        lastSyncTime);

                // A null or non-numeric total page count throws NumberFormatException, which is
                // caught below as result 2.
                int totalpage = Integer.parseInt(status.getTotalPage());
                int nextPage = pageNo + 1;

                // A single-page list gives nextPage 1 >= 1. With status "1", the closing post goes
                // out with reqPageNo 2 and the loop ends after one page. With any other status
                // code, the loop asks for page 1 next.
                if (nextPage >= totalpage && status.getStatusCode().equals("1")) {
                    // Report the finished sync
                    lastSyncTime = companyListResponse.getStatus().getSynTime();
                    try {
                        request.setIsFinished(String.valueOf(true));
                        request.setReqPageNo(String.valueOf(pageNo + 2));
                        request.setPreSynStatus("success");
                        // The closing response is not read. An exception from this post is only
                        // logged, and the loop still ends.
                        rest.exchange(MainApplication.getInstance().getApiUrlBase() + COMPANY,
                                HttpMethod.POST,
                                requestEntity, CompanyListResponse.class);

                    } catch (Exception e) {
                        // A failure here doesn't stop the sync.
                        Log.e(TAG,
                                "#########Update Sync Status Exception. Sync Continue.#####", e);
                    }
                    isFinished = true;
                } else {
                    request.setReqPageNo(String.valueOf(nextPage));
                    request.setPreSynStatus("success");
                    pageNo = nextPage;
                }
            }
            // Repeats the per-page store of the last sync time. It is skipped after a save failure,
            // so the stored value is kept.
            if (isFailedLoad) {
                SystemConfigHelper.getInstance().updateTs(
                        "TaskUpdateGroup",
                        lastSyncTime);
            }
            // Reached after a finished loop and also after a break on a failed save. Only the
            // finished loop reports 1.
            result = isFailedLoad ? 1 : 0;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            result = 2;
        } finally {
            Log.w(TAG, "InternalGroupOffLineModule finally>>>>>>>>>>>");
            // The module is marked done and the flag cleared before sendResult, so a listener
            // reacting to the result already sees isInit false.
            OffLineModuleService.updateOffLineModuleStatus(getClass().getSimpleName(), true);
            IS_INIT = false;
            sendResult(result, "Client");
        }
    }


    /**
     * Reports whether an Initialize call is in progress in any instance.
     */
    public static boolean isInit() {
        return IS_INIT;
    }

}
