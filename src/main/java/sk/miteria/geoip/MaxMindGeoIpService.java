/*
 * Answers GeoIP lookups by opening the MaxMind database at the stored location on each call,
 * copying the address's country name and code into a GeoIpInfo, and closing the database again.
 */
package sk.miteria.geoip;

import com.maxmind.geoip.Country;
import com.maxmind.geoip.LookupService;

public class MaxMindGeoIpService implements GeoIpService {

	protected String resourceLocation;

	public MaxMindGeoIpService(String resourceLocation) {
		setResourcePath(resourceLocation);
	}

	@Override
	public void setResourcePath(String resourceLocation) {
		this.resourceLocation = resourceLocation;
	}

	@Override
	public GeoIpInfo getInfo(String ipAddress) throws GeoIpServiceException {
		LookupService mmService = null;
		try {
			GeoIpInfo toReturn = new GeoIpInfo();
			mmService = new LookupService(resourceLocation, LookupService.GEOIP_STANDARD);
			Country country = mmService.getCountry(ipAddress);
			toReturn.setCountryName(country.getName());
			toReturn.setCountryCode(country.getCode());
			return toReturn;
		} catch (Exception ex) {
			// Any failure, including opening the database, is rethrown with the queried address
			// attached.
			throw new GeoIpServiceException("Unable to fetch info for IP='"
					+ ipAddress + "'", ex);
		} finally {
			if (mmService != null) {
				mmService.close();
			}
		}
	}
}
