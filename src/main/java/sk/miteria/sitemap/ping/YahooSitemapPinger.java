package sk.miteria.sitemap.ping;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class YahooSitemapPinger extends AbstractSitemapPinger {
	private String pingUri = "http://search.yahooapis.com/SiteExplorerService/V1/updateNotification?appid=YahooDemo&url=";
	
	private static final Logger log = Logger.getLogger(YahooSitemapPinger.class);
	
	public boolean ping(URL sitemapUrl) throws PingException {
		try {
			// The sitemap URL is appended URL-encoded as the url parameter. Only a malformed result
			// is logged here; failures from pingUri propagate unlogged.
			return pingUri(new URL(pingUri + URLEncoder.encode(sitemapUrl.toString(), "UTF-8")));
		} catch (IOException ex) {
			log.warn("Error while pinging yahoo", ex);
			
			throw new PingException("Error while pinging yahoo", ex);
		}
	}
}
