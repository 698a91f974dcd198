package sk.miteria.security.credential;

import sk.miteria.security.Credential;

/**
 * Object representing token credential used during authentication process.
 */
public class TokenCredential implements Credential {
	private String token;

	/**
	 * Token
	 * 
	 * @return
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Constructor with all parameters.
	 * 
	 * @param token
	 */
	public TokenCredential(String token) {
		// Stored as given with no validation, so a null or empty token is kept.
		this.token = token;
	}
}
