package se.zalvivex.prti1516e.config;

/**
 * The edition the RTI runs as. Normal runs on installed licenses or a license-server lease;
 * Limited (the free edition) runs without a license, limited to two federates (five with tutorial
 * FOM modules).
 */
public enum Edition {
    Normal,
    Limited,
    Tutorial
}
