/*
 * Checks DateParser.parseDate by giving it written, slash-form, sentence-embedded and holiday
 * dates, then comparing each result's toString with a fixed string. Date.toString renders in the
 * JVM default time zone, so the expected EDT and EST strings hold only under a US Eastern zone.
 * The holiday case fixes its context date so that its expected year stays stable.
 */
package edu.valdavel.dateparser;

import edu.valdavel.model.eventparser.DateParser;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the Date Parser class.
 * 
 */

public class dateParserTester {

	@Test
	public void testWrittenDateNoTime() {
		Assert.assertEquals("Mon Jul 04 12:00:00 EDT 2011", DateParser.parseDate("July 4, 2011", new Date()).toString());
	}

	@Test
	public void testWrittenDateWithTime() {
		Assert.assertEquals("Tue Aug 14 16:00:00 EDT 2012", DateParser.parseDate("August 14, 2012 4:00pm", new Date()).toString());
	}

	@Test
	public void testCompleteSentenceWithWrittenDateNoTime() {
		Assert.assertEquals("Mon Jul 04 12:00:00 EDT 2011", DateParser.parseDate("The killer WOW keg party starts on July 4 2011."
				+ "  Don't forgetto bring a towel!!", new Date()).toString());
	}

	@Test
	public void testCompleteSentenceWithWrittenDateAndTime() {
		// parseContextDate grows the text one word at a time and keeps the longest prefix Chronic
		// accepts, so the long trailing sentence must leave that prefix's date intact.
		Assert.assertEquals("Thu Jul 23 19:15:00 EDT 2015", DateParser.parseDate("So I'm having a block party on July 23, 2015 at 7:15pm."
				+ "  We're gonna have cake and ice cream and ponies and Germans and Sausage and cake and Germans.", new Date()).toString());
	}

	@Test
	public void testSlashDateNoTime() {
		Assert.assertEquals("Sat Jul 23 12:00:00 EDT 2011", DateParser.parseDate("7/23/11", new Date()).toString());
	}

	@Test
	public void testSlashDateWithTime() {
		Assert.assertEquals("Mon Dec 30 09:30:00 EST 2013", DateParser.parseDate("12/30/13 9:30am", new Date()).toString());
	}

	@Test
	public void testCompleteSentenceWithSlashDateNoTime() {
		Assert.assertEquals("Sun Sep 16 12:00:00 EDT 2012", DateParser.parseDate("I need someone to keep me company.  I'm lonely. "
				+ "9/16/12 is my birthday.  Please before I get all sad...", new Date()).toString());
	}

	@Test
	public void testCompleteSentenceWithSlashDateAndTime() {
		Assert.assertEquals("Mon Apr 15 16:30:00 EDT 2013", DateParser.parseDate("Who wants to stomp on the weasel?  It's national weasel stomping day on"
				+ " 4/15/13.  The stomping begins at 4:30pm!  Don't miss the weasels!", new Date()).toString());
	}

	@Test
	public void testCompleteSentenceWithSlashDateAndTime2() {
		Assert.assertEquals("Fri Jun 24 17:00:00 EDT 2011", DateParser.parseDate("The university farming club is having its annual"
				+ "plow day.  On 6/24/11, we'll be getting things started at 5:00pm.  See you there!", new Date()).toString());
	}

	/**
	 * A holiday is read relative to the context date, as a tweet's post time, not the current date.
	 */
	@Test
	public void testHolidayAnchoredToContextDate() {
		Date contextDate = new GregorianCalendar(2012, Calendar.SEPTEMBER, 18, 10, 0).getTime();
		// With a context of 18 Sep 2012, "june 14" resolves forward to 2013. The final "day"
		// survives the " day " removal because no space follows it, so the holiday lookup still
		// sees "flag day".
		Assert.assertEquals("Fri Jun 14 12:00:00 EDT 2013", DateParser.parseDate("@UWGEvents happy flag day", contextDate).toString());
		// This is the "3rd monday in january" of 2013: January 1 falls on a Tuesday, so the
		// Mondays are the 7th, 14th and 21st.
		Assert.assertEquals("Mon Jan 21 12:00:00 EST 2013", DateParser.parseDate("@UWGEvents mlk day", contextDate).toString());
	}

	@Test
	public void testTextWithNoDate() {
		// Expects null, because no word prefix parses and no holiday phrase is present.
		Assert.assertNull(DateParser.parseDate("Come see the new library", new Date()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void testNullText() {
		DateParser.parseDate(null, new Date());
	}

}
