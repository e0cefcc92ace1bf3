/*
 * Parses the text of an HLA 1.3 FED file into a FEDDB, building routing spaces with their
 * dimensions, a tree of object classes with attributes, and a tree of interaction classes with
 * parameters. A StreamTokenizer set up in readFED splits the input, and readToken turns its output
 * into words, "(" and ")", dropping ';' comments and other punctuation while counting lines in the
 * static lineNumber. parseFed then walks the fixed section order federation, FEDversion, spaces,
 * objects, interactions, and each parser consumes its own closing parenthesis. Any mismatch throws
 * ErrorReadingFED with the current line and a numeric code, and static lowercased name sets decide
 * MOM flags, privilege-to-delete attributes and transport names without regard to case.
 */
package se.zalvivex.hla13loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

public class Hla13Loader {
    
	/**
	 * Counts newline characters seen by readToken and is reset to 1 by readFED; it only feeds
	 * error messages, and it is static, so every parse shares the one counter.
	 */
	static private int lineNumber;
	
/**
 * 
 * @param tokenizer the tokenizer to read from
 * @return the next token read or null if eof reached
 */
	static String readToken(StreamTokenizer tokenizer) {
		// An IOException is printed and turned into null, the same result as end of input, so
		// callers report it as a syntax error rather than an I/O failure.
		try {
			int tokenType = tokenizer.nextToken();
			if (tokenType == StreamTokenizer.TT_EOF)
				return null;
			// After resetSyntax a newline is an ordinary character, and its token type is the
			// character code 10, which equals TT_EOL; so newlines still land here and advance
			// lineNumber even though eolIsSignificant is false.
			if (tokenType == StreamTokenizer.TT_EOL) {
				lineNumber++;
				return readToken(tokenizer);
			}
			if (tokenType == '(')
				return "(";
			if (tokenType == ')')
				return ")";
			// A semicolon starts a comment: tokens are discarded up to the next newline or end of
			// input, and the newline that ends the comment is counted here because the loop
			// swallows it.
			if (tokenType == ';') {
				// the remainder of the line is a comment, skip it
				int commentToken;
				do {
					commentToken = tokenizer.nextToken();
				} while (commentToken != StreamTokenizer.TT_EOL && commentToken != StreamTokenizer.TT_EOF);
				lineNumber++;
				return readToken(tokenizer);
			}
			// Spaces, carriage returns, dots, quotes and any other character that is not a word
			// character come back one at a time as ordinary tokens, and this recursion drops them;
			// callers therefore see only words and parentheses.
			if (tokenType != StreamTokenizer.TT_WORD)
				return readToken(tokenizer);
			return tokenizer.sval;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Convenience entry point that parses FED text already held in memory; it behaves exactly like
	 * the Reader overload.
	 */
	public static void readFED(String fedData, FEDDB fedDB) throws ErrorReadingFED {
		Reader r = new BufferedReader(new StringReader(fedData));
		readFED(fedDB, r);
	}
	
	
	public static void readFED(FEDDB fedDB, Reader r) throws ErrorReadingFED {
		// Reset before any token is read so that error messages in this parse count from the first
		// line.
		lineNumber = 1;
		StreamTokenizer st = new StreamTokenizer(r);
		st.eolIsSignificant( false);
		// resetSyntax makes every character ordinary, which removes the default number parsing,
		// quote handling, '/' comments and whitespace classes; only the ranges below then build
		// words. Parentheses, ';', '.', ',', '/', ':' and quotes stay single-character tokens.
		st.resetSyntax();
		st.wordChars('!', '!');
		st.wordChars('#', '&');
		st.wordChars('*', '+');
		st.wordChars('-', '-');
		st.wordChars('0', '9');
		st.wordChars('<', '>');
		st.wordChars('@', 'Z');
		st.wordChars('^', '_');
		st.wordChars('a', 'z');
		st.wordChars('~', '~');
		parseFed( st, fedDB);
	}

	/**
	 * The input must be a single "(FED ...)" list; the version is checked right after its clause
	 * is read, so a file declaring any version other than v1.3 is rejected before the spaces
	 * section is parsed.
	 */
	static void parseFed(StreamTokenizer tokenizer, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals( readToken(tokenizer)))
			throw new ErrorReadingFED("( Expected '('. Line " +lineNumber, 909057001);
		if (!"FED".equalsIgnoreCase( readToken(tokenizer)))
			throw new ErrorReadingFED("Not a FED file. Line " + lineNumber, 909057002);
		parseFederation( tokenizer, fedDB);
		parseFedVersion( tokenizer, fedDB);
		if (!"v1.3".equalsIgnoreCase( fedDB.getFEDDIFVersion()))
			throw new ErrorReadingFED("Not a v1.3 FED. Line " + lineNumber, 909057003);
		parseSpaces( tokenizer, fedDB);
		parseObjects( tokenizer, fedDB);
		parseInteractions( tokenizer, fedDB);
		if (!")".equals(readToken( tokenizer)))
			throw new ErrorReadingFED(") Expected. Line " + lineNumber, 104001001);
	}

	/**
	 * Must be called right after a word token, since it reads st.sval. The first character must be
	 * an ASCII letter ('[' and '{' are the characters just after 'Z' and 'z'), so "Tank2" passes
	 * while "2Tank" or "_x" throws.
	 */
	private static String readNameString(StreamTokenizer st) throws ErrorReadingFED {
		int ch = st.sval.charAt(0);
		if ((ch >= 'A' && ch < '[') || (ch >= 'a' && ch < '{')) {
			return st.sval;
		} else
			throw new ErrorReadingFED(st.sval+" not a legal nameString. Line " + lineNumber, 909057004);
	}

	/**
	 * Expects "(Federation name)"; the name must be a word that starts with a letter and is stored
	 * as the federation name.
	 */
	private static void parseFederation(StreamTokenizer st, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " + lineNumber, 909057005);
		if (!"Federation".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("Federation expected. Line " + lineNumber, 909057006);
		// The returned string is not needed: st.ttype still holds the type of the last token read,
		// so the test below sees TT_WORD for a name, or '(' or TT_EOF otherwise.
		readToken(st);
		if (st.ttype == StreamTokenizer.TT_WORD) {
			fedDB.setFederationName( Hla13Loader.readNameString(st));
			if (!")".equals(readToken(st)))
				throw new ErrorReadingFED(") Expected. Line " + lineNumber, 909057008);
		} else
			throw new ErrorReadingFED("Federation Identifier Expected. Line " + lineNumber, 909057007);
	}
	
	/**
	 * Expects "(FEDversion value)" and stores the value unchecked; parseFed compares it
	 * afterwards.
	 */
	static void parseFedVersion(StreamTokenizer st, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " + lineNumber, 909057009);
		if (!"FEDversion".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("FEDversion expected. Line " + lineNumber, 909057010);
		// '.' is made a word character only for this one token so that "v1.3" arrives whole
		// instead of as "v1", ".", "3"; it is made ordinary again right after, so dots elsewhere
		// in the file still split words.
		st.wordChars('.', '.');
		readToken(st);
		st.ordinaryChar('.');
		if (st.ttype == StreamTokenizer.TT_WORD) {
			fedDB.setFEDDIFVersion( st.sval);
			if (!")".equals(readToken(st)))
				throw new ErrorReadingFED(") Expected. Line " + lineNumber, 909057012);
		} else
			throw new ErrorReadingFED("FEDversion Number Expected. Line " + lineNumber, 909057011);
	}
	
	/**
	 * Called after parseSpaces has consumed the opening "(", so it starts at the keyword "space".
	 * The space is given a generated id and registered before its dimensions are read, then any
	 * number of "(dimension name)" groups follow until the closing ")".
	 */
	static void parseRoutingSpace(StreamTokenizer st, FEDDB fedDB) throws ErrorReadingFED {
		if (!"space".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("space Expected. Line " +lineNumber, 909057013);
		readToken(st);
		if (st.ttype == StreamTokenizer.TT_WORD) {
			Hla13RoutingSpace rs = new Hla13RoutingSpace(fedDB.generateRoutingSpaceId(), readNameString(st));
			fedDB.addRoutingSpace(rs);
			for (String token = readToken(st);!")".equals(token); token = readToken(st)) {
				if (!"(".equals( token))
					throw new ErrorReadingFED(") or ( Expected. Line " + lineNumber, 909057015);
				if (rs != null)
					parseDimension(st, rs, fedDB);
				else
					throw new ErrorReadingFED("Parse Error. Line " + lineNumber, 909057016);
			}
			// Runs only after the closing ")" of this space, so it sees every dimension added by
			// the loop above.
			rs.makeDefaultRegion();
		} else
			throw new ErrorReadingFED("Routing Space Identifier Expected. Line " + lineNumber, 909057014);
	}

	/**
	 * Parses "dimension name )"; the opening "(" was consumed by parseRoutingSpace, and the
	 * closing ")" is consumed here, so the caller's loop continues at the next "(" or the space's
	 * own ")".
	 */
	static void parseDimension(StreamTokenizer tokenizer, Hla13RoutingSpace routingSpace, FEDDB fedDB) throws ErrorReadingFED {
		if (!"dimension".equalsIgnoreCase(readToken(tokenizer)))
			throw new ErrorReadingFED("dimension Expected. Line " + lineNumber, 909057017);
		readToken(tokenizer);
		if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
			Hla13Dimension dim = new Hla13Dimension(fedDB.generateDimensionId(), readNameString(tokenizer));
			routingSpace.addDimension( dim);
			if (!")".equals(readToken(tokenizer)))
				throw new ErrorReadingFED(") Expected. Line " + lineNumber, 909057019);
		} else
			throw new ErrorReadingFED("Dimension Identifier Expected. Line " + lineNumber, 909057018);
	}

	/**
	 * Accepts "(spaces)" with no spaces, or any number of "(space ...)" groups; a null token at
	 * end of input fails the "(" test and throws 909057022 instead of looping forever.
	 */
	static void parseSpaces(StreamTokenizer tokenizer, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals(readToken(tokenizer)))
			throw new ErrorReadingFED("( Expected. Line " + lineNumber, 909057020);
		if (!"spaces".equalsIgnoreCase(readToken(tokenizer)))
			throw new ErrorReadingFED("spaces Expected. Line " + lineNumber, 909057021);
		for (String token = readToken(tokenizer); !")".equals(token); token = readToken(tokenizer)) {
			if (!"(".equals( token))
				throw new ErrorReadingFED(") or ( Expected. Line " + lineNumber, 909057022);
			parseRoutingSpace(tokenizer, fedDB);
		}
	}

	/**
	 * Exactly one root class is read: "(objects (class Root ...) )". The root gets a null
	 * superclass, and its nested classes and attributes are handled by the recursion inside
	 * parseObjectClass.
	 */
	static void parseObjects(StreamTokenizer st, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " + lineNumber, 909057023);
		if (!"objects".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("objects Expected. Line " + lineNumber, 909057024);
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " + lineNumber, 909057025);
		if (!"class".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("class Expected. Line " + lineNumber, 909057026);
		parseObjectClass( st, null, fedDB);
		if (!")".equals(readToken(st)))
			throw new ErrorReadingFED(") Expected. Line " + lineNumber, 909057027);
	}

	/**
	 * Entered just after the keyword "class". The class is registered under its superclass before
	 * its children are read, so nested classes can refer to it as their parent, and each nested
	 * call consumes its own closing ")", leaving this loop to stop at this class's ")".
	 */
	static void parseObjectClass(StreamTokenizer tokenizer, Hla13ObjectClass superClass, FEDDB fedDB) throws ErrorReadingFED {
		readToken(tokenizer);
		if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
			Hla13ObjectClass objectClass = fedDB.addObjectClass( readNameString(tokenizer), superClass);
			// The Manager classes are looked up after this class is added, so the lookups can find
			// the class just created; a class whose id test against ObjectRoot.Manager succeeds is
			// flagged as a MOM class.
			Hla13ObjectClass managerClass = fedDB.findObjectClass( "ObjectRoot.Manager");
			if (managerClass != null  && objectClass.isa( managerClass.getClassId()))
				objectClass.setMOMclass( true);
			managerClass = fedDB.findObjectClass( "ObjectRoot.Manager.Federation");
			// The predefined flag uses an identity test: only the exact Federation and Federate
			// classes under ObjectRoot.Manager get it, not their subclasses.
			if (managerClass != null && objectClass == managerClass)
				objectClass.setPredefinedMOMclass( true);
			managerClass = fedDB.findObjectClass( "ObjectRoot.Manager.Federate");
			if (managerClass != null && objectClass == managerClass)
				objectClass.setPredefinedMOMclass( true);
			// Each child group is "(class ...)" or "(attribute ...)"; the keyword after "(" picks
			// the parser, and anything else, including end of input, throws.
			for (String token = readToken(tokenizer);!")".equals(token); token = readToken(tokenizer)) {
				if (!"(".equals( token))
					throw new ErrorReadingFED(") or ( Expected. Line " + lineNumber, 909057029);
				if (objectClass != null) {
                    token = readToken(tokenizer);
                    if ("class".equalsIgnoreCase(token))
                        parseObjectClass(tokenizer, objectClass, fedDB);
                    else if ("attribute".equalsIgnoreCase(token))
                        parseAttribute(tokenizer, objectClass, fedDB);
                    else
                        throw new ErrorReadingFED("class or attribute Expected. Line " + lineNumber, 909057030);
				} else
					throw new ErrorReadingFED("Parse Error. Line " + lineNumber, 909057031);
			}
		} else
			throw new ErrorReadingFED("Object Class Identifier Expected. Line " + lineNumber, 909057028);
	}

    /**
     * All the name sets below hold lowercase entries, and every lookup lowercases its argument
     * first, so matching ignores case.
     */
    static Set<String> federationAttributeNames = new HashSet<String>();
	static Set federateAttributeNames;
	static Set momInteractionNames;
	private static Set<String> privilegeToDeleteNames;
    private static Set<String> bestEffortNames, reliableNames;
	static {
	    federationAttributeNames.add( "federationname");
	    federationAttributeNames.add( "federatesinfederation");
	    federationAttributeNames.add( "rtiversion");
	    federationAttributeNames.add( "fedid");
	    federationAttributeNames.add( "lastsavename");
	    federationAttributeNames.add( "lastsavetime");
	    federationAttributeNames.add( "nextsavename");
	    federationAttributeNames.add( "nextsavetime");
	    
	    federateAttributeNames = new HashSet();
		federateAttributeNames.add( "federationname");
		federateAttributeNames.add( "federatehandle");
		federateAttributeNames.add( "federatetype");
		federateAttributeNames.add( "federatehost");
		federateAttributeNames.add( "rtiversion");
		federateAttributeNames.add( "fedid");
		federateAttributeNames.add( "timeconstrained");
		federateAttributeNames.add( "timeregulating");
		federateAttributeNames.add( "asynchronousdelivery");
		federateAttributeNames.add( "federatestate");
		federateAttributeNames.add( "timemanagerstate");
		federateAttributeNames.add( "federatetime");
		federateAttributeNames.add( "lookahead");
		federateAttributeNames.add( "lbts");
		federateAttributeNames.add( "minnexteventtime");
		federateAttributeNames.add( "rolength");
		federateAttributeNames.add( "tsolength");
		federateAttributeNames.add( "reflectionsreceived");
		federateAttributeNames.add( "updatessent");
		federateAttributeNames.add( "interactionsreceived");
		federateAttributeNames.add( "interactionssent");
		federateAttributeNames.add( "objectsowned");
		federateAttributeNames.add( "objectsupdated");
		federateAttributeNames.add( "objectsreflected");
		
		// Fully dotted interaction names; isMomInteraction lowercases them here and also
		// lowercases its argument, so a match needs a name that lowercases to one of these dotted
		// entries.
		String[] names = {
			"InteractionRoot.Manager.Federate.Adjust.SetTiming",
			"InteractionRoot.Manager.Federate.Adjust.ModifyAttributeState",
			"InteractionRoot.Manager.Federate.Adjust.SetServiceReporting",
			"InteractionRoot.Manager.Federate.Adjust.SetExceptionLogging",
			"InteractionRoot.Manager.Federate.Request.RequestPublications",
			"InteractionRoot.Manager.Federate.Request.RequestSubscriptions",
			"InteractionRoot.Manager.Federate.Request.RequestObjectsOwned",
			"InteractionRoot.Manager.Federate.Request.RequestObjectsUpdated",
			"InteractionRoot.Manager.Federate.Request.RequestObjectsReflected",
			"InteractionRoot.Manager.Federate.Request.RequestUpdatesSent",
			"InteractionRoot.Manager.Federate.Request.RequestInteractionsSent",
			"InteractionRoot.Manager.Federate.Request.RequestReflectionsReceived",
			"InteractionRoot.Manager.Federate.Request.RequestInteractionsReceived",
			"InteractionRoot.Manager.Federate.Request.RequestObjectInformation",
			"InteractionRoot.Manager.Federate.Service.ResignFederationExecution",
			"InteractionRoot.Manager.Federate.Service.SynchronizationPointAchieved",
			"InteractionRoot.Manager.Federate.Service.FederateSaveBegun",
			"InteractionRoot.Manager.Federate.Service.FederateSaveComplete",
			"InteractionRoot.Manager.Federate.Service.FederateRestoreComplete",
			"InteractionRoot.Manager.Federate.Service.PublishObjectClass",
			"InteractionRoot.Manager.Federate.Service.UnpublishObjectClass",
			"InteractionRoot.Manager.Federate.Service.PublishInteractionClass",
			"InteractionRoot.Manager.Federate.Service.UnpublishInteractionClass",
			"InteractionRoot.Manager.Federate.Service.SubscribeObjectClassAttributes",
			"InteractionRoot.Manager.Federate.Service.UnsubscribeObjectClass",
			"InteractionRoot.Manager.Federate.Service.SubscribeInteractionClass",
			"InteractionRoot.Manager.Federate.Service.UnsubscribeInteractionClass",
			"InteractionRoot.Manager.Federate.Service.DeleteObjectInstance",
			"InteractionRoot.Manager.Federate.Service.LocalDeleteObjectInstance",
			"InteractionRoot.Manager.Federate.Service.ChangeAttributeTransportationType",
			"InteractionRoot.Manager.Federate.Service.ChangeAttributeOrderType",
			"InteractionRoot.Manager.Federate.Service.ChangeInteractionTransportationType",
			"InteractionRoot.Manager.Federate.Service.ChangeInteractionOrderType",
			"InteractionRoot.Manager.Federate.Service.UnconditionalAttributeOwnershipDivestiture",
			"InteractionRoot.Manager.Federate.Service.EnableTimeRegulation",
			"InteractionRoot.Manager.Federate.Service.DisableTimeRegulation",
			"InteractionRoot.Manager.Federate.Service.EnableTimeConstrained",
			"InteractionRoot.Manager.Federate.Service.DisableTimeConstrained",
			"InteractionRoot.Manager.Federate.Service.EnableAsynchronousDelivery",
			"InteractionRoot.Manager.Federate.Service.DisableAsynchronousDelivery",
			"InteractionRoot.Manager.Federate.Service.ModifyLookahead",
			"InteractionRoot.Manager.Federate.Service.TimeAdvanceRequest",
			"InteractionRoot.Manager.Federate.Service.TimeAdvanceRequestAvailable",
			"InteractionRoot.Manager.Federate.Service.NextEventRequest",
			"InteractionRoot.Manager.Federate.Service.NextEventRequestAvailable",
			"InteractionRoot.Manager.Federate.Service.FlushQueueRequest",
		};
		momInteractionNames = new HashSet();
		for (int i=0; i<names.length; i++)
			momInteractionNames.add( names[i].toLowerCase());

		// Attribute names that parseAttribute treats as the privilege-to-delete attribute, in
		// plain and HLA-prefixed spellings.
		privilegeToDeleteNames = new HashSet<String>();
		privilegeToDeleteNames.add( "privilegetodelete");
		privilegeToDeleteNames.add( "privilegetodeleteobject");
		privilegeToDeleteNames.add( "hlaprivilegetodelete");
		privilegeToDeleteNames.add( "hlaprivilegetodeleteobject");
		
		// Accepted spellings of the best-effort transport; getTransportationHandle maps all of
		// them to TransportType_BestEffort.
		bestEffortNames = new HashSet<String>();
		bestEffortNames.add( "best_effort");
		bestEffortNames.add( "besteffort");
		bestEffortNames.add( "hlabest_effort");
		bestEffortNames.add( "hlabesteffort");
		bestEffortNames.add( "hla_besteffort");
		bestEffortNames.add( "hla_best_effort");
		
		reliableNames = new HashSet<String>();
		reliableNames.add( "reliable");
		reliableNames.add( "hlareliable");
		reliableNames.add( "hla_reliable");
	}
	
	/**
	 * Case-insensitive membership test: "FederationName" lowercases to "federationname", which is
	 * in the set, so it returns true.
	 */
	static boolean isFederationAttribute( String attributeName) {
	    String s = attributeName.toLowerCase();
	    return federationAttributeNames.contains( s);
	}
	static boolean isFederateAttribute( String attributeName) {
	    String s = attributeName.toLowerCase();
		return federateAttributeNames.contains( s);
	}
	
	/**
	 * Compares the whole name, so only a name that lowercases to one of the dotted entries
	 * matches; a bare "SetTiming" does not.
	 */
	static boolean isMomInteraction( String interactionName) {
		String s = interactionName.toLowerCase();
		return momInteractionNames.contains( s);
	}
	
	/**
	 * Entered just after the keyword "attribute". The clause is name, transport, order, an
	 * optional routing space name and then ")"; the loop also accepts nested "(class ...)" or
	 * "(attribute ...)" groups, parsed into the same objectClass.
	 */
	static void parseAttribute(StreamTokenizer st, Hla13ObjectClass objectClass, FEDDB fedDB) throws ErrorReadingFED {
		readToken(st);
		Hla13AttributeClass attributeClass = null;
		if (st.ttype == StreamTokenizer.TT_WORD) {
		    String attributeName = readNameString( st);
		    // A privilege-to-delete attribute gets the fixed id 1 instead of a generated one and
		    // skips the duplicate check and MOM marking, so every class declaring it shares that
		    // id.
		    if (isPrivilegeToDelete( attributeName))
		        attributeClass = new Hla13AttributeClass( objectClass, 1, attributeName);
		    else {
				// The duplicate check covers only what findAttribute returns for this class; a
				// repeated name throws 909057032, a message that carries no line number.
				attributeClass = objectClass.findAttribute( attributeName);
				if (attributeClass != null) {
					throw new ErrorReadingFED("Attribute " + attributeName +
							" already defined in class " + objectClass.getName(),
							909057032);
				}
				attributeClass = new Hla13AttributeClass(objectClass, fedDB.generateAttributeId(), attributeName);
				Hla13ObjectClass managerClass = fedDB.findObjectClass( "ObjectRoot.Manager.Federation");
				// Attributes are flagged as predefined MOM only when they sit directly on the
				// Federation or Federate manager class and their lowercase name is in the matching
				// list.
				if (managerClass != null && objectClass == managerClass && isFederationAttribute( attributeName))
					attributeClass.setPredefinedMOMclass( true);
				managerClass = fedDB.findObjectClass( "ObjectRoot.Manager.Federate");
				if (managerClass != null && objectClass == managerClass && isFederateAttribute( attributeName))
					attributeClass.setPredefinedMOMclass( true);
			}
			objectClass.addAttribute( attributeClass);
			if (attributeClass != null) {
				readToken(st);
				if (st.ttype == StreamTokenizer.TT_WORD) {
				    int transportType;
				    // Both a name that does not start with a letter and an unknown transport name
				    // end up as 909057034 with the line number, replacing the inner code
				    // 909105005.
				    try {
				        String name = readNameString( st);
				        transportType = getTransportationHandle(name);
				    } catch (ErrorReadingFED e) {
				        throw new ErrorReadingFED("Unknown transport type. Line " + lineNumber,
				                909057034);
				    }
					attributeClass.setTransportType( transportType);
					readToken(st);
					if (st.ttype == StreamTokenizer.TT_WORD) {
					    int orderType;
					    try {
					        String name = readNameString( st);
					        orderType = getOrderingHandle(name);
					    } catch (ErrorReadingFED e) {
					        throw new ErrorReadingFED("Unknown order type. Line " + lineNumber,
					                909057036);					        
					    }
						attributeClass.setOrderType( orderType);
						// A word after the order type is taken as the routing space name; the same
						// token is stored as the space name and used to look up the FEDDB routing
						// space, so "(attribute Pos reliable timestamp Geo)" binds Pos to the
						// space named Geo.
						String token = readToken(st);
						if (st.ttype == StreamTokenizer.TT_WORD) {
							attributeClass.setSpaceName( readNameString(st));
							attributeClass.setSpace( fedDB.findRoutingSpace( readNameString(st)));
							token = readToken(st);
						}
						// A ")" at this point closes the attribute; otherwise each "(" group must
						// start with class or attribute, and end of input gives a null token that
						// throws.
						for (; !")".equals(token); token = readToken(st)) {
							if (!"(".equals(token))
								throw new ErrorReadingFED(") or ( Expected. Line " +
										lineNumber,909057038);
							token = readToken(st);
							if ("class".equalsIgnoreCase(token))
								parseObjectClass(st, objectClass, fedDB);
							else if ("attribute".equalsIgnoreCase(token))
								parseAttribute(st, objectClass, fedDB);
							else
								throw new ErrorReadingFED(") or Routing Space Expected. Line " +
										lineNumber, 909057039);
						}
					}
					else
						throw new ErrorReadingFED("Order Type Expected. Line " +
								lineNumber, 909057037);
				}
				else
					throw new ErrorReadingFED("Transportation Type Expected. Line " +
							lineNumber, 909057035);
			}
			else
				throw new ErrorReadingFED("Parse Error. Line " +
						lineNumber, 909057040);
		} else
			throw new ErrorReadingFED("Attribute Identifier Expected. Line " + 
					lineNumber, 909057033);
	}

    /**
     * Case-insensitive check against privilegeToDeleteNames, so "HLAprivilegeToDeleteObject"
     * matches.
     */
    private static boolean isPrivilegeToDelete( String attributeName) {
        String s = attributeName.toLowerCase();
        return privilegeToDeleteNames.contains( s);        
    }
	/**
	 * Like parseObjects, reads exactly one root class: "(interactions (class Root ...) )".
	 */
	static void parseInteractions(StreamTokenizer st, FEDDB fedDB) throws ErrorReadingFED {
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " +
					lineNumber, 909057041);
		if (!"interactions".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("interactions Expected. Line " +
					lineNumber, 909057042);
		if (!"(".equals(readToken(st)))
			throw new ErrorReadingFED("( Expected. Line " +
					lineNumber, 909057043);
		if (!"class".equalsIgnoreCase(readToken(st)))
			throw new ErrorReadingFED("class Expected. Line " +
					lineNumber, 909057044);
		parseInteractionClass( st, null, fedDB);
		if (!")".equals(readToken(st)))
			throw new ErrorReadingFED(") Expected. Line " +
					lineNumber, 909057045);		
	}

	/**
	 * Entered just after "class". Unlike object classes, an interaction class carries its own
	 * transport and order types, and an optional routing space, before its nested "(class ...)"
	 * and "(parameter ...)" groups.
	 */
	static void parseInteractionClass(StreamTokenizer st, Hla13InteractionClass superClass, FEDDB  fedDB) throws ErrorReadingFED {
		readToken(st);
		if (st.ttype == StreamTokenizer.TT_WORD) {
			Hla13InteractionClass interactionClass = fedDB.addInteractionClass( readNameString( st), superClass);
			// Interactions whose name is in the MOM list are flagged as MOM subscribe classes;
			// this depends on what getName returns for the registered class.
			if (isMomInteraction( interactionClass.getName()))
				interactionClass.setMOMsubscribeClass( true);
			if (interactionClass != null) {
				readToken(st);
				if (st.ttype == StreamTokenizer.TT_WORD) {
				    int transportType;
				    // As for attributes, any failure to read or map the transport name is reported
				    // as 909057047 with the line number.
				    try {
				        String name = readNameString( st);
				        transportType = getTransportationHandle(name);
				    } catch (ErrorReadingFED e) {
				        throw new ErrorReadingFED("Unknown transport type. Line " + lineNumber,
				                909057047);				        
				    }
					interactionClass.setTransportType( transportType);
					readToken(st);
					if (st.ttype == StreamTokenizer.TT_WORD) {
					    int orderType;
					    try {
					        String name = readNameString( st);
					        orderType = getOrderingHandle(name);
					    } catch (ErrorReadingFED e) {
					        throw new ErrorReadingFED("Unknown order type. Line " + lineNumber,
					                909057049);					        
					    }
					    interactionClass.setOrderType( orderType);
						// An optional word after the order type names the routing space, used both
						// as the stored space name and as the lookup key in fedDB.
						String token = readToken(st);
						if (st.ttype == StreamTokenizer.TT_WORD) {
							interactionClass.setSpaceName( readNameString(st));
							interactionClass.setSpace( fedDB.findRoutingSpace( readNameString(st)));
							token = readToken(st);
						}
						// Loops until this class's own ")"; nested classes recurse with this class
						// as superclass, so their ")" is consumed inside the nested call.
						for (; !")".equals(token); token = readToken(st)) {
							if (!"(".equals(token))
								throw new ErrorReadingFED(") or ( Expected. Line " +
										lineNumber, 909057051);
							token = readToken(st);
							if ("class".equalsIgnoreCase(token))
								parseInteractionClass(st, interactionClass, fedDB);
							else if ("parameter".equalsIgnoreCase(token))
								parseParameter(st, interactionClass, fedDB);
							else
								throw new ErrorReadingFED("class or parameter Expected. Line " +
										lineNumber, 909057052);
						}
					}
					else
						throw new ErrorReadingFED("Order Type Expected. Line " +
								lineNumber, 909057050);
				}
				else
					throw new ErrorReadingFED("Transportation Type Expected. Line " +
							lineNumber, 909057048);
			}
		} else
			throw new ErrorReadingFED("Interaction Class Identifier Expected. Line " + 
					lineNumber, 909057046);
	}

	/**
	 * Entered just after "parameter"; reads "name )", rejects a name already returned by
	 * findParameter for this class with 909057053, and gives new parameters a generated id.
	 */
	static void parseParameter(StreamTokenizer st, Hla13InteractionClass interactionClass, FEDDB fedDB) throws ErrorReadingFED {
		readToken(st);
		if (st.ttype == StreamTokenizer.TT_WORD) {
			String parameterName = readNameString(st);
			Hla13ParameterClass parameterClass = interactionClass.findParameter( parameterName);
			if (parameterClass != null) {
				throw new ErrorReadingFED("Parameter " + parameterName +
						" already defined in interaction class " + interactionClass.getName(),
						909057053);
			}
			parameterClass = new Hla13ParameterClass( fedDB.generateParameterId(), parameterName);
			interactionClass.addParameter( parameterClass);
			if (!")".equals(readToken(st)))
				throw new ErrorReadingFED(") Expected. Line " +
						lineNumber, 909057055);
		} else
			throw new ErrorReadingFED("Parameter Identifier Expected. Line " + 
					lineNumber, 909057054);
	}
    
    /**
     * Numeric handles returned by getTransportationHandle and stored on attributes and interaction
     * classes.
     */
    public static final int TransportType_Reliable   = 1;
    public static final int TransportType_BestEffort = 2;
    
    public static final String TransportName_Reliable   = "reliable";
    public static final String TransportName_BestEffort = "best_effort";
    
    /**
     * Lowercases once per test and checks reliable spellings before best-effort ones; for example
     * "HLA_Reliable" gives 1 and "BestEffort" gives 2, while any other name throws 909105005.
     */
    public static int getTransportationHandle( String name) throws ErrorReadingFED {
        if (reliableNames.contains( name.toLowerCase()))
            return TransportType_Reliable;
        
        if (bestEffortNames.contains( name.toLowerCase()))
            return TransportType_BestEffort;
        throw new ErrorReadingFED("Invalid transportation type name: " + name, 909105005);        
    }
    
    /**
     * Numeric handles returned by getOrderingHandle and stored as order types.
     */
    public static final int OrderType_Receive = 1;
    public static final int OrderType_TSO     = 2;
    
    public static final String OrderName_Receive = "receive";
    public static final String OrderName_TSO     = "timestamp";
    
    /**
     * Only the two words "receive" and "timestamp" are accepted, ignoring case, so "TimeStamp"
     * gives 2 while "TSO" or "HLAtimestamp" throws 909105003.
     */
    public static int getOrderingHandle( String name) throws ErrorReadingFED  {
        if (name.equalsIgnoreCase( OrderName_Receive))
            return OrderType_Receive;
        if (name.equalsIgnoreCase( OrderName_TSO))
            return OrderType_TSO;
        throw new ErrorReadingFED("Invalid order type: " + name, 909105003);

    }
}
