package edu.valdavel.controller;

import edu.valdavel.model.eventparser.Event;
import edu.valdavel.model.tweetAggregator.TweetAggregator;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Tweet;
import twitter4j.TwitterException;

/**
 * 
 * EventAggregator uses the tweetAggregator to collect a list of 
 * official UWGEvents.
 *
 */
public class EventAggregator {
	/**
	 * Each refresh replaces this list instead of clearing it, so a list obtained earlier from
	 * getOfficialEvents keeps the old events.
	 */
	private ArrayList<Event> officialEvents = new ArrayList<Event>();
	private final TweetAggregator theAggregator;
	private static final String OFFICIAL_EVENTS = "UWGEvents";

	/**
	 * Constructs a controller EventAggregator with its aggregator and
	 * populates the official events for UWG.
	 * 
	 * @throws Exception
	 *             if connecting to Twitter fails
	 * 
	 */
	public EventAggregator() throws Exception {
		try {
			this.theAggregator = new TweetAggregator();
		} catch (TwitterException e) {
			// Only the status code of the TwitterException is kept in the new message; the
			// original exception is not attached as the cause.
			throw new Exception("An error has occurred when connecting to Twitter: " + e.getStatusCode());
		}
		this.refreshEvents();
	}

	/**
	 * Returns a reference to the list of official UWG events. 
	 * 
	 * @return the official UWG events
	 */
	public ArrayList<Event> getOfficialEvents() {
		return this.officialEvents;
	}
	
	/**
	 * Refreshes the list of official events for UWG. 
	 * 
	 * @throws Exception 
	 *             if connecting to Twitter fails
	 */
	public void refreshEvents() throws Exception {
		// The field is assigned only after createEvents returns, so a failed search leaves the
		// previous events in place.
		this.officialEvents = this.createEvents(OFFICIAL_EVENTS);
	}
	
	/*
	 * Returns an arraylist of Event objects using the TweetAggregator and given
	 * search term.
	 * 
	 * @param query
	 *            - the search to perform on twitter
	 * 
	 * @return an arraylist of Event objects from the tweets returned through
	 *         the search term
	 * 
	 * @throws Exception
	 *             if connecting to Twitter fails
	 */
	private ArrayList<Event> createEvents(String query) throws Exception {
		List<Tweet> tweets;
		try {
			tweets = this.theAggregator.doSearch(query);
		} catch (TwitterException e) {
			throw new Exception("An error has occurred when connecting to Twitter: "+ e.getStatusCode());
		}

		ArrayList<Event> events = new ArrayList<Event>();

		// Tweets with no recognizable date yield null from Event.create and are left out, so the
		// result can be shorter than the tweet list, or empty.
		for(int i = 0; i < tweets.size(); i++) {
			Tweet currentTweet = tweets.get(i);
			Event currentEvent = Event.create(currentTweet);
			if (currentEvent != null) {
				events.add(currentEvent);
			}
		}
		return events;
	}
}
