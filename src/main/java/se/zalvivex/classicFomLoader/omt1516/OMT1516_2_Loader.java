/*
 * Parses an HLA 1516 object model XML document (FOM or SOM) into an IHLAObjectModel, and rejects
 * documents in the 1516-2010 evolved layout. Each public load method parses with a non-validating
 * DOM builder, checks for a modelIdentification element, then passes the Document to
 * createObjectModel. createObjectModel stores the top-level section elements in fields and fills
 * the model one section at a time. Class trees are loaded before datatypes, transportations and
 * the other sections, so names that attributes and parameters reference first appear as bare
 * entries, and the later section loaders find them by name and complete them. The model being
 * filled and the section elements are instance fields that every load resets, so one instance
 * serves one load at a time.
 */
package se.zalvivex.classicFomLoader.omt1516;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import se.zalvivex.classicFomLoader.omt1516.impl.DefaultHLAObjectModel;

/**
 * Loader for the 1516 OMT layout. Every public entry point runs the evolved-format check on the
 * parsed document before it calls createObjectModel.
 */
public class OMT1516_2_Loader implements Loader {
	/**
	 * The model currently being filled. It is set at the start of every load and returned at the
	 * end, and every section loader reads it to look up datatypes and transportations.
	 */
	private IHLAObjectModel objectModel;

	/**
	 * Top-level section elements of the document being loaded, which createObjectModel finds among
	 * the root's direct children. A field is null when its section is absent, and
	 * createObjectModel then skips that section's loader. The loaders read these fields without a
	 * null check, so they must only run after createObjectModel has set them.
	 */
	Element dimensionsElement;
	Element timeElement;
	Element switchesElement;
	Element transportationsElement;
	Element tagsElement;
	Element synchronizationsElement;
	Element dataTypesElement;
	Element notesElement;

	public IHLAObjectModel load(URI fomFileUri) throws LoadingException {
		// new File(URI) accepts only absolute file: URIs and throws IllegalArgumentException for
		// any other URI. That happens before the delegated load reaches its try block, so the
		// exception reaches the caller unwrapped.
		return (load(new File(fomFileUri)));
	}
	
	@Override
	public IHLAObjectModel load(String filename) throws LoadingException {
		// A relative file name resolves against the working directory, as for any File.
		return (load(new File(filename)));
	}

	

	
	/**
	 * Returns an IHLAObjectModel instance after loading the contents of the stream.
	 * This method will throw a LoadingException if the
	 * file was generated using the 1516-2010 format
	 * 
	 * @param inputStream input stream with FOM or SOM contents.
	 * @return IHLAObjectModel An instance of an object model loaded from
	 * the stream's contents.
	 * @throws LoadingException is thrown if the DOM parser can't parse the XML.
	 */
	@Override
	public IHLAObjectModel load(InputStream inputStream) throws LoadingException {
		// Always starts from a fresh DefaultHLAObjectModel and reads the identification from the
		// root element.
		return loadFromStream(inputStream, new DefaultHLAObjectModel(),true);
	}
	
	
	/**
	 * Returns the HLAObjectModel from an input source
	 * @param inputSource		Input Source to use for loading
	 * @return		The model representing the XML content
	 * @throws LoadingException	Thrown if the XML can't be parsed or is in 1516-2010 format
	 */
	@Override
	public IHLAObjectModel load(InputSource inputSource) throws LoadingException {
		return loadFromInputSource(inputSource, new DefaultHLAObjectModel(),true);
	}
	
	
	/**
	 * Returns a IHLAObjectModel instance after loading the contents of a stream
	 * into an existing object model. The identification is not loaded.
	 *
	 * @param in input stream with FOM contents.
	 * @param om the objectModel being added to. this must not be null.
	 * @return IHLAObjectModel An instance of an object model loaded from
	 * the stream's contents.
	 * @throws LoadingException is thrown if the DOM parser can't parse the XML.
	 */
	@Override
	public IHLAObjectModel load(InputStream in, IHLAObjectModel om) throws LoadingException {
		// Passing false leaves the identification of om untouched while classes, datatypes and the
		// other sections are merged into it.
		return loadFromStream(in,om,false);
	}
	
	/**
	 * Shared body of the stream loads. The evolved-format check runs on the parsed Document before
	 * any section is read, so a rejected document leaves om unchanged.
	 */
	private IHLAObjectModel loadFromStream(InputStream in, IHLAObjectModel om,boolean loadIdentification) throws LoadingException {
		objectModel = om;
		try {
			Document doc = getDocumentBuilder().parse(in);
			if (isEvolvedFormat(doc)) {
				// The exception thrown here is caught by one of the catch clauses below and
				// wrapped in a new LoadingException. The "<stream>" name marks that no file name
				// is known.
				LoadingException mockup = new LoadingException(new Throwable("This document is in 1516-2010 Evolved format"));
				mockup.setFileName("<stream>");
				throw mockup;
			}
			createObjectModel(doc,loadIdentification);
		} catch (SAXException e) {
			throw new LoadingException(e);    // SAX Parser Exception to be caught by caller
		}
		catch (Throwable t) {
			throw new LoadingException(t);   // Wrap all other types of exception...
		}
	
		return objectModel;
	}
	
	/**
	 * Same steps as loadFromStream, but the InputSource lets the caller supply a system id, an
	 * encoding or a character stream for the parse.
	 */
	private IHLAObjectModel loadFromInputSource(InputSource in, IHLAObjectModel om,boolean loadIdentification) throws LoadingException {
		objectModel = om;
		try {
			Document doc = getDocumentBuilder().parse(in);
			if (isEvolvedFormat(doc)) {
				LoadingException mockup = new LoadingException(new Throwable("This document is in 1516-2010 Evolved format"));
				mockup.setFileName("<stream>");
				throw mockup;
			}
			createObjectModel(doc,loadIdentification);
		} catch (SAXException e) {
			throw new LoadingException(e);
		} catch (Throwable t) {
			throw new LoadingException(t);
		}

		return objectModel;
	}
	
	@Override
	public IHLAObjectModel load(File f) throws LoadingException {
		// Unlike the stream overload that takes a model, this always loads into a new model, even
		// when the loader object is reused.
		objectModel = new DefaultHLAObjectModel();
		Document doc;

		// Missing or unreadable files are reported with a message before any parsing. These
		// exceptions are thrown outside the try block, so they are not wrapped again.
		if (!f.exists()) {
			throw (new LoadingException("File not found: " + f.toString()));
		}
		if (!f.canRead()) {
			throw (new LoadingException("Unable to read file: " + f.toString()));
		}

		try {
			// Parsing the file's URI string, rather than a stream, gives the parser the document's
			// own location as its system id.
			doc = getDocumentBuilder().parse(f.toURI().toASCIIString());
			if (isEvolvedFormat(doc)) {
				LoadingException mockup = new LoadingException(new Throwable("This document is in 1516-2010 Evolved format"));
				// Only the file's simple name, without its directory, is recorded on the
				// rejection.
				mockup.setFileName(f.getName());
				throw mockup;
			}
			createObjectModel(doc,true);
		} catch (SAXException e) {
			throw new LoadingException(e);
		} catch (Throwable t) {
			throw new LoadingException(t);
		}

		return objectModel;
	}

	private boolean isEvolvedFormat(Document doc) {
		// getElementsByTagName searches every depth of the document, not just the root's children.
		// A modelIdentification element anywhere therefore marks the document as evolved; for
		// example, one such element nested under objectModel gives a length of 1 and a result of
		// true.
		NodeList evolvedIdentificationElements = doc.getElementsByTagName("modelIdentification");
		return evolvedIdentificationElements.getLength()>0;

	}

	/**
	 * Each callback has an empty body, so this handler discards every error, fatal error and
	 * warning reported to it. Whether parsing continues after a fatal problem is left to the
	 * parser.
	 */
	private static class SilentErrorHandler extends DefaultHandler {
		@Override
		public void error(SAXParseException e) {
		}
		@Override
		public void fatalError(SAXParseException e) {
		}
		@Override
		public void warning(SAXParseException e) {
		}
	}

	/**
	 * Each call creates its own builder, so concurrent loads never share one.
	 * If the factory cannot be configured, the stack trace is printed and null is returned. The
	 * caller's parse call then fails inside its try block and surfaces as a LoadingException.
	 */
	private static DocumentBuilder getDocumentBuilder() {
		DocumentBuilder documentBuilder = null;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Validation is off, so the document is not checked against a DTD. A FOM only has to
			// be well-formed to load.
			docBuilderFactory.setValidating(false);
			documentBuilder = docBuilderFactory.newDocumentBuilder();
			SilentErrorHandler eh = new SilentErrorHandler();
			documentBuilder.setErrorHandler(eh);
			// Every external entity, including a DOCTYPE's external DTD, is replaced by a document
			// holding only an XML declaration. A DTD named by the FOM file therefore need not
			// exist or be reachable for the parse to succeed.
			documentBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// getBytes() uses the platform charset, but this text is plain ASCII, so the
					// bytes agree with the declared UTF-8 either way.
					return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
				}
			});
		} catch (FactoryConfigurationError factoryConfigurationError) {
			factoryConfigurationError.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return documentBuilder;
	}

	/**
	 * Create the object model using a DOM Document
	 *
	 * @param doc Document object
	 * @param loadIdentification whether the identification is read from the root element
	 */
	public void createObjectModel(Document doc,boolean loadIdentification) {

		// The noUpdate flag is raised before any section is written and lowered only after the
		// last one, so it brackets the whole fill.
		objectModel.setNoUpdate(true);

		Element root = doc.getDocumentElement();
		// Clearing all eight section fields stops a section from a previously loaded document from
		// being loaded again when this document lacks that section.
		dimensionsElement = timeElement = switchesElement = transportationsElement = null;
		tagsElement = synchronizationsElement = dataTypesElement = notesElement = null;
		// With any other root element name, the model is left unchanged apart from the noUpdate
		// toggle.
		if (root.getTagName().equals("objectModel")) {
			// Collect the top-level section elements
			NodeList nl = root.getChildNodes();
			// Only direct children of the root are inspected. If a section tag occurs twice, the
			// later element replaces the earlier one.
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n instanceof Element) {
					Element ne = (Element) n;
					String tagName = ne.getTagName();
					if (tagName.equals("dimensions")) {
						dimensionsElement = ne;
					} else if (tagName.equals("time")) {
						timeElement = ne;
					} else if (tagName.equals("switches")) {
						switchesElement = ne;
					} else if (tagName.equals("transportations")) {
						transportationsElement = ne;
					} else if (tagName.equals("tags")) {
						tagsElement = ne;
					} else if (tagName.equals("synchronizations")) {
						synchronizationsElement = ne;
					} else if (tagName.equals("dataTypes")) {
						dataTypesElement = ne;
					} else if (tagName.equals("notes")) {
						notesElement = ne;
					}
				}
			}

			// Identification values are attributes of the root element itself, not of a child
			// section.
			if (loadIdentification) {
				loadIdentification(objectModel.getIdentification(), root);
			}
			// Class trees load before dimensions, transportations and datatypes, so the dataType
			// and transportation names they reference are first created as bare entries. The
			// section loaders below then find those entries by name and fill in their details.
			// With no objects or interactions section, the find methods return null and the
			// loaders give the supplied root a default name.
			loadObjectClass(objectModel.getObjectClassRoot(), findObjectClassElement(root), root);
			loadInteractionClass(objectModel.getInteractionClassRoot(), findInteractionClassElement(root), root);

			if (dimensionsElement != null) {
				loadDimensions(objectModel.getDimensions());
			}
			// Time is loaded only when the model holds neither a lookahead nor a timestamp
			// datatype. Merging a second document through load(InputStream, IHLAObjectModel)
			// therefore keeps the first document's time representation.
			if (timeElement != null && objectModel.getTimeRepresentation().getLookaheadDataType() == null &&
					objectModel.getTimeRepresentation().getTimeStampDataType() ==null) {
				loadTimeRepresentation(objectModel.getTimeRepresentation());
			}
			// attributeRelevanceAdvisory is the only switch checked. When it is already set, none
			// of the switches is reloaded.
			if (switchesElement != null && objectModel.getSwitches().getAttributeRelevanceAdvisory() == null) {
				loadSwitches(objectModel.getSwitches());
			}
			if (transportationsElement != null) {
				loadTransportations(objectModel.getTransportations());
			}
			// Without a tags section, the default tag datatypes are applied only if the
			// update-reflect tag datatype is still null. That one field decides for all seven tag
			// kinds whether tags were already set.
			if (tagsElement != null) {
				loadUserSuppliedTags(objectModel.getUserSuppliedTags());
			} else {
				if (objectModel.getUserSuppliedTags().getUpdateReflectTagDataType() == null) {
					setDefaultUserTagDataTypes(objectModel.getUserSuppliedTags());
				}
			}
			if (synchronizationsElement != null) {
				loadSynchronizationPoints(objectModel.getSynchronizationPoints());
			}
			if (dataTypesElement != null) {
				loadDatatypes(objectModel.getDatatypes());
			}
			if (notesElement != null) {
				loadNotes(objectModel.getNotes());
			}

		}

		objectModel.setNoUpdate(false);

	}

	/**
	 * Categories are processed in a fixed order: basic, simple, enumerated, array, fixed record,
	 * variant record. Each element first looks up its name and adds a new datatype only when none
	 * exists, so a placeholder created earlier by a class, dimension or datatype reference becomes
	 * the full definition rather than a duplicate. Element lists come from getElementsByTagName on
	 * the dataTypes section, which matches at any depth below it.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadDatatypes(IHLADatatypes datatypes) {
		IHLADatatype dt;
		NodeList dataElements = dataTypesElement.getElementsByTagName("basicData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			// Lookup goes through objectModel, while creation goes through the datatypes argument.
			// createObjectModel passes objectModel.getDatatypes(), so both refer to the same
			// collection.
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			// setType records the category. The cast below assumes the object also implements
			// IHLABasicData; if it does not, the ClassCastException is wrapped as a
			// LoadingException by the public load methods.
			dt.setType("BasicData");
			IHLABasicData bd = (IHLABasicData)dt;
			// getAttribute returns an empty string for an absent attribute, so every setter here
			// receives a non-null String.
			bd.setSemantics(data.getAttribute("semantics"));
			bd.setInterpretation(data.getAttribute("interpretation"));
			bd.setEndian(data.getAttribute("endian"));
			bd.setEncoding(data.getAttribute("encoding"));
			bd.setSize(data.getAttribute("size"));
			bd.setEncodingNotes(data.getAttribute("encodingNotes"));
			bd.setEndianNotes(data.getAttribute("endianNotes"));
			bd.setInterpretationNotes(data.getAttribute("interpretationNotes"));
			bd.setNameNotes(data.getAttribute("nameNotes"));
			bd.setSemanticsNotes(data.getAttribute("semanticsNotes"));
			bd.setSizeNotes(data.getAttribute("sizeNotes"));
		}
		dataElements = dataTypesElement.getElementsByTagName("simpleData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			dt.setType("Simple");
			IHLASimpleDatatype sd = (IHLASimpleDatatype)dt;
			sd.setSemantics(data.getAttribute("semantics"));
			sd.setAccuracy(data.getAttribute("accuracy"));
			sd.setResolution(data.getAttribute("resolution"));
			sd.setUnits(data.getAttribute("units"));
			// Basic types were loaded by the first loop, so a representation naming a basicData
			// element of this document already exists here. Any other name produces a bare entry
			// that holds only that name.
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("representation"));
			if (dt==null) {
				sd.setRepresentation(objectModel.getDatatypes().addDatatype(data.getAttribute("representation")));
			} else {
				sd.setRepresentation(dt);
			}
			sd.setAccuracyNotes(data.getAttribute("accuracyNotes"));
			sd.setNameNotes(data.getAttribute("nameNotes"));
			sd.setRepresentationNotes(data.getAttribute("representationNotes"));
			sd.setResolutionNotes(data.getAttribute("resolutionNotes"));
			sd.setSemanticsNotes(data.getAttribute("semanticsNotes"));
			sd.setUnitsNotes(data.getAttribute("unitsNotes"));
		}
		dataElements = dataTypesElement.getElementsByTagName("enumeratedData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			dt.setType("Enumerated");
			IHLAEnumeratedDatatype ed = (IHLAEnumeratedDatatype)dt;
			ed.setSemantics(data.getAttribute("semantics"));
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("representation"));
			if (dt==null) {
				ed.setRepresentation(objectModel.getDatatypes().addDatatype(data.getAttribute("representation")));
			} else {
				ed.setRepresentation(dt);
			}
			ed.setNameNotes(data.getAttribute("nameNotes"));
			ed.setRepresentationNotes(data.getAttribute("representationNotes"));
			ed.setSemanticsNotes(data.getAttribute("semanticsNotes"));

			// Enumerators are added without a lookup by name, unlike the datatypes that contain
			// them.
			NodeList enums = data.getElementsByTagName("enumerator");
			for (int fi=0; fi<enums.getLength(); fi++) {
				Element enumeration = (Element)enums.item(fi);
				IHLAEnumerator en = ed.addEnumerator(enumeration.getAttribute("name"));
				en.setValues(enumeration.getAttribute("values"));
				en.setNameNotes(enumeration.getAttribute("nameNotes"));
				en.setValuesNotes(enumeration.getAttribute("valuesNotes"));
			}
		}
		dataElements = dataTypesElement.getElementsByTagName("arrayData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			dt.setType("Array");
			IHLAArrayDatatype ad = (IHLAArrayDatatype)dt;
			ad.setSemantics(data.getAttribute("semantics"));
			ad.setCardinality(data.getAttribute("cardinality"));
			// The element type can name a datatype of any category. A name from a category not yet
			// processed, such as a fixed or variant record, gets a bare entry here, which that
			// category's own loop later finds by name and completes.
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("dataType"));
			if (dt==null) {
				ad.setElementType(objectModel.getDatatypes().addDatatype(data.getAttribute("dataType")));
			} else {
				ad.setElementType(dt);
			}
			ad.setEncoding(data.getAttribute("encoding"));
			ad.setCardinalityNotes(data.getAttribute("cardinalityNotes"));
			ad.setElementTypeNotes(data.getAttribute("dataTypeNotes"));
			ad.setEncodingNotes(data.getAttribute("encodingNotes"));
			ad.setNameNotes(data.getAttribute("nameNotes"));
			ad.setSemanticsNotes(data.getAttribute("semanticsNotes"));
		}
		dataElements = dataTypesElement.getElementsByTagName("fixedRecordData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			dt.setType("FixedRecord");
			IHLAFixedRecordDatatype fr = (IHLAFixedRecordDatatype)dt;
			fr.setSemantics(data.getAttribute("semantics"));
			fr.setEncoding(data.getAttribute("encoding"));
			fr.setEncodingNotes(data.getAttribute("encodingNotes"));
			fr.setNameNotes(data.getAttribute("nameNotes"));
			fr.setSemanticsNotes(data.getAttribute("semanticsNotes"));

			// getElementsByTagName matches field elements at any depth below this record, not only
			// its direct children.
			NodeList fields = data.getElementsByTagName("field");
			for (int fi=0; fi<fields.getLength(); fi++) {
				Element field = (Element)fields.item(fi);
				// Fields are added without a lookup by name; each field's datatype is resolved by
				// name, like other references.
				IHLAField f = fr.addField(field.getAttribute("name"));
				f.setSemantics(field.getAttribute("semantics"));
				dt = objectModel.getDatatypes().getDatatype(field.getAttribute("dataType"));
				if (dt==null) {
					f.setType(objectModel.getDatatypes().addDatatype(field.getAttribute("dataType")));
				} else {
					f.setType(dt);
				}
				f.setNameNotes(field.getAttribute("nameNotes"));
				f.setSemanticsNotes(field.getAttribute("semanticsNotes"));
				f.setTypeNotes(field.getAttribute("dataTypeNotes"));
			}
		}
		dataElements = dataTypesElement.getElementsByTagName("variantRecordData");
		for (int i=0; i<dataElements.getLength(); i++) {
			Element data = (Element)dataElements.item(i);
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("name"));
			if (dt == null) {
				dt = datatypes.addDatatype(data.getAttribute("name"));
			}
			dt.setType("VariantRecord");
			IHLAVariantRecordDatatype vr = (IHLAVariantRecordDatatype) dt;
			vr.setSemantics(data.getAttribute("semantics"));
			vr.setDiscriminant(data.getAttribute("discriminant"));
			vr.setEncoding(data.getAttribute("encoding"));
			vr.setDatatypeNotes(data.getAttribute("dataTypeNotes"));
			vr.setDiscriminantNotes(data.getAttribute("discriminantNotes"));
			vr.setEncodingNotes(data.getAttribute("encodingNotes"));
			vr.setNameNotes(data.getAttribute("nameNotes"));
			vr.setSemanticsNotes(data.getAttribute("semanticsNotes"));
			// The discriminant is resolved after the enumerated loop, so a discriminant defined as
			// enumeratedData in this document is found here. Only an undefined name gets a new
			// entry, and that entry is marked Enumerated.
			dt = objectModel.getDatatypes().getDatatype(data.getAttribute("dataType"));
			if (dt==null) {
				dt=objectModel.getDatatypes().addDatatype(data.getAttribute("dataType"));
				dt.setType("Enumerated");
				vr.setDatatype(dt);
			} else {
				vr.setDatatype(dt);
			}
			NodeList alternatives = data.getElementsByTagName("alternative");
			for (int fi=0; fi<alternatives.getLength(); fi++) {
				Element alternativeElement = (Element)alternatives.item(fi);
				// Each alternative stores its enumerator as the raw attribute string; only its
				// dataType is resolved to a datatype object.
				IHLAAlternative alternative = vr.addAlternative(alternativeElement.getAttribute("name"));
				alternative.setSemantics(alternativeElement.getAttribute("semantics"));

				IHLADatatype dt2 = objectModel.getDatatypes().getDatatype(alternativeElement.getAttribute("dataType"));
				if (dt2==null) {
					alternative.setDataType(objectModel.getDatatypes().addDatatype(alternativeElement.getAttribute("dataType")));
				} else {
					alternative.setDataType(dt2);
				}
				alternative.setEnumerator(alternativeElement.getAttribute("enumerator"));
				alternative.setDataTypeNotes(alternativeElement.getAttribute("dataTypeNotes"));
				alternative.setEnumeratorNotes(alternativeElement.getAttribute("enumeratorNotes"));
				alternative.setNameNotes(alternativeElement.getAttribute("nameNotes"));
				alternative.setSemanticsNotes(alternativeElement.getAttribute("semanticsNotes"));
			}
		}
	}

	/**
	 * Reads only direct synchronization children of the synchronizations section, skipping text
	 * nodes and other element names. Each point's dataType is resolved by name, and a bare
	 * datatype is added when the name is unknown.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadSynchronizationPoints(IHLASynchronizationPoints syncpoints) {
		NodeList nl = synchronizationsElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("synchronization")) {
				Element sync = (Element)nl.item(i);
				// Points are added without a lookup by name, unlike dimensions and
				// transportations.
				IHLASynchronizationPoint s = syncpoints.addSynchronizationPoint(sync.getAttribute("name"));
				s.setLabel(sync.getAttribute("label"));
				s.setLabelNotes(sync.getAttribute("labelNotes"));
				s.setCapability(sync.getAttribute("capability"));
				s.setCapabilityNotes(sync.getAttribute("capabilityNotes"));
				s.setSemantics(sync.getAttribute("semantics"));
				s.setSemanticsNotes(sync.getAttribute("semanticsNotes"));

				IHLADatatype dt = objectModel.getDatatypes().getDatatype(sync.getAttribute("dataType"));
				if (dt==null) {
					s.setDataType(objectModel.getDatatypes().addDatatype(sync.getAttribute("dataType")));
				} else {
					s.setDataType(dt);
				}
				s.setDataTypeNotes(sync.getAttribute("dataTypeNotes"));
			}
		}
	}

	/**
	 * Each direct note child becomes a note named by its name attribute and carrying its semantics
	 * text and notes.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadNotes(IHLANotes ns) {
		NodeList nl = notesElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("note")) {
				Element note = (Element)nl.item(i);
				IHLANote n = ns.addNote(note.getAttribute("name"));
				n.setSemantics(note.getAttribute("semantics"));
				n.setSemanticsNotes(note.getAttribute("semanticsNotes"));
			}
		}
	}

	/**
	 * Every element child resolves its dataType, even one whose tag name matches none of the seven
	 * branches, so an unrecognized tag still registers its datatype name. Each of the seven
	 * recognized tag names writes the same four values into its own group of setters.
	 */
	void loadUserSuppliedTags(IHLAUserSuppliedTags userTags) {
		NodeList nl = tagsElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				Element tag = (Element)nl.item(i);

				String semantics = tag.getAttribute("semantics");
				String semanticsNotes = tag.getAttribute("semanticsNotes");

				String dtNotes = tag.getAttribute("dataTypeNotes");
				IHLADatatype dt = objectModel.getDatatypes().getDatatype(tag.getAttribute("dataType"));
				if (dt==null) {
					dt = objectModel.getDatatypes().addDatatype(tag.getAttribute("dataType"));
				}

				if (tag.getTagName().equals("updateReflectTag")) {
					userTags.setUpdateReflectTagSemantics(semantics);
					userTags.setUpdateReflectTagDataType(dt);
					userTags.setUpdateReflectTagSemanticsNotes(semanticsNotes);
					userTags.setUpdateReflectTagDataTypeNotes(dtNotes);
				} else if (tag.getTagName().equals("sendReceiveTag")) {
					userTags.setSendReceiveTagDataType(dt);
					userTags.setSendReceiveTagSemantics(semantics);
					userTags.setSendReceiveTagDataTypeNotes(dtNotes);
					userTags.setSendReceiveTagSemanticsNotes(semanticsNotes);
				} else if (tag.getTagName().equals("deleteRemoveTag")) {
					userTags.setDeleteRemoveTagDataType(dt);
					userTags.setDeleteRemoveTagSemantics(semantics);
					userTags.setDeleteRemoveTagDataTypeNotes(dtNotes);
					userTags.setDeleteRemoveTagSemanticsNotes(semanticsNotes);
				} else if (tag.getTagName().equals("divestitureRequestTag")) {
					userTags.setDivestitureRequestTagDataType(dt);
					userTags.setDivestitureRequestTagSemantics(semantics);
					userTags.setDivestitureRequestTagDataTypeNotes(dtNotes);
					userTags.setDivestitureRequestTagSemanticsNotes(semanticsNotes);
				} else if (tag.getTagName().equals("divestitureCompletionTag")) {
					userTags.setDivestitureCompletionTagDataType(dt);
					userTags.setDivestitureCompletionTagSemantics(semantics);
					userTags.setDivestitureCompletionTagDataTypeNotes(dtNotes);
					userTags.setDivestitureCompletionTagSemanticsNotes(semanticsNotes);
				} else if (tag.getTagName().equals("acquisitionRequestTag")) {
					userTags.setAcquisitionRequestTagDataType(dt);
					userTags.setAcquisitionRequestTagSemantics(semantics);
					userTags.setAcquisitionRequestTagDataTypeNotes(dtNotes);
					userTags.setAcquisitionRequestTagSemanticsNotes(semanticsNotes);
				} else if (tag.getTagName().equals("requestUpdateTag")) {
					userTags.setRequestUpdateTagDataType(dt);
					userTags.setRequestUpdateTagSemantics(semantics);
					userTags.setRequestUpdateTagDataTypeNotes(dtNotes);
					userTags.setRequestUpdateTagSemanticsNotes(semanticsNotes);
				}
			}
		}
	}

	/**
	 * Used when the document has no tags section. One datatype named NA is found or created and
	 * assigned to each of the seven tag kinds. Because the update-reflect type is then set, the
	 * check in createObjectModel skips this step when a later document is merged into the same
	 * model.
	 */
	void setDefaultUserTagDataTypes(IHLAUserSuppliedTags userTags) {
		IHLADatatype dt = objectModel.getDatatypes().getDatatype("NA");
		if (dt==null) {
			dt= objectModel.getDatatypes().addDatatype("NA");
		}
		userTags.setAcquisitionRequestTagDataType(dt);
		userTags.setDeleteRemoveTagDataType(dt);
		userTags.setDivestitureCompletionTagDataType(dt);
		userTags.setDivestitureRequestTagDataType(dt);
		userTags.setDivestitureRequestTagDataType(dt);
		userTags.setRequestUpdateTagDataType(dt);
		userTags.setSendReceiveTagDataType(dt);
		userTags.setUpdateReflectTagDataType(dt);
	}

	/**
	 * Transportations named earlier by attributes or interactions already exist as bare entries.
	 * Looking them up by name first lets this loop fill in their notes and description instead of
	 * adding a second entry.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadTransportations(IHLATransportationTypes transportationTypes) {
		NodeList nl = transportationsElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("transportation")) {
				Element trans = (Element)nl.item(i);
				IHLATransportationType t = objectModel.getTransportations().getTransportation(trans.getAttribute("name"));
				if (t==null) {
					t = transportationTypes.addTransportation(trans.getAttribute("name"));
				}
				t.setName(trans.getAttribute("name"));

				t.setNameNotes(trans.getAttribute("nameNotes"));
				t.setDescription(trans.getAttribute("description"));
				t.setDescriptionNotes(trans.getAttribute("descriptionNotes"));

			}
		}
	}

	/**
	 * Each switch attribute and its notes are copied as raw strings, with no value parsed or
	 * checked. An absent attribute writes an empty string over whatever the model held.
	 */
	void loadSwitches(IHLASwitches sw) {
		sw.setAttributeRelevanceAdvisory(switchesElement.getAttribute("attributeRelevanceAdvisory"));
		sw.setAttributeRelevanceAdvisoryNotes(switchesElement.getAttribute("attributeRelevanceAdvisoryNotes"));
		sw.setAttributeScopeAdvisory(switchesElement.getAttribute("attributeScopeAdvisory"));
		sw.setAttributeScopeAdvisoryNotes(switchesElement.getAttribute("attributeScopeAdvisoryNotes"));
		sw.setAutoProvide(switchesElement.getAttribute("autoProvide"));
		sw.setAutoProvideNotes(switchesElement.getAttribute("autoProvideNotes"));
		sw.setConveyRegionDesignatorSets(switchesElement.getAttribute("conveyRegionDesignatorSets"));
		sw.setConveyRegionDesignatorSetsNotes(switchesElement.getAttribute("conveyRegionDesignatorSetsNotes"));
		sw.setInteractionRelevanceAdvisory(switchesElement.getAttribute("interactionRelevanceAdvisory"));
		sw.setInteractionRelevanceAdvisoryNotes(switchesElement.getAttribute("interactionRelevanceAdvisoryNotes"));
		sw.setObjectClassRelevanceAdvisory(switchesElement.getAttribute("objectClassRelevanceAdvisory"));
		sw.setObjectClassRelevanceAdvisoryNotes(switchesElement.getAttribute("objectClassRelevanceAdvisoryNotes"));
		sw.setServiceReporting(switchesElement.getAttribute("serviceReporting"));
		sw.setServiceReportingNotes(switchesElement.getAttribute("serviceReportingNotes"));
	}


	/**
	 * Only the first lookahead and the first timeStamp found anywhere under the time section are
	 * used, and both must be present. If either is missing, the time representation is left as it
	 * was.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadTimeRepresentation(IHLATimeRepresentation tr) {
		Element lookahead = (Element)timeElement.getElementsByTagName("lookahead").item(0);
		Element timestamp = (Element)timeElement.getElementsByTagName("timeStamp").item(0);
		if (lookahead!=null && timestamp!=null) {

			IHLADatatype dt = objectModel.getDatatypes().getDatatype(lookahead.getAttribute("dataType"));
			if (dt==null) {
				tr.setLookaheadDataType(objectModel.getDatatypes().addDatatype(lookahead.getAttribute("dataType")));
			} else {
				tr.setLookaheadDataType(dt);
			}

			dt = objectModel.getDatatypes().getDatatype(timestamp.getAttribute("dataType"));
			if (dt==null) {
				tr.setTimeStampDataType(objectModel.getDatatypes().addDatatype(timestamp.getAttribute("dataType")));
			} else {
				tr.setTimeStampDataType(dt);
			}

			tr.setLookaheadSemantics(lookahead.getAttribute("semantics"));
			tr.setTimeStampSemantics(timestamp.getAttribute("semantics"));
			tr.setLookaheadSemanticsNotes(lookahead.getAttribute("semanticsNotes"));
			tr.setTimeStampSemanticsNotes(timestamp.getAttribute("semanticsNotes"));
			tr.setLookaheadDataTypeNotes(lookahead.getAttribute("dataTypeNotes"));
			tr.setTimeStampDataTypeNotes(timestamp.getAttribute("dataTypeNotes"));
		}
	}

	/**
	 * Dimensions are looked up on the dims argument, so an existing dimension with the same name
	 * is updated in place rather than duplicated. Its dataType is resolved by name like every
	 * other reference.
	 */
	@SuppressWarnings("ConstantConditions")
	void loadDimensions(IHLADimensions dims) {
		NodeList nl = dimensionsElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("dimension")) {
				Element dim = (Element)nl.item(i);
				IHLADimension d = dims.getDimension(dim.getAttribute("name"));
				if (d==null) {
					d = dims.addDimension(dim.getAttribute("name"));
				}
				d.setName(dim.getAttribute("name"));

				d.setNameNotes(dim.getAttribute("nameNotes"));
				d.setUpperBound(dim.getAttribute("upperBound"));
				d.setUpperBoundNotes(dim.getAttribute("upperBoundNotes"));
				d.setNormalization(dim.getAttribute("normalization"));
				d.setNormalizationNotes(dim.getAttribute("normalizationNotes"));
				d.setValue(dim.getAttribute("value"));
				d.setValueNotes(dim.getAttribute("valueNotes"));
				IHLADatatype dt = objectModel.getDatatypes().getDatatype(dim.getAttribute("dataType"));
				if (dt== null) {
					d.setDatatype(objectModel.getDatatypes().addDatatype(dim.getAttribute("dataType")));
				} else {
					d.setDatatype(dt);
				}
				d.setDatatypeNotes(dim.getAttribute("dataTypeNotes"));
			}
		}
	}

	/**
	 * Takes the first objects element at any depth, then its first direct objectClass child, and
	 * treats that child as the root of the class tree. Returns null when either is missing, which
	 * makes loadObjectClass set up a default root.
	 */
	Element findObjectClassElement(Element root) {
		if (root.getElementsByTagName("objects").getLength()>0) {
			@SuppressWarnings("ConstantConditions") Element objects = ((Element)root.getElementsByTagName("objects").item(0));
			NodeList nl = objects.getChildNodes();
			for (int i=0; i<nl.getLength(); i++) {
				if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("objectClass")) {
					return ((Element)nl.item(i));
				}
			}
		}
		return null;
	}

	/**
	 * Same search as findObjectClassElement, for the first interactions element and its first
	 * direct interactionClass child.
	 */
	private Element findInteractionClassElement(Element root) {
		if (root.getElementsByTagName("interactions").getLength()>0) {
			Element objects = ((Element)root.getElementsByTagName("interactions").item(0));
			NodeList nl = objects.getChildNodes();
			for (int i=0; i<nl.getLength(); i++) {
				if (nl.item(i) instanceof Element && ((Element)nl.item(i)).getTagName().equals("interactionClass")) {
					return ((Element)nl.item(i));
				}
			}
		}
		return null;
	}

	/**
	 * Walks the interaction tree depth first. The element's own attributes are copied, each direct
	 * parameter child is merged into hlaRoot by name, and each direct interactionClass child is
	 * merged into the child of the same name and loaded recursively. Reusing existing parameters
	 * and children by name lets a second document extend a tree already in the model.
	 */
	void loadInteractionClass(IHLAInteractionClass hlaRoot, Element domRoot, Element documentElement) {
		if (domRoot != null) {
			hlaRoot.setName(domRoot.getAttribute("name"));
			hlaRoot.setNameNotes(domRoot.getAttribute("nameNotes"));
			hlaRoot.setSharing(domRoot.getAttribute("sharing"));
			hlaRoot.setSharingNotes(domRoot.getAttribute("sharingNotes"));
			hlaRoot.setDimensions(domRoot.getAttribute("dimensions"));
			hlaRoot.setDimensionsNotes(domRoot.getAttribute("dimensionsNotes"));
			// The transportation is resolved by name, like a datatype. An unknown name is added to
			// the model's transportations, and loadTransportations can complete it later.
			IHLATransportationType dt = objectModel.getTransportations().getTransportation(domRoot.getAttribute("transportation"));
			if (dt==null) {
				hlaRoot.setTransportationType(objectModel.getTransportations().addTransportation(domRoot.getAttribute("transportation")));
			} else {
				hlaRoot.setTransportationType(dt);
			}
			hlaRoot.setTransportationTypeNotes(domRoot.getAttribute("transportationNotes"));
			hlaRoot.setOrder(domRoot.getAttribute("order"));
			hlaRoot.setOrderNotes(domRoot.getAttribute("orderNotes"));
			hlaRoot.setSemantics(domRoot.getAttribute("semantics"));
			hlaRoot.setSemanticsNotes(domRoot.getAttribute("semanticsNotes"));

			NodeList nl = domRoot.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				if (child instanceof Element) {
					if (((Element)child).getTagName().equals("parameter")) {
						// Create parameter
						String parameterName = ((Element)child).getAttribute("name");
						IHLAParameter hlaPara = hlaRoot.getParameter(parameterName);
						if (hlaPara == null) {
							hlaPara = hlaRoot.getParameters().addParameter(parameterName);
						}
						// Read the parameter's properties
						loadParameter(hlaRoot, hlaPara, (Element) child, documentElement);
					}  else if (((Element)child).getTagName().equals("interactionClass")) {
						// Create Child
						String childName = ((Element)child).getAttribute("name");
						IHLAInteractionClass subClass = hlaRoot.getChild(childName);
						if (subClass == null) {
							subClass = hlaRoot.getChildren().addInteractionClass(childName);
						}
						loadInteractionClass(subClass, (Element) child, documentElement);
					}
				}
			}
		} else {
			// Create the HLAinteractionRoot Object
			hlaRoot.setName("HLAinteractionRoot");
		}
	}

	/**
	 * Copies a parameter's attributes and resolves its dataType by name, adding a bare datatype
	 * when the name is not yet known.
	 */
	void loadParameter(IHLAInteractionClass hlaRoot, IHLAParameter hlaAttr, Element attribute, Element documentElement) {
		hlaAttr.setName(attribute.getAttribute("name"));
		hlaAttr.setNameNotes(attribute.getAttribute("nameNotes"));
		hlaAttr.setSemantics(attribute.getAttribute("semantics"));
		hlaAttr.setSemanticsNotes(attribute.getAttribute("semanticsNotes"));
		hlaAttr.setDatatypeNotes(attribute.getAttribute("dataTypeNotes"));

		IHLADatatype dt = objectModel.getDatatypes().getDatatype(attribute.getAttribute("dataType"));
		if (dt==null) {
			hlaAttr.setDatatype(objectModel.getDatatypes().addDatatype(attribute.getAttribute("dataType")));
		} else {
			hlaAttr.setDatatype(dt);
		}
	}

	/**
	 * Walks the object class tree the same way loadInteractionClass walks interactions: it copies
	 * the element's attributes, merges each direct attribute child by name, and recurses into each
	 * direct objectClass child after reusing or adding the child of the same name.
	 */
	void loadObjectClass(IHLAObjectClass hlaRoot, Element domRoot, Element documentElement) {
		// Need to explore the entire tree, from the object root
		if (domRoot != null ) {
			hlaRoot.setName(domRoot.getAttribute("name"));
			hlaRoot.setNameNotes(domRoot.getAttribute("nameNotes"));
			hlaRoot.setSharing(domRoot.getAttribute("sharing"));
			hlaRoot.setSharingNotes(domRoot.getAttribute("sharingNotes"));
			hlaRoot.setSemantics(domRoot.getAttribute("semantics"));
			hlaRoot.setSemanticsNotes(domRoot.getAttribute("semanticsNotes"));

			NodeList nl = domRoot.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				if (child instanceof Element) {
					if (((Element)child).getTagName().equals("attribute")) {
						// Create attribute
						String attributeName = ((Element)child).getAttribute("name");
						IHLAAttribute hlaAttr = hlaRoot.getAttribute(attributeName);
						if (hlaAttr == null) {
							hlaAttr = hlaRoot.getAttributes().addAttribute(attributeName);
						}
						// Read the attribute's properties
						loadAttribute(hlaRoot, hlaAttr, (Element) child, documentElement);
					}  else if (((Element)child).getTagName().equals("objectClass")) {
						// Create Child
						String childName = ((Element)child).getAttribute("name");
						IHLAObjectClass subClass = hlaRoot.getChild(childName);
						if (subClass == null) {
							subClass = hlaRoot.getChildren().addObjectClass(childName);
						}
						loadObjectClass(subClass, (Element) child, documentElement);
					}
				}
			}
		} else {
			// Create the HLAobjectRoot Object
			hlaRoot.setName("HLAobjectRoot");
			// With no objectClass in the document, the root gets the default name and this one
			// attribute.
			hlaRoot.getAttributes().addAttribute("HLAprivilegeToDeleteObject");
		}
	}

	/**
	 * Copies all attribute properties as raw strings and resolves two references by name: the
	 * dataType against the model's datatypes, and the transportation against its transportations.
	 * Either is added as a bare entry when missing.
	 */
	void loadAttribute(IHLAObjectClass hlaRoot, IHLAAttribute hlaAttr, Element attribute, Element documentElement) {
		hlaAttr.setName(attribute.getAttribute("name"));
		hlaAttr.setNameNotes(attribute.getAttribute("nameNotes"));
		IHLADatatype dt = objectModel.getDatatypes().getDatatype(attribute.getAttribute("dataType"));
		if (dt==null) {
			hlaAttr.setDatatype(objectModel.getDatatypes().addDatatype(attribute.getAttribute("dataType")));
		} else {
			hlaAttr.setDatatype(dt);
		}
		hlaAttr.setDatatypeNotes(attribute.getAttribute("dataTypeNotes"));
		hlaAttr.setDimensionsNotes(attribute.getAttribute("dimensionsNotes"));
		IHLATransportationType tr = objectModel.getTransportations().getTransportation(attribute.getAttribute("transportation"));
		if (tr==null) {
			hlaAttr.setTransportationType(objectModel.getTransportations().addTransportation(attribute.getAttribute("transportation")));
		} else {
			hlaAttr.setTransportationType(tr);
		}
		hlaAttr.setTransportationTypeNotes(attribute.getAttribute("transportationNotes"));
		hlaAttr.setOwnership(attribute.getAttribute("ownership"));
		hlaAttr.setOwnershipNotes(attribute.getAttribute("ownershipNotes"));
		hlaAttr.setSemantics(attribute.getAttribute("semantics"));
		hlaAttr.setSemanticsNotes(attribute.getAttribute("semanticsNotes"));
		hlaAttr.setUpdateCondition(attribute.getAttribute("updateCondition"));
		hlaAttr.setUpdateConditionNotes(attribute.getAttribute("updateConditionNotes"));
		hlaAttr.setUpdateType(attribute.getAttribute("updateType"));
		hlaAttr.setUpdateTypeNotes(attribute.getAttribute("updateTypeNotes"));
		hlaAttr.setSharing(attribute.getAttribute("sharing"));
		hlaAttr.setSharingNotes(attribute.getAttribute("sharingNotes"));
		hlaAttr.setOrder(attribute.getAttribute("order"));
		hlaAttr.setOrderNotes(attribute.getAttribute("orderNotes"));
		hlaAttr.setDimensions(attribute.getAttribute("dimensions"));
		hlaAttr.setDimensionsNotes(attribute.getAttribute("dimensionsNotes"));
	}

	/**
	 * Identification values are attributes of the root element and are copied as raw strings.
	 */
	void loadIdentification(IHLAIdentification identification, Element root) {
		identification.setName(root.getAttribute("name"));
		identification.setNameNotes(root.getAttribute("nameNotes"));
		identification.setType(root.getAttribute("type"));
		identification.setTypeNotes(root.getAttribute("typeNotes"));
		identification.setVersion(root.getAttribute("version"));
		identification.setVersionNotes(root.getAttribute("versionNotes"));
		// An absent or empty date attribute is replaced by the current date in the default time
		// zone, formatted as a four-digit year, two-digit month and two-digit day joined by
		// hyphens.
		if (root.getAttribute("date").equals("")) {
			identification.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		} else {
			identification.setDate(root.getAttribute("date"));
		}
		identification.setDateNotes(root.getAttribute("dateNotes"));
		identification.setPurpose(root.getAttribute("purpose"));
		identification.setPurposeNotes(root.getAttribute("purposeNotes"));
		// The domain is read from the appDomain attribute and, below, the point-of-contact
		// organization from pocOrg. These attribute names differ from the setter names.
		identification.setDomain(root.getAttribute("appDomain"));
		identification.setDomainNotes(root.getAttribute("appDomainNotes"));

		identification.setSponsor(root.getAttribute("sponsor"));
		identification.setSponsorNotes(root.getAttribute("sponsorNotes"));
		identification.setPOCName(root.getAttribute("pocName"));
		identification.setPOCNameNotes(root.getAttribute("pocNameNotes"));
		identification.setPOCOrganization(root.getAttribute("pocOrg"));
		identification.setPOCOrganizationNotes(root.getAttribute("pocOrgNotes"));
		identification.setPOCPhone(root.getAttribute("pocPhone"));
		identification.setPOCPhoneNotes(root.getAttribute("pocPhoneNotes"));
		identification.setPOCEmail(root.getAttribute("pocEmail"));
		identification.setPOCEmailNotes(root.getAttribute("pocEmailNotes"));
		identification.setReferences(root.getAttribute("references"));
		identification.setReferencesNotes(root.getAttribute("referencesNotes"));
		identification.setOther(root.getAttribute("other"));
		identification.setOtherNotes(root.getAttribute("otherNotes"));
	}

}
