/*
 * Maps HLA 4 order types to and from small ints and names through two parallel arrays, where the
 * array index is the code: RECEIVE is 0 and TIMESTAMP is 1.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.OrderType;

public class OrderTypeHelperHla4 {

    static OrderType[] types;
    static String[] names;

    static {
        types = new OrderType[]{OrderType.RECEIVE, OrderType.TIMESTAMP};
        names = new String[]{"RECEIVE", "TIMESTAMP"};
    }

    public static int encode(OrderType type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return i;
            }
        }
        // -1 marks a type not in the table, null included.
        return -1;
    }

    public static OrderType decode(int i) {
        // A code outside 0..1, such as the -1 from encode, throws ArrayIndexOutOfBoundsException.
        return types[i];
    }

    public static OrderType fromString(String string) {
        for (int i = 0; i < names.length; i++) {
            // Matching ignores case, so "timestamp" gives TIMESTAMP; an unknown name gives null.
            if (names[i].equalsIgnoreCase(string)) {
                return types[i];
            }
        }
        return null;
    }

    public static String toString(OrderType type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return names[i];
            }
        }
        return null;
    }


}
