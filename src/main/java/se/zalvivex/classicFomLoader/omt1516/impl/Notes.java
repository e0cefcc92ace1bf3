/*
 * Converts between an integer list written as text and an int array; the private constructor
 * leaves only the static methods usable.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.util.StringTokenizer;
import java.util.Vector;

public class Notes {

  private Notes() {

  }
  
  public static int[] toInt(String notes) {
    Vector<String> values = new Vector<>();
    // Commas and spaces both split, so "1, 2" and "1,2" both give {1, 2}; a non-numeric token
    // makes parseInt throw.
    StringTokenizer tokenizer = new StringTokenizer(notes, ", ");
    while (tokenizer.hasMoreElements())
      values.add(tokenizer.nextToken());
    int[] ints = new int[values.size()];
    for (int i = 0; i < ints.length; ++i) {
      ints[i] = Integer.parseInt(values.elementAt(i));
    }
    return ints;
  }

  /**
   * {3, 4} gives "3, 4"; an empty array gives "".
   */
  public static String toString(int[] ints) {
    String s = "";
    if (ints.length > 0) {
      for (int i = 0; i < ints.length - 1; ++i) {
        s += (ints[i] + ", ");
      }
      s += ints[ints.length - 1];
    }
    return s;
  }


}
