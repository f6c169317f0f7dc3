package edu.valdavel.model.tweetAggregator;

import java.util.List;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Tweet;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Facilitates connection to Twitter4j and provides a search method.
 * 
 */

@SuppressWarnings("unused")
public class TweetAggregator {

	private Twitter twitter;
	private AccessToken accessToken;

	/**
	 * Creates a TweetAggregator with a Twitter instance obtained from
	 * the TwitterFactory.
	 * 
	 * @throws TwitterException
	 */
	public TweetAggregator() throws TwitterException {
		// Credentials and settings come from the twitter4j default configuration, not from this
		// class.
		this.twitter = new TwitterFactory().getInstance();
	}

	/**
	 * Searches and returns a list of tweets matching search string.
	 * 
	 * @param searchString
	 *            the text to search for in Twitter
	 * 
	 * @return the tweets found for the given searchString
	 * 
	 * @throws TwitterException
	 *             if Twitter throws an Exception
	 */
	public List<Tweet> doSearch(String searchString) throws TwitterException {
		// A Query built only from the search string uses the library's default result count, and
		// one request returns one page of results.
		Query query = new Query(searchString);
		QueryResult result = this.twitter.search(query);
		return result.getTweets();
	}

	/**
	 * Intended to return tweets from friends; not implemented.
	 * 
	 * @return always null
	 * 
	 * @throws TwitterException
	 */
	public List<Tweet> getTweetsFromFriends() throws TwitterException {
		return null;
	}
}
