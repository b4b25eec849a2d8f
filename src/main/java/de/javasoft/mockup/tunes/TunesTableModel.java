package de.javasoft.mockup.tunes;

import javax.swing.table.AbstractTableModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rows of the store's search result, one per entry of its "results" array.
 */
public class TunesTableModel extends AbstractTableModel {

	/**
	 * Index into NAMES and KEYS. Both arrays must stay parallel and equal in length, because
	 * getColumnCount reads only NAMES.
	 */
	public static final int TRACK_TIME_COLUMN = 3;
	public static final int RATING_COLUMN = 6;

	private static final String[] NAMES = { "Name", "Artist", "Album", "Time", "Genre", "Price", "Rating" };
	private static final String[] KEYS = { "itemName", "artistName", "itemParentName", "trackTime", "primaryGenreName", "itemPrice", "rating" };

	private JSONArray results = new JSONArray();

	/** Takes the rows of a search result; null clears them. */
	public void setJSONData(JSONObject json) {
		// optJSONArray gives null when "results" is missing or not an array. That case also
		// becomes an empty list. No event is fired; callers must notify the table.
		results = json == null ? new JSONArray() : json.optJSONArray("results");
		if (results == null)
			results = new JSONArray();
	}

	/** The field key of the result in the given model row, as text ("" if the result has none). */
	public String getString(String key, int row) {
		// Throws if the row is out of range. A missing key gives "".
		return results.getJSONObject(row).optString(key);
	}

	public int getRowCount() {
		return results.length();
	}

	public int getColumnCount() {
		return NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return NAMES[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == TRACK_TIME_COLUMN || column == RATING_COLUMN ? Integer.class : String.class;
	}

	public Object getValueAt(int row, int column) {
		JSONObject result = results.getJSONObject(row);
		// Time and Rating are read as int. A missing or non-numeric value becomes 0.
		if (getColumnClass(column) == Integer.class)
			return result.optInt(KEYS[column]);
		return result.optString(KEYS[column]);
	}
}
