package api;

/**
 * Answer of one request of the REST services (cn.lorrolix.restful.service), reported once.
 */
public interface ResultCallback {

	/**
	 * Each caller casts data to what its own request returns.
	 */
	void callback(CallbackResult result);

	class CallbackResult {
		public boolean success;
		/** "success", or why the request failed. */
		public String message;
		public Object data;
	}
}
