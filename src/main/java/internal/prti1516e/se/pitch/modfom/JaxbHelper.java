/*
 * Loads, writes, clones and checks HLA object models held in the JAXB classes of the jaxbmodel
 * package. Loading goes from a file name or stream through a UTF-8 reader into readModel. If old
 * formats are accepted, readModel may hand the input to ClassicConverter or Hla13Converter;
 * otherwise it rewrites the SISO namespace to the IEEE one and unmarshals, optionally against a
 * schema. Writing marshals through ObjectFactory and can rewrite the namespace back on the way
 * out. Verification runs a ModelWalker over the model with a private sink that gathers
 * VerificationEvent entries, and every marshaller and unmarshaller comes from one lazily built,
 * shared JAXBContext.
 */
package internal.prti1516e.se.pitch.modfom;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ModelIdentificationType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectFactory;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.RateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRatesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.walker.ModelSinkAdapter;
import internal.prti1516e.se.pitch.modfom.walker.ModelWalker;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;
import jakarta.xml.bind.ValidationException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.zalvivex.hla13loader.Hla13Converter;
import se.zalvivex.util.Closer;
import se.zalvivex.util.RegexReader;
import se.zalvivex.util.ReplaceWriter;
import se.zalvivex.util.UnicodeReader;

/**
 * Apart from the cached JAXBContext, all state is local to each call; every field and method here
 * is static.
 */
public class JaxbHelper {

	private static final String IEEE_NAMESPACE = "\"http://standards.ieee.org/IEEE1516-2010\"";
	private static final String SISO_NAMESPACE = "\"http://www.sisostds.org/schemas/IEEE1516-2010\"";
	/**
	 * Each schema-location value is a namespace followed by a space and its XSD location, the pair
	 * form that JAXB_SCHEMA_LOCATION writes into xsi:schemaLocation.
	 */
	private static final String IEEE_SCHEMA_LOCATION = "http://standards.ieee.org/IEEE1516-2010 http://standards.ieee.org/downloads/1516/1516.2-2010/IEEE1516-DIF-2010.xsd";
	private static final String SISO_SCHEMA_LOCATION = "http://www.sisostds.org/schemas/IEEE1516-2010 http://www.sisostds.org/schemas/IEEE1516-DIF-2010.xsd";
	/**
	 * Built on first use by jaxbContext() and then reused; it is only read and assigned inside
	 * that synchronized method.
	 */
	private static JAXBContext jaxbContext;

	/**
	 * Default handler, used by every load overload that does not take a handler argument.
	 */
	private static final ValidationEventHandler eventHandler = new ValidationEventHandler() {
		private String severityName(int severity) {
			switch (severity) {
				case ValidationEvent.WARNING:
					return "Warning";
				case ValidationEvent.ERROR:
					return "Error";
				case ValidationEvent.FATAL_ERROR:
					return "Fatal Error";
				default:
					// Severities other than the three JAXB constants print as, for example,
					// "Unknown3", with no space.
					return "Unknown" + severity;
			}
		}

		@Override
		public boolean handleEvent(ValidationEvent event) {
			String s = severityName(event.getSeverity()) + ": " +
					event.getMessage() + " (line " +
					event.getLocator().getLineNumber() + ", col " +
					event.getLocator().getColumnNumber() + ")";
			System.err.println(s);
			// Returning true tells JAXB to continue, so with this handler warnings and errors are
			// only printed to standard error and unmarshalling goes on past them.
			return true;
		}
	};

	/**
	 * Fills every top-level section and the six datatype sections with empty containers, so code
	 * such as the VerifierSink constructor can call their getters without null checks.
	 */
	public static ObjectModelType createEmptyObjectModel() {
		ObjectModelType objectModel = new ObjectModelType();
		objectModel.setModelIdentification(new ModelIdentificationType());
		objectModel.setInteractions(new InteractionsType());
		objectModel.setObjects(new ObjectsType());
		objectModel.setTransportations(new TransportationsType());
		objectModel.setDimensions(new DimensionsType());
		objectModel.setUpdateRates(new UpdateRatesType());
		objectModel.setSwitches(new SwitchesType());
		DataTypesType value = new DataTypesType();
		value.setArrayDataTypes(new DataTypesType.ArrayDataTypes());
		value.setBasicDataRepresentations(new BasicDataRepresentationsType());
		value.setEnumeratedDataTypes(new EnumeratedDataTypesType());
		value.setFixedRecordDataTypes(new FixedRecordDataTypesType());
		value.setSimpleDataTypes(new SimpleDataTypesType());
		value.setVariantRecordDataTypes(new VariantRecordDataTypesType());
		objectModel.setDataTypes(value);
		return objectModel;
	}

	/**
	 * Builds a new model by merging the given one with MERGE_ALL into a freshly created empty
	 * model; the argument is used only as the merge source.
	 */
	public static ObjectModelType cloneObjectModel(ObjectModelType objectModel)
			throws MergeException {
		ObjectModelType mergedObjectModel = createEmptyObjectModel();
		JaxbMerger.mergeModels(mergedObjectModel, objectModel, JaxbMerger.MERGE_ALL);
		return mergedObjectModel;
	}

	/**
	 * Plain file load with no old-format detection, no schema validation and the default handler.
	 */
	public static ObjectModelType loadObjectModel(String fomFileName)
			throws JAXBException {
		return loadObjectModel(fomFileName, false, eventHandler);
	}

	/**
	 * acceptOldVersions turns on classic and HLA 1.3 detection, while verification stays off.
	 */
	public static ObjectModelType loadObjectModel(String fomFileName,
												  boolean acceptOldVersions)
			throws JAXBException {
		return loadObjectModel(fomFileName, acceptOldVersions, false, eventHandler);
	}

	public static ObjectModelType loadObjectModel(String fomFileName,
												  boolean verify,
												  ValidationEventHandler validationEventHandler)
			throws JAXBException {
		return loadObjectModel(fomFileName, false, verify, validationEventHandler);
	}

	/**
	 * All file-name overloads end here. A missing file becomes a JAXBException naming the path,
	 * and the stream is closed in finally once parsing has returned. A null schema URL means the
	 * class-path DIF schema is used.
	 */
	public static ObjectModelType loadObjectModel(String fomFileName,
												  boolean acceptOldVersions,
												  boolean verify,
												  ValidationEventHandler validationEventHandler)
			throws JAXBException {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(fomFileName);
			return loadObjectModel(inputStream, acceptOldVersions, verify, validationEventHandler, null);
		} catch (FileNotFoundException e) {
			throw new JAXBException("Cannot find file: " + fomFileName);
		} finally {
			Closer.safeClose(inputStream);
		}
	}

	/**
	 * The stream overloads fill in defaults in turn: verify false, the default handler, no
	 * explicit schema URL and no old-format detection.
	 */
	public static ObjectModelType loadObjectModel(InputStream is) throws JAXBException {
		return loadObjectModel(is, false);
	}

	public static ObjectModelType loadObjectModel(InputStream is, boolean verify)
			throws JAXBException {
		return loadObjectModel(is, verify, eventHandler);
	}

	public static ObjectModelType loadObjectModel	(InputStream is,
	                                                 boolean verify,
	                                                 ValidationEventHandler validationEventHandler)
			throws JAXBException {
		return loadObjectModel(is, verify, validationEventHandler, null);
	}

	public static ObjectModelType loadObjectModel(InputStream is,
												  boolean verify,
												  ValidationEventHandler validationEventHandler,
												  URL schemaURL)
			throws JAXBException {
		return loadObjectModel(is, false, verify, validationEventHandler, schemaURL);
	}

	/**
	 * Wraps the bytes in UnicodeReader with "UTF-8" as its encoding argument, so every later step,
	 * including the format checks, works on characters.
	 */
	public static ObjectModelType loadObjectModel(InputStream is,
								                  boolean acceptOldVersions,
	                                              boolean verify,
	                                              ValidationEventHandler validationEventHandler,
	                                              URL schemaURL)
			throws JAXBException {
		Reader reader = new UnicodeReader(is, "UTF-8");
		return readModel(reader, acceptOldVersions, verify, validationEventHandler, schemaURL);
	}

	/**
	 * Unlike the stream overloads, this one turns old-format detection on and validation off.
	 */
	@Deprecated
	public static ObjectModelType loadObjectModel(Reader reader)
			throws JAXBException {
		return readModel(reader, true, false, eventHandler, null);
	}

	private static ObjectModelType readModel(Reader reader,
											 boolean acceptOldVersions,
											 boolean verify,
											 ValidationEventHandler validationEventHandler,
											 URL schemaUrl)
			throws JAXBException {
		// Buffering is needed because the format checks mark and reset the reader and then pass
		// the same reader on.
		BufferedReader bufferedReader = new BufferedReader(reader);
		if(acceptOldVersions) {
			// The classic check runs first. Both checks rewind the reader, so whichever path is
			// taken starts at the first character.
			if (isClassicFom(bufferedReader)) {
				InputSource inputSource = new InputSource(bufferedReader);
				return ClassicConverter.loadObjectModel(inputSource);
			}
			if (isHla13Fom(bufferedReader)) {
				return Hla13Converter.loadObjectModel(bufferedReader);
			}
		}
		// getDefaultDifSchema is called whenever no URL is given, even with verify false, so a
		// missing class-path schema makes the load fail with a ValidationException.
		return unmarshalModel(bufferedReader, verify, validationEventHandler,
			schemaUrl != null ? schemaUrl : getDefaultDifSchema());
	}

	/**
	 * Reports a classic FOM when the first two lines, joined with nothing between them, hold an
	 * XML declaration with version "1.0" followed by a DOCTYPE for objectModel with SYSTEM
	 * "HLA.dtd", ignoring case. For example, the lines <?xml version="1.0"?> and <!DOCTYPE
	 * objectModel SYSTEM "HLA.dtd"> match, while a file with fewer than two lines never does.
	 */
	private static boolean isClassicFom(BufferedReader bufferedReader) throws JAXBException {
		boolean classicFom = false;
		try {
			// reset succeeds only if the reads after this mark consumed at most 8192 characters.
			bufferedReader.mark(8192);
			String lineOne = bufferedReader.readLine();
			String lineTwo = bufferedReader.readLine();
			if (lineOne != null && lineTwo != null) {
				String mergedLine = lineOne + lineTwo;
				String regex = "<\\?xml\\s+version=\"1.0\".*\\?>" +
						"\\s*" +
						"<!DOCTYPE\\s+objectModel\\s+SYSTEM\\s+\"HLA.dtd\"\\s*>.*";
				Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				boolean matches = pattern.matcher(mergedLine).matches();
				if (matches) {
					classicFom = true;
				}
			}
			// Rewinds whatever the result, so the caller reads the document from its start.
			bufferedReader.reset();
			return classicFom;
		} catch (IOException e) {
			throw new JAXBException("Unexpected error while reading FOM");
		}
	}

	/**
	 * Reports an HLA 1.3 FED file when the first line that is neither empty nor starting with ";;"
	 * is exactly "(FED", ignoring case, because matches() requires the whole line to fit the
	 * pattern. A second such line must also exist, though its text is not examined.
	 */
	private static boolean isHla13Fom(BufferedReader bufferedReader) throws JAXBException {
		boolean hla13Fom = false;
		try {
			bufferedReader.mark(8192);
			String lineOne = readNonBlankLine(bufferedReader);
			String lineTwo = readNonBlankLine(bufferedReader);
			if (lineOne != null && lineTwo != null) {
				String regex = "\\(FED";
				Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				boolean matchOne = pattern.matcher(lineOne).matches();
				if (matchOne) {
					hla13Fom = true;
				}
			}
			bufferedReader.reset();
			return hla13Fom;
		} catch (IOException e) {
			throw new JAXBException("Unexpected error while reading FOM");
		}
	}

	/**
	 * Skips empty lines and lines starting with ";;", and returns null at end of stream. A line
	 * holding only spaces is not empty, so it counts as content.
	 */
	private static String readNonBlankLine(BufferedReader bufferedReader) throws IOException {
		String line;
		do {
			line = bufferedReader.readLine();
		} while (line != null && isBlankOrComment(line));
		return line;
	}

	private static boolean isBlankOrComment(String line) {
		return line.isEmpty() || line.startsWith(";;");
	}

	/**
	 * Two chained filters rewrite the SISO namespace to the IEEE one, so files declaring the SISO
	 * namespace reach the unmarshaller under the IEEE namespace.
	 */
	private static ObjectModelType unmarshalModel(BufferedReader bufferedReader,
												  boolean verify,
												  ValidationEventHandler defaultValidationEventHandler,
												  URL schemaUrl) throws JAXBException {
		// The first stage handles only the default declaration in the xmlns="..." form.
		FilterReader sisoFilter = new RegexReader(bufferedReader, "xmlns=\"http://www.sisostds.org/schemas/IEEE1516-2010\"", "xmlns=\"http://standards.ieee.org/IEEE1516-2010\"");
		// The second stage handles prefixed declarations and keeps the prefix through $1, so
		// xmlns:fom with the SISO namespace becomes xmlns:fom with the IEEE namespace.
		FilterReader sisoFilter2 = new RegexReader(new BufferedReader(sisoFilter), "xmlns:(\\w+)=\"http://www.sisostds.org/schemas/IEEE1516-2010\"", "xmlns:$1=\"http://standards.ieee.org/IEEE1516-2010\"");
		Unmarshaller unmarshaller = createUnmarshaller(verify, defaultValidationEventHandler, schemaUrl);
		@SuppressWarnings("unchecked")
		JAXBElement<ObjectModelType> obj = (JAXBElement<ObjectModelType>) unmarshaller.unmarshal(sisoFilter2);
		return obj.getValue();
	}

	/**
	 * Locates the DIF schema on the class path. Unlike the OMT and FDD getters, a missing resource
	 * raises an exception here instead of returning null.
	 */
	public static URL getDefaultDifSchema() throws ValidationException {
		URL difSchemaUrl = JaxbHelper.class.getResource("/IEEE1516-DIF-2010.xsd");
		if (difSchemaUrl == null) {
			throw new ValidationException("Cannot locate local DIF schema");
		}
		return difSchemaUrl;
	}

	/**
	 * Returns null when the resource is absent, as does getDefaultFddSchema.
	 */
	public static URL getDefaultOmtSchema() {
		return JaxbHelper.class.getResource("/IEEE1516-OMT-2010.xsd");
	}

	public static URL getDefaultFddSchema() {
		return JaxbHelper.class.getResource("/IEEE1516-FDD-2010.xsd");
	}

	/**
	 * A schema is compiled and attached only when verify is true, and in that case a null URL is
	 * an error. The event handler is set in both cases, so it also receives events from
	 * unvalidated unmarshalling.
	 */
	private static Unmarshaller createUnmarshaller(boolean verify, ValidationEventHandler validationEventHandler,
	                                               URL schemaUrl) throws JAXBException {
		Unmarshaller unmarshaller = jaxbContext().createUnmarshaller();
		if (verify) {
			Schema schema;
			if (schemaUrl == null)
				throw new ValidationException("Cannot load schema for validation. URL == null");

			// The schema is compiled anew on every call; nothing caches it.
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			try {
				schema = schemaFactory.newSchema(schemaUrl);
			} catch (SAXException e) {
				throw new ValidationException("Cannot load schema for validation", e);
			}
			unmarshaller.setSchema(schema);
		}
		unmarshaller.setEventHandler(validationEventHandler);
		return unmarshaller;
	}

	/**
	 * Reads only the first entry of the zip archive, with the plain stream defaults of no
	 * validation and no old-format detection; any further entries are ignored.
	 */
	public static ObjectModelType loadZippedObjectModel(String fomFileName) throws JAXBException {
		InputStream inputStream = null;
		ZipInputStream zipInputStream = null;
		try {
			inputStream = new FileInputStream(fomFileName);
			zipInputStream = new ZipInputStream(inputStream);
			zipInputStream.getNextEntry(); // advance to the first member
			return loadObjectModel(zipInputStream);
		} catch (FileNotFoundException e) {
			throw new JAXBException("Cannot find file " + fomFileName);
		} catch (IOException e) {
			throw new JAXBException("Cannot read zip file " + fomFileName, e);
		} finally {
			// Closes the zip stream first, then the file stream it wraps.
			Closer.safeClose(zipInputStream);
			Closer.safeClose(inputStream);
		}
	}

	public static void prettyPrintObjectModel(ObjectModelType objectModel)
			throws JAXBException {
		prettyPrintObjectModel(objectModel, System.out);
	}

	/**
	 * Produces indented output with the IEEE schemaLocation, wrapping the model in its root
	 * element through ObjectFactory before marshalling.
	 */
	public static void prettyPrintObjectModel(ObjectModelType objectModel, OutputStream out)
			throws JAXBException {
		Marshaller marshaller = jaxbContext().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, IEEE_SCHEMA_LOCATION);
		marshaller.marshal(new ObjectFactory().createObjectModel(objectModel), out);
	}
	
	/**
	 * Works like the pretty printer, but the output is unformatted and goes to a Writer.
	 */
	public static void printObjectModel(ObjectModelType objectModel, Writer writer) 
			throws JAXBException {
		Marshaller marshaller = jaxbContext().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
		marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, IEEE_SCHEMA_LOCATION);
		marshaller.marshal(new ObjectFactory().createObjectModel(objectModel), writer);
	}

	/**
	 * When oldSisoNamespace is true, both the schemaLocation hint and the written namespace
	 * declarations use the SISO namespace. Otherwise the output matches
	 * printObjectModel(objectModel, writer), with formatting chosen by prettyPrint.
	 */
	public static void printObjectModel(ObjectModelType objectModel,
										Writer writer, boolean prettyPrint, boolean oldSisoNamespace)
			throws JAXBException {
		Marshaller marshaller = jaxbContext().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, prettyPrint);
		if (oldSisoNamespace)
			marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, SISO_SCHEMA_LOCATION);
		else
			marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, IEEE_SCHEMA_LOCATION);

		// Rewrite the IEEE namespace back to the old SISO namespace on output
		Writer out = writer;
		// ReplaceWriter rewrites each quoted attribute value that is exactly the IEEE namespace,
		// which covers xmlns= and xmlns:prefix= alike; the text passes through a BufferedWriter
		// around the caller's writer.
		if (oldSisoNamespace)
			out = new ReplaceWriter(new BufferedWriter(writer), "=\"http://standards.ieee.org/IEEE1516-2010\"", "=\"http://www.sisostds.org/schemas/IEEE1516-2010\"");

		marshaller.marshal(new ObjectFactory().createObjectModel(objectModel), out);
	}

		/**
		 * Reads the datatype-check flag from a system property; Boolean.getBoolean yields true
		 * only when that property is set to "true", ignoring case, so by default datatype names
		 * are not checked.
		 */
		public static List<VerificationEvent> verifyFDD(ObjectModelType objectModel) throws VerifyException {
		boolean verifyDataTypes = Boolean.getBoolean("internal.prti1516e.se.pitch.modfom.checkDataTypes");

		// The sink indexes the model's datatype names in its constructor. The walker then calls
		// its accept methods while walking, and the events those methods add form the result.
		VerifierSink verifierSink = new VerifierSink(objectModel, verifyDataTypes);
		ModelWalker verifierWalker = new ModelWalker(verifierSink);
        try {
            // A WalkerException ends the walk and is wrapped in a VerifyException; events gathered
            // before it are not returned.
            verifierWalker.walkModel(objectModel);
        } catch (WalkerException e) {
            throw new VerifyException("Failed to verify object model", e);
        }
        return verifierSink.verificationEvents;
	}

	/**
	 * Works like the single-argument form, but the caller chooses whether datatype names are
	 * checked.
	 */
	public static List<VerificationEvent> verifyFDD(ObjectModelType objectModel, boolean verifyDataTypes) throws VerifyException {
		VerifierSink verifierSink = new VerifierSink(objectModel, verifyDataTypes);
		ModelWalker verifierWalker = new ModelWalker(verifierSink);
		try {
			verifierWalker.walkModel(objectModel);
		} catch (WalkerException e) {
			throw new VerifyException("Failed to verify object model", e);
		}
		return verifierSink.verificationEvents;
	}

	/**
	 * Gathers the findings of one verification run. Each verifyFDD call creates a new instance, so
	 * its list and name set belong to that run alone.
	 */
	private static class VerifierSink extends ModelSinkAdapter {
		/**
		 * This list is returned directly to the caller of verifyFDD.
		 */
		public List<VerificationEvent> verificationEvents = new ArrayList<VerificationEvent>();
		private final ObjectModelType objectModel;
		/**
		 * Holds names from all six datatype categories in one set, so a reference counts as known
		 * if it names any of them; a name defined twice is stored once.
		 */
		private final Set<String> datatypeNames = new HashSet<String>();
		private final boolean checkDataTypes;

		/**
		 * Requires every DataTypes sub-container to be non-null, as createEmptyObjectModel
		 * provides, and every datatype to have a name.
		 */
		public VerifierSink(ObjectModelType objectModel, boolean checkDataTypes) {
			this.objectModel = objectModel;
			List<BasicDataRepresentationsType.BasicData> basicDataList =
					objectModel.getDataTypes().getBasicDataRepresentations().getBasicData();
			for (BasicDataRepresentationsType.BasicData basicData : basicDataList) {
				datatypeNames.add(basicData.getName().getValue());
			}
			List<SimpleDataTypesType.SimpleData> simpleDataList =
					objectModel.getDataTypes().getSimpleDataTypes().getSimpleData();
			for (SimpleDataTypesType.SimpleData simpleData : simpleDataList) {
				datatypeNames.add(simpleData.getName().getValue());
			}
			List<ArrayDataTypesType.ArrayData> arrayDataList =
					objectModel.getDataTypes().getArrayDataTypes().getArrayData();
			for (ArrayDataTypesType.ArrayData arrayData : arrayDataList) {
				datatypeNames.add(arrayData.getName().getValue());
			}
			List<FixedRecordDataTypesType.FixedRecordData> fixedRecordDataList =
					objectModel.getDataTypes().getFixedRecordDataTypes().getFixedRecordData();
			for (FixedRecordDataTypesType.FixedRecordData fixedRecordData : fixedRecordDataList) {
				datatypeNames.add(fixedRecordData.getName().getValue());
			}
			List<EnumeratedDataTypesType.EnumeratedData> enumeratedDataList =
					objectModel.getDataTypes().getEnumeratedDataTypes().getEnumeratedData();
			for (EnumeratedDataTypesType.EnumeratedData enumeratedData : enumeratedDataList) {
				datatypeNames.add(enumeratedData.getName().getValue());
			}
			List<VariantRecordDataTypesType.VariantRecordData> variantRecordDataList =
					objectModel.getDataTypes().getVariantRecordDataTypes().getVariantRecordData();
			for (VariantRecordDataTypesType.VariantRecordData variantRecordData : variantRecordDataList) {
				datatypeNames.add(variantRecordData.getName().getValue());
			}
			this.checkDataTypes = checkDataTypes;
		}

	/**
	 * Records each event with the given severity and message and a null third argument.
	 */
	private void addEvent(VerificationEvent.Severity severity, String message) {
		verificationEvents.add(new ModFomVerificationEvent(severity, message, null));
	}

		private boolean lacksSharing(ObjectClass objectClass) {
			return objectClass.getSharing() == null;
		}

		/**
		 * An interaction class counts as scaffolding when any one of sharing, transportation or
		 * order is absent.
		 */
		private boolean lacksInteractionDetails(InteractionClass interactionClass) {
			return interactionClass.getSharing() == null
					|| interactionClass.getTransportation() == null
					|| interactionClass.getOrder() == null;
		}

		/**
		 * With checking off, every name passes, so unknown-datatype warnings appear only when
		 * checkDataTypes is true.
		 */
		private boolean isKnownDatatype(String datatypeName) {
			if (checkDataTypes)
				return datatypeNames.contains(datatypeName);
			else
				return true;
		}

		/**
		 * A null class is taken to mean the walker found no root. A class without sharing gets an
		 * error, but its attributes are still checked; each attribute can yield missing or unknown
		 * datatype warnings and missing transportation and order errors.
		 */
		@Override
		public void acceptObjectClass(ObjectClass objectClass, ObjectClass parentClass) {
			if (objectClass == null) {
				addEvent(VerificationEvent.Severity.Error, "Missing root object class");
				return;
			}
			// Requires a non-null name at this point; no missing-name check runs before it.
			String name = objectClass.getName().getValue();
			if (lacksSharing(objectClass)) {
				addEvent(VerificationEvent.Severity.Error,
						"Object class " + name + " is scaffolding class (missing sharing)");
			}
			List<Attribute> attributes = objectClass.getAttribute();
			for (Attribute attribute : attributes) {
				String attributeName = attribute.getName().getValue();
				ReferenceType dataType = attribute.getDataType();
				if (dataType == null || dataType.getValue() == null) {
					addEvent(VerificationEvent.Severity.Warning,
							"Object class " + name + " has an attribute " + attributeName + " with no datatype");
				}
				if (dataType != null) {
					String dataTypeName = dataType.getValue();
					if (!isKnownDatatype(dataTypeName)) {
						addEvent(VerificationEvent.Severity.Warning,
								"Object class " + name + " has an attribute " + attributeName + " with unknown datatype " + dataTypeName);
					}
				}
				// Transportation and order are required of every attribute, whatever the class's
				// sharing.
				if (attribute.getTransportation() == null
						|| attribute.getTransportation().getValue() == null) {
					addEvent(VerificationEvent.Severity.Error,
							"Object class " + name + " has an attribute " + attributeName + " with no transportation");
				}
				if (attribute.getOrder() == null
						|| attribute.getOrder().getValue() == null) {
					addEvent(VerificationEvent.Severity.Error,
							"Object class " + name + " has an attribute " + attributeName + " with no order type");
				}
			}
		}

		/**
		 * A missing name is reported and ends the checks for that class; the message names the
		 * superclass when one with a name is given.
		 */
		@Override
		public void acceptInteractionClass(InteractionClass interactionClass, InteractionClass parentClass) {
			if (interactionClass == null) {
				addEvent(VerificationEvent.Severity.Error, "Missing root interaction class");
				return;
			}

			if (interactionClass.getName() == null || interactionClass.getName().getValue() == null) {
				if (parentClass == null || parentClass.getName() == null || parentClass.getName().getValue() == null) {
					addEvent(VerificationEvent.Severity.Error, "Root interaction class has no name");
				} else {
					String superClassName = parentClass.getName().getValue();
					addEvent(VerificationEvent.Severity.Error, "Interaction class (superClass = " + superClassName + ") has no name");
				}
				return;
			}
			String name = interactionClass.getName().getValue();
			if (lacksInteractionDetails(interactionClass)) {
				addEvent(VerificationEvent.Severity.Error,
						"Interaction class " + name + " is scaffolding class (missing sharing, transport or order)");
			}
			boolean hasOrder = interactionClass.getOrder() != null;
			boolean hasTransportation = interactionClass.getTransportation() != null;
			// A class with parameters needs both order and transportation. Each parameter then
			// needs a name, and its datatype is checked the same way as an attribute's.
			if (!interactionClass.getParameter().isEmpty()) {
				if (!hasOrder || !hasTransportation) {
					addEvent(VerificationEvent.Severity.Error,
							"Interaction class " + name + " is missing order type and/or transportation type");
				}
				for (Parameter parameter : interactionClass.getParameter()) {
					if (parameter.getName() == null || parameter.getName().getValue() == null) {
						addEvent(VerificationEvent.Severity.Error, "Interaction class " + name + " has a parameter with no name");
						// A nameless parameter skips its datatype checks, but the loop moves on to
						// the next parameter.
						continue;
					}
					String parameterName = parameter.getName().getValue();
					ReferenceType dataType = parameter.getDataType();
					if (dataType == null || dataType.getValue() == null) {
						addEvent(VerificationEvent.Severity.Warning,
								"Interaction class " + name + " has a parameter " + parameterName + " with no datatype");
					}
					if (dataType != null) {
						String dataTypeName = dataType.getValue();
						if (!isKnownDatatype(dataTypeName)) {
							addEvent(VerificationEvent.Severity.Warning,
									"Interaction class " + name + " has a parameter " + parameterName + " with unknown datatype " + dataTypeName);
						}
					}
				}
			} else if (hasOrder != hasTransportation) {
				// Reached only for a class without parameters where exactly one of order and
				// transportation is set; for example, order without transportation gives "has no
				// transportation type". When both are absent nothing is added here, and only the
				// scaffolding error above is reported.
				if (!hasOrder) {
					addEvent(VerificationEvent.Severity.Error,
							"Interaction class " + name + " has no order type");
				}
				if (!hasTransportation) {
					addEvent(VerificationEvent.Severity.Error,
							"Interaction class " + name + " has no transportation type");
				}
			}
		}

		/**
		 * A dimension without a name stops further checks. Otherwise a missing or unknown datatype
		 * gives a warning, and a missing value gives an error.
		 */
		@Override
		public void acceptDimension(DimensionsType.Dimension dimension) {
			if (dimension.getName() == null || dimension.getName().getValue() == null) {
				addEvent(VerificationEvent.Severity.Error, "Dimension class has no name");
				return;
			}
			String name = dimension.getName().getValue();
			ReferenceType dataType = dimension.getDataType();
			if (dataType == null || dataType.getValue() == null) {
				addEvent(VerificationEvent.Severity.Warning, "Dimension " + name + " has no datatype");
			}
			if (dataType != null) {
				String dataTypeName = dataType.getValue();
				if (!isKnownDatatype(dataTypeName)) {
					addEvent(VerificationEvent.Severity.Warning, "Dimension " + name + " has unknown datatype " + dataTypeName);
				}
			}
			if (dimension.getValue() == null || dimension.getValue().getValue() == null) {
				addEvent(VerificationEvent.Severity.Error,
						"Dimension " + name + " has no value");
			}
		}

		/**
		 * Checks that each update rate has a value and that no two rates share one, stopping at
		 * the first problem so later rates are not examined. For rates A = 1.0 and B = 1.0, B
		 * finds A already stored and yields "Duplicate rate definition B has same value 1.0 as A".
		 * Keys are BigDecimal, whose equals also compares scale, so 1.0 and 1.00 are not counted
		 * as duplicates.
		 */
		@Override
		public void acceptUpdateRates(List<UpdateRateType> updateRates) {
			Map<String, UpdateRateType> rateMap = new HashMap<String, UpdateRateType>();
			Map<BigDecimal, UpdateRateType> ratesByValue = new HashMap<BigDecimal, UpdateRateType>();
			for (UpdateRateType updateRate : updateRates) {
				rateMap.put(updateRate.getName().getValue(), updateRate);
				RateType rate = updateRate.getRate();
				if (rate == null) {
					addEvent(VerificationEvent.Severity.Error, "Update rate " + updateRate.getName().getValue() + " has no value");
					return;
				}
				UpdateRateType existingUpdateRateType = ratesByValue.get(rate.getValue());
				if (existingUpdateRateType != null) {
					addEvent(VerificationEvent.Severity.Error, "Duplicate rate definition " + updateRate.getName().getValue() + " has same value " + rate.getValue() + " as " + existingUpdateRateType.getName().getValue() + "");
					return;
				}
				ratesByValue.put(rate.getValue(),updateRate);
			}
		}
	}

	/**
	 * Forces creation of the shared context before the first load or write, so its start-up cost
	 * and any binding error arise here.
	 */
	public static void initialize() throws JAXBException {
		jaxbContext();
	}

	/**
	 * Synchronized so that concurrent first calls build the context only once; it is created from
	 * the jaxbmodel package with this class's loader and kept from then on.
	 */
	private static synchronized JAXBContext jaxbContext()
			throws JAXBException {
		if (jaxbContext == null) {
			jaxbContext = JAXBContext.newInstance("internal.prti1516e.se.pitch.modfom.jaxbmodel",
					JaxbHelper.class.getClassLoader());
		}
		return jaxbContext;
	}
}
