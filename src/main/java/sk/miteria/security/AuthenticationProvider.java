package sk.miteria.security;

/**
 * Interface used for implementation of login mechanism (database, using LDAP
 * and so on...)
 *
 */
public interface AuthenticationProvider {
    /**
     * Executes a login for possible user.
     *
     * @param subject
     *
     * @return Result object, where null value or other object can be returned
     */
    public AuthenticationResult login(AuthenticationSubject subject);

    /**
     * Executes a logout for possible user.
     *
     */
    public void logout();
}
