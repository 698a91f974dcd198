package sk.miteria.security.credential;

import sk.miteria.security.Credential;

/**
 * Object representing token as url credential used during authentication
 * process.
 */
public class TokenUrlCredential implements Credential {
	private String tokenUrl;

	/**
	 * Token URL.
	 * 
	 * @return
	 */
	public String getTokenUrl() {
		return tokenUrl;
	}

	/**
	 * Constructor with all parameters.
	 * 
	 * @param tokenUrl
	 */
	public TokenUrlCredential(String tokenUrl) {
		// Stored as given with no validation. A null or malformed URL string is kept.
		this.tokenUrl = tokenUrl;
	}
}
