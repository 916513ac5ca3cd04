package cn.lorrolix.restful.entity;

/**
 * Record that a player used a public redeem code.
 */
public class RedeemHistory {
	/**
	 * Boxed ids; a field left unset stays null.
	 */
	private Integer redeemId;
	private Integer userId;

	public void setRedeemId(Integer redeemId) {
		this.redeemId = redeemId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
