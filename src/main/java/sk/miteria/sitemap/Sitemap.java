package sk.miteria.sitemap;

import java.util.Iterator;

/**
 * Provides resources for {@link SitemapGenerator}
 * 
 * @param <T>
 */
public interface Sitemap<T> extends Iterator<SitemapUrlItem> {

	/**
	 * This method is called just before {@link #hasNext()} is called.
	 */
	public void setup();

	/**
	 * Converts an entity to {@link SitemapUrlItem}
	 * 
	 * @param o
	 * @return {@link SitemapUrlItem} or NULL
	 */
	public SitemapUrlItem convertToSitemapUrlItem(T o);
}
