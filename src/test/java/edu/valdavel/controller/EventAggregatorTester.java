package edu.valdavel.controller;

import edu.valdavel.SearchStandIn;
import edu.valdavel.model.eventparser.Event;

import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the EventAggregator, and the Events it builds, against the Twitter search stand-in.
 * 
 */
public class EventAggregatorTester {

	private SearchStandIn searchStandIn;
	/**
	 * Kept so a test can rewrite the tweets file with these four plus new ones.
	 */
	private String pepRally, careerFair, welcome, soccer;

	@Before
	public void setUp() throws Exception {
		this.searchStandIn = new SearchStandIn();
		this.pepRally = this.searchStandIn.tweet("UWGEvents", "UWGStudents", "Pep rally tomorrow at 5pm", "Tue, 18 Sep 2012 14:00:00 +0000");
		this.careerFair = this.searchStandIn.tweet("UWGEvents", "UWGStudents", "Career fair 9/26/12 at 1:00pm", "Tue, 18 Sep 2012 12:30:00 +0000");
		this.welcome = this.searchStandIn.tweet("UWGEvents", "UWGStudents", "Welcome back Wolves", "Tue, 18 Sep 2012 16:00:00 +0000");
		// Of these four, only pepRally and careerFair are expected as events: welcome holds no
		// date and soccer comes from another account.
		this.soccer = this.searchStandIn.tweet("UWGAthletics", "UWGStudents", "Soccer vs. Valdosta State on 9/22/12", "Wed, 19 Sep 2012 13:00:00 +0000");
		this.searchStandIn.writeTweets(this.pepRally, this.careerFair, this.welcome, this.soccer);
		this.searchStandIn.start();
	}

	@After
	public void tearDown() throws Exception {
		this.searchStandIn.stop();
	}

	@Test
	public void whenCreatedShouldHoldOneEventPerDatedOfficialTweet() throws Exception {
		List<Event> events = new EventAggregator().getOfficialEvents();
		Assert.assertEquals(2, events.size());
		Assert.assertEquals("Pep rally tomorrow at 5pm", events.get(0).getDescription());
		// pepRally, posted 14:00 UTC, is expected before careerFair, posted 12:30 UTC; in the
		// refresh test the newest post also lands first.
		Assert.assertEquals("Career fair 9/26/12 at 1:00pm", events.get(1).getDescription());
	}

	/**
	 * "tomorrow" is the day after the post time, Tue Sep 18 2012 10:00 EDT, not after today.
	 */
	@Test
	public void whenCreatedEventShouldBeDatedRelativeToItsPostTime() throws Exception {
		Event event = new EventAggregator().getOfficialEvents().get(0);
		// 14:00 +0000 is 10:00 EDT, so "tomorrow at 5pm" gives Wed Sep 19 17:00. Date.toString
		// prints in the JVM's default time zone, so these strings match only where that zone
		// yields EDT.
		Assert.assertEquals("Wed Sep 19 17:00:00 EDT 2012", event.getEventDate().toString());
		Assert.assertEquals("Tue Sep 18 10:00:00 EDT 2012", event.getPostDate().toString());
		Assert.assertEquals("UWGEvents", event.getFromUser());
		Assert.assertEquals("UWGStudents", event.getToUser());
		Assert.assertEquals("Carrollton, GA", event.getPostLocation());
	}

	@Test
	public void whenRefreshedShouldFindNewTweets() throws Exception {
		EventAggregator aggregator = new EventAggregator();
		this.searchStandIn.writeTweets(this.pepRally, this.careerFair, this.welcome, this.soccer,
				this.searchStandIn.tweet("UWGEvents", "UWGStudents", "Homecoming parade October 5 2012 at 10am", "Wed, 19 Sep 2012 14:00:00 +0000"));
		aggregator.refreshEvents();
		Assert.assertEquals(3, aggregator.getOfficialEvents().size());
		Assert.assertEquals("Homecoming parade October 5 2012 at 10am", aggregator.getOfficialEvents().get(0).getDescription());
	}

	@Test
	public void whenSearchFailsRefreshShouldThrowAndKeepEvents() throws Exception {
		EventAggregator aggregator = new EventAggregator();
		List<Event> events = aggregator.getOfficialEvents();
		this.searchStandIn.stop();
		try {
			aggregator.refreshEvents();
			Assert.fail("A refresh with no search server should throw.");
		} catch (Exception e) {
			Assert.assertTrue(e.getMessage().startsWith("An error has occurred when connecting to Twitter: "));
		}
		// A failed refresh must leave the same list object in place.
		Assert.assertSame(events, aggregator.getOfficialEvents());
	}
}
