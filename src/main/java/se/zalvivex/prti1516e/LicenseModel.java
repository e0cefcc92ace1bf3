/*
 * Holds the primary license and an ordered list of addon licenses read from LicenseFacade's key
 * store, and answers validity, expiry, hardware-lock and duplicate checks on them as
 * ActivationResult values. initialize must run before the other methods: loadLicenses reads the
 * entry "license" as the primary, then "license0", "license1" and so on until the first missing
 * index. Activation and deactivation write entries back through LicenseFacade.keyStore and rebuild
 * the in-memory list so that addon names stay numbered from license0 upward. The counting methods
 * combine the key checks with checkLicenseState to total federate seats, and two formatters render
 * a decoded key as plain text or as HTML.
 */
package se.zalvivex.prti1516e;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.license.License;
import se.zalvivex.prti1516e.license.LicenseLockResolver;
import se.zalvivex.prti1516e.license.LicenseType;

public class LicenseModel
{
	/**
	 * Feature bits tested by both formatters next to the literal flag values; 0x20 is 32 and 0x40
	 * is 64.
	 */
	private static int FEATURE_HLA13_STANDARD = 0x20;
	private static int FEATURE_HLA13_PROFESSIONAL = 0x40;
	
	/**
	 * Primary license entry, or null when none was read or after a successful deactivate;
	 * checkActivation and countActiveFederates treat null as no activation.
	 */
	private se.zalvivex.prti1516e.license.LicenseEntry activeLicense = null;
	/**
	 * Addon entries in key-store order; activateAddon and deactivateAddon rebuild this list so
	 * that each AddonLicense index matches the number in its entry name.
	 */
	private ArrayList<AddonLicense> addonLicenses = new ArrayList<>();

    public void initialize()
    {
    	// LicenseFacade configures its key store when it loads.
    	loadLicenses();
    }
    
    public boolean isRunningAsRoot()
    {
    	return LicenseFacade.isRunningAsRoot();
    }

    /**
    * checkActivation: Checks if the main license is activated, valid and not expired.
    */
    public ActivationResult checkActivation()
    {
    	// Checks run in order and the first failure wins, so a key that is both invalid and
    	// expired reports only "Invalid license".
    	if( activeLicense==null) return new ActivationResult(false, "No activated license.");
    	if(!isValidLicense(activeLicense) ) return new ActivationResult(false, "Invalid license");
    	if( isExpired(activeLicense )     ) return new ActivationResult(false, "The license has expired");
    	return new ActivationResult(true);
    }
    
    private void loadLicenses()
    {
    	int i = 0;
    	String licenseName = "license";
    	// read main license
    	activeLicense = LicenseFacade.createLicense(licenseName, null, true, true, LicenseType.Primary);
    	// read addon licenses (license0, license1,...)
    	do
    	{
    		// Probing stops at the first index with no entry, so with license0 and license2
    		// present but license1 missing, license2 is never read.
    		licenseName = "license"+i;
    		se.zalvivex.prti1516e.license.LicenseEntry lic = LicenseFacade.createLicense(licenseName, null, false, true, LicenseType.Addon);
    		if(lic!=null)
    		{
	    		// A key matching the primary, or matching an already loaded addon by family, is
	    		// skipped, but i still advances so later entries keep their stored index.
	    		if(!this.containsLicense(lic.getKey()))
	        		addonLicenses.add( new AddonLicense(i, licenseName, lic) );
	    		i++;
    		}
    		else // no more addon licenses found
    			break;
    	}
    	while(true);
    }

    @SuppressWarnings("UnusedDeclaration")
    private boolean verifyLicensesRemoved()
    {
    	// Walks license0, license1, ... the same way as loadLicenses and calls keyStore.addKey for
    	// each name found, ANDing the results so a single false return makes the whole result
    	// false.
    	boolean ok = true;
    	int i = 0;
    	do
    	{
    		String licenseName = "license" + i;
    		se.zalvivex.prti1516e.license.LicenseEntry lic = LicenseFacade.createLicense(licenseName, null, false, true, LicenseType.Addon);
    		if (lic != null)
    		{
    			ok &= LicenseFacade.keyStore.addKey(licenseName);
    			i++;
    		} else
    			break;
    	}
    	while (true);
    	return ok;
    }
    
    /**
     * The primary is matched by exact key string, but addons are matched through
     * sameLicenseFamily, so a different key whose decoded fields agree counts as already
     * installed.
     */
    public boolean containsLicense(String key)
    {
    	if(activeLicense!=null)
    	{
    		if(activeLicense.getKey().equals(key)) return true;
    	}
    	for (AddonLicense addonLicenseEntry : addonLicenses)
    	{
    		if (sameLicenseFamily(addonLicenseEntry.getLicense(), key))
    		{
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Both keys must decode, or the result is false. Identical key strings match directly;
     * otherwise feature name, seat count, flags and dongle number must all be equal for a match.
     */
    private boolean sameLicenseFamily(se.zalvivex.prti1516e.license.LicenseEntry le, String key)
    {
    	License ld1 = LicenseFacade.loadKey(key);
    	if(ld1==null) return false;
    	if(le!=null)
    	{
    		License ld2 = LicenseFacade.loadKey(le.getKey());
    		if (ld2 == null)
    			return false;
    		if(le.getKey().equals(key)) return true;
    		boolean sameUser     = (ld1.featureName.equals(ld2.featureName));
    		boolean sameFedcount = (ld1.totalSeats==ld2.totalSeats);
    		boolean sameFeatures = (ld1.flags==ld2.flags);
    		boolean sameExpiry   = (ld1.expiry==ld2.expiry);
    		boolean sameHardware = (ld1.dongleNumber==ld2.dongleNumber);
    		return (sameUser && sameFedcount && sameFeatures && sameHardware);
    	}
    	return false;
    }
    
    private boolean isExpired(se.zalvivex.prti1516e.license.LicenseEntry le)
    {
    	License ld = LicenseFacade.loadKey(le.getKey());
    	// A key that no longer decodes is reported as expired, so it also counts in
    	// countExpiredAddons and is treated as expired by countActiveFederates for the primary.
    	if(ld==null) return true;
    	return ld.isExpired();
    }

    private boolean hasFeature(se.zalvivex.prti1516e.license.LicenseEntry le, int iFeatureFlag)
    {
    	return le.hasFlags(iFeatureFlag);
    }
    
    public boolean isValidLicenseType(License ld)
    {
    	if(ld==null) return false;
    	// Only productVersion values 104, 105 and 106 are accepted; a null license, meaning a key
    	// that did not decode, is rejected.
    	return (ld.productVersion==106 || ld.productVersion==104 || ld.productVersion==105);    	
    }
    
    public boolean isValidLicenseKey(String key)
    {
    	License ld = LicenseFacade.loadKey(key);
    	return isValidLicenseType(ld);
    }
    
    public boolean isValidLicense(se.zalvivex.prti1516e.license.LicenseEntry le)
    {
    	if(le==null) return false;
    	License ld = LicenseFacade.loadKey(le.getKey());
    	return isValidLicenseType(ld);
    }
    
    public ArrayList<AddonLicense> getAddonLicenses()
    {
    	return addonLicenses;
    }
  
    /**
     * Pairs an addon entry with its key-store name and index; toString delegates to the enclosing
     * model's formatLicenseHtml, so anything that displays the object shows the HTML summary.
     */
    public class AddonLicense
    {
    	private int index;
    	private se.zalvivex.prti1516e.license.LicenseEntry license;
    	private String name;
    	public AddonLicense(int index, String name, se.zalvivex.prti1516e.license.LicenseEntry le) { this.index = index; license = le; this.name = name; }
    	@SuppressWarnings("RefusedBequest")
        public String toString() { return se.zalvivex.prti1516e.LicenseModel.this.formatLicenseHtml(license); }
    	/**
    	 * Both getKey and getLicensee return the entry's feature name, or an empty string when the
    	 * entry is null; the raw key string is reached through getLicense().getKey().
    	 */
    	public String getKey() { return (license==null)?"":license.getFeatureName(); }
    	public String getLicensee() { return (license==null)?"":license.getFeatureName(); }
    	public se.zalvivex.prti1516e.license.LicenseEntry getLicense() { return license; }
    }
    
    
    /**
     * Validates an addon key without the duplicate check, in this order: decode, product version,
     * flag 128, a dongle number other than 0 or 1, rejection when flag 128 is set without 256 or
     * 1024, then expiry. Example: flags 128|256 with dongle 5 and a future expiry pass; flag 128
     * alone fails as the blue dongle type. formatLicenseHtml and the counting methods reuse it for
     * installed addons.
     */
    public ActivationResult checkAddonKey(String key)
    {
        License ld = LicenseFacade.loadKey(key);
        
     	if(ld==null) return new ActivationResult(false, "Incorrect or malformed license key");
     	if(!isValidLicenseType(ld)) return new ActivationResult(false, "Incorrect license key");
    	if(!ld.hasFlag(128)) return new ActivationResult(false, "Addon licenses must be locked to hardware.");
    	if(ld.dongleNumber==0 || ld.dongleNumber==1) return new ActivationResult(false, "Addon licenses must be locked to hardware. This license has an invalid hardware lock.");

    	// Standard (blue) dongles are not supported for addon licenses
    	if(ld.hasFlag(128) && !ld.hasFlag(256) && !ld.hasFlag(1024))
    		return new ActivationResult(false, "The dongle type (blue) of this license is not supported for addon licenses.");
    	if(ld.isExpired()) return new ActivationResult(false, "The license key has expired.");    	
         return new ActivationResult(true);
    }
    

    /**
    * checkAddonKeyStrict: Checks incorrect or malformed license, incorrect license type, duplicates (from list of
    * installed keys), locked to hardware, correct hardware lock type(nic/blue/green), expired
    */
    public ActivationResult checkAddonKeyStrict(String key)
    {
        //Check generic
        ActivationResult result = checkNewKey(key);
        if(result.isFailure())
            return result;

        //Check specific
        License ld = LicenseFacade.loadKey(key);
        if(!ld.hasFlag(128)) return new ActivationResult(false, "Addon licenses must be locked to hardware.");
        if(ld.dongleNumber==0 || ld.dongleNumber==1) return new ActivationResult(false, "Addon licenses must be locked to hardware. This license has an invalid hardware lock.");
        // Unlike checkAddonKey, expiry is tested here before the dongle type, so an expired
        // blue-dongle key reports the expiry message.
        if(ld.isExpired())    return new ActivationResult(false, "The license key has expired.");

        // Standard (blue) dongles are not supported for addon licenses
        if(ld.hasFlag(128) && !ld.hasFlag(256) && !ld.hasFlag(1024))
            return new ActivationResult(false, "The dongle type (blue) of this license is not supported for addon licenses.");


        return new ActivationResult(true);
    }

    /**
    * checkNewKey: Checks incorrect or malformed license, incorrect license type, duplicates (from list of
    * installed keys), expired
    */
    public ActivationResult checkNewKey(String key)
    {
        License ld = LicenseFacade.loadKey(key);
     	if(ld==null) return new ActivationResult(false, "Incorrect or malformed license key");
     	if(!isValidLicenseType(ld)) return new ActivationResult(false, "Incorrect license key");
    	// The duplicate message embeds the plain-text details of the rejected key; because
    	// containsLicense matches addons by family, a reissued key with the same fields is
    	// rejected too.
    	if(containsLicense(key)) return new ActivationResult(false, "Duplicate license. This license has already been activated:\n\n" + formatLicenseDetails(ld));
    	if(ld.isExpired()) return new ActivationResult(false, "The license key has expired.");
    	return new ActivationResult(true);
    }

    public String describeActiveLicense()
    {
    	return describeLicense( activeLicense );
    }

    public String describeLicense(se.zalvivex.prti1516e.license.LicenseEntry le)
    {
    	return describeLicenseKey(le.getKey());
    }

    public String describeLicenseKey(String key)
    {
    	License ld = LicenseFacade.loadKey(key);
    	if(ld!=null)
    		return formatLicenseDetails(ld);
    	// An undecodable key yields an empty description rather than an error.
    	return "";
    }

    private static char newline = '\n';
    /**
     * Builds a plain-text block: either an expiry warning or an Expires line (never both), then
     * user name, federate count, a lock line only when flag 128 is set, and one indented line per
     * feature flag.
     */
    public String formatLicenseDetails(License ld)
    {
    	String s = "";

    	if(ld.isExpired())
    		s+= "*** WARNING! This license has expired! ***"+newline+newline;
    	s+= "User name: ";
    	s+= ld.featureName+newline;
    	if(!ld.isExpired())
    	{
    		String expiry = "- never -";
    		// An expiry time of 0 ms means no expiry and is shown as "- never -"; other dates use
    		// the default locale's date format.
    		if(ld.expiry.getTime()!=0) expiry = DateFormat.getDateInstance().format(ld.expiry);
    		s+= "Expires: "+expiry+newline;
    	}
    	s+= "Federates: "+ld.totalSeats+newline;

    	// Lock type precedence: flag 1024 means machine ID whatever 256 is; otherwise 256 selects
    	// the green dongle text and its absence the blue one.
    	if(ld.hasFlag(128))
    	{
    		if(ld.hasFlag(1024))
    		{
    			s += "Locked to machine ID"+newline;    			
    		}
    		else
    		{
        		if(ld.hasFlag(256))
        		{
        			s += "USB-dongle pro (green) nr: "+ld.dongleNumber+newline;
        		}
        		else
        		{
        			s += "USB-dongle standard (blue) nr: "+ld.dongleNumber+newline;
        		}
    		}
    	}
    	s+="Features: "+newline;
    	Vector<String> vf = new Vector<>();
    	if(ld.hasFlag(1)) vf.add("C++ API Windows");
    	if(ld.hasFlag(2)) vf.add("C++ API Linux");
    	if(ld.hasFlag(4)) vf.add("C++ API Solaris");
    	if(ld.hasFlag(16)) vf.add("C++ API Other Platforms");
    	if(ld.hasFlag(512)) vf.add("Web Services API");
    	if(ld.hasFlag(FEATURE_HLA13_STANDARD)) vf.add("Adapter for HLA 1.3 federates - Standard Edition");
    	if(ld.hasFlag(FEATURE_HLA13_PROFESSIONAL)) vf.add("Adapter for HLA 1.3 federates - Professional Edition");
    	for(String f : vf)
    	{
    		s+= "      "+f+newline;
    	}
    	return s;
    }
    

    @SuppressWarnings({"StringConcatenationInLoop", "CallToSuspiciousStringMethod"})
    public String formatLicenseHtml(se.zalvivex.prti1516e.license.LicenseEntry le)
    {
    	String s = "";

    	// Re-runs the addon checks so that any failure message becomes a bold warning at the top
    	// of the fragment, even for a key that was accepted earlier.
    	ActivationResult result = checkAddonKey(le.getKey());
    	if(result.isFailure())
    	{
    		s += "<strong>*** WARNING! " + result.getMessage() + " ***</strong><br>";
    		s += "<strong>*** WE STRONGLY RECOMMEND YOU TO DEACTIVATE THIS LICENSE ***</strong><br>";
    	}

    	s += "<strong>" + le.getTotalSeats() + " federates</strong><br>";

    	if(!isExpired(le))
    	{
   			String exp = le.formatExpiry();
   			// Four &#32; character references separate the expiry from the following lock text,
   			// which starts on the same line because no <br> follows the expiry.
   			s+="<strong>Expires:</strong> "+exp+"&#32;&#32;&#32;&#32;";
    	}

    	if(hasFeature(le,128))
    	{
    		if(hasFeature(le, 1024))
    		{
    			s += "<strong>Locked to machine ID</strong><br>";    			
    		}
    		else
    		{
        		if(hasFeature(le, 256))
        		{
        			s += "<strong>USB-dongle pro (green) nr:</strong> " + le.getDongleNumber() + "<br>";
        		}
        		else
        		{
        			s += "<strong>USB-dongle standard (blue) nr:</strong> " + le.getDongleNumber() + "<br>";
        		}
    		}
    	}
    	s+="<strong>Features:</strong><br>";
    	Vector<String> vf = new Vector<>();
    	if(hasFeature(le,1)) vf.add("C++ Windows");
    	if(hasFeature(le,2)) vf.add("C++ Linux");
    	if(hasFeature(le,4)) vf.add("C++ Solaris");
    	if(hasFeature(le,16)) vf.add("C++ Other");
    	if(hasFeature(le,512)) vf.add("Web Services");
    	if(hasFeature(le,FEATURE_HLA13_STANDARD)) vf.add("Adapter for HLA 1.3 - Std");
    	if(hasFeature(le,FEATURE_HLA13_PROFESSIONAL)) vf.add("Adapter for HLA 1.3 - Pro");
    	Iterator<String> it = vf.iterator();
    	while(it.hasNext())
    	{
    		s+= ""+it.next();
    		// A comma goes only between items, so "C++ Windows,Web Services" has no trailing
    		// separator.
    		if(it.hasNext()) s += ",";
    	}
    	
    	return s;
    }
    
    public boolean hasActiveLicense()
    {
    	return this.activeLicense != null;
    }
    
    /**
    * checkActiveLicenseState: Checks the lock state of the main license.
    */
    public ActivationResult checkActiveLicenseState()
    {
    	return checkLicenseState(activeLicense);
    }
    
    public ActivationResult checkLicenseState(se.zalvivex.prti1516e.license.LicenseEntry le)
    {
        License ld = LicenseFacade.loadKey(le.getKey());
    	// LicenseLockResolver.verifyHardware receives the decoded key, the facade's license cache
    	// and the key's dongle number; a null reason means the lock is satisfied, and any other
    	// string becomes the failure message.
    	String invalidReason = LicenseLockResolver.verifyHardware(ld, LicenseFacade.licenseCache, ld.dongleNumber);
    	
    	if(invalidReason==null) return new ActivationResult(true);
    	return new ActivationResult(false,invalidReason);
    }
    

    public void activate(String s) throws SecurityException
    {
        // Overwrites the primary entry and re-reads it, so activeLicense becomes whatever
        // createLicense returns for the rewritten entry.
        LicenseFacade.keyStore.saveEntry("license", s, LicenseFacade.session.encodedData());
        activeLicense = LicenseFacade.createLicense("license", null, true, true, LicenseType.Primary);
    }

    public void activateAddon(String s) throws SecurityException
    {
    	// Rewrites every existing addon as license0..license(n-1) in list order and then stores
    	// the new key at license(n), so loadLicenses finds an unbroken sequence. Example: with two
    	// addons the new key is saved as license2.
    	ArrayList<AddonLicense> l = new ArrayList<>();
    	int i=0;
    	for(AddonLicense le : addonLicenses)
    	{
    		String name = "license"+i;
       		LicenseFacade.keyStore.saveEntry(name, le.getLicense().getKey(), LicenseFacade.session.encodedData());
    		l.add( new AddonLicense(i, name, le.getLicense()) );
    		i++;
    	}
		LicenseFacade.keyStore.saveEntry("license"+i, s, LicenseFacade.session.encodedData());
		// The new entry is read back from the store rather than built from s, so the list holds
		// whatever createLicense returns for it.
		l.add( new AddonLicense(i, "license"+i, LicenseFacade.createLicense("license"+i, null, false, true, LicenseType.Addon)) );
		addonLicenses = l;
    }

    public ActivationResult deactivate()
    {
    	// The primary is cleared from memory only when keyStore.addKey reports success; on failure
    	// activeLicense stays set.
    	final boolean success = LicenseFacade.keyStore.addKey("license");
    	if (success) {
	        activeLicense = null;
    		return new ActivationResult(true);
        }
		return new ActivationResult(false, "Failed to deactivate license.");
    }

    public ActivationResult deactivateAddon(AddonLicense le) throws SecurityException
    {
    	ArrayList<AddonLicense> l = new ArrayList<>();
		Iterator<AddonLicense> i = addonLicenses.iterator();
		int j=0;
		boolean success=true;
		
	    // Runs over the current store entries before anything is removed; its result is reported
	    // only after the rewrite below.
	    boolean ok1 = this.verifyLicensesRemoved();

		// Remove the selected license from the list
		while(i.hasNext())
    	{
    		AddonLicense quz = i.next();
    		if(le.getLicense().getKey().equals(quz.getLicense().getKey()))
    		{
    			// Removing through the list itself works here because the loop breaks straight
    			// away, before the iterator is used again.
    			addonLicenses.remove(quz);
				break;
    		}
    		j++;
    	}
		// Store the elements to list and in license store
		j=0;
		Iterator<AddonLicense> i2 = addonLicenses.iterator();
    	while(i2.hasNext())
    	{
    		String licName = "license"+j;
    		AddonLicense quz = i2.next();
       		// The remaining addons are saved as license0, license1, ... in list order, and a false
       		// from any saveEntry produces the "Possibly failed" result, which takes precedence
       		// over a failed verifyLicensesRemoved.
       		success &= LicenseFacade.keyStore.saveEntry(licName, quz.getLicense().getKey(), LicenseFacade.session.encodedData());
    		l.add( new AddonLicense(j, licName, quz.getLicense()) );
    		j++;
    	}
    	addonLicenses = l;

		if(!success) return new ActivationResult(false, "Possibly failed to deactivate addon license.");
		if(!ok1) return new ActivationResult(false, "Failed to deactivate addon license.");
		return new ActivationResult(true);
	}

    public int getAddonCount() {
    	return addonLicenses.size();
	}
    
    public int countActiveAddons()
    {
    	int c = 0;
    	for(AddonLicense le : addonLicenses)
    	{
    		// An addon counts only when checkAddonKey passes and its hardware lock is satisfied.
    		if(checkAddonKey(le.getLicense().getKey()).isSuccess() && checkLicenseState(le.getLicense()).isSuccess())
    			c++;
    	}
    	return c;
    }
    
    public int countExpiredAddons()
    {
    	int c = 0;
    	for(AddonLicense le : addonLicenses)
    	{
    		if(isExpired(le.getLicense()))
    			c++;
    	}
    	return c;
    }
    
    public int countInvalidAddons()
    {
    	int c = 0;
    	for(AddonLicense le : addonLicenses)
    	{
    		if(checkLicenseState(le.getLicense()).isFailure())
    			c++;
    	}
    	return c;
    }
    
    public int countActiveFederates()
    {
    	// Without a primary the result is 0 even if addons are valid. Example: a primary with 10
    	// seats that is unexpired and satisfies its lock, plus addons of 5 seats (active) and 20
    	// seats (blue dongle), gives 15.
    	if(activeLicense==null) return 0;

    	int c = 0;
    	for(AddonLicense le : addonLicenses)
    	{
    		if(checkAddonKey(le.getLicense().getKey()).isSuccess() && checkLicenseState(le.getLicense()).isSuccess())
    			c += le.getLicense().getTotalSeats();
    	}
    	
    	if(activeLicense!=null)
    	{
    		if(!isExpired(activeLicense) && checkLicenseState(activeLicense).isSuccess())
    			c += activeLicense.getTotalSeats();    		
    	}

    	return c;
    }

    public int countLicensedFederates()
    {
    	int c = 0;

    	// The primary's seats count here without any expiry or lock check, and addons count when
    	// checkAddonKey passes, whatever their hardware state.
    	if(activeLicense!=null)
    		c+=activeLicense.getTotalSeats();
    	
    	for(AddonLicense le : addonLicenses)
    	{
    		if(checkAddonKey(le.getLicense().getKey()).isSuccess())
    			c += le.getLicense().getTotalSeats();
    	}

    	return c;
    }
    

    public long nextRandom()
    {
    	// Returns a value from 0 to 1,000,000,000, rounded to the nearest integer.
    	return Math.round( Math.random()*1000000000 );
    }

    public boolean verifyChallenge(long r, long chal) 
    {
    	// The challenge is accepted only when it equals r modulo 90631 and a key store exists.
    	if (chal == (r % 90631)) {
            return LicenseFacade.keyStore != null;
        }
		return false;
    }
    
    
    /**
     * Pass/fail outcome with a message; the one-argument constructor sets an empty message, so
     * successes normally carry "".
     */
    public class ActivationResult
    {
    	private boolean success;
    	private String message;

    	public ActivationResult(boolean success, String message)
    	{
    		this.success = success;
    		this.message = message;
    	}

    	public ActivationResult(boolean success)
    	{
    		this(success, "");
    	}
    	
    	@SuppressWarnings("SimplifiableIfStatement")
        public boolean isSuccess() {
    		return this.success;
    	}
    	
    	@SuppressWarnings("NegatedConditionPrecedence")
        public boolean isFailure() {
    		return !isSuccess();
    	}
    	
    	public String getMessage() {
			return message;
		}
    }
}
