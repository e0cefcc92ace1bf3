/*
 * Creates an RTI ambassador from system properties merged with command-line "key=value" arguments.
 * It resolves the CRC host, CRC port and LRC port, checks that both ports parse as integers and
 * writes the three values back as system properties. It then gets the ambassador from the standard
 * RtiFactoryFactory and returns it wrapped in RTIambassadorEvolvedAdapter. When verbose is true,
 * it prints each step and any failure, then rethrows the failure.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class TweakedHelper
{
    static RTIambassadorTweaked createRTIambassador(boolean verbose, String[] args) throws Throwable
    {
        try {
            Properties properties = new Properties();
            
            Properties systemProperties = System.getProperties();
            // Properties is a Hashtable, so holding its lock while copying stops another thread
            // from changing system properties halfway through the copy.
            synchronized (systemProperties) {
                properties.putAll(systemProperties);
            }
            
            if (verbose) {
                System.out.println("Attempting to instantiate RTIambassador");
                Map<String, String> env = System.getenv();
                SortedMap<String, String> sortedEnv = new TreeMap<>(env);
                for (Map.Entry<String, String> variable : sortedEnv.entrySet()) {
                    System.out.println(variable.getKey() + " = " + variable.getValue());
                }
                SortedSet sortedProperties = new TreeSet<>(properties.keySet());
                for (Object name : sortedProperties) {
                    System.out.println(name + " = " + properties.getProperty((String) name));
                }
            }
            
            if (verbose) {
                System.out.println("Parsing arguments");
            }
            // Only arguments that contain '=' are used, split at the first '=' ("crcPort=a=b"
            // gives key CRCPORT and value "a=b"). Keys are upper-cased, so an argument overrides a
            // system property that has the same upper-case name.
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                int eqPos = arg.indexOf('=');
                if (eqPos != -1) {
                    String tag = arg.substring(0, eqPos).trim();
                    String value = arg.substring(eqPos + 1).trim();
                    properties.setProperty(tag.toUpperCase(), value);
                    if (verbose) {
                        System.out.println("Parameter '" + tag + "' = '" + value + "'");
                    }
                }
            }
            
            // Each value is looked up first under the upper-case key, then under the camelCase
            // key, then the default. For example, an argument "crcport=9000" sets CRCPORT, so the
            // port is 9000.
            String host = properties.getProperty("CRCHOST", properties.getProperty("crcHost", "localhost"));
            String crcPortString = properties.getProperty("CRCPORT", properties.getProperty("crcPort", "8989"));
            String lrcPortString = properties.getProperty("LRCPORT", properties.getProperty("lrcPort", "0"));
            
            // This only checks that the value parses as an int, so "-1" or "70000" still pass. A
            // bad value throws NumberFormatException, which the catch block below rethrows.
            checkNumberFormat(verbose, crcPortString);            
            checkNumberFormat(verbose, lrcPortString);

            // Writes the resolved values back under the camelCase names, so later reads of those
            // system properties see them.
            System.setProperty("crcHost", host);            
            System.setProperty("crcPort", crcPortString);            
            System.setProperty("lrcPort", lrcPortString);

            if (verbose) {
                System.out.println("Getting RTIambassador");
            }
            System.setProperty("se.zalvivex.prti1516e.adapterDescription", "IEEE 1516-2010 / C++");      
            // Make sure context class loader is non-null
            if (Thread.currentThread().getContextClassLoader() == null) {
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                Thread.currentThread().setContextClassLoader(systemClassLoader);
            }
            RtiFactory rtiFactory = RtiFactoryFactory.getRtiFactory();
            RTIambassador rtiAmbassador = rtiFactory.getRtiAmbassador();
            if (verbose) {
                System.out.println("Creating adapter");
            }
            return new RTIambassadorEvolvedAdapter(rtiAmbassador);
        } catch (RTIinternalError e) {
            if (verbose) {
                e.printStackTrace();
            }
            throw e;
        } catch (Throwable e) {
            if (verbose) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    private static void checkNumberFormat(boolean verbose, String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            if (verbose) {
                System.out.println("Invalid port string specified: " + s);            
            }
            throw e;
        }
    }
}
