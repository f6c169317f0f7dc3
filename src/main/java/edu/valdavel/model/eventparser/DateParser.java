package edu.valdavel.model.eventparser;

import com.mdimension.jchronic.Chronic;
import com.mdimension.jchronic.Options;
import com.mdimension.jchronic.utils.Span;

import java.util.Calendar;
import java.util.Date;

/**
 * Parses any text string and attempts to find recognizable
 * date strings inside of it.
 * 
 */
public class DateParser {
	
	/**
	 * Parses the text for date information and returns the
	 * recognized date. Returns null if no date is recognized.  
	 * Uses the current date as the "anchor date".
	 * 
	 * @param text
	 *            the text that will be parsed for dates.
	 * @precondition text != null
	 * 
	 * @return the date recognized in the text using the current date as anchor
	 */
	public static Date parseDate(String text) {
		return DateParser.parseDate(text, new Date());
	}
	
	/**
	 * Parses the text for date information and returns the
	 * recognized date. Returns null if no date is recognized.  
	 * The parser determines indeterminate dates using the contextDate
	 * in discerning meaning.
	 * 
	 * @param text
	 *            the text to parse.
	 * @param contextDate
	 *            the contextual date of the text
	 * 
	 * @precondition text != null
	 * 
	 * @return the date recognized in the text, null if none is recognized.
	 */
	public static Date parseDate(String text, Date contextDate) {
		if (text == null) {
			throw new IllegalArgumentException("text cannot be null.");
		}
		Date parsedDate = null;

		Options o = new Options();
		Calendar cal = Calendar.getInstance();
		cal.setTime(contextDate);
		o.setNow(cal);

		// Removes , ? . ; ! ' and also | from the text, but keeps colons, so "July 23, 2015 at
		// 7:15pm." becomes "July 23 2015 at 7:15pm".
		String dateText = text.replaceAll("[,|?|.|;|!|']", "");
		// Only a standalone " a " or " day " surrounded by spaces is removed; the same word at the
		// very start or end of the text stays.
		dateText = dateText.replaceAll(" a ", " ");
		dateText = dateText.replaceAll(" day ", " ");
		dateText = dateText.toLowerCase();
		// Splits on single spaces, so two spaces in a row produce an empty word.
		String[] words = dateText.split(" ");
		parsedDate = DateParser.parseContextDate(o, words);
		if (parsedDate == null) {
			for(int i = 0; i < words.length; i++) {			
				if ("next".equals(words[i])) {
					String day = DateParser.returnDayOfWeek(words);
					if (day != "") {
						DateParser.returnDayOfWeek(words);
					}
				}
			}
		}
		
		if (parsedDate == null) {
			String holidayDate = DateParser.returnHolidayDateString(words);
			if (!holidayDate.isEmpty()) {
				// The holiday string is reparsed anchored to contextDate.
				parsedDate = DateParser.parseDate(holidayDate, contextDate);
			}
		}

		return parsedDate;
		
	}

	/**
	 * Tries every prefix of the words. Each prefix Chronic recognizes without options is reparsed
	 * with the anchored options, and the last such prefix wins.
	 */
	private static Date parseContextDate(Options o, String[] words) {
		Span theSpan = null;
		for (int i = 0; i < words.length; i++) {
			String subText = DateParser.buildStringUpToCurrentWord(words, i);
			Span tempParse = Chronic.parse(subText);
			if (tempParse != null) {
				theSpan = Chronic.parse(subText, o);
			}
		}
		if (theSpan != null) {
			// Only the start of the recognized span is returned.
			return new Date(theSpan.getBeginCalendar().getTimeInMillis());
		}

		return null;
	}

	/**
	 * Joins words[0..i] with a leading space, e.g. {"july","4"} with i = 1 gives " july 4".
	 */
	private static String buildStringUpToCurrentWord(String[] words, int i) {
		String subText = "";
		for (int j = 0; j <= i; j++) {
			subText += " " + words[j];
		}
		return subText;
	}
	
	private static String returnDayOfWeek(String[] words) {
		String dayOfTheWeek = "";
		for (int i = 0; i < words.length; i++) {
			if ("monday".equals(words[i]) || "tuesday".equals(words[i]) || "wednesday".equals(words[i]) || "thursday".equals(words[i]) || "friday".equals(words[i]) || "saturday".equals(words[i]) || "sunday".equals(words[i])) {
				dayOfTheWeek = words[i];
			}
		}
		return dayOfTheWeek;
	}
	
	/**
	 * Later matches overwrite earlier ones, so the last holiday phrase in the text wins. "year"
	 * and "eve" are matched by contains, so "years" also matches.
	 */
	private static String returnHolidayDateString(String[] words) {
		String holidayDate = "";
		for (int i = 0; i < words.length; i++) {
			if (i + 2 < words.length && "new".equals(words[i]) && words[i + 1].contains("year") && words[i + 2].contains("eve")) {
				holidayDate = "December 31";
			}
			if (((i + 3 < words.length && "martin".equals(words[i]) && "luther".equals(words[i + 1]) && "king".equals(words[i + 2]) && "day".equals(words[i + 3])) || (i + 1 < words.length && "mlk".equals(words[i]) && "day".equals(words[i + 1])))) {
				holidayDate = "3rd monday in january";
			}
			if (i + 1 < words.length && "flag".equals(words[i]) && "day".equals(words[i + 1])) {
				holidayDate = "june 14";
			}
		}
		return holidayDate;
	}
}
