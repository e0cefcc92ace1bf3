package se.zalvivex.prti1516e.lrc;

/**
 * Gives a value formatter the federation whose handles it names, and the indentation to use.
 */
interface FederationProvider {
    Federation getFederation();

    Integer getIndent();
}
