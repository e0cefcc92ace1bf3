/*
 * Translates HLA 4 transportation type handles to and from ints and names. The int form is
 * delegated to TransportationTypeHandleImpl. The names come from two parallel arrays that pair
 * bestEffort with HLAbestEffort and reliable with HLAreliable.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.exceptions.CouldNotDecode;

import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

public class TransportationTypeHelperHla4 {

    static TransportationTypeHandle[] types;
    static String[] names;

    static {
        types = new TransportationTypeHandle[]{TransportationTypeHandleImpl.bestEffort, TransportationTypeHandleImpl.reliable};
        names = new String[]{"HLAbestEffort", "HLAreliable"};
    }

    public static int encode(TransportationTypeHandle typeHandle) {
        // Any handle that is not a TransportationTypeHandleImpl causes a ClassCastException.
        return ((TransportationTypeHandleImpl) typeHandle).asInteger();
    }

    public static TransportationTypeHandle decode(int i) throws CouldNotDecode {
        try {
            return TransportationTypeHandleImpl.forTransportId(i);
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e.getMessage());
        }
    }

    public static TransportationTypeHandle fromString(String string) {
        for (int i = 0; i < names.length; i++) {
            // Matching ignores case; an unknown name gives null, as an unknown handle does in
            // toString.
            if (names[i].equalsIgnoreCase(string)) {
                return types[i];
            }
        }
        return null;
    }

    public static String toString(TransportationTypeHandle typeHandle) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(typeHandle)) {
                return names[i];
            }
        }
        return null;
    }


}
