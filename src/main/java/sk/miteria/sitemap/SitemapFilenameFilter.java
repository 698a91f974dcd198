package sk.miteria.sitemap;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Base filter for looking up the sitemap files.
 */
class SitemapFilenameFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		// Matches only names ending in .xml.gz, so sitemapIndex.xml is never listed or purged.
		if (filename.endsWith(".xml.gz")) {
			return true;
		}
		return false;
	}
}
