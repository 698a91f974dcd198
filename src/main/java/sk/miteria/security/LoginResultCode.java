package sk.miteria.security;

/**
 * Defines login results and assigned numeric codes for each one
 */
public enum LoginResultCode {
    /**
     * Numeric codes 1 to 5 follow declaration order. getCode returns these, not ordinal(), which
     * starts at 0.
     */
    OK(1), LOCKED(2), UNVERIFIED(3), LOGIN_NO_MATCH(4), PASSWORD_NO_MATCH(5);

    protected int code;

    /**
     * Constructor. Suplies result code value
     * 
     * @param codeValue
     */
    LoginResultCode(int codeValue) {
        code = codeValue;
    }

    /**
     * @return login result code
     */
    public int getCode() {
        return code;
    }
}
