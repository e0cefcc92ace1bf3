package se.zalvivex.common.net.bonjour.jmdns;

/**
 * A DNS resource record, the kind of entry a question is answered by.
 */
abstract class DNSRecord extends DNSEntry {
  DNSRecord(String name, int type, int clazz) {
    super(name, type, clazz);
  }
}
