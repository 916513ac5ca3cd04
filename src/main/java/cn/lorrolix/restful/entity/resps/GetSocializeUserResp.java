package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;

/**
 * A list answer of the REST server: {"records":[...]}.
 */
public class GetSocializeUserResp {
	/**
	 * getRecords hands out this list itself, not a copy.
	 */
	private List<SocializeUser> records;

	public List<SocializeUser> getRecords() {
		return records;
	}
}
