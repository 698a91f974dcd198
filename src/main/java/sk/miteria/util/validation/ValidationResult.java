/*
 * Collects broken rules and counts as valid only when none were added. The first call to isValid
 * caches its answer, so call it only after every rule has been added.
 */
package sk.miteria.util.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {
	private Boolean valid;

	private List<BrokenRule> brokenRules = new ArrayList<BrokenRule>();

	public boolean isValid() {
		if (valid == null) {
			valid = brokenRules.size() == 0;
		}

		return valid.booleanValue();
	}

	public void add(BrokenRule brokenRule) {
		brokenRules.add(brokenRule);
	}

	public List<BrokenRule> getBrokenRules() {
		return brokenRules;
	}

}
