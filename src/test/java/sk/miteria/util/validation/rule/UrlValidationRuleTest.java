/*
 * Checks that the URL rule accepts a well-formed URL. For a malformed one it must report exactly
 * one broken rule with the property name, the description "Malformed URL" and the rejected value.
 */
package sk.miteria.util.validation.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.miteria.util.validation.BrokenRule;
import sk.miteria.util.validation.ValidationResult;

public class UrlValidationRuleTest {

	@Test
	public void wellFormedUrlIsValidMalformedGivesOneBrokenRule() {
		assertTrue(new UrlValidationRule("homepage", "http://example.com/a?b=c").validate().isValid());

		// The broken rule echoes the property name passed to the constructor and the rejected
		// input, so a caller can tell which field failed and why.
		ValidationResult result = new UrlValidationRule("homepage", "example dot com").validate();
		assertFalse(result.isValid());
		assertEquals(1, result.getBrokenRules().size());
		BrokenRule broken = result.getBrokenRules().get(0);
		assertEquals("homepage", broken.getPropertyName());
		assertEquals("Malformed URL", broken.getErrorDescription());
		assertEquals("example dot com", broken.getBrokenValue());
	}
}
