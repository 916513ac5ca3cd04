package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemCode;

import java.util.List;

/**
 * A list answer of the REST server: {"records":[...]}.
 */
public class GetRedeemCodeResp {
	/**
	 * getRecords hands out this list itself, not a copy.
	 */
	private List<RedeemCode> records;

	public List<RedeemCode> getRecords() {
		return records;
	}
}
