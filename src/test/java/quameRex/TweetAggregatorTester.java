/*
 * Writes three tweets into a static SearchStandIn, starts it once for the whole class and stops it
 * after the last test, while every test gets its own TweetAggregator. The tests pass user names to
 * doSearch, and the asserting tests expect results that match exactly those three tweets, so
 * changing the written tweets changes what they expect.
 */
package quameRex;

import edu.valdavel.SearchStandIn;
import edu.valdavel.model.tweetAggregator.TweetAggregator;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import twitter4j.Tweet;
import twitter4j.TwitterException;

/**
 * Searches the Twitter search stand-in, which this class starts. The two print-only searches
 * assert nothing, and a TwitterException is caught and printed, so a failed connection does not
 * fail them.
 */
public class TweetAggregatorTester {

	TweetAggregator theTweetAggregator;
	private static SearchStandIn searchStandIn;

	@BeforeClass
	public static void startSearchStandIn() throws Exception {
		searchStandIn = new SearchStandIn();
		// Two of the three tweets are from UWGEvents, and the career fair was posted after the pep
		// rally; the newest-first test relies on both facts.
		searchStandIn.writeTweets(
				searchStandIn.tweet("UWGEvents", "UWGStudents", "Pep rally tomorrow at 5pm", "Tue, 18 Sep 2012 14:00:00 +0000"),
				searchStandIn.tweet("UWGAthletics", "UWGStudents", "Soccer vs. Valdosta State on 9/22/12", "Wed, 19 Sep 2012 13:00:00 +0000"),
				searchStandIn.tweet("UWGEvents", "UWGStudents", "Career fair 9/26/12 at 1:00pm", "Wed, 19 Sep 2012 15:00:00 +0000"));
		searchStandIn.start();
	}

	@AfterClass
	public static void stopSearchStandIn() throws Exception {
		searchStandIn.stop();
	}

	@Before
	public void setUp() throws Exception {
		// A new aggregator is built before every test.
		this.theTweetAggregator = new TweetAggregator();
	}

	@Test
	public void whenSearchUWGAthleticsTweetsShouldGetUWGAthleticsTweets() {
		print("whenSearchUWGAthleticsTweetsShouldGetUWGAthleticsTweets :");
		try {
			List<Tweet> listOfUWGAthleticsTweets = this.theTweetAggregator.doSearch("UWGAthletics");
			printTweets(listOfUWGAthleticsTweets);
		} catch (TwitterException e) {
			print("Twitter Exception: " + e.getMessage());
		}
		System.out.println("\n");
	}
	
	@Test
	public void whenSearchUWGWolfieTweetsShouldGetUWGEventsTweets() {
		print("whenSearchUWGWolfieTweetsShouldGetUWGEventsTweets :");
		try {
			List<Tweet> listOfUWGEventsTweets = this.theTweetAggregator.doSearch("UWGEvents");
			printTweets(listOfUWGEventsTweets);
		} catch (TwitterException e) {
			print("Twitter Exception: " + e.getMessage());
		}
		System.out.println("\n");
	}

	@Test
	public void whenSearchShouldGetOnlyMatchingTweetsNewestFirst() throws TwitterException {
		List<Tweet> tweets = this.theTweetAggregator.doSearch("UWGEvents");
		// The UWGAthletics tweet must be left out, leaving only the two UWGEvents tweets.
		Assert.assertEquals(2, tweets.size());
		// Newest first: the career fair, posted at 15:00 UTC on 19 Sep 2012, comes before the pep
		// rally, posted at 14:00 UTC on 18 Sep 2012.
		Assert.assertEquals("Career fair 9/26/12 at 1:00pm", tweets.get(0).getText());
		Assert.assertEquals("Pep rally tomorrow at 5pm", tweets.get(1).getText());
	}

	@Test
	public void whenSearchEmptyStringShouldThrowForbidden() {
		try {
			// An empty query must throw a TwitterException with HTTP status 403; if doSearch
			// returns normally, Assert.fail marks the test failed.
			this.theTweetAggregator.doSearch("");
			Assert.fail("An empty search should be refused.");
		} catch (TwitterException e) {
			Assert.assertEquals(403, e.getStatusCode());
		}
	}

	@Test
	public void whenSetStatusToSomeStatusShouldGetSomeStatus() {

	}

	@Test
	public void whenPostTweetShouldPostTheTweet() {

	}

	private void print(String stringToPrint) {
		System.out.println(stringToPrint);
	}

	/**
	 * Both searches use this despite the parameter name; an empty list prints nothing.
	 */
	private void printTweets(List<Tweet> listOfUWGEventsTweets) {
		for (Tweet tweet : listOfUWGEventsTweets) {
			// The creation time is printed through Date.toString, in the default time zone.
			print("@" + tweet.getFromUser() + " posted on " + tweet.getCreatedAt() + " - " + tweet.getText());
		}
	}
}
