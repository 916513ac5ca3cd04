/*
 * Loads and creates remote configuration records on a REST backend through asynchronous libGDX
 * HTTP requests, reporting each outcome to a ResultCallback. Both methods take their base URL from
 * ApiConfig.settings under the one key constant and send the X-API-Key header. The load call
 * parses a JSON records list and hands back the whole list, while the save call posts a serialized
 * RemoteConfig and expects an integer reply. Each call builds its own CallbackResult, starting as
 * success false with message "error", which the listener updates before invoking the callback.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.RemoteConfig;
import cn.lorrolix.restful.entity.resps.GetRemoteConfigResp;

import app.core2.GameLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;

import api.ApiConfig;
import api.ResultCallback;
import api.ResultCallback.CallbackResult;

public class RemoteConfigService {
	
    /**
     * Key for ApiConfig.settings.getUrl; the same base URL serves both the GET list and the POST
     * create.
     */
    public static final String URL_KEY = "URL_REMOTE_CONFIG";

    /**
     * 加载全部RemoteConfig
     * @param callback
     */
    public void loadAllRemoteConfigs(final ResultCallback callback) {
    	// The result arrives through the callback after the request completes; this method returns
    	// as soon as the request is queued.
    	GameLog.info("loadAllRemoteConfigs()");

    	Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        // The plain base URL is requested with no filter, so every config record the server
        // returns is loaded.
        httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY));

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
                        GetRemoteConfigResp resp = gson.fromJson(resultAsString, GetRemoteConfigResp.class);
                        GameLog.info("loadAllRemoteConfigs() - resp="+resp);
                        callbackData.success = true;
                        // When no records come back, success is true but message keeps its preset
                        // "error" because "success" is only assigned in the else branch; callers
                        // should rely on success and data, not on message.
                        if(resp == null || resp.getRecords()==null || resp.getRecords().size() <=0){
                            callbackData.data = null;
                        }else{
                        	callbackData.message = "success";
                            // The whole list is delivered, unlike the redeem lookups, which keep
                            // only the first record.
                            callbackData.data = resp.getRecords();
                        }

                        if(callback!=null) callback.callback(callbackData);
                    }catch(Exception e){
                    	GameLog.errorWithException("loadAllRemoteConfigs() - error="+e.getMessage(), e);
        				callbackData.message = "failed,msg="+e.getMessage();
                        // A Gson parse error reaches here before success is set, so callers see
                        // success false with the exception message.
                        if(callback!=null)callback.callback(callbackData);
                    }
                }else{
                	GameLog.error("loadAllRemoteConfigs() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    if(callback!=null)callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("loadAllRemoteConfigs.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null)callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("loadAllRemoteConfigs.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null)callback.callback(callbackData);
            }
        };

        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }
    
    /**
     * Creates a config record with a POST of the Gson-serialized bean and a ten-second timeout.
     */
    public void saveRemoteConfig(RemoteConfig bean, final ResultCallback callback){

    	GameLog.info("saveRemoteConfig() - bean="+bean);

    	Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY));
        httpRequest.setHeader("X-API-Key", ApiConfig.settings.apiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setTimeOut(10000);
        String content
                = new Gson().toJson(bean);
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
                        // A reply body of "8" becomes data Integer 8; a non-numeric body makes
                        // parseInt throw, and the catch resets success to false.
                        callbackData.data = Integer.parseInt(resultAsString);
                        if(callback!=null)callback.callback(callbackData);
                    }catch(Exception e){
                        callbackData.success = false;
                        callbackData.message = "failed,msg="+e.getMessage();
                        if(callback!=null)callback.callback(callbackData);
                    }

                }else{
                	GameLog.error("saveRemoteConfig() - statusCode="+statusCode);
                    callbackData.message = "failed,statusCode="+statusCode;
                    // A non-2xx reply such as 500 gives success false and message
                    // "failed,statusCode=500".
                    if(callback!=null)callback.callback(callbackData);
                }
            }

            @Override
            public void failed(Throwable t) {
            	GameLog.errorWithException("saveRemoteConfig.failed() - t="+t.getMessage(), t);
                callbackData.message = "failed,msg="+t.getMessage();
                if(callback!=null)callback.callback(callbackData);
            }

            @Override
            public void cancelled() {
            	GameLog.error("saveRemoteConfig.cancelled()");
                callbackData.message = "cancelled";
                if(callback!=null)callback.callback(callbackData);
            }
        };
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }


}
