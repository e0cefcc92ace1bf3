package se.zalvivex.prti1516e.lrc;

/**
 * Marks a federate ambassador of the C++ API bridge. Its federates need the licence feature of their platform, checked at join.
 */
public interface CppApi {
}
