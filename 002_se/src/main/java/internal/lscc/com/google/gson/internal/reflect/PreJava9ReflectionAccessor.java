/*
 * Grants reflective access by calling setAccessible(true) on the given member.
 */
package internal.lscc.com.google.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

final class PreJava9ReflectionAccessor extends ReflectionAccessor {
  @Override public void makeAccessible(AccessibleObject ao) {
    ao.setAccessible(true);
  }
}
