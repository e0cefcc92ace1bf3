/*
 * A command-line tool that lists, adds, replaces, removes, decodes and verifies license keys kept
 * in LicenseFacade's key store. main configures the facade and loads the stored entries into two
 * static fields: the primary license from slot "license" and add-ons from "license0", "license1"
 * and so on. It then dispatches on the first argument, ignoring case. The add commands decode the
 * key and check for duplicates, the product id and the hardware lock. They update the static state
 * and then rewrite every slot through saveLicenses. List and remove share one numbering: the
 * primary is 0 when present and the add-ons follow in list order.
 */
package se.zalvivex.prti1516e;

import com.google.common.collect.ImmutableSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.license.LicenseConfig;
import se.zalvivex.prti1516e.license.LicenseContext;
import se.zalvivex.prti1516e.license.LicenseEntry;
import se.zalvivex.prti1516e.license.LicenseLockResolver;
import se.zalvivex.prti1516e.license.LicenseLockType;
import se.zalvivex.prti1516e.license.LicenseRestriction;
import se.zalvivex.prti1516e.license.License;

public class LicenseActivator {
	
	private enum LicenseType
	{
		Primary,
		Addon
	}
	
	/**
	 * Only entries whose getProductVersion is in this set are accepted by the add commands.
	 */
	private static ImmutableSet<Integer> allowedProductIds =  ImmutableSet.of(104);
	
	/**
	 * In-memory copy of the store; null when no primary slot could be loaded.
	 */
	protected static LicenseEntry primaryLicense = null;
	/**
	 * List position equals the stored slot number: entry i is saved as "license" + i.
	 */
	protected static List<LicenseEntry> addonLicenses = new ArrayList<LicenseEntry>();
	protected static BufferedReader stdinReader;
	
	public static void main(String[] args) {
		
		// Only a warning; the command still runs.
		if (!LicenseFacade.isRunningAsRoot()) {
			System.out.println("WARNING: pRTI License Activator is not running as root user. This means that entered license keys may be accepted as valid licenses but not stored on the system. We strongly recommend that you run pRTI License Activator as root user instead.");
			System.out.println("");
		}
		
		initStdinReader();
		
		// Configured before loadLicenses, which reads the stored entries through LicenseFacade.
		LicenseFacade.configure(LicenseConfig.standard());
		
		loadLicenses();
		
		// Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
		// UnsupportedOperationException on remove(0).
		List<String> allArgs = new ArrayList<String>(Arrays.asList(args));
		
		if (allArgs.isEmpty()) {
			printUsage();
			return;
		}
		
		// After removal, allArgs holds only the command's own parameters.
		String command = allArgs.remove(0);

		if (command.equalsIgnoreCase("list")) {
			listLicenses();
		} else if (command.equalsIgnoreCase("primary")) {
			addPrimary(allArgs);
		} else if (command.equalsIgnoreCase("addon")) {
			addAddon(allArgs);
		} else if (command.equalsIgnoreCase("remove")) {
			removeLicense(allArgs);
		} else if (command.equalsIgnoreCase("decode")) {
			decodeLicense(allArgs);
		} else if (command.equalsIgnoreCase("verify")) {
			verifyLicense(allArgs);
		} else {
			System.out.println("Unknown command: " + command);
		}
	}
	
	private static void initStdinReader() {
		stdinReader = new BufferedReader(new InputStreamReader(System.in));
	}

	private static void listLicenses() {

		System.out.printf( " Id  Type     Seats  Hardware id  User\n");
		// The primary, if present, takes id 0 and add-ons follow. For example, with a primary and
		// two add-ons the ids are 0, 1 and 2, matching what removeLicense expects.
		int id = 0;

		if (primaryLicense != null) {
			printLicenseRow(id++, LicenseType.Primary, primaryLicense);
		}
		
		for (LicenseEntry licenseInfo : addonLicenses) {
			printLicenseRow(id++, LicenseType.Addon, licenseInfo);
		}
	}

	private static void printLicenseRow(int id, LicenseType type, LicenseEntry licenseInfo) {
		// Shows the first ten key characters as a short identifier; substring requires the key to
		// be at least ten characters long.
		System.out.printf("%3d  %-8s  %4d   %10d  %s  (%s...)\n", 
				id, 
				type, 
				licenseInfo.getTotalSeats(), 
				licenseInfo.getDongleNumber(), 
				licenseInfo.getFeatureName(),
				licenseInfo.getKey().substring(0, 10));
	}

	private static void addPrimary(List<String> args) {

		boolean noprompt = false;
		boolean noverify = false;
		String licenseString = null;

		// Flags may appear in any order. Every other argument is taken as the key and the last one
		// wins, so "primary A -y B" uses B.
		for (String arg : args) {
			if (arg.equals("-y") || arg.equals("-noprompt")) {
				noprompt = true;
			} else if (arg.equals("-noverify")) {
				noverify = true;
			} else {
				licenseString = arg;
			}
		}

		if (licenseString == null) {
			System.out.println("Missing parameter: licenseString");
			return;
		}

		addPrimaryLicense(licenseString, noprompt, noverify, LicenseFacade.licenseCache);
	}

	private static void addPrimaryLicense(String licenseString, boolean noprompt, boolean noverify, LicenseContext licenseCache) {
		// Compared as a raw string before decoding, so a key already present is rejected without
		// touching the store.
		if (isDuplicateLicense(licenseString)) {
			System.out.println("Duplicate license. License not added.");
			return;
		}
		
		// A null result means the string could not be decoded.
		License decodedLicense = LicenseFacade.loadKey(licenseString);

		if (decodedLicense == null) {
			System.out.println("Failed to decode license string");
			return;
		}
		
		// Determine license lock type
		
		LicenseLockType lockType = LicenseLockResolver.getLockType(decodedLicense);
		
		String lockText = "Unknown";
		boolean lockValid = true;
		switch (lockType) {
		case GreenDongle:
			lockText = String.valueOf(decodedLicense.dongleNumber);
			break;
		case BlueDongle:
			lockText = String.valueOf(decodedLicense.dongleNumber);
			break;
		case Machine:
			lockText = "Machine";
			break;
		case NoLock:
			lockText = "";
			break;
		case Invalid:
			lockText = "Invalid";
			lockValid = false;
			break;
		default:
			break;
		}
		
		// The entry is built before the product check because the product version is read from it.
		LicenseEntry decodedLicenseEntry = new LicenseEntry(
				licenseString, 
				licenseCache,
				decodedLicense, 
				LicenseRestriction.Public, true, true, 
				se.zalvivex.prti1516e.license.LicenseType.Primary, 
				lockText,
				lockValid);
		
		if (!allowedProductIds.contains(decodedLicenseEntry.getProductVersion())) {
			System.out.println("Incorrect product");
			return;
		}
		
		// The prompt appears only when an existing primary would be replaced and neither -y nor
		// -noprompt was given. Any answer other than y or Y keeps the old license.
		if (primaryLicense != null && !noprompt && (!confirm("Are you sure you want to replace current primary license for user\n" + primaryLicense.getFeatureName() + " (Y/N) "))) {
			System.out.println("License not replaced");
			return;
		}
		
		// The hardware check runs after the prompt, so a declined replacement never reaches it.
		if (!noverify) {
			if (!checkHardwareLock(decodedLicense)) {
				System.out.println("License not replaced");
				return;
			}
		} else {
			System.out.println("Hardware lock verification skipped");
		}
		
		// The field is set before saving. If saving throws SecurityException, only the message is
		// printed and the command ends.
		primaryLicense = decodedLicenseEntry;
		
		try {
			// Rewrites the primary slot and every add-on slot, not just the new entry.
			saveLicenses();
		} catch (SecurityException e) {
			System.out.println("Failed to store license. Access denied.");
			return;
		}
		System.out.println("New primary license:");
		printLicenseDetails(decodedLicense);
		System.out.println();
		listLicenses();
	}
	
	/**
	 * Add-ons take no -y flag because adding one never prompts.
	 */
	private static void addAddon(List<String> args) {

		boolean noverify = false;
		String licenseString = null;
		
		for (String arg : args) {
			if (arg.equals("-noverify")) {
				noverify = true;
			} else {
				licenseString = arg;
			}
		}
			
		if (licenseString == null) {
			System.out.println("Missing parameter: licenseString");
			return;
		}

		// Unlike the primary, an add-on is appended and never replaces an existing entry.
		addAddonLicense(licenseString, noverify, LicenseFacade.licenseCache);
	}
	
	private static void addAddonLicense(String licenseString, boolean noverify, LicenseContext licenseCache) {
		if (isDuplicateLicense(licenseString)) {
			System.out.println("Duplicate license. License not added.");
			return;
		}
		
		License decodedLicense = LicenseFacade.loadKey(licenseString);
		
		if (decodedLicense == null) {
			System.out.println("Failed to decode license string");
			return;
		}

		// Determine license lock type
		String lockText = "Unknown";
		boolean lockValid = true;
		LicenseLockType lockType = LicenseLockResolver.getLockType(decodedLicense);
		switch (lockType) {
		case GreenDongle:
			lockText = String.valueOf(decodedLicense.dongleNumber);
			break;
		case BlueDongle:
			lockText = String.valueOf(decodedLicense.dongleNumber);
			break;
		case Machine:
			lockText = "Machine";
			break;
		case NoLock:
			lockText = "Unlocked";
			break;
		case Invalid:
			lockText = "Invalid";
			lockValid = false;
			break;
		default:
			break;
		}
		
		LicenseEntry decodedLicenseEntry = new LicenseEntry(
				licenseString, 
				licenseCache,
				decodedLicense, 
				LicenseRestriction.Public, false, true, 
				se.zalvivex.prti1516e.license.LicenseType.Addon, 
				lockText,
				lockValid);		
		
		if (!allowedProductIds.contains(decodedLicenseEntry.getProductVersion())) {
			System.out.println("Incorrect product");
			return;
		}

		if (!noverify) {
			if (!checkHardwareLock(decodedLicense)) {
				System.out.println("License not added");
				return;
			}
		} else {
			System.out.println("Hardware lock verification skipped");
		}

		try {
			// Appended before saving, so the new entry is written to slot "license" + (previous
			// size).
			addonLicenses.add(decodedLicenseEntry);
			saveLicenses();
		} catch (SecurityException e) {
			System.out.println("Failed to store license. Access denied.");
			return;
		}

		System.out.println("New add-on license:");
		printLicenseDetails(decodedLicense);
		System.out.println();
		listLicenses();
	}
	
	/**
	 * Any number of arguments is accepted; the last one is used as the id.
	 */
	private static void removeLicense(List<String> args) {
		String idString = null;
		for (String arg : args) {
			idString = arg;
		}

		if (idString == null) {
			System.out.println("Missing parameter: id");
			return;
		}

		int id;
		try {
			id = Integer.parseInt(idString);
		} catch (NumberFormatException e) {
			System.out.println("Invalid parameter: id");
			return;
		}
		
		// The displayed id is converted to an add-on index. With a primary present, "remove 2"
		// becomes index 1, the second add-on. Without a primary, "remove 0" removes the first
		// add-on, and a negative or too large id is rejected in removeAddonLicense.
		if (id == 0 && primaryLicense != null) {
			removePrimaryLicense();
		} else {
			if (primaryLicense != null) {
				id--;
			}
			removeAddonLicense(id);
		}
	}
	
	private static void removePrimaryLicense() {
		// An answer other than y or Y leaves the store untouched.
		if (!confirm("Are you sure you want to remove current primary license for user\n" + primaryLicense.getFeatureName() + " (Y/N) ")) {
			System.out.println("License not removed");
			return;
		}

		try {
			primaryLicense = null;
			
			// Called with the primary slot name. Because the field is already null, the following
			// saveLicenses writes no primary entry.
			LicenseFacade.keyStore.addKey("license");
			
			saveLicenses();

		} catch (SecurityException e) {
			System.out.println("Failed to store license. Access denied.");
			return;
		}
	}

	private static void removeAddonLicense(int id) {
		if (id < 0 || id >= addonLicenses.size()) {
			System.out.println("No such license");
			return;
		}

		try {
			// The last stored slot is dropped; the remaining add-ons are rewritten in order
			int physicalId = addonLicenses.size() - 1;
			// Worked example: with three add-ons in license0 to license2, removing index 0 passes
			// "license2" to addKey. The list then shrinks to two entries, which are rewritten to
			// license0 and license1.
			String fileName = "license" + physicalId;
			LicenseFacade.keyStore.addKey(fileName);
			
			addonLicenses.remove(id);
			saveLicenses();		
			
		} catch (SecurityException e) {
			System.out.println("Failed to store license. Access denied.");
			return;
		}
	}

	/**
	 * Only decodes and prints; nothing is stored and no duplicate, product or hardware check is
	 * made.
	 */
	private static void decodeLicense(List<String> args) {
		String licenseString = null;
		
		for (String arg : args) {
			licenseString = arg;
		}
			
		if (licenseString == null) {
			System.out.println("Missing parameter: licenseString");
			return;
		}
		
		License decodedLicense = LicenseFacade.loadKey(licenseString);
		
		if (decodedLicense == null) {
			System.out.println("Failed to decode license string");
			return;
		}
		
		printLicenseDetails(decodedLicense);
	}

	private static void printLicenseDetails(License license) {
		System.out.println("Product:      " + license.productVersion);
		System.out.println("User:         " + license.featureName);
		System.out.println("Seat count:   " + license.totalSeats);
		System.out.println("Hardware id:  " + license.dongleNumber);
	}

	private static void verifyLicense(List<String> args) {
		String licenseString = null;
		
		for (String arg : args) {
			licenseString = arg;
		}
			
		if (licenseString == null) {
			System.out.println("Missing parameter: licenseString");
			return;
		}
		
		License decodedLicense = LicenseFacade.loadKey(licenseString);
		
		if (decodedLicense == null) {
			System.out.println("Failed to decode license string");
			return;
		}
		
		// A null result means the hardware matched; otherwise the returned text describes the
		// mismatch.
		String hwFail = LicenseLockResolver.verifyHardware(decodedLicense, LicenseFacade.licenseCache, decodedLicense.dongleNumber);
		
		if (hwFail == null) {
			System.out.println("License hardware successfully verified");
		} else {
			System.out.println("Hardware verification failed: " + hwFail);
		}
	}
	
	/**
	 * Shared by both add commands. It prints the failure reason itself, so callers only print
	 * their own outcome.
	 */
	private static boolean checkHardwareLock(License decodedLicense) {
		String hwFail = LicenseLockResolver.verifyHardware(decodedLicense, LicenseFacade.licenseCache, decodedLicense.dongleNumber);
		if (hwFail != null) {
			System.out.println("Hardware verification failed: " + hwFail);
			return false;
		}
		
		return true;
	}

	/**
	 * Slots are rewritten purely by position, so after a removal the remaining add-ons are
	 * renumbered from license0. Each entry is written together with the session's encoded data.
	 */
	private static final void saveLicenses() {
		if (primaryLicense != null) {
			LicenseFacade.keyStore.saveEntry("license", primaryLicense.getKey(), LicenseFacade.session.encodedData());
		}
		
		int count = 0;
		for (LicenseEntry addonLicenseInfo : addonLicenses) {
			LicenseFacade.keyStore.saveEntry("license" + count, addonLicenseInfo.getKey(), LicenseFacade.session.encodedData());
			count++;
		}
	}

	/**
	 * Exact, case-sensitive match against every stored key.
	 */
	private static boolean isDuplicateLicense(String licenseString) {
		if (primaryLicense != null && primaryLicense.getKey().equals(licenseString)) {
			return true;
		}

		for (LicenseEntry addonLicenseInfo : addonLicenses) {
			if (addonLicenseInfo.getKey().equals(licenseString)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An IOException yields an empty string; at end of input readLine returns null. confirm treats
	 * both as "no", because "y".equalsIgnoreCase returns false for either.
	 */
	private static String readInputLine() {
		try {
			return stdinReader.readLine();
		} catch (IOException e) {
			return "";
		}
	}

	private static boolean confirm(String prompt) {
		System.out.print(prompt);

		String answer = readInputLine();
		return "y".equalsIgnoreCase(answer);
	}
	
	private static void printUsage() {
		System.out.println("License Activator for Acme pRTI(tm) " + Version.getLongVersion() + " for IEEE 1516-2010");
		System.out.println("Copyright (c) 1998-2022 Acme Simulation Ltd, http://www.acme.example");
		System.out.println("");
		System.out.println("LicenseActivator list                             - Lists all licenses");
		System.out.println("LicenseActivator primary <code> [-y] [-noverify]  - Adds/replaces primary license");
		System.out.println("                                                    Specify -y option to skip prompt");
		System.out.println("LicenseActivator addon <code>                     - Adds addon license");
		System.out.println("LicenseActivator remove <N>                       - Removes specified license");
		System.out.println("LicenseActivator decode <code>                    - Decodes and prints license");
		System.out.println("LicenseActivator verify <code>                    - Decodes and verifies license hardware lock");
	}

	/**
	 * A missing primary leaves primaryLicense null. Add-ons are read from license0 upward and
	 * reading stops at the first slot for which createLicense returns null, so entries after a gap
	 * are not loaded.
	 */
	private static void loadLicenses() {
		primaryLicense = LicenseFacade.createLicense("license", null, true, true, se.zalvivex.prti1516e.license.LicenseType.Primary);
		int count = 0;
		do {
			LicenseEntry decodedLicenseEntry = LicenseFacade.createLicense("license" + count, null, false, true, se.zalvivex.prti1516e.license.LicenseType.Addon);
			if (decodedLicenseEntry == null) {
				break;
			}
			
			addonLicenses.add(decodedLicenseEntry);
			count++;
		} while (true);
	}
}
