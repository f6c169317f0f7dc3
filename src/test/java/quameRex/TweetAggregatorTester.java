package quameRex;

import edu.valdavel.model.tweetAggregator.TweetAggregator;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import twitter4j.Tweet;
import twitter4j.TwitterException;

/**
 * These tests run live Twitter searches and only print the results. They assert nothing, and a
 * TwitterException is caught and printed, so a failed connection does not fail them.
 */
public class TweetAggregatorTester {

	TweetAggregator theTweetAggregator;

	@Before
	public void setUp() throws Exception {
		// A new aggregator is built before every test.
		this.theTweetAggregator = new TweetAggregator();
	}

	@Test
	public void whenSearchUWGAthleticsTweetsShouldGetUWGAthleticsTweets() {
		print("whenSearchUWGAthleticsTweetsShouldGetUWGAthleticsTweets :");
		try {
			List<Tweet> listOfUWGEventsTweets = this.theTweetAggregator.doSearch("UWGAthletics");
			printTweets(listOfUWGEventsTweets);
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
	public void whenSetStatusToSomeStatusShouldGetSomeStatus() {

	}

	@Test
	public void whenPostTweetShouldPostTheTweet() {

	}

	private void print(String stringToPrint) {
		System.out.println(stringToPrint);
	}

	private void printTweets(List<Tweet> listOfUWGEventsTweets) {
		for (Tweet tweet : listOfUWGEventsTweets) {
			// The creation time is printed through Date.toString, in the default time zone.
			print("@" + tweet.getFromUser() + " posted on " + tweet.getCreatedAt() + " - " + tweet.getText());
		}
	}
}
