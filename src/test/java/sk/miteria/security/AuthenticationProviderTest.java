/*
 * Checks that an authentication provider returns a result holding the very subject it was given,
 * with the expected result code and that code's declared number. The provider used knows one user
 * and checks the login before the password.
 */
package sk.miteria.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import sk.miteria.security.credential.LoginCredential;
import sk.miteria.security.credential.PasswordCredential;

public class AuthenticationProviderTest {

	/**
	 * A caller's subject carrying the credentials.
	 */
	static class CredentialSubject extends AuthenticationSubject {
		final LoginCredential login;
		final PasswordCredential password;

		CredentialSubject(String login, String password) {
			this.login = new LoginCredential(login);
			this.password = new PasswordCredential(password);
		}
	}

	/**
	 * A caller's provider knowing one user, joe with password secret.
	 */
	static class OneUserProvider implements AuthenticationProvider {
		public AuthenticationResult login(AuthenticationSubject subject) {
			// The cast relies on the caller always passing its own subject type; any other subject
			// would throw ClassCastException.
			CredentialSubject credentials = (CredentialSubject) subject;
			LoginResultCode code = LoginResultCode.OK;
			// The login is checked first, so a wrong login yields LOGIN_NO_MATCH even if the
			// password is wrong too.
			if (!"joe".equals(credentials.login.getLogin())) {
				code = LoginResultCode.LOGIN_NO_MATCH;
			} else if (!"secret".equals(credentials.password.getPassword())) {
				code = LoginResultCode.PASSWORD_NO_MATCH;
			}
			return new AuthenticationResult(subject, code);
		}

		public void logout() {
		}
	}

	private void assertLogin(String login, String password, LoginResultCode code, int number) {
		AuthenticationSubject subject = new CredentialSubject(login, password);
		AuthenticationResult result = new OneUserProvider().login(subject);
		assertSame(subject, result.getSubject());
		assertEquals(code, result.getResultCode());
		// Pins each code's number as well as its identity, so renumbering the enum breaks these
		// assertions.
		assertEquals(number, result.getResultCode().getCode());
	}

	@Test
	public void providerResultsCarryDeclaredCodes() {
		assertLogin("joe", "secret", LoginResultCode.OK, 1);
		assertLogin("joe", "wrong", LoginResultCode.PASSWORD_NO_MATCH, 5);
		assertLogin("ann", "secret", LoginResultCode.LOGIN_NO_MATCH, 4);
	}
}
