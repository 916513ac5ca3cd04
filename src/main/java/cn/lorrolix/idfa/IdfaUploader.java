/*
 * Serializes the given Msg to JSON with Gson, posts it to the stats URL from ApiConfig.settings,
 * and reports the outcome through LorroLixCallback. Gdx.net sends the request asynchronously, so
 * upload returns before any listener method runs. One CallbackData, created as a failure, is
 * shared by the three listener methods; each branch fills in msg, and on success also result and
 * data, then passes it on if a callback was given.
 */
package cn.lorrolix.idfa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;
import com.google.gson.Gson;

import api.ApiConfig;
import app.core2.GameLog;

public class IdfaUploader {
	public static void upload(Msg idfa, final LorroLixCallback callback){
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ApiConfig.settings.statsUrl);
		httpRequest.setHeader("Content-Type", "application/json");
		// 10 * 1000 milliseconds gives a ten-second timeout.
		httpRequest.setTimeOut(10 * 1000);

		String jsonBody = new Gson().toJson(idfa);
		httpRequest.setContent(jsonBody);

		GameLog.info(jsonBody);

		// Starts as a failure so each error branch only has to overwrite msg.
		final LorroLixCallback.CallbackData callbackData=new LorroLixCallback.CallbackData();
		callbackData.result = false;
		callbackData.msg = "error";

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse response) {
				String responseString = response.getResultAsString();
				int statusCode = response.getStatus().getStatusCode();
				GameLog.debug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode+",responseString="+responseString);
				// Only 2xx counts as success; a 304, for example, reaches the else branch with msg
				// "failed,statusCode=304".
				if(statusCode >= 200 && statusCode < 300){
					try{
						IdfaResult resp = new Gson().fromJson(responseString, IdfaResult.class);
						GameLog.debug("IdfaUploader.upload.handleHttpResponse() - resp="+resp);
						callbackData.result = true;
						callbackData.msg = "success";
						callbackData.data = resp;
						if(callback != null){
							callback.callback(callbackData);
						}
					}catch (Exception e) {
						GameLog.debug("IdfaUploader.upload.handleHttpResponse() - error, e="+e.getMessage());
						callbackData.msg = "failed,msg="+e.getMessage();
						// If the exception came from the callback itself, result is already true,
						// so this check stops a second callback; only a parse failure gets here
						// with result still false.
						if(callback != null && !callbackData.result){
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.debug("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode);
					callbackData.msg = "failed,statusCode="+statusCode;
					if(callback != null){
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				GameLog.debug("IdfaUploader.upload.handleHttpResponse.failed() - t="+t.getMessage());
				callbackData.msg = "failed,msg="+t.getMessage();
				if(callback != null){
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				GameLog.debug("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg = "cancelled";
				if(callback != null){
					callback.callback(callbackData);
				}
			}
		});
	}

}
