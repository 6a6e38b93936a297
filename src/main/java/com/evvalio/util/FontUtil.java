package com.evvalio.util;

import android.text.Html;
import android.text.Spanned;

public class FontUtil {
	public static final String UTF_8 = "utf-8";
	private static final int prefixIndex = 0;
	private static final int postfixIndex = 1;
	private static String[] italic = { "<i>", "</i>" };

	/**
	 * get the italic font
	 * 
	 * @param str
	 *            text to format
	 * @return the italic styled text
	 */
	public static Spanned getItalicFontStr(String str) {
		return getFont(str, italic);
	}

	/**
	 * get the string after format.
	 * 
	 * @param str
	 *            text to format
	 * @param type
	 *            is the font kind.
	 * @return the styled text
	 */
	private static Spanned getFont(String str, String[] type) {
		// A space goes before the closing tag, so "abc" becomes "<i>abc </i>". str is not escaped,
		// so any markup in it is rendered. A null str shows as "null".
		return Html.fromHtml(type[prefixIndex] + str + " "
				+ type[postfixIndex]);
	}

}
