/*
 * Represents one ordinary list row holding three image addresses and a week number.
 */
package com.dalrino.beans;

public class EntryItem implements Item {

	private String image1;
	private String image2;
	private String image3;
	public int week;

	
	public EntryItem(String image1, String image2, String image3,int week) {
		 
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.week = week;
	}

	public int getWeek() {
		return week;
	}

	public String getImage1() {
		// A value beginning with two slashes gets "http:" in front, and any other value, null
		// included, comes back unchanged; getImage2 and getImage3 apply the same rule.
		if (image1 != null && image1.startsWith("//")) {
			return "http:" + image1;
		} else {
			return image1;
		}
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		if (image2 != null && image2.startsWith("//")) {
			return "http:" + image2;
		} else {
			return image2;
		}
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		if (image3 != null && image3.startsWith("//")) {
			return "http:" + image3;
		} else {
			return image3;
		}
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}
	

	/**
	 * Always false, so list code reading Item treats this entry as a row, not a section.
	 */
	@Override
	public boolean isSection() {
		return false;
	}

 

}
