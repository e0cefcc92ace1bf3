/*
 * Holds a boolean flag, exposed only through a final read accessor.
 */
package se.zalvivex.prti.flag;

public class Toggle {

  private boolean enabled;

  public final boolean isEnabled() {
    return enabled;
  }

}
