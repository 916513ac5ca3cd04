package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

/**
 * A list answer of the REST server: {"records":[...]}.
 */
public class GetRemoteConfigResp {
	/**
	 * getRecords hands out this list itself, not a copy.
	 */
	private List<RemoteConfig> records;

	public List<RemoteConfig> getRecords() {
		return records;
	}
}
