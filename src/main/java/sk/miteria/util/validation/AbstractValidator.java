/*
 * Empty generic base for Validator implementations that adds no behaviour of its own.
 */
package sk.miteria.util.validation;

public abstract class AbstractValidator<T> implements Validator<T> {
	
}
