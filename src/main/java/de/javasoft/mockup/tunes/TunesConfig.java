package de.javasoft.mockup.tunes;

/**
 * The settings of the tunes app that the preferences dialog changes.
 */
public class TunesConfig {

	/**
	 * Created eagerly, so there is one shared instance for the whole JVM.
	 */
	private static final TunesConfig instance = new TunesConfig();

	// the defaults lie inside the preferences dialog's spinner ranges
	private int maxSearchResults = 50;
	private int visibleSearchHistoryItems = 10;
	private int maxSearchHistoryItems = 20;

	public static TunesConfig getInstance() {
		return instance;
	}

	public int getMaxSearchResults() {
		return maxSearchResults;
	}

	/**
	 * No range check here. The value is taken as given.
	 */
	public void setMaxSearchResults(int maxSearchResults) {
		this.maxSearchResults = maxSearchResults;
	}

	public int getVisibleSearchHistoryItems() {
		return visibleSearchHistoryItems;
	}

	public void setVisibleSearchHistoryItems(int visibleSearchHistoryItems) {
		this.visibleSearchHistoryItems = visibleSearchHistoryItems;
	}

	public int getMaxSearchHistoryItems() {
		return maxSearchHistoryItems;
	}

	public void setMaxSearchHistoryItems(int maxSearchHistoryItems) {
		this.maxSearchHistoryItems = maxSearchHistoryItems;
	}
}
