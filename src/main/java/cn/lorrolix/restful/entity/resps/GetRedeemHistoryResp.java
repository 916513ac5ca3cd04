package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemHistory;

import java.util.List;

/**
 * A list answer of the REST server: {"records":[...]}.
 */
public class GetRedeemHistoryResp {
	/**
	 * getRecords hands out this list itself, not a copy.
	 */
	private List<RedeemHistory> records;

	public List<RedeemHistory> getRecords() {
		return records;
	}
}
