/*
 * Checks that a string property parses as a java.net.URL and records a "Malformed URL" broken rule
 * holding the value when it does not.
 */
package sk.miteria.util.validation.rule;

import java.net.MalformedURLException;
import java.net.URL;

import sk.miteria.util.validation.BrokenRule;
import sk.miteria.util.validation.ValidationResult;

public class UrlValidationRule extends ValidationRule<String> {

	public UrlValidationRule(String propertyName, String propertyValue) {
		super(propertyName, propertyValue);
	}

	@Override
	public ValidationResult validate() {
		ValidationResult valResult = new ValidationResult();

		try {
			new URL(propertyValue);
		} catch (MalformedURLException ex) {
			valResult.add(new BrokenRule<String>(getPropertyName(), "Malformed URL", propertyValue));
		}

		return valResult;
	}

}
