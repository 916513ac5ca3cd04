package cn.lorrolix.restful.entity;

import java.util.List;

/**
 * The users ranked around one user: rank is that user's position, skip the offset of users[0].
 */
public class UserRankingInfo {
	private int rank;
	private int skip;
	/**
	 * result has a setter but no getter.
	 */
	private boolean result;
	/**
	 * users[i] sits at offset skip + i: with skip 20, users[3] is at 23.
	 */
	private List<SocializeUser> users;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSkip() {
		return skip;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<SocializeUser> getUsers() {
		return users;
	}

	public void setUsers(List<SocializeUser> users) {
		this.users = users;
	}
}
