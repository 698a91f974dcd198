package sk.miteria.security.credential;

import sk.miteria.security.Credential;

/**
 * Object representing password credential used during authentication process.
 */
public class PasswordCredential implements Credential {
	private String password;

	/**
	 * Password
	 * 
	 * @return
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Constructor with all parameters.
	 * 
	 * @param password
	 */
	public PasswordCredential(String password) {
		// Stored as a plain String with no validation, so a null or empty password is kept.
		this.password = password;
	}
}
