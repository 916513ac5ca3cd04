package cn.lorrolix.reward;

/** 预定义的奖励类型，作为常量 */
public enum RewardType {
	// 游戏币类奖励
	coin("coin", "interface/coin","interface/coin");

	/** 奖励的代号 */
	public String code;
	/** 图像类奖励在界面上显示的图标 */
	public String image;
	/** 图像类奖励飞向目标位置的图标 */
	public String flyImage;

	/**
	 * The code is the only thing that is matched; image and flyImage are asset paths, both the
	 * same for coin.
	 */
	private RewardType(String code, String image, String flyImage) {
		this.code = code;
		this.image = image;
		this.flyImage = flyImage;
	}
} // end enum RewardType
