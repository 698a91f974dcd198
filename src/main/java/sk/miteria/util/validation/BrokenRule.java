/*
 * Records one failed check: the property name and error description kept by Rule, plus the
 * offending value if one is given. The two-argument constructor leaves that value null.
 */
package sk.miteria.util.validation;

public class BrokenRule<T> extends Rule {
	
	private T brokenValue;

	public BrokenRule(String propertyName, String errorDescription) {
		setPropertyName(propertyName);
		setErrorDescription(errorDescription);
	}
	
	public BrokenRule(String propertyName, String errorDescription, T brokenValue) {
		setPropertyName(propertyName);
		setErrorDescription(errorDescription);
		
		this.brokenValue = brokenValue;
	}
	
	public T getBrokenValue() {
		return brokenValue;
	}
	
}
