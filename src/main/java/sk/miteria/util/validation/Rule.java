package sk.miteria.util.validation;

/**
 * Base of validation rules: the validated property's name and the error description.
 */
public abstract class Rule {

	private String propertyName;

	private String errorDescription;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
}
