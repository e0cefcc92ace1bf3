package se.zalvivex.common.net.bonjour.jmdns;

/**
 * Name, type and class shared by DNS questions and records.
 */
abstract class DNSEntry {
  final String name;
  final int type;
  final int clazz;

  DNSEntry(String name, int type, int clazz) {
    this.name = name;
    this.type = type;
    this.clazz = clazz;
  }

  /**
   * Example: toString("question", null) gives "[question(name,type,class)]".
   */
  String toString(String kind, String other) {
    return "[" + kind + "(" + name + "," + type + "," + clazz + ")" + (other == null ? "" : " " + other) + "]";
  }
}
