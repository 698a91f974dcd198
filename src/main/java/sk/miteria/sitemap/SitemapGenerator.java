package sk.miteria.sitemap;

import java.net.URL;
import java.util.List;

import sk.miteria.sitemap.ping.SitemapPinger;

/**
 * SitemapGenerator manages complete process for generating sitemap files using
 * {@link Sitemap}, {@link SitemapStorage} and {@link SitemapPinger}.
 */
public interface SitemapGenerator {

	/**
	 * Set {@link Sitemap} objects that will be used by {@link SitemapGenerator}
	 * to retrieve sitemap url items.
	 * 
	 * @param sitemaps
	 */
	public void setSitemaps(List<Sitemap> sitemaps);

	/**
	 * Set {@link SitemapPinger}
	 * 
	 * @param pingers
	 */
	public void setSitemapPingers(List<SitemapPinger> pingers);

	/**
	 * Set {@link SitemapStorage} used to store a sitemap file content
	 * 
	 * @param storage
	 */
	public void setSitemapStorage(SitemapStorage storage);

	/**
	 * Generates the index of all sitemaps located in specified path.
	 * 
	 * @param path
	 *            path to sitemap files
	 * @param host
	 *            server name
	 * @param webPath
	 *            web context path to sitemap files
	 * @return false if generation fails or true otherwise
	 */
	public boolean generateSitemapIndex(String path, String host,
			String webPath);

	/**
	 * This method uses generate method as helper. Method tries to find the
	 * sitemap files matching the name pattern in selected path and removes all
	 * of them.
	 * 
	 * @param path
	 *            the path in which sitemap files should be located
	 * @return true if success
	 */
	public boolean purgeSitemapFiles(String path);

	/**
	 * Generates the sitemap files located in specified path.
	 * 
	 * @param path
	 *            path to sitemap files
	 * @return false if generation fails or true otherwise
	 */
	public boolean generate(String path);

	/**
	 * Ping Search Engines. Failed pings are ignored.
	 * 
	 * @param sitemapUrl
	 *            Url to sitemap
	 * @return true
	 */
	public boolean pingSearchEngines(URL sitemapUrl);
}
