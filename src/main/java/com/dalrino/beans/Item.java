/*
 * Lets list code tell section headers apart from ordinary entries.
 */
package com.dalrino.beans;

public interface Item {
	public boolean isSection();
}
