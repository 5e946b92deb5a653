package com.nornelio.Util;

/**
 * The transition Utility.startAct plays between two activities.
 */
public enum Act {
	RIGHT_TO_LEFT, LEFT_TO_RIGHT, BOTTOM_TO_TOP, TOP_TO_BOTTOM
}
