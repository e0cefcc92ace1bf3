/*
 * Defines the time type lookup contract: register a TimeInfo under an evolved name and a classic
 * name, then look it up by either name. TimeInfo is an immutable holder of six strings, the two
 * names plus four factory class names.
 */
package se.zalvivex.prti1516;

public interface TimeMapper
{
    class TimeInfo
    {
        public final String _evolvedName;
        public final String _classicName;
        public final String _classicTimeFactoryClass;
        public final String _classicIntervalFactoryClass;
        public final String _hla13timeFactoryClass;
        public final String _hla13intervalFactoryClass;
        
        /**
         * Stores each argument as given, with no checks, so any field may be null.
         */
        public TimeInfo( String evolvedName, String classicName,
                String classicTimeFactoryClass, String classicIntervalFactoryClass,
                String hla13timeFactoryClass, String hla13intervalFactoryClass )
        {
            _evolvedName = evolvedName;
            _classicName = classicName;
            _classicTimeFactoryClass = classicTimeFactoryClass;
            _classicIntervalFactoryClass = classicIntervalFactoryClass;
            _hla13timeFactoryClass = hla13timeFactoryClass;
            _hla13intervalFactoryClass = hla13intervalFactoryClass;
        }
    }
    
    /**
     * The interface fixes no rule for a name registered twice; implementations decide.
     */
    void addTimeInfo(String description, String evolvedName,
            String classicName,
            String classicTimeFactoryClass,
            String classicIntervalFactoryClass,
            String hla13timeFactoryClass,
            String hla13intervalFactoryClass ) ;
    
    TimeInfo getTimeInfoForClassic( String name );
    TimeInfo getTimeInfoForEvolved( String name );
}
