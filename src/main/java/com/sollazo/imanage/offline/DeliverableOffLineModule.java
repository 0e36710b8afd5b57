/*
 * Downloads the current user's deliverable list from the server one page at a time and stores each
 * page locally for offline use. Both entry points accept only an Intent and then run the same
 * paged download in getData. Each page is posted as an XML request and saved through
 * DeliverableListHandler, and the server's sync time is kept under "TaskDeliverableCacheDate".
 * After the last page, a closing request reports completion, and its response lists items to
 * delete locally. The module status is marked done whatever the outcome, and exceptions are only
 * printed.
 */
package com.sollazo.imanage.offline;

import android.content.Intent;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.DeliverableListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.GTSimpleXmlHttpMessageConverter;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableCacheInfoListRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.deliverable.DeliverableCacheInfoListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class DeliverableOffLineModule extends BaseOffLineModule {
    private static final String TAG = DeliverableOffLineModule.class.getSimpleName();

    public static final String URL = "m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList&withWhole=true";
    /**
     * Rebuilt at the start of every getData call and then changed between pages. The page entity
     * wraps this same object, so each setter changes what the next post sends.
     */
    private DeliverableCacheInfoListRequest request;
    @Override
    public void Initialize(Object data) {
        // Null or non-Intent data skips the download. The Intent's contents are never read.
        if (data == null || !(data instanceof Intent)) {
            return;
        } else {
            getData();
        }
    }

    @Override
    public void syncData(Object data) {
        // Same guard as Initialize, so a sync and an initial load run the identical full download.
        if (data == null || !(data instanceof Intent)) {
            return;
        } else {
            getData();
        }
    }


    private void getData() {
        try {
            // Set the Content-Type header to "application/xml"
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(new MediaType("application", "xml"));

            // The false argument leaves out the default converters, so only the three added below
            // read and write bodies, tried in the order added.
            RestTemplate rest = new RestTemplate(false, MainApplication.getInstance()
                    .getClientHttpRequestFactory());
            rest.getMessageConverters().add(new GTSimpleXmlHttpMessageConverter());
            rest.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
            rest.getMessageConverters().add(new StringHttpMessageConverter());

            // Construct the request
            request = new DeliverableCacheInfoListRequest();
            request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
                    .getInstance().getAccount().getUserName()));
            request.setMobileId(MainApplication.getInstance().getImanageCert()
                    .getMacAddress());
            request.setPageSize(MainApplication.getInstance()
                    .getPageSizeForSync());
            // The stored sync time from the previous run goes to the server with the request.
            request.setLastUpdateTime(SystemConfigHelper.getInstance().getTs(
                    "TaskDeliverableCacheDate"));
            request.setDataRange("next");
            request.setIsInit("true");

            int pageNo = 0; //pageNo 请求的页码
            // Starts true and stays true only while every page so far has saved. The first failed
            // save sets it false and ends the loop without storing that page's time or sending the
            // closing request.
            boolean isFailedLoad = true;
            String lastSyncTime="";

            boolean isFinished = false;

            while (!isFinished) {
                // Request the deliverable list
                HttpEntity<DeliverableCacheInfoListRequest> requestEntity
                        = new HttpEntity<>(request, headers);
                final ResponseEntity<DeliverableCacheInfoListResponse> response = rest
                        .exchange(MainApplication.getInstance().getApiUrlBase() + URL,
                                HttpMethod.POST,
                                requestEntity,
                                DeliverableCacheInfoListResponse.class);

                DeliverableCacheInfoListResponse companyListResponse = response
                        .getBody();
                // Every post after the first, including the closing one, goes out with isInit
                // false.
                request.setIsInit("false");

                // Save deliverables to database
                DeliverableListHandler companyListHandler = new DeliverableListHandler();


                if (isFailedLoad && companyListHandler.saveXmlTodb(companyListResponse)) {
                    //如果isFailedLoad不为true,不解析xml,isFailedLoad是上一次下载的状态
                    isFailedLoad = true;
                } else {
                    isFailedLoad = false;
                }

                if (!isFailedLoad) {
                    break;//跳出while循环

                }

                Status status = companyListResponse.getStatus();
                lastSyncTime = companyListResponse.getStatus().getSynTime();//服务器返回的同步时间
                SystemConfigHelper.getInstance().updateTs(
                        "TaskDeliverableCacheDate",
                        lastSyncTime);

                // A missing or non-numeric total page count throws here, and the outer handler
                // catches it, leaving the finally step to mark the module done.
                int totalpage = Integer.parseInt(status.getTotalPage()); //总页数
                int nextPage = pageNo + 1;

                // With a total of 3 pages, posts are made for pages 0, 1 and 2 (pageNo counts from
                // 0). After page 2, nextPage is 3, so the loop finishes and the closing post asks
                // for page 4. A status code other than "1" takes the else branch and asks for the
                // next page instead.
                if (nextPage >= totalpage && status.getStatusCode().equals("1")) {//下一页大于等于最后一页并且状态正确
                    // Report the finished sync and remove the deleted items
                    try {
                        request.setIsFinished(String.valueOf(true));
                        request.setReqPageNo(String.valueOf(pageNo + 2));
                        request.setPreSynStatus("success");
                        // requestEntity still wraps the changed request, so this post carries
                        // isFinished, the raised page number and the success status.
                        final ResponseEntity<DeliverableCacheInfoListResponse> response2 = rest
                                .exchange(MainApplication.getInstance().getApiUrlBase() + URL,
                                        HttpMethod.POST,
                                        requestEntity,
                                        DeliverableCacheInfoListResponse.class);
                        DeliverableCacheInfoListResponse resFinish = response2.getBody();
                        // Only a non-empty deletion list in the closing response removes local
                        // rows.
                        if (resFinish != null && !StringUtil.isEmpty(resFinish.getDelItems())) {
                            String delItems = resFinish.getDelItems();
                            if (!StringUtil.isEmpty(delItems)) {
                                companyListHandler.delete(delItems);
                            }
                        }
                    } catch (Exception e) {
                        // A failure here doesn't stop the sync.
                        e.printStackTrace();
                    }
                    isFinished = true;
                } else {
                    request.setReqPageNo(String.valueOf(nextPage));
                    request.setPreSynStatus("success");
                    pageNo = nextPage;
                }
            }
            // Writes the time from the last saved page again. If the first save failed, nothing
            // is written and the stored value is kept.
            if (!StringUtil.isEmpty(lastSyncTime)) {
                SystemConfigHelper.getInstance().updateTs(
                        "TaskDeliverableCacheDate",
                        lastSyncTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on success, on a failed save and on exceptions alike, so the service always
            // sees this module as done.
            OffLineModuleService.updateOffLineModuleStatus(getClass().getSimpleName(), true);
        }
    }
}
