/*
 * Reads a comma-separated stream line by line into a list of String arrays, one array per line.
 */
package com.dalrino.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CSVFileReader {

	InputStream inputStream;

	public CSVFileReader(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public List read() {
		List resultList = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			String csvLine;
			while ((csvLine = reader.readLine()) != null) {
				// Plain split with no quote handling; trailing empty fields are dropped, so
				// "a,b,," gives [a, b].
				String[] row = csvLine.split(",");
				resultList.add(row);
			}
		} catch (IOException ex) {
			throw new RuntimeException("Error in reading CSV file: " + ex);
		} finally {
			try {
				// The stream is closed here, so a second read call works on a closed stream.
				inputStream.close();
			} catch (IOException e) {
				throw new RuntimeException("Error while closing input stream: " + e);
			}
		}
		return resultList;
	}
}
