package api;

import cn.lorrolix.restful.service.RedeemCodeService;
import cn.lorrolix.restful.service.RemoteConfigService;
import cn.lorrolix.restful.service.UserService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Where the REST server is, its API key (from api.properties on the class path), where
 * cn.lorrolix.idfa.IdfaUploader posts its records, and one instance of each service.
 */
public final class ApiConfig {

	/**
	 * Created during class initialisation, so a failed properties load fails the class itself.
	 */
	public static final ApiConfig settings = new ApiConfig();
	public static final UserService userService = new UserService();
	public static final RedeemCodeService redeemCodeService = new RedeemCodeService();
	public static final RemoteConfigService remoteConfigService = new RemoteConfigService();

	/**
	 * Field order matters: properties loads before the three fields below read it. A missing key
	 * leaves that field null.
	 */
	public final Properties properties = load();
	public String baseUrl = properties.getProperty("baseUrl");
	public String apiKey = properties.getProperty("apiKey");
	public String statsUrl = properties.getProperty("statsUrl");

	public static Properties load() {
		Properties properties = new Properties();
		// If the file is absent the stream is null, and load then throws a NullPointerException,
		// not an IOException.
		try (InputStream in = ApiConfig.class.getResourceAsStream("/api.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}

	/**
	 * The base URL of a resource: URL_RANK is {baseUrl}/rank, the others {baseUrl}/records/{name}
	 * (URL_REDEEM_CODE is {baseUrl}/records/redeem_code).
	 */
	public String getUrl(String key) {
		// substring(4) drops the "URL_" prefix, so URL_USER gives {baseUrl}/records/user. A key
		// shorter than four characters throws.
		return baseUrl + (key.equals("URL_RANK") ? "/rank" : "/records/" + key.substring(4).toLowerCase());
	}
}
