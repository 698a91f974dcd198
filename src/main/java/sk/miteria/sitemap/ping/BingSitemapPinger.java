package sk.miteria.sitemap.ping;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class BingSitemapPinger extends AbstractSitemapPinger {
	private String pingUri = "http://www.bing.com/webmaster/ping.aspx?siteMap=";
	
	private static final Logger log = Logger.getLogger(BingSitemapPinger.class);

	public boolean ping(URL sitemapUrl) throws PingException {
		try {
			// The sitemap URL is appended URL-encoded. Only a malformed result is
			// logged here; failures from pingUri propagate unlogged.
			return pingUri(new URL(pingUri + URLEncoder.encode(sitemapUrl.toString(), "UTF-8")));
		} catch (IOException ex) {
			log.warn("Error while pinging bing", ex);
			
			throw new PingException("Error while pinging bing", ex);
		}
	}
}
