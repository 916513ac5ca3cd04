/*
 * Wraps a REST backend's redeem-code and redeem-history endpoints in asynchronous libGDX HTTP
 * requests whose outcome is reported only through a ResultCallback, never through a return value.
 * Each method builds its URL from a base looked up in ApiConfig.settings under one of the two key
 * constants, adds the X-API-Key header and a ten-second timeout, and hands the request to Gdx.net
 * with an anonymous listener. Every call creates its own CallbackResult, so calls share no mutable
 * state beyond the static settings. The two find methods parse a JSON records list and return its
 * first entry; the three write methods send JSON and report the server's answer.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.resps.GetRedeemCodeResp;
import cn.lorrolix.restful.entity.resps.GetRedeemHistoryResp;

import app.core2.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;

import java.util.HashMap;

import api.ApiConfig;
import api.ResultCallback;
import api.ResultCallback.CallbackResult;

public class RedeemCodeService {
	
    /**
     * Lookup keys for ApiConfig.settings.getUrl; the redeem-code base is used bare for POST and
     * with "/id" appended for GET and PUT.
     */
    public static final String URL_KEY_REDEEM_CODE = "URL_REDEEM_CODE";
    public static final String URL_KEY_REDEEM_HISTORY = "URL_REDEEM_HISTORY";
	
    /**
     * Fetches one redeem code by id; on a 2xx answer the callback receives success true and either
     * the first record or null when none came back.
     */
    public void findRedeemCode(int id, final ResultCallback callback) {
    	GameLog.info("findRedeemCode() - id="+id);
        // For id 42 the request goes to "<redeem-code base>/42".
        String url = ApiConfig.settings.getUrl(URL_KEY_REDEEM_CODE)+"/"+id;
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        // The same API key header is sent by every request in this class.
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        // Timeout is in milliseconds, so 10000 means ten seconds before the listener's failed path
        // may be taken.
        httpRequest.setTimeOut(10000);

        // Starts pessimistic so the failed and cancelled paths only need to overwrite the message;
        // success stays false unless a 2xx body is handled.
        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();

                int statusCode = httpResponse.getStatus().getStatusCode();
                //20x 代表成功
                if(statusCode >= 200 && statusCode < 300){
                    // The body is read as a string first, so non-2xx responses never reach Gson.
                    try{
                        Gson gson = new Gson();
                        GetRedeemCodeResp resp = gson.fromJson(resultAsString, GetRedeemCodeResp.class);
                        GameLog.info("findRedeemCode() - resp="+resp);
                        callbackData.success = true;
                        callbackData.message = "success";
                        // An empty or missing records list still counts as success; callers must
                        // test data for null to tell "not found" from a failed request.
                        if(resp == null || resp.getRecords()==null || resp.getRecords().size() <=0){
                            callbackData.data = null;
                        }else{
                            // Only the first record is kept even if the server returns several.
                            callbackData.data = resp.getRecords().get(0);
                        }

                        if(callback!=null) callback.callback(callbackData);
                    }catch(Exception e){
                        GameLog.errorWithException("findRedeemCode() - error, e="+e.getMessage(), e);
                        callbackData.message = "failed,msg="+e.getMessage();
                        // The success guard means that if Gson fails, success is still false and
                        // the callback gets one failure call, but if the callback itself throws
                        // after success was set, it is not called a second time.
                        if(callback!=null && !callbackData.success) callback.callback(callbackData);
                    }
                }else{
                    GameLog.error("findRedeemCode() - statusCode="+statusCode);
                    // For a 404 answer the message becomes "failed,statusCode=404" and success
                    // stays false.
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null) callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("findRedeemCode.failed() - t="+t.getMessage(), t);
                // Transport errors such as a timeout arrive here instead of handleHttpResponse,
                // with success still false from the preset.
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null) callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("findRedeemCode.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null) callback.callback(callbackData);
            }
        };

        // Returns immediately; the listener runs later when the response, failure or cancellation
        // arrives.
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);

    }
    
    /**
     * Looks up whether a history record exists for one user and one redeem code, delivering the
     * first match or null through the callback.
     */
    public void findUserRedeemHistory(int userId, int redeemId, final ResultCallback callback) {
    	GameLog.info("findUserRedeemHistory() - userId="+userId+",redeemId="+redeemId);
        String url = ApiConfig.settings.getUrl(URL_KEY_REDEEM_HISTORY);
        // For userId 7 and redeemId 3 the query becomes
        // "?filter=userId,eq,7&filter=redeemId,eq,3", one filter parameter per field.
        String filterPart = "filter=userId,eq,"+userId+"&filter=redeemId,eq,"+redeemId;
        url = url + "?"+filterPart;
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        httpRequest.setTimeOut(10000);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();

                int statusCode = httpResponse.getStatus().getStatusCode();
                //20x 代表成功
                if(statusCode >= 200 && statusCode < 300){
                    try{
                        Gson gson = new Gson();
                        GetRedeemHistoryResp resp = gson.fromJson(resultAsString, GetRedeemHistoryResp.class);
                        GameLog.info("findUserRedeemHistory() - resp="+resp);
                        callbackData.success = true;
                        callbackData.message = "success";
                        // As with findRedeemCode, no matching history yields success true with
                        // null data, which is the case callers check for "no record yet".
                        if(resp == null || resp.getRecords()==null || resp.getRecords().size() <=0){
                            callbackData.data = null;
                        }else{
                            callbackData.data = resp.getRecords().get(0);
                        }

                        if(callback!=null) callback.callback(callbackData);
                    }catch(Exception e){
                        GameLog.errorWithException("findUserRedeemHistory() - error, e="+e.getMessage(), e);
                        callbackData.message = "failed,msg="+e.getMessage();
                        // Same guard as in findRedeemCode: a parse error gives one failure
                        // callback, while an exception thrown by the callback after success does
                        // not trigger a second call.
                        if(callback!=null && !callbackData.success) callback.callback(callbackData);
                    }
                }else{
                    GameLog.error("findUserRedeemHistory() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null) callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("findUserRedeemHistory.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null) callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("findUserRedeemHistory.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null) callback.callback(callbackData);
            }
        };

        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }
    
    /**
     * Updates the redeem code at objectId with a PUT whose JSON body is {"valid":0}; only the
     * status code decides the result and data is left unset.
     */
    public void redeem(int objectId, final ResultCallback callback){
    	GameLog.info("redeem() - objectId="+objectId);

    	Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
        httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY_REDEEM_CODE)+"/"+objectId);
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        // A map is used so the body carries just the one field instead of a full serialized
        // RedeemCode.
        HashMap<String, Object> body = new HashMap<>();
		body.put("valid", 0);
        String content
                = new Gson().toJson(body);
        httpRequest.setContent(content);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                // The response body is never read here, so callers get no data on success.
                int statusCode = httpResponse.getStatus().getStatusCode();

                //20x 代表成功
                if(statusCode >= 200 && statusCode < 300){
                    callbackData.success = true;
        			callbackData.message = "success";

                    if(callback!=null)callback.callback(callbackData);

                }else{
                	GameLog.error("redeem() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null)callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("redeem.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null)callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("redeem.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null)callback.callback(callbackData);
            }
        };
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }
    
    /**
     * Creates a redeem code with a POST of the Gson-serialized object and expects the server to
     * answer with a plain integer body.
     */
    public void saveRedeemCode(RedeemCode redeemCode, final ResultCallback callback){
    	GameLog.info("saveRedeemCode() - redeemCode="+redeemCode);

    	Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY_REDEEM_CODE));
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        String content
                = new Gson().toJson(redeemCode);
        httpRequest.setContent(content);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();

                int statusCode = httpResponse.getStatus().getStatusCode();

                //20x 代表成功
                if(statusCode >= 200 && statusCode < 300){
                    try{
                        callbackData.success = true;
            			callbackData.message = "success";
                        // A body of "15" yields data Integer 15; anything that is not an integer
                        // makes parseInt throw and lands in the catch.
                        callbackData.data = Integer.parseInt(resultAsString);
                        if(callback!=null)callback.callback(callbackData);
                    }catch(Exception e){
                        // success is reset because it was set true before parsing; here any
                        // exception in the try block, including one thrown by the callback, leads
                        // to a failure callback.
                        callbackData.success = false;
                        callbackData.message = "failed,msg="+e.getMessage();
                        if(callback!=null)callback.callback(callbackData);
                    }

                }else{
                	GameLog.error("saveRedeemCode() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null)callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("saveRedeemCode.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null)callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("saveRedeemCode.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null)callback.callback(callbackData);
            }
        };
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }
    
    /**
     * Creates a history record with a POST of the serialized object; unlike saveRedeemCode the
     * reply is passed on unparsed.
     */
    public void saveRedeemHistory(RedeemHistory redeemHistory, final ResultCallback callback){
    	GameLog.info("saveRedeemHistory() - history="+redeemHistory);

    	Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY_REDEEM_HISTORY));
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        String content
                = new Gson().toJson(redeemHistory);
        httpRequest.setContent(content);

        final CallbackResult callbackData = new CallbackResult();
        callbackData.success = false;
        callbackData.message = "error";

        Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String resultAsString = httpResponse.getResultAsString();

                int statusCode = httpResponse.getStatus().getStatusCode();

                //20x 代表成功
                if(statusCode >= 200 && statusCode < 300){
                    callbackData.success = true;
        			callbackData.message = "success";
                    // data is the raw response text, so callers needing a numeric id must parse it
                    // themselves.
                    callbackData.data = resultAsString;
                    if(callback!=null)callback.callback(callbackData);

                }else{
                	GameLog.error("saveRedeemHistory() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null)callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("saveRedeemHistory.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null)callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("saveRedeemHistory.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null)callback.callback(callbackData);
            }
        };
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }

}
