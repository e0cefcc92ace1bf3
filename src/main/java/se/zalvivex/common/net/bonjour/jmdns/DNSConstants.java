package se.zalvivex.common.net.bonjour.jmdns;

/**
 * DNS constants used in this package (RFC 1035 QTYPE '*').
 */
final class DNSConstants {
  static final int TYPE_ANY = 255;

  private DNSConstants() {
  }
}
