package edu.valdavel;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import twitter4j.conf.ConfigurationContext;

/**
 * Runs the Twitter search stand-in, stubs/twitter_search.py, for the tests: on the port of
 * twitter4j's configured searchBaseURL, serving the tweets of a file the tests write.
 * 
 */
public class SearchStandIn {
	private final String baseUrl = ConfigurationContext.getInstance().getSearchBaseURL();
	private final File tweetsFile;
	private Process process;

	/**
	 * Creates the stand-in with an empty tweets file; it is not yet started.
	 * 
	 * @throws IOException
	 *             if the tweets file cannot be made
	 */
	public SearchStandIn() throws IOException {
		this.tweetsFile = File.createTempFile("tweets", ".json");
		this.tweetsFile.deleteOnExit();
		this.writeTweets();
	}

	/**
	 * Returns one posted tweet in the stand-in's form, located in Carrollton, GA.
	 * 
	 * @param createdAt
	 *            the post time, as "Tue, 18 Sep 2012 14:00:00 +0000"
	 * 
	 * @return the tweet as a JSON object
	 */
	public String tweet(String fromUser, String toUser, String text, String createdAt) {
		return "{\"from_user\": \"" + fromUser + "\", \"to_user\": \"" + toUser + "\", \"text\": \"" + text
				+ "\", \"created_at\": \"" + createdAt + "\", \"location\": \"Carrollton, GA\", \"profile_image_url\": \""
				+ this.baseUrl + "profile.png\"}";
	}

	/**
	 * Replaces the stand-in's tweets; it reads them on every search.
	 * 
	 * @throws IOException
	 *             if the file cannot be written
	 */
	public void writeTweets(String... tweets) throws IOException {
		Files.writeString(this.tweetsFile.toPath(), "[" + String.join(",\n", tweets) + "]");
	}

	/**
	 * Starts the stand-in and waits until it takes connections.
	 * 
	 * @throws Exception
	 *             if it cannot be started
	 */
	public void start() throws Exception {
		int port = new URL(this.baseUrl).getPort();
		this.process = new ProcessBuilder("python3", "stubs/twitter_search.py", String.valueOf(port), this.tweetsFile.getPath())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(50);
			}
		}
		this.stop();
		throw new IllegalStateException("The search stand-in did not start on port " + port);
	}

	/**
	 * Stops the stand-in.
	 * 
	 * @throws InterruptedException
	 *             if interrupted while it stops
	 */
	public void stop() throws InterruptedException {
		this.process.destroy();
		this.process.waitFor();
	}
}
