package edu.valdavel.model.eventparser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.swing.ImageIcon;

import twitter4j.Tweet;

/**
 * Encapsulates a Twitter Post in order to represent these
 * posts in the UI as events.
 * 
 */
public class Event {
	private Date eventDate, postDate;
	private String description, fromUser, toUser, postLocation;
	private ImageIcon profileImageIcon;
	private Tweet tweet;

	
	/**
	 * Factory method to create Event objects
	 * 
	 * @param theTweet
	 * 			the tweet that the event will represent in the UI
	 * @precondition theTweet != null
	 * 
	 * @return a new Event object if a date can be extracted; null otherwise
	 */
	public static Event create(Tweet theTweet) {
		// The post time anchors parsing, so relative phrases resolve against when the tweet was
		// posted, not the current time.
		Date aPostDate = theTweet.getCreatedAt();
		Date anEventDate = DateParser.parseDate(theTweet.getText(), aPostDate);
		// A null return is how callers drop tweets without a date.
		if (anEventDate == null) {
			return null;
		}
		
		Event theEvent = new Event();
		theEvent.tweet = theTweet;
		theEvent.eventDate = anEventDate;
		theEvent.postDate = aPostDate;
		theEvent.description = theTweet.getText();
		theEvent.fromUser = theTweet.getFromUser();
		theEvent.toUser = theTweet.getToUser();
		theEvent.postLocation = theTweet.getLocation();
		// Only a malformed URL is handled. In that case the icon stays null, so
		// getProfileImageIcon can return null.
		try {
			URL imageUrl = new URL(theTweet.getProfileImageUrl());
			theEvent.profileImageIcon = new ImageIcon(imageUrl);
		} catch (MalformedURLException e) {
			theEvent.profileImageIcon = null;
		}	
		return theEvent;
	}
	
	/**
	 * Returns the event date of the event. 
	 * 
	 * @return the event date
	 */
	public Date getEventDate() {
		return this.eventDate;
	}
	
	/**
	 * Returns the date of the post for the event.
	 * 
	 * @return the postDate
	 */
	public Date getPostDate() {
		return this.postDate;
	}
	
	/**
	 * Returns the description of the event.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the twittername of the user who posted the Event.
	 * 
	 * @return the twittername of the user
	 */
	public String getFromUser() {
		return this.fromUser;
	}
	
	/**
	 * The twitter name of the person to whom the event was sent.
	 * 
	 * @return a string of the person who received the event
	 */
	public String getToUser() {
		return this.toUser;
	}
	
	/**
	 * Returns the physical location the event was posted.
	 * 
	 * @return the postLocation
	 */
	public String getPostLocation() {
		return this.postLocation;
	}
	
	/**
	 * Returns the profile image of the poster of the tweet.
	 * 
	 * @return the profileImageIcon
	 */
	public ImageIcon getProfileImageIcon() {
		return this.profileImageIcon;
	}
	
	/**
	 * Returns the Twitter Tweet represented by the Event.
	 * 
	 * @return the tweet
	 */
	public Tweet getTweet() {
		return this.tweet;
	}

	/**
	 * Private so that create, which rejects undated tweets, is the only way to build an Event.
	 */
	@SuppressWarnings("unused")
	private Event() {
		/* this constructor is private so Event.create must be used to Create
		* Event objects */
	}
}
