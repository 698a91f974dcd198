package sk.miteria.geoip;

/**
 * Thrown when a {@link GeoIpService} cannot fetch the info for an IP address.
 */
public class GeoIpServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public GeoIpServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
