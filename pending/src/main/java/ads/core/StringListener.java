/*
 * Listener that narrows the inherited onValue to take a String.
 */
package ads.core;

public interface StringListener extends ValueReceiver, MessageReceiver {
  @Override
  void onValue(String value);
}
