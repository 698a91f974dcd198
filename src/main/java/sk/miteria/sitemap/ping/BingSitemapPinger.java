package sk.miteria.sitemap.ping;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class BingSitemapPinger extends AbstractSitemapPinger {
	private String pingUri = "http://www.bing.com/webmaster/ping.aspx?siteMap=";
	
	private static final Logger log = Logger.getLogger(BingSitemapPinger.class);

	public boolean ping(URL sitemapUrl) throws PingException {
		boolean toReturn = false;
		try {
			// The sitemap URL is appended verbatim, not URL-encoded. Only a malformed result is
			// logged here; failures from pingUri propagate unlogged.
			toReturn = pingUri(new URL(pingUri + sitemapUrl.toString()));
		} catch (MalformedURLException ex) {
			log.warn("Error while pinging bing", ex);
			
			throw new PingException("Error while pinging bing", ex);
		}

		return toReturn;
	}
}
