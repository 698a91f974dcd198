/*
 * Builds sitemap files by first purging old gzipped sitemaps, then passing every item of each
 * configured Sitemap to a SitemapStorage, then finalizing the storage. It can also write an index
 * that lists the gzipped files in a directory, and ping search engines through the configured
 * pingers. The sitemaps, pingers and storage are settable state, and the storage must be set
 * before generate is called.
 */
package sk.miteria.sitemap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import sk.miteria.sitemap.ping.SitemapPinger;

public class SitemapGeneratorImpl implements SitemapGenerator {

    /**
     * Logger.
     */
    private final static Logger log = Logger.getLogger(SitemapGeneratorImpl.class);

    private List<Sitemap> sitemaps = new ArrayList<Sitemap>();

    private List<SitemapPinger> pingers = new ArrayList<SitemapPinger>();

    private SitemapStorage sitemapStorage;

    @Override
    public void setSitemapStorage(SitemapStorage storage) {
	this.sitemapStorage = storage;
    }

    @Override
    public void setSitemapPingers(List<SitemapPinger> pingers) {
	this.pingers = pingers;
    }

    @Override
    public boolean generateSitemapIndex(String path, String host, String webPath) {

	File sitemapDir = new File(path);
	File sitemapIndexFile = new File(path + File.separatorChar
		+ "sitemapIndex.xml");

	// Only names ending in .xml.gz are listed, so sitemapIndex.xml itself never appears in the
	// index.
	File[] sitemapFiles = sitemapDir.listFiles(new SitemapFilenameFilter());

	SimpleDateFormat lastModFormat = new SimpleDateFormat("yyyy-MM-dd");
	StringBuffer sitemapIndex = new StringBuffer();
	sitemapIndex.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	sitemapIndex
		.append("<sitemapindex xmlns=\"http://www.sitemaps.org/schemas/sitemap/0.9\">\n");
	for (File sitemapFile : sitemapFiles) {
	    sitemapIndex.append("\t<sitemap>\n");
	    // Each loc joins the http scheme, host, webPath and file name with slashes, so a host or
	    // webPath with its own edge slashes yields doubled slashes.
	    sitemapIndex
		    .append("\t\t<loc>http://" + host + "/" + webPath + "/"
			    + sitemapFile.getName() + "</loc>\n");
	    // lastmod comes from the file's modification time, formatted as year-month-day in the
	    // default time zone.
	    sitemapIndex.append("\t\t<lastmod>"
		    + lastModFormat.format(new Date(sitemapFile.lastModified()))
		    + "</lastmod>\n");
	    sitemapIndex.append("\t</sitemap>\n");
	}

	sitemapIndex.append("</sitemapindex>");

	if (sitemapIndexFile.exists()) {
	    sitemapIndexFile.delete();
	}

	BufferedWriter writer = null;
	try {
	    writer = new BufferedWriter(new OutputStreamWriter(
		    new FileOutputStream(sitemapIndexFile), "UTF-8"));
	    writer.write(sitemapIndex.toString());
	    // Closing flushes the buffer, so a failed write returns false.
	    writer.close();
	    return true;
	} catch (IOException ex) {
	    log.warn("Exception caught while creating sitemapIndex.xml", ex);
	    return false;
	} finally {
	    try {
		if (writer != null) {
		    writer.close();
		}
	    } catch (IOException ex) {
		// NOOP
	    }
	}
    }

    @Override
    public boolean purgeSitemapFiles(String path) {
	log.info("Purging old sitemap files");
	File sitemapDir = new File(path);
	if (sitemapDir.exists()) {
	    File[] sitemapFiles = sitemapDir
		    .listFiles(new SitemapFilenameFilter());
	    // Delete results are ignored, so true is returned even if a file remains.
	    for (File sitemapFile : sitemapFiles) {
		sitemapFile.delete();
	    }
	}
	return true;
    }

    @Override
    public boolean generate(String path) {
	// Purging comes before init so that the files the storage starts writing are not deleted.
	purgeSitemapFiles(path);

	sitemapStorage.init(path);

	for (Sitemap sitemap : sitemaps) {
	    // Prepare Sitemap object before iterating its items.
	    sitemap.setup();
	    while (sitemap.hasNext()) {
		sitemapStorage.save((SitemapUrlItem) sitemap.next());
	    }
	}

	// finalize closes the last open file; the method returns true unless an exception escapes.
	sitemapStorage.finalize();
	return true;
    }

    @Override
    public void setSitemaps(List<Sitemap> sitemaps) {
	this.sitemaps = sitemaps;
    }

    @Override
    public boolean pingSearchEngines(URL sitemapUri) {
	for (SitemapPinger pinger : pingers) {
	    try {
		// A failing pinger is skipped and the remaining pingers are still tried; the result is
		// always true.
		pinger.ping(sitemapUri);
	    } catch (Exception ex) {
		// NOOP
	    }
	}
	return true;
    }
}
