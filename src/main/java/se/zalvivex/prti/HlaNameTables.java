/*
 * Maps textual transportation and ordering names to the integer type constants in RTI and back,
 * and holds shared factories for supplied attributes, parameters and handle sets. Name lookups
 * ignore case: transportation names are lowercased and matched against fixed alias sets filled by
 * the static initializers, while ordering names use equalsIgnoreCase. Reverse lookups return one
 * lowercase name per constant. An unknown name or handle raises the matching HLA exception rather
 * than returning a default.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.HashSet;
import com.objectspace.jgl.Set;

import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSetFactory;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.NameNotFound;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParametersFactory;

public class HlaNameTables {

        static SuppliedAttributesFactory attributesFactory = new SuppliedAttributesFactory_Impl();
        static SuppliedParametersFactory parametersFactory = new SuppliedParametersFactory_Impl();
        static AttributeHandleSetFactory attributeHandleSetFactory = new AttributeHandleSetFactory_Impl();
        static FederateHandleSetFactory federateHandleSetFactory = new FederateHandleSetFactory_Impl();

        /**
         * Every entry is lowercase, so a lookup matches only a name that has already been
         * lowercased.
         */
        static Set privilegeNames = new HashSet();
        static{
            privilegeNames.add("privilegetodelete");
            privilegeNames.add("privilegetodeleteobject");
            privilegeNames.add("hlaprivilegetodelete");
            privilegeNames.add("hlaprivilegetodeleteobject");
        }

        static Set bestEffortNames = new HashSet();
        static Set reliableNames;
        static{
          bestEffortNames.add("best_effort");
          bestEffortNames.add("besteffort");
          bestEffortNames.add("hlabest_effort");
          bestEffortNames.add("hlabesteffort");
          bestEffortNames.add("hla_besteffort");
          bestEffortNames.add("hla_best_effort");

          reliableNames = new HashSet();
          reliableNames.add("reliable");
          reliableNames.add("hlareliable");
          reliableNames.add("hla_reliable");
        }

        public static int transportationHandle( String transportationName )
                  throws NameNotFound
        {
          // get returns the stored element or null, so a non-null result means the lowercased name
          // is an alias; for example "HLA_Reliable" becomes "hla_reliable" and yields
          // TransportType_Reliable. A null name fails at toLowerCase with a NullPointerException.
          if( reliableNames.get(transportationName.toLowerCase()) != null ) {
              return RTI.TransportType_Reliable;
          }
          else if( bestEffortNames.get(transportationName.toLowerCase()) != null ) {
              return RTI.TransportType_BestEffort;
          }
          else  throw new NameNotFound("getTransportationHandle", 909105005);
        }

        public static String transportationName( int transportationHandle )
                  throws InvalidTransportationHandle
        {
           switch (transportationHandle) {
             // Each name returned is an entry in its alias set, so passing it back to
             // transportationHandle gives the same constant.
             case RTI.TransportType_Reliable:
                return "reliable";
             case RTI.TransportType_BestEffort:
                return "best_effort";
             default:
                throw new InvalidTransportationHandle("getTransportationName", 909105006);
           }
        }

        public static int orderingHandle( String orderingName )
                  throws NameNotFound
        {
           // Only "receive" and "timestamp", in any letter case, are accepted; unlike
           // transportation names there are no prefixed aliases.
           if (orderingName.equalsIgnoreCase("receive")) {
                return RTI.OrderType_Receive;
           }
           else if (orderingName.equalsIgnoreCase("timestamp")) {
                return RTI.OrderType_TSO;
           }
           else {
             throw new NameNotFound("getOrderingHandle", 909105003);
           }
        }

        public static String orderingName( int orderingHandle )
                  throws InvalidOrderingHandle
        {
           switch (orderingHandle) {
             // Each name returned is accepted by orderingHandle, so the pair round-trips.
             case RTI.OrderType_Receive:
                return "receive";
             case RTI.OrderType_TSO:
                return "timestamp";
             default:
                throw new InvalidOrderingHandle("getOrderingName", 909105004);
           }
        }

        /**
         * Of the four factories, only this one has a public accessor; the others are
         * package-visible static fields.
         */
        public static AttributeHandleSetFactory attributeHandleSetFactory()
        {
          return attributeHandleSetFactory;
        }



}
