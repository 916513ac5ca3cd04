/*
 * Wraps a REST user table and a rank endpoint in asynchronous methods built on libGDX's HTTP
 * client and Gson. Each public method builds a URL from ApiConfig.settings under URL_KEY or
 * URL_RANK, sends the X-API-Key header with a ten-second timeout, and reports through a
 * ResultCallback. That callback receives a CallbackResult which starts as success=false, message
 * "error" and is changed by the response, failure or cancel path. The neighbor-ranking methods
 * chain two calls: getUserRankPosition first, then getUserTopRankByLimit with an offset derived
 * from the returned rank. No state is kept between calls, and each request gets its own
 * CallbackResult.
 */
package cn.lorrolix.restful.service;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.restful.entity.resps.GetSocializeUserResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.GameLog;

import app.ads.TimeUtil;

import api.ApiConfig;
import api.ResultCallback;
import api.ResultCallback.CallbackResult;

/**
 * Holds no instance fields, so calls on one instance share no state. Results never come back as
 * return values, only through the callbacks.
 */
public class UserService {

	/**
	 * Keys passed to ApiConfig.settings.getUrl. URL_KEY resolves the base URL of the user
	 * collection, which every method uses except getUserRankPosition; that method alone uses
	 * URL_RANK.
	 */
	public static final String URL_KEY = "URL_USER";
	public static final String URL_RANK = "URL_RANK";
	
	/**
	 * 删除用户
	 * @param id
	 */
	public void deleteUser(int id,final ResultCallback callback) {
		// Issues DELETE on base/id. The response body is ignored and only the status code decides
		// the outcome, so data is never set here.
		GameLog.info("deleteUser() - id="+id);
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+ "/"+id;
				
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.DELETE);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		// setTimeOut takes milliseconds, so each request in this class is given ten seconds.
		httpRequest.setTimeOut(10000);
		// Preset to the failure state, so any path that does not explicitly succeed reports
		// success=false. The branches below only overwrite message or, on success, flip the flag.
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		// sendHttpRequest returns at once. The listener runs later on a thread chosen by libGDX's
		// networking, so callers should not assume they are on the render thread when the callback
		// fires.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				// Any status from 200 to 299 counts as success, so 200 and 204 are treated alike.
				// Every other code, 3xx included, becomes a failure with the code embedded in
				// message, e.g. "failed,statusCode=404".
				if (statusCode>=200&&statusCode<300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}else{
					GameLog.error("deleteUser() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			// Reached when no HTTP response arrives at all. t.getMessage() may be null, which
			// string concatenation renders as the text "null".
			public void failed(Throwable t) {
				GameLog.errorWithException("deleteUser.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			// Cancellation is reported as an ordinary failure with message "cancelled", so callers
			// need no separate path for it.
			public void cancelled() {
				GameLog.error("deleteUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});		
	}	

	/**
	 * 查找随机用户
	 */
	public void findRandomUsers(int limit,int skip,final ResultCallback callback) {
		// The limit parameter is written as skip then count, e.g. skip=20 and limit=10 give
		// ?limit=20,10. This is the same offset,count order getUserTopRankByLimit uses. No order
		// or filter is sent, so which rows come back is decided by the server.
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+"?limit="+skip+","+limit;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					// JSON parsing happens before success is set. A malformed body therefore
					// reaches the catch with success still false.
					try {
						GsonBuilder gb =new GsonBuilder();
						// Date fields in the response must match this pattern, or Gson throws and
						// the catch reports a failure.
						gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gb.create();
						GetSocializeUserResp resp = gson.fromJson(responseString, GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp="+resp);
						
						callbackData.success = true;
						callbackData.message = "success";
						// A 2xx reply whose records list is missing still counts as success, with
						// data=null. Callers must null-check data before casting it to a list.
						if (resp!=null&&resp.getRecords()!=null) {
							callbackData.data = (resp.getRecords());
						}else{
							callbackData.data = null;
						}
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithException("getUserTopRank() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("getUserTopRank() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("getUserTopRank.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}		
	/**
	 * 查找用户
	 * @param field
	 * @param value
	 */
	public void findUser(String field,String value,final ResultCallback callback) {
		// Queries with filter=field,eq,value, e.g. field channalUserId and value abc give
		// ?filter=channalUserId,eq,abc. Both strings are concatenated without encoding, so they
		// must already be safe to place in a query string.
		GameLog.info("findUser() - filed="+field+",value="+value);
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+"?filter="+field+",eq,"+value;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						GsonBuilder gb =new GsonBuilder();
						gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gb.create();
						GetSocializeUserResp resp = gson.fromJson(responseString, GetSocializeUserResp.class);
						GameLog.info("findUser() - resp="+resp);

						callbackData.success = true;
						callbackData.message = "success";
						// Only the first record is kept, even when several match. No match still
						// reports success with data=null, which is how callers tell "not found"
						// apart from a request error.
						if (resp!=null&&resp.getRecords()!=null&&resp.getRecords().size()>0) {
							callbackData.data = resp.getRecords().get(0);
						}else{
							callbackData.data = null;
						}
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithException("findUser() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("findUser() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("findUser.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("findUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});
	}	
	/**
	 * 查找用户
	 * @param channalUserId
	 */
	public void findUserByChannalUserId(final String channalUserId,final ResultCallback callback) {
		// Delegates with the column name channalUserId. The callback gets the first user whose
		// channalUserId equals the argument, or success with null data when none does.
		findUser("channalUserId", channalUserId,callback);
	}
	
	/**
	 * 获取邻居用户排名列表
	 * @param userId
	 * @param limit 返回邻居数量
	 */
	public void getTopNeighborUsers(final int userId,final int limit,final boolean crack,final ResultCallback callback) {
		// Shared by the two nested callbacks. The outer one fills rank and skip, the inner one
		// adds users and result, then swaps the object into data.data before the caller sees it.
		final UserRankingInfo ranking =new UserRankingInfo();
		// Step one fetches the user's position ordered by tripleStar descending. Step two, the
		// list query, runs only if step one succeeds.
		getUserRankPosition(userId,"tripleStar",new ResultCallback(){
			public void callback(CallbackResult data) {
				if (data.success) {
					// The position arrives as the boxed Integer stored by getUserRankPosition and
					// is unboxed here.
					int rank = (int)data.data;
					// Picks a window of limit rows that ends at the user's rank. With rank 10 and
					// limit 5, offset = 10-5+1 = 6, so rows at offsets 6 through 10 are fetched.
					// With rank 2 and limit 5, offset = -2, which is clamped to 0, so the first
					// five rows come back.
					int offset = rank-limit+1;
					if (offset<0) {
						offset = 0;
					}
					ranking.setRank(rank);
					ranking.setSkip(offset);
					getUserTopRankByLimit(offset,limit,crack,"tripleStar",new ResultCallback(){
						public void callback(CallbackResult data) {
							// On success, data.data is replaced: the list becomes the
							// UserRankingInfo, so the caller receives ranking rather than a list.
							// On failure the inner CallbackResult is forwarded unchanged and
							// ranking is dropped.
							if (data.success) {
								List<SocializeUser> users = (List<SocializeUser>)data.data;
								ranking.setResult(true);
								ranking.setUsers(users);
								data.data = ranking;
								
							}
							if (callback!=null) {
								callback.callback(data);
							}
						}
					});
				} else if (callback!=null) {
					callback.callback(data);
				}
			}
		});
	}

	/**
	 * 获取邻居用户排名列表
	 * @param userId
	 * @param limit 返回邻居数量
	 */
	public void getTopNeighborUsersByPKScore(final int userId,final int limit,final boolean crack,final ResultCallback callback) {
		// Same two-step flow as getTopNeighborUsers, ranked by pkScore instead of tripleStar. The
		// offset arithmetic, the clamping at 0 and the replacement of data.data with the
		// UserRankingInfo are identical.
		final UserRankingInfo ranking =new UserRankingInfo();
		getUserRankPosition(userId,"pkScore",new ResultCallback(){
			public void callback(CallbackResult data) {
				if (data.success) {
					int rank = (int)data.data;
					int offset = rank-limit+1;
					if (offset<0) {
						offset = 0;
					}
					ranking.setRank(rank);
					ranking.setSkip(offset);
					getUserTopRankByLimit(offset,limit,crack,"pkScore",new ResultCallback(){
						public void callback(CallbackResult data) {
							if (data.success) {
								List<SocializeUser> users = (List<SocializeUser>)data.data;
								ranking.setResult(true);
								ranking.setUsers(users);
								data.data = ranking;
								
							}
							if (callback!=null) {
								callback.callback(data);
							}
						}
					});					
				} else if (callback!=null) {
					callback.callback(data);
				}
			}
		});
	}	
	/**
	 * 查询用户
	 * @param id
	 */
	public void getUser(int id,final ResultCallback callback) {
		// Fetches base/id and deserializes the body as one SocializeUser object, not as a records
		// wrapper.
		GameLog.info("getUser() - id="+id);
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+"/"+id;
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						GsonBuilder gb =new GsonBuilder();
						gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gb.create();
						SocializeUser resp = gson.fromJson(responseString, SocializeUser.class);
						GameLog.info("getUser() - resp="+resp);
						// Gson returns null for an empty body. The reply then stays success=false
						// with message "error", even though the status was 2xx.
						if (resp!=null) {
							callbackData.success = true;
							callbackData.message = "success";
							callbackData.data = resp;
						}
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithException("getUser() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("getUser() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("getUser.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("getUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});		
	}
	
	
	/**
	 * 查询用户排名
	 * @param id
	 * @param order
	 */
	public void getUserRankPosition(int id,final String order, final ResultCallback callback) {
		// Builds base/order%20DESC/id. Because %20 is an encoded space, the path segment reads
		// e.g. "pkScore DESC". The 2xx body is expected to be a bare integer.
		String url = ApiConfig.settings.getUrl(URL_RANK)
				+"/"+order+"%20DESC"+"/"+id;
		GameLog.info("getUserRankPosition() - id="+id+",order="+order+",url="+url);	
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						// success is set before parsing, which is why the catch must reset it. A
						// non-numeric body, such as JSON or an empty string, makes parseInt throw
						// and turns the result into a failure.
						callbackData.success = true;
						callbackData.message = "success";
						// Stored as a boxed Integer, which both neighbor-ranking methods cast back
						// to int.
						callbackData.data = Integer.parseInt(responseString);
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						callbackData.success = false;
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("getUserRankPosition() - statusCode="+statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("getUserRankPosition.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("getUserRankPosition.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}
	
	/**
	 * 获取用户顶端排行榜
	 * @param pageNum
	 * @param pageSize
	 * @param crack
	 * @param orderField
	 */
	public void getUserTopRank(int pageNum,int pageSize,boolean crack,String orderField,final ResultCallback callback) {
		// The query string starts with "?" and each filter ends with "&", so the order and page
		// parameters can always be appended directly.
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+"?";
		// With crack=false, rows whose crack equals 1 and rows whose orderField is not above 0 are
		// excluded. With crack=true no filter is sent, so every row takes part in the ranking.
		if (!crack) {
			url+="filter=crack,neq,1&";
			url+="filter="+orderField+",gt,0&";
		}
		// Pages by number and size. With crack=false, orderField tripleStar, pageNum 2 and
		// pageSize 20, the query becomes
		// ?filter=crack,neq,1&filter=tripleStar,gt,0&order=tripleStar,desc&page=2,20; page
		// numbering is left to the server.
		url+="order="+orderField+",desc&page="+pageNum+","+pageSize;
		
		GameLog.info("getUserTopRank() - pageNum"+pageNum+",pageSize="+pageSize+",crack="+crack+", url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						GsonBuilder gb =new GsonBuilder();
						gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gb.create();
						GetSocializeUserResp resp = gson.fromJson(responseString, GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp="+resp);
						
						callbackData.success = true;
						callbackData.message = "success";
						if (resp!=null&&resp.getRecords()!=null) {
							callbackData.data = (resp.getRecords());
						}else{
							callbackData.data = null;
						}
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithException("getUserTopRank() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("getUserTopRank() - statusCode="+statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("getUserTopRank.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}	
	
	/**
	 * 获取用户顶端排行榜
	 * @param offset
	 * @param limit
	 * @param crack
	 * @param orderField
	 */
	public void getUserTopRankByLimit(int offset,int limit,boolean crack,String orderField,final ResultCallback callback) {
		// Unlike getUserTopRank, this filters only on crack, not on orderField above 0, and it
		// pages by row offset and count instead of page number.
		String url = ApiConfig.settings.getUrl(URL_KEY)
				+"?";
		if (!crack) {
			url+="filter=crack,neq,1&";
		}
		// For example, offset 6, limit 5, crack=false and orderField pkScore give
		// ?filter=crack,neq,1&order=pkScore,desc&limit=6,5. The offset comes straight from the
		// neighbor-ranking arithmetic.
		url+="order="+orderField+",desc&limit="+offset+","+limit;
		
		GameLog.info("getUserTopRank() - skip"+offset+",limit="+limit+",crack="+crack+", url="+url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						GsonBuilder gb =new GsonBuilder();
						gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
						Gson gson = gb.create();
						GetSocializeUserResp resp = gson.fromJson(responseString, GetSocializeUserResp.class);
						GameLog.info("getUserTopRank() - resp="+resp);
						
						callbackData.success = true;
						callbackData.message = "success";
						// data holds the records list, or null when the reply lacks one. The
						// neighbor-ranking callers pass it to setUsers as is.
						if (resp!=null&&resp.getRecords()!=null) {
							callbackData.data = (resp.getRecords());
						}else{
							callbackData.data = null;
						}
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						GameLog.errorWithException("getUserTopRank() - error, e="+e.getMessage(), e);
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("getUserTopRank() - statusCode="+statusCode+",responseString="+responseString);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("getUserTopRank.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("getUserTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}	
	/**
	 * 保存用户数据
	 * @param user
	 */
	public void saveUser(SocializeUser user,final ResultCallback callback) {
		// Mutates the caller's object before sending. id is cleared, so Gson, which omits null
		// fields by default, leaves it out of the JSON. Both timestamps are then set to the
		// current time.
		GameLog.info("saveUser() - user="+user);
		user.setId(null);
		user.setCreatedAt(new Date());
		user.setUpdatedAt(new Date());
		
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY));
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setHeader("Content-Type","application/json");
		httpRequest.setTimeOut(10000);
		// Uses the same date pattern the reading methods parse with, so createdAt and updatedAt
		// round-trip through them.
		GsonBuilder gb =new GsonBuilder();
		gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
		Gson gson = gb.create();
		String json = gson.toJson(user);
		httpRequest.setContent(json);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					try {
						// The 2xx body is parsed as an integer and returned in data. A non-numeric
						// body turns the result into a failure, which is why success is reset in
						// the catch below.
						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = Integer.parseInt(responseString);
						if (callback!=null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						callbackData.success = false;
						callbackData.message = "failed,msg="+e.getMessage();
						if (callback!=null) {
							callback.callback(callbackData);
						}
					}
				}else{
					GameLog.error("saveUser() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("saveUser.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("saveUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}	
	
	/**
	 * 设置是否作弊
	 * @param id
	 * @param crack
	 */
	public void setCrack(int id,boolean crack,final ResultCallback callback) {
		// Sends a partial PUT to base/id holding only crack, as 1 or 0, and updatedAt. The value 1
		// is the one the ranking queries exclude when called with crack=false.
		GameLog.info("setCrack() - id="+id+",crack="+crack);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY)+"/"+id);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setHeader("Content-Type","application/json");
		httpRequest.setTimeOut(10000);

		Map<String,Object> data = new HashMap<String, Object>();
		data.put("crack",crack?1:0);
		data.put("updatedAt",TimeUtil.now());
		
		// A plain Gson without the date pattern serializes this map, so updatedAt is written in
		// whatever form Gson gives the value returned by TimeUtil.now().
		Gson gson = new Gson();
		
		String json = gson.toJson(data);
		httpRequest.setContent(json);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Only the status code decides the outcome. The body is not read and data is never
				// set.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}else{
					GameLog.error("setCrack() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("setCrack.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("setCrack.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}
	
	/**
	 * 设置VIP等级
	 * @param id
	 * @param vip
	 */
	public void setVip(int id,int vip,final ResultCallback callback) {
		// Same partial PUT as setCrack, carrying vip exactly as given plus updatedAt.
		GameLog.info("setVip() - id="+id+",vip="+vip);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY)+"/"+id);
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setTimeOut(10000);

		Map<String,Object> data = new HashMap<String, Object>();
		data.put("vip",vip);
		data.put("updatedAt",TimeUtil.now());
		
		Gson gson = new Gson();
		
		String json = gson.toJson(data);
		httpRequest.setContent(json);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode>=200&&statusCode<300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}else{
					GameLog.error("setVip() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("setVip.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("setVip.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}
	
	
	/**
	 * 更新用户数据
	 * @param user
	 */
	public void updateUser(final SocializeUser user,final ResultCallback callback) {
		// Builds a partial update: only non-null fields of user go into the body, so a field left
		// null keeps its stored value on the server. user.getId() is appended to the URL as is, so
		// the user must carry its id.
		GameLog.info("updateUser() - user="+user);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ApiConfig.settings.getUrl(URL_KEY)+"/"+user.getId());
		httpRequest.setHeader("X-API-Key",ApiConfig.settings.apiKey);
		httpRequest.setHeader("Content-Type","application/json");
		httpRequest.setTimeOut(10000);

		Map<String,Object> data = new HashMap<String, Object>();
		if (user.getChannalCode()!=null) {
			data.put("channalCode",user.getChannalCode());
		}
		if (user.getChannalUserId()!=null) {
			data.put("channalUserId",user.getChannalUserId());
		}
		
		if (user.getCountry()!=null) {
			data.put("country",user.getCountry());
		}
		if (user.getGender()!=null) {
			data.put("gender",user.getGender());
		}
		if (user.getHeadPicFileName()!=null) {
			data.put("headPicFileName",user.getHeadPicFileName());
		}		
		if (user.getUsername()!=null) {
			data.put("username",user.getUsername());
		}
		if (user.getDisplayName()!=null) {
			data.put("displayName",user.getDisplayName());
		}
		if (user.getCoin()!=null) {
			data.put("coin",user.getCoin());
		}
		if (user.getDailyCups()!=null) {
			data.put("dailyCups",user.getDailyCups());
		}
		if (user.getTripleLevels()!=null) {
			data.put("tripleLevels",user.getTripleLevels());
		}
		if (user.getTripleStar()!=null) {
			data.put("tripleStar",user.getTripleStar());
		}
		if (user.getPkScore()!=null) {
			data.put("pkScore",user.getPkScore());
		}
		if (user.getRemoveAd()!=null) {
			data.put("removeAd",user.getRemoveAd());
		}
		if (user.getBeginnerPack()!=null) {
			data.put("beginnerPack",user.getBeginnerPack());
		}
		if (user.getOnlineTime()!=null) {
			data.put("onlineTime",user.getOnlineTime());
		}
		
		if (user.getSuccTimes()!=null) {
			data.put("succTimes",user.getSuccTimes());
		}
		if (user.getFailTimes()!=null) {
			data.put("failTimes",user.getFailTimes());
		}
		if (user.getTotalTimes()!=null) {
			data.put("totalTimes",user.getTotalTimes());
		}		
		
		// Added unconditionally, so a user with every listed field null still produces a PUT that
		// changes updatedAt.
		data.put("updatedAt",TimeUtil.now());
		
		
		Gson gson = new Gson();
		
		String json = gson.toJson(data);
		httpRequest.setContent(json);
		final CallbackResult callbackData = new CallbackResult();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();
				// As in setCrack and setVip, the body is not read and success depends on the
				// status code alone.
				if (statusCode>=200&&statusCode<300) {
					callbackData.success = true;
					callbackData.message = "success";
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}else{
					GameLog.error("updateUser() - statusCode="+statusCode);
					callbackData.message = "failed,statusCode="+statusCode;
					if (callback!=null) {
						callback.callback(callbackData);
					}
				}
			}

			public void failed(Throwable t) {
				GameLog.errorWithException("updateUser.failed() - t="+t.getMessage(), t);
				callbackData.message = "failed,msg="+t.getMessage();
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}

			public void cancelled() {
				GameLog.error("updateUser.cancelled()");
				callbackData.message = "cancelled";
				if (callback!=null) {
					callback.callback(callbackData);
				}
			}
		});	
	}	
		
	
}
