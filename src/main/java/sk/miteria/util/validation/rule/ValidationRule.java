/*
 * Base for a check on one property. It keeps the property name in Rule and holds the value, and
 * subclasses implement validate to report any broken rules in a ValidationResult.
 */
package sk.miteria.util.validation.rule;

import sk.miteria.util.validation.Rule;
import sk.miteria.util.validation.ValidationResult;

public abstract class ValidationRule<T> extends Rule {

	protected T propertyValue;

	public ValidationRule(String propertyName, T propertyValue) {
		setPropertyName(propertyName);
		this.propertyValue = propertyValue;
	}

	public abstract ValidationResult validate();

}
