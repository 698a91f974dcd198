/*
 * Checks that the GeoIP service turns addresses into a country code and name from a country data
 * file. A lookup whose file cannot be read must raise the checked exception, and the same service
 * must succeed once its resource path points at a readable file.
 */
package sk.miteria.geoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Reads the legacy country file of Debian's package geoip-database.
 */
public class MaxMindGeoIpServiceTest {

	private static final String DAT_FILE = "/usr/share/GeoIP/GeoIP.dat";

	@Test
	public void getInfoGivesCountryCodeAndName() throws Exception {
		GeoIpService service = new MaxMindGeoIpService(DAT_FILE);

		GeoIpInfo info = service.getInfo("8.8.8.8");
		assertEquals("US", info.getCountryCode());
		assertEquals("United States", info.getCountryName());
		info = service.getInfo("195.146.128.1");
		assertEquals("SK", info.getCountryCode());
		assertEquals("Slovakia", info.getCountryName());
	}

	@Test
	public void missingFileFailsUntilResourcePathIsSet() throws Exception {
		GeoIpService service = new MaxMindGeoIpService("/nonexistent/GeoIP.dat");
		try {
			service.getInfo("8.8.8.8");
			fail("missing file accepted");
		} catch (GeoIpServiceException expected) {
		}

		// The same instance is reused, so the new path must take effect on the next lookup, not
		// only when the service is built.
		service.setResourcePath(DAT_FILE);
		assertEquals("US", service.getInfo("8.8.8.8").getCountryCode());
	}
}
