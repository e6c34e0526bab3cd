package unity.cheshmak.wrapper;

/**
 * Receives the ad events that the plug-in sends back to the game. The game hands one in through
 * MyCheshmak.setListener.
 */
public interface ICheshmakListener {
  void onCheshmakEvent(String eventTag, String event, String value);
}
