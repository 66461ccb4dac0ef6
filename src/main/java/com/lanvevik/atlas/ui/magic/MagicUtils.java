/*
 * Tests whether every bit of a flag is set in an attribute mask, so isSet(5, 4) is true and
 * isSet(5, 6) is false.
 */
package com.lanvevik.atlas.ui.magic;

public class MagicUtils {
	
	/**
	 * 是否包含flag标志
	 */
	public static boolean isSet(final int attributes, final int flag) {
		return (attributes & flag) == flag;
	}
}
