/*
 * Holds one sitemap entry and renders it as a url element for a storage to write; only priority is
 * checked when set, and toString builds the XML from the current field values.
 */
package sk.miteria.sitemap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Object encapsulating a {@link Sitemap} item properties.
 */
public class SitemapUrlItem {

	/**
	 * URL location for a web resource.
	 */
	private String urlLocation;

	/**
	 * Resource change frequency.
	 */
	private SitemapUrlItemChangeFrequency changeFrequency;

	/**
	 * Resource last modification date.
	 */
	private Date lastModificationDate;

	/**
	 * Document priority.
	 */
	private float priority;

	/**
	 * Per-item formatter giving a four-digit year, month and day joined by hyphens.
	 */
	private DateFormat lastModFormat = new SimpleDateFormat("yyyy-MM-dd");

	public SitemapUrlItemChangeFrequency getChangeFrequency() {
		return changeFrequency;
	}

	public void setChangeFrequency(SitemapUrlItemChangeFrequency changeFrequency) {
		this.changeFrequency = changeFrequency;
	}

	public Date getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public float getPriority() {
		return priority;
	}

	public void setPriority(float priority) {
		// Accepted range is 0 to 1 inclusive: 0.5 passes, 1.2 throws.
		if (priority < 0) {
			throw new IllegalArgumentException(
					"Minimum priority value is 0. See sitemap protocol for more info.");
		}
		if (priority > 1) {
			throw new IllegalArgumentException(
					"Maximum priority value is 1.0. See sitemap protocol for more info.");
		}
		this.priority = priority;
	}

	public String getUrlLocation() {
		return urlLocation;
	}

	public void setUrlLocation(String urlLocation) {
		this.urlLocation = urlLocation;
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("<url>\n");
		// Wrapping the location in CDATA lets characters such as & appear without escaping.
		str.append("\t<loc><![CDATA[" + urlLocation + "]]></loc>\n");
		if (lastModificationDate != null) {
			str.append("\t<lastmod>" + lastModFormat.format(lastModificationDate)
					+ "</lastmod>\n");
		}
		// Float-to-string formatting means a priority of 1 prints as 1.0.
		str.append("\t<priority>" + priority + "</priority>\n");
		// changeFrequency must be set before calling; its enum name is lowercased, so WEEKLY
		// becomes weekly.
		str.append("\t<changefreq>" + changeFrequency.name().toLowerCase()
				+ "</changefreq>\n");
		str.append("</url>\n");
		return str.toString();
	}
}
