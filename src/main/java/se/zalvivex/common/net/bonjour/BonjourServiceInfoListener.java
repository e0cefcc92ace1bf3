package se.zalvivex.common.net.bonjour;

/**
 * Told when the list of discovered services changes.
 */
public interface BonjourServiceInfoListener {
  void bonjourServiceInfoUpdated();
}
