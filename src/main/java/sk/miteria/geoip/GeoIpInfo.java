package sk.miteria.geoip;

/**
 * Geo informations about an IP address returned by {@link GeoIpService}.
 */
public class GeoIpInfo {

	private String countryName;

	private String countryCode;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
