package cn.lorrolix.restful.entity;

/**
 * A redeem code; the code a player types is its id. valid is 1 while usable, isPublic 1 for a code
 * every player may use once (inside startTime..endTime, "yyyy-MM-dd HH:mm:ss", each optional).
 */
public class RedeemCode {
	private int id;
	private int coin;
	/**
	 * Boxed, so null when absent. Unboxing a missing valid or isPublic throws
	 * NullPointerException.
	 */
	private Integer valid;
	private Integer isPublic;
	private String startTime;
	private String endTime;

	public int getId() {
		return id;
	}

	public int getCoin() {
		return coin;
	}

	public Integer getValid() {
		return valid;
	}

	public Integer getIsPublic() {
		return isPublic;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
