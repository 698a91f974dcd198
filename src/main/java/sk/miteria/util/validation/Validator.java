/*
 * Checks an entity before a save or an update, either as a yes-or-no answer or as a
 * ValidationResult of broken rules.
 */
package sk.miteria.util.validation;

public interface Validator<T> {

	public boolean isValidForSave(T entity);
	
	public boolean isValidForUpdate(T entity);
	
	public ValidationResult validateForSave(T entity);
	
	public ValidationResult validateForUpdate(T entity);
	
}
