/*
 * Keeps two lookup tables of TimeInfo, one keyed by classic time type name and one by evolved
 * name, and the constructor fills both with fixed entries. addTimeInfo builds one TimeInfo and
 * stores it under each key only if that key is still free, so a name keeps the first entry
 * registered for it and later ones do not replace it. Lookups are plain map gets and return null
 * for a name that was never registered.
 */
package se.zalvivex.prti1516;

import java.util.HashMap;
import java.util.Map;

public class StaticTimeMapper implements TimeMapper
{
    /**
     * After construction this holds six keys: HLAfloat64Time, HLAinteger64Time, LogicalTimeDouble,
     * LogicalTimeImplInteger, LogicalTimeImpl and LogicalTimeImplFloat.
     */
    private Map<String, TimeInfo> _classicMapping = new HashMap<String, TimeInfo>();
    /**
     * After construction this holds only three keys, HLAfloat64Time, HLAinteger64Time and
     * LogicalTimeDouble, because later entries repeat evolved names.
     */
    private Map<String, TimeInfo> _evolvedMapping = new HashMap<String, TimeInfo>();
    
    public StaticTimeMapper()
    {
        // the first registration for a name wins, so order matters
        addTimeInfo("float64 with safe epsilon Double.MIN_VALUE",
                "HLAfloat64Time",
                "HLAfloat64Time",
                "se.zalvivex.prti1516.time.HLAfloat64TimeFactory2000",
                "se.zalvivex.prti1516.time.HLAfloat64TimeIntervalFactory2000",
                "se.zalvivex.prti.time.HLAfloat64TimeFactory13",
                "se.zalvivex.prti.time.HLAfloat64TimeIntervalFactory13");
        
        addTimeInfo("integer64",
                "HLAinteger64Time",
                "HLAinteger64Time",
                "se.zalvivex.prti1516.time.HLAinteger64TimeFactory2000",
                "se.zalvivex.prti1516.time.HLAinteger64TimeIntervalFactory2000",
                "se.zalvivex.prti.time.HLAinteger64TimeFactory13",
                "se.zalvivex.prti.time.HLAinteger64TimeIntervalFactory13");
        
        // Uses the same name on both sides, so it takes a new key in each table.
        addTimeInfo( "float64 with divider",
                "LogicalTimeDouble",
                "LogicalTimeDouble",
                "se.zalvivex.prti1516.LogicalTimeDoubleFactory",
                "se.zalvivex.prti1516.LogicalTimeIntervalDoubleFactory",
                "se.zalvivex.prti.LogicalTimeFactoryDouble64",
                "se.zalvivex.prti.LogicalTimeIntervalFactoryDouble64" );
        
        // Only the classic key is new here; looking up evolved HLAinteger64Time still returns the
        // entry from the second registration, whose classic name is HLAinteger64Time.
        addTimeInfo( "integer64",
                "HLAinteger64Time",
                "LogicalTimeImplInteger",
                "hla.time1516.LogicalTimeFactoryLong",
                "hla.time1516.LogicalTimeIntervalFactoryLong",
                "se.zalvivex.prti.time.HLAinteger64TimeFactory13",
                "se.zalvivex.prti.time.HLAinteger64TimeIntervalFactory13" );

        // Adds classic LogicalTimeImpl only; evolved HLAfloat64Time stays mapped to the
        // constructor's first entry.
        addTimeInfo( "float64 with safe epsilon Double.MIN_VALUE",
                "HLAfloat64Time",
                "LogicalTimeImpl",
                "se.zalvivex.prti1516.time.HLAfloat64TimeFactory2000",
                "se.zalvivex.prti1516.time.HLAfloat64TimeIntervalFactory2000",
                "se.zalvivex.prti.time.HLAfloat64TimeFactory13",
                "se.zalvivex.prti.time.HLAfloat64TimeIntervalFactory13" );

        // Likewise adds only classic LogicalTimeImplFloat.
        addTimeInfo( "float64 with safe epsilon Double.MIN_VALUE",
                "HLAfloat64Time",
                "LogicalTimeImplFloat",
                "se.zalvivex.prti1516.time.HLAfloat64TimeFactory2000",
                "se.zalvivex.prti1516.time.HLAfloat64TimeIntervalFactory2000",
                "se.zalvivex.prti.time.HLAfloat64TimeFactory13",
                "se.zalvivex.prti.time.HLAfloat64TimeIntervalFactory13" );
    }

    @Override
    public void addTimeInfo( String description,
            String evolvedName,
            String classicName,
            String classicTimeFactoryClass,
            String classicIntervalFactoryClass,
            String hla13timeFactoryClass,
            String hla13intervalFactoryClass )
    {
        // The same object may land in both tables, in one, or in neither when both keys are
        // already taken.
        TimeInfo info = new TimeInfo(evolvedName, classicName,
                classicTimeFactoryClass, classicIntervalFactoryClass, hla13timeFactoryClass, hla13intervalFactoryClass);
        if( !_classicMapping.containsKey( classicName ) )
            _classicMapping.put( classicName, info );
        if( !_evolvedMapping.containsKey( evolvedName) )
            _evolvedMapping.put( evolvedName, info );
    }

    @Override
    public TimeInfo getTimeInfoForClassic( String name )
    {
        // Exact, case-sensitive HashMap lookup; an unregistered name gives null.
        return _classicMapping.get( name );
    }
    
    @Override
    public TimeInfo getTimeInfoForEvolved( String name )
    {
        return _evolvedMapping.get( name );
    }

}
