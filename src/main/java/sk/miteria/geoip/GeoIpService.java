package sk.miteria.geoip;

/**
 * Simple GeoIP service abstraction for accuring a geo informations based on IP
 * address.
 */
public interface GeoIpService {

	/**
	 * Sets resource path for data used by concrete implementation of GeoIP
	 * service.
	 * 
	 * @param resourcePath
	 */
	public void setResourcePath(String resourcePath);

	/**
	 * Retrieves a geo-informations about IP address
	 * 
	 * @param ipAddress
	 *            whose geo info is requested
	 * @return IP location geo info
	 * @throws GeoIpServiceException
	 *             thrown in error eccured
	 */
	public GeoIpInfo getInfo(String ipAddress) throws GeoIpServiceException;
}
