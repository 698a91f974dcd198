/*
 * Contract for telling a search engine about a sitemap URL, with adjustable timeouts and user
 * agent.
 */
package sk.miteria.sitemap.ping;

import java.net.URL;

public interface SitemapPinger {
	public void setConnectionTimeout(int timeout);
	
	public void setSocketTimeout(int timeout);
	
	public void setUserAgent(String userAgent);
	
	public boolean ping(URL sitemapUrl) throws PingException;
}
