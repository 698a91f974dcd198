/*
 * Sends one HTTP GET to a ping URL and treats any status other than 200 as a failure. Subclasses
 * build the full ping URL and pass it to pingUri. The setters change the timeouts, given in
 * milliseconds, and the user agent for every later call. Each call creates its own HttpClient, so
 * calls share no connection state.
 */
package sk.miteria.sitemap.ping;

import java.net.URL;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public abstract class AbstractSitemapPinger implements SitemapPinger {
	protected int connectionTimeout = 2000;
	protected int socketTimeout = 2000;
	protected String userAgent = "RIFAS";

	public void setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
	}

	public void setSocketTimeout(int timeout) {
		socketTimeout = timeout;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	protected boolean pingUri(URL url) throws PingException {
		try {
			HttpClient client = new HttpClient();
			GetMethod method = new GetMethod(url.toString());

			method.setFollowRedirects(true);

			client.getParams().setParameter(HttpMethodParams.USER_AGENT,
					userAgent);
			// Limits how long the connect to the engine may take.
			client.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTimeout);
			client.getParams().setSoTimeout(socketTimeout);

			int statusCode = client.executeMethod(method);
			// Reads the rest of the response and frees the connection.
			method.releaseConnection();

			if (statusCode != HttpServletResponse.SC_OK) {
				throw new Exception("Server returned invalid status code - "
						+ statusCode);
			}
		} catch (Exception ex) {
			// Every failure, including the non-200 status thrown above, arrives here wrapped in
			// PingException, so the method either returns true or throws.
			throw new PingException("Error while pinging url: " + url.toString(), ex);
		}
		
		return true;
	}
}
