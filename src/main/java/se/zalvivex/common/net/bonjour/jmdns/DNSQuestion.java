/*
 * A single multicast DNS question, with a test for whether a received record answers it.
 */
package se.zalvivex.common.net.bonjour.jmdns;

import java.util.logging.Logger;

/**
 * DNS query.
 */
final class DNSQuestion extends DNSEntry {
  private static Logger logger = Logger.getLogger("se.zalvivex.common.net.bonjour.jmdns");

  DNSQuestion(String name, int type, int cls){
    super(name, type, cls);
  }
  
  boolean answeredBy(DNSRecord rec){
    // Class and name must match exactly, but a TYPE_ANY question accepts a record of any type.
    return (clazz == rec.clazz) && ((type == rec.type) || (type == DNSConstants.TYPE_ANY)) && name.equals(rec.name);
  }
  
  @Override
  public String toString(){
    return toString("question", null);
  }
}
