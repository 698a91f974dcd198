package sk.miteria.security.credential;

import sk.miteria.security.Credential;

/**
 * Object representing login credential used during authentication process.
 */
public class LoginCredential implements Credential {
	private String login;

	/**
	 * Login
	 * 
	 * @return
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Constructor with all parameters.
	 * 
	 * @param login
	 */
	public LoginCredential(String login) {
		// Stored as given with no validation, so a null or empty login is kept.
		this.login = login;
	}
}
