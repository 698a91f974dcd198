package sk.miteria.security;

/**
 * Object for returning of authentication result information.
 */
public class AuthenticationResult {
	/**
	 * Authentication subject which result is represented.
	 */
	private AuthenticationSubject subject;

	/**
	 * Login result code.
	 */
	private LoginResultCode resultCode;

	/**
	 * @return Login result code
	 */
	public LoginResultCode getResultCode() {
		return resultCode;
	}

	/**
	 * @return Authentication subject
	 */
	public AuthenticationSubject getSubject() {
		return subject;
	}

	/**
	 * Constructor of authentication result object.
	 */
	public AuthenticationResult(AuthenticationSubject subject,
			LoginResultCode resultCode) {
		// Both values are stored as given. A null subject or code is accepted and returned
		// unchanged by the getters.
		this.subject = subject;
		this.resultCode = resultCode;
	}
}
