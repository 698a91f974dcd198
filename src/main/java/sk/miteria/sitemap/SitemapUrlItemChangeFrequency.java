package sk.miteria.sitemap;

/**
 * Constant names are written lowercased as changefreq values, so DAILY becomes daily.
 */
public enum SitemapUrlItemChangeFrequency {
	/**
	 * URL change frequency attribute definition.
	 */
	ALWAYS, HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY, NEVER
}
