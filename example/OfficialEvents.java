import edu.valdavel.controller.EventAggregator;
import edu.valdavel.model.eventparser.Event;

/**
 * Prints the official UWG events: each event's date, poster and text.
 * 
 */
public class OfficialEvents {

	public static void main(String[] args) throws Exception {
		EventAggregator aggregator = new EventAggregator();
		for (Event event : aggregator.getOfficialEvents()) {
			System.out.println(event.getEventDate() + "  @" + event.getFromUser() + ": " + event.getDescription());
		}
	}
}
