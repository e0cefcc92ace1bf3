package internal.lscc.com.google.gson.internal;

/**
 * Build-time constants for Gson.
 */
public final class GsonBuildConfig {
  /**
   * Private so the class, which only carries constants, is never instantiated.
   */
  private GsonBuildConfig() {}

  /** The version of Gson */
  public static final String VERSION = "2.8.6";
}
