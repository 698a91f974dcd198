package sk.miteria.security;

/**
 * Main interface for credential used during login process. Credential
 * represents object with information needed or important for authentication
 * process such as username, password, security token or hmac key etc...
 */
public interface Credential {

}
