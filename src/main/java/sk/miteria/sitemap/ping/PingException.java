package sk.miteria.sitemap.ping;

/**
 * Thrown when a search engine could not be notified about a sitemap.
 */
public class PingException extends Exception {

	private static final long serialVersionUID = 1L;

	public PingException(String message, Throwable cause) {
		super(message, cause);
	}
}
