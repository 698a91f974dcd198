package sk.miteria.sitemap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;

/**
 * Stores sitemap files into specified path on file system. FileSitemapStorage
 * stores Sitemap in .gz compressed format. Sitemap files are limited by url
 * count and uncompressed content size.
 */
public class FileSitemapStorage implements SitemapStorage {

	/**
	 * Logger.
	 */
	private final static Logger log = Logger.getLogger(FileSitemapStorage.class);

	/**
	 * Uncompressed content size after which a new sitemap file is started.
	 */
	private final static int MAX_SITEMAP_FILE_SIZE = 7864320;

	/**
	 * Sitemap path.
	 */
	private String path;

	/**
	 * Count of processed urls for current sitemap file.
	 */
	private int processed = 0;

	/**
	 * Count used for distinct sitemap file creation.
	 */
	private int sitemapFile = 0;

	/**
	 * Current sitemap file size.
	 */
	private int sitemapSizeBytes = 0;

	/**
	 * Buffer used for sitemap content buffering.
	 */
	private BufferedWriter writer;

	@Override
	public void init(String path) {
		File sitemapDir = new File(path);
		// mkdir creates only the final directory; a missing parent is not created.
		if (!sitemapDir.exists()) {
			sitemapDir.mkdir();
		}
		// The first file is opened here, so sitemap0.xml.gz exists even if no item is ever saved.
		writer = openNewSitemapFile(path);
		this.path = path;
	}

	@Override
	public void save(SitemapUrlItem item) {
		// Limits are checked before writing, so a file can pass MAX_SITEMAP_FILE_SIZE by one item.
		// At most SITEMAP_URL_LIMIT items go in each file.
		if (processed >= SitemapStorage.SITEMAP_URL_LIMIT
				|| sitemapSizeBytes > MAX_SITEMAP_FILE_SIZE) {
			closeSitemapFile(writer);
			writer = openNewSitemapFile(path);
			processed = 0;
			sitemapSizeBytes = 0;
		}
		try {
			String itemStr = item.toString();
			writer.write(itemStr);
			processed++;
			// Counts characters of uncompressed text, not encoded or gzipped bytes.
			sitemapSizeBytes += itemStr.length();
		} catch (IOException ex) {
			log.warn("Error saving SitemapUrlItem to sitemap file", ex);
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Open new sitemap file in specified path. Filename is created according to
	 * variable sitemapFile count.
	 * 
	 * @param path
	 * @return instance of buffered writer into gzipped stream
	 */
	private BufferedWriter openNewSitemapFile(String path) {
		BufferedWriter writer = null;
		FileOutputStream out = null;
		// Post-increment names files sitemap0.xml.gz, sitemap1.xml.gz and so on.
		File newSitemapFile = new File(path + File.separatorChar + "sitemap"
				+ (sitemapFile++) + ".xml.gz");
		try {
			log.info("Opening new Sitemap file - " + newSitemapFile.getName());
			out = new FileOutputStream(newSitemapFile);
			writer = new BufferedWriter(new OutputStreamWriter(
					new GZIPOutputStream(out), "UTF-8"));
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			writer.newLine();
			writer.write("<urlset xmlns=\"http://www.sitemaps.org/schemas/sitemap/0.9\">");
			writer.newLine();
		} catch (IOException ex) {
			log.warn("Something went wrong while opening new Sitemap file", ex);
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException closeEx) {
				// NOOP
			}
			throw new UncheckedIOException(ex);
		}
		return writer;
	}

	/**
	 * Closes passed sitemap buffered stream.
	 * 
	 * @param writer
	 * @return true if sitemap closed successfuly or false otherwise.
	 */
	private boolean closeSitemapFile(BufferedWriter writer) {
		try {
			log.info("Closing openened Sitemap file");
			// The closing tag must be written before close, which finishes the gzip stream.
			writer.write("</urlset>");
			writer.flush();
			writer.close();
			return true;
		} catch (IOException ex) {
			log.warn("Sitemap file already closed or not writable");
			try {
				writer.close();
			} catch (IOException closeEx) {
				// NOOP
			}
			return false;
		}
	}

	@Override
	public void finalize() {
		// Resets the counters so a later init on this instance numbers files from sitemap0 again.
		closeSitemapFile(writer);
		processed = 0;
		sitemapFile = 0;
		sitemapSizeBytes = 0;
	}
}
