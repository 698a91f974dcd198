package sk.miteria.sitemap;

/**
 * Sitemap storage interface is used for defining the concrete storage for
 * storing the content of sitemap files.
 */
public interface SitemapStorage {

	/**
	 * Maximum url entries per sitemap file. If method save does not handle the
	 * entries partitioning itself, it must implement this restriction.
	 */
	public static final int SITEMAP_URL_LIMIT = 35000;

	/**
	 * Prepares the storage at specified path.
	 * 
	 * @param path
	 */
	public void init(String path);

	/**
	 * Appends a {@link SitemapUrlItem} to path defined in {@link #init(String)}.
	 * Implmentation needs to handle sitemap file size limitation.
	 * 
	 * @param item
	 */
	public void save(SitemapUrlItem item);

	/**
	 * According to this method it should be resolved what to do when all urls
	 * are generated.
	 */
	public void finalize();
}
