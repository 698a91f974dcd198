package sk.miteria.security;

/**
 * <p>
 * Special object used by
 * {@link AuthenticationProvider#login(AuthenticationSubject)}.
 * </p>
 * 
 * <p>
 * Main task of this object is to hold a whole state of context needed for
 * working with current authenticated user.
 * </p>
 * 
 * @see AuthenticationProvider
 */
public class AuthenticationSubject {
}
