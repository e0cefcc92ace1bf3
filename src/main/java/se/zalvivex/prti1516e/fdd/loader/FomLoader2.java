package se.zalvivex.prti1516e.fdd.loader;

import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import internal.prti1516e.se.pitch.modfom.ChangeType;
import internal.prti1516e.se.pitch.modfom.JaxbHelper;
import internal.prti1516e.se.pitch.modfom.JaxbMerger;
import internal.prti1516e.se.pitch.modfom.MergeException;
import internal.prti1516e.se.pitch.modfom.ModelChange;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.walker.ModelSinkAdapter;
import internal.prti1516e.se.pitch.modfom.walker.ModelWalker;
import internal.prti1516e.se.pitch.modfom.walker.WalkerException;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.UnmarshalException;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventHandler;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.logging.ModelInputStream;
import se.zalvivex.prti1516e.util.logging.ReplacingWriter;
import se.zalvivex.prti1516e.util.settings.Settings;

public class FomLoader2 {
	/**
	 * Guards the lazy parse of the bundled standard MIM so that concurrent first callers parse it
	 * only once.
	 */
	private static Object modelLock = new Object();
	/**
	 * Parsed standard MIM, set on the first successful loadStandardModel call and returned to
	 * every later caller.
	 */
	private static ObjectModelType cachedModel;
	/**
	 * Passed as the HLA4Models flag of parseObjectModel by loadStandardModel and for each parsed
	 * module in mergeZippedFomsWithFlags.
	 */
	private static boolean acceptOlderVersions = false;

	/**
	 * Read once when the class is initialised; when true, neither modelByCrc nor loadedFomCache is
	 * filled, so every load parses and merges anew.
	 */
	private static final boolean disableModelCache =
			Settings.getBoolean("se.zalvivex.prti1516e.disableModelCache");


	/**
	 * Parses "/HLAstandardMIM.xml" from the classpath on first use and keeps the result in
	 * cachedModel, so the acceptOlderVersions value at that first call is the one used and later
	 * changes do not reparse. The stream is closed in finally even when parsing throws;
	 * cachedModel then stays null and the next call tries again.
	 */
	private static ObjectModelType loadStandardModel() throws JAXBException, FomException, RTIinternalError {
		synchronized (modelLock) {
			if (cachedModel == null) {
				InputStream stream = null;
				try {
					stream = FomLoader2.class.getResourceAsStream("/HLAstandardMIM.xml");
					cachedModel = parseObjectModel(stream, acceptOlderVersions);
				} finally {
					StreamUtil.closeQuietly( stream );
				}
			}
		}
		return cachedModel;
	}

	public static void setAcceptOlderVersions(boolean acceptOlder) {
		acceptOlderVersions = acceptOlder;
	}

	public static ObjectModelType parseObjectModel(InputStream stream, final boolean HLA4Models) throws JAXBException, FomException, RTIinternalError {
		final List<ValidationEvent> errors = Lists.newArrayList();
		final StringBuilder errorText = new StringBuilder(512);
		ValidationEventHandler validationEventHandler = new ValidationEventHandler() {
			private String severityName(int severity) {
				switch (severity) {
					case ValidationEvent.WARNING:
						return "Warning";
					case ValidationEvent.ERROR:
						return "Error";
					case ValidationEvent.FATAL_ERROR:
						return "Fatal Error";
					default:
						return "Unknown" + severity;
				}
			}


			@Override
			public boolean handleEvent(ValidationEvent event) {
				String s = severityName(event.getSeverity()) + ":(line " + event.getLocator().getLineNumber() + ", col "
						+ event.getLocator().getColumnNumber() + ") " + event.getMessage();
				errorText.append(s);
				errorText.append('\n');
				errors.add(event);
				return true;
			}
		};

		// Older-version FOMs are accepted unless this setting is true, and it defaults to false.
		final boolean acceptOlderVersionFoms = !Settings.getBoolean("CRC.dontAcceptOlderVersionFOMs", false);
		ObjectModelType model = JaxbHelper.loadObjectModel(
				new ModelInputStream(stream),
				acceptOlderVersionFoms,
				HLA4Models, validationEventHandler, null);

		// Any recorded event rejects the module, warnings included, not only errors.
		if (!errors.isEmpty()) {
			throw new UnmarshalException(errorText.toString());
		}
		validateModel(model, HLA4Models);
		return model;
	}

	/**
	 * Throws FomException for the first structural problem found; all problems are collected by
	 * the walk, but only errors.get(0) reaches the message.
	 */
	@SuppressWarnings("boxing")
	private static void validateModel(ObjectModelType model, boolean HLA4Models) throws FomException, RTIinternalError {
		// Only with this setting on is a module lacking its objects or interactions section
		// rejected; by default such partial modules pass.
		if (Settings.getBoolean("CRC.rejectModulesWithMissingSections") ) {
			if (model.getObjects() == null) {
				throw new FomException("Invalid FDD: Missing objects section");
			}
			if (model.getInteractions() == null) {
				throw new FomException("Invalid FDD: Missing interactions section");
			}
		}

		ModelErrorCollector errorCollector = new ModelErrorCollector();
		// The walker calls the collector for each object class, interaction class and dimension it
		// visits; the collector never throws, so the walk always runs to the end.
		ObjectModelWalker.walk(model, new ModelWalker(errorCollector));

		if (!errorCollector.errors.isEmpty()) {
			throw new FomException("Invalid FDD: " + errorCollector.errors.get(0));
		}
	}

	/**
	 * Serialises the check-then-put on modelByCrc so that two threads loading the same module
	 * parse it only once.
	 */
	private static Object parseLock = new Object();
	/**
	 * Merged results keyed by computeFomChecksum of the whole zip archive.
	 */
	private static ConcurrentMap<Long, LoadedFom> loadedFomCache = new ConcurrentHashMap<Long, LoadedFom>();
	/**
	 * Parsed single modules keyed by their zip entry CRC, shared by every FOM load that contains
	 * the same module bytes.
	 */
	private static ConcurrentMap<Long, ObjectModelType> modelByCrc = new ConcurrentHashMap<Long, ObjectModelType>();

	/**
	 * When set, parseSingleZippedFdd prints its parse time to standard output.
	 */
	private static final boolean traceFomLoad = Settings.getBoolean("se.zalvivex.prti1516e.traceFomLoad");

	/**
	 * Returns the model cached under moduleCrc if present, otherwise parses the stream and stores
	 * it; on a cache hit the stream is left unread. A failing parse throws before the put, so
	 * nothing is stored and the next call parses again.
	 */
	private static ObjectModelType parseObjectModelCached(long moduleCrc, InputStream stream, boolean HLA4Model) throws JAXBException, FomException, RTIinternalError {
		if (!disableModelCache) {
			synchronized (parseLock) {
				if (!modelByCrc.containsKey(moduleCrc)) {
					modelByCrc.put(moduleCrc, parseObjectModel(stream, HLA4Model));
				}
				return modelByCrc.get(moduleCrc);
			}
		} else {
			return parseObjectModel(stream, HLA4Model);
		}
	}


	/**
	 * Puts the MIM, when given, first so mergeUrlsToZipWithMim treats it as the MIM for error
	 * reporting. For example, FDDs [a, b] with MIM m become [m, a, b]; with no MIM, [a, b] is used
	 * as is.
	 */
	public static byte[] packModulesWithPrimary(URL[] fddFiles, URL mimPrimaryFileOrNull) throws RTIinternalError, CouldNotOpenFDD, ErrorReadingFDD, CouldNotOpenMIM, ErrorReadingMIM {

		URL[] actualFiles;
		boolean primaryAsMim = false;
		if (mimPrimaryFileOrNull != null) {
			primaryAsMim = true;
			actualFiles = new URL[fddFiles.length+1];
			actualFiles[0] = mimPrimaryFileOrNull;
			System.arraycopy(fddFiles, 0, actualFiles, 1, fddFiles.length);
		} else {
			actualFiles = fddFiles;
		}
		// We always zip the FOM, i.e. even if we only have a single fom module

		return mergeUrlsToZipWithMim( actualFiles, primaryAsMim);
	}

	/**
	 * Result of a merge: the modules whose merge changed the model, the merged model, whether HLA4
	 * merge rules were used, and the text of the first added attribute, parameter or dimension
	 * change, or an empty string when there was none.
	 */
	public static class LoadedFom {
		final ImmutableList<Module> modules;
		final ObjectModelType model;
		final boolean HLA4MergeUsed;
		final boolean hasAddedChange;
		final String addedChangeMessage;

		public LoadedFom(ImmutableList<Module> modules, ObjectModelType model, boolean hla4MergeUsed, boolean hasAddedChange, String addedChangeMessage) {
			this.modules = modules;
			this.model = model;
			this.HLA4MergeUsed = hla4MergeUsed;
			this.hasAddedChange = hasAddedChange;
			this.addedChangeMessage = addedChangeMessage;
		}

		public ImmutableList<Module> getModules() {
			return modules;
		}

		public ObjectModelType getModel() {
			return model;
		}

		public boolean isHla4MergeUsed() {
			return HLA4MergeUsed;
		}

		public boolean hasAddedChange() {
			return hasAddedChange;
		}

		public String getAddedChangeMessage() {
			return addedChangeMessage;
		}
	}
	/**
	 * On a cache miss, all modules are merged into a fresh empty model with acceptEmptyModules
	 * true, so a failure in the first counted module is reported as a MIM error. Two threads
	 * missing at once both merge; putIfAbsent keeps the first result cached and each caller
	 * returns its own.
	 */
	public static LoadedFom loadFomFromZip( byte[] fomZipped, final int fomNbrBase, final boolean currentFomOnly) throws ErrorReadingFDD, ErrorReadingMIM {
		long fomChecksum = computeFomChecksum( fomZipped );
		LoadedFom loadedFom = loadedFomCache.get(fomChecksum);
		if (loadedFom != null) {
			return loadedFom;
		} else {
			loadedFom = mergeZippedFoms(fomZipped, JaxbHelper.createEmptyObjectModel(), fomNbrBase, Collections.<Long>emptySet(), true, currentFomOnly);
			if (!disableModelCache) {
				loadedFomCache.putIfAbsent(fomChecksum, loadedFom);
			}
			return loadedFom;
		}
	}
	public static LoadedFom mergeZippedFoms(final byte[] fomZipped, final ObjectModelType modelToMergeTo, final int fomNbrBase, Set<Long> ignoreCrcs, final boolean acceptEmptyModules, boolean currentFomOnly) throws ErrorReadingFDD, ErrorReadingMIM {
		// currentFomOnly selects the HLA4 merge flags, otherwise all merge rules apply.
		JaxbMerger.Flags flags = currentFomOnly ? JaxbMerger.MERGE_HLA4 : JaxbMerger.MERGE_ALL;
		return mergeZippedFomsWithFlags(fomZipped, modelToMergeTo, fomNbrBase, ignoreCrcs, acceptEmptyModules, flags);
	}
	/**
	 * Reads the archive entry by entry in order, parsing each module and merging it into
	 * modelToMergeTo, which is the model returned inside the result. A module whose CRC is in
	 * ignoreCrcs is read and license-checked but neither parsed nor merged. A module whose merge
	 * yields no changes is left out of the module list. Any parse, validation, merge or IO failure
	 * ends the loop and is thrown through throwLoadError.
	 */
	public static LoadedFom mergeZippedFomsWithFlags(final byte[] fomZipped, final ObjectModelType modelToMergeTo, final int fomNbrBase, Set<Long> ignoreCrcs, final boolean acceptEmptyModules, final JaxbMerger.Flags flags) throws ErrorReadingFDD, ErrorReadingMIM {
		ImmutableList.Builder<Module> loadedFomModules = ImmutableList.builder();
		ByteArrayInputStream zippedFom = null;
		ZipInputStream zippedFomStream = null;
		boolean mimEntry = false;
		// One buffer is reused for every entry's uncompressed bytes; it is cleared per entry, and
		// its contents are parsed before the next entry overwrites them.
		final ExposedByteArrayOutputStream uncompressedModuleStream = new ExposedByteArrayOutputStream(256*1024);
		byte[] fileBuffer = new byte[32 * 1024];
		String currentEntryName = null;

		boolean HLA4mergeUsed = false;

		boolean hasAddedChange = false;
		String addedChangeMessage = "";
		try {
			zippedFom = new ByteArrayInputStream(fomZipped);
			zippedFomStream = new ZipInputStream(zippedFom);
			ZipEntry moduleEntry;
			int moduleIdx = 0;
			while (null != (moduleEntry = zippedFomStream.getNextEntry())) {
				// Decides whether a failure in this entry is reported as a MIM error; because
				// moduleIdx counts only non-ignored modules, the first module actually processed
				// is the MIM candidate.
				mimEntry = moduleIdx == 0 && acceptEmptyModules;
				int n;
				currentEntryName = moduleEntry.getName();
				byte[] moduleBytes = null;
				// The standard MIM travels as a named entry with no body, so its text comes from
				// the bundled resource rather than from the archive.
				if (currentEntryName.equals("http://HLAstandardMIM.xml")) {
					moduleBytes = zipStreamEntry(currentEntryName, FomLoader2.class.getResourceAsStream("/HLAstandardMIM.xml"));
				} else {
					uncompressedModuleStream.clear();
					while (0 < (n = zippedFomStream.read(fileBuffer))) {
						uncompressedModuleStream.write(fileBuffer, 0, n);
					}
					// Each module is kept as its own single-entry zip, so every Module holds a
					// self-contained copy of its text.
					moduleBytes = zipStreamEntry(currentEntryName, new ByteArrayInputStream(uncompressedModuleStream.getBuffer(), 0, uncompressedModuleStream.getCount()));
				}
				// The entry is finished before getCrc is called, because for entries written with
				// a trailing data descriptor ZipInputStream knows the CRC only after the data has
				// been read.
				zippedFomStream.closeEntry();
				final long moduleCrc = moduleEntry.getCrc();
				// The license check runs on every entry, including those whose CRC is ignored
				// below.
				if (!LicenseFacade.acceptsId( moduleCrc )) {
					throw new ErrorReadingFDD("Module "+moduleEntry.getName() +" is not allowed due to license restrictions");
				}
				if (!ignoreCrcs.contains(moduleCrc)) {

					ObjectModelType moduleModel;
					if (currentEntryName.equals("http://HLAstandardMIM.xml")) {
						// The shared cached standard model is merged in place of the entry's empty
						// body.
						moduleModel = loadStandardModel();
					} else {
						// Comes from modelByCrc when a module with the same CRC was parsed before,
						// even by another FOM load.
						moduleModel = parseObjectModelCached(moduleCrc, new ByteArrayInputStream(uncompressedModuleStream.getBuffer(), 0, uncompressedModuleStream.getCount()), acceptOlderVersions);
					}

					EnumSet<ChangeType> addedChangeTypes = EnumSet.of(
						ChangeType.AddedAttribute,
						ChangeType.AddedParameter,
						ChangeType.AddedDimensionToAttribute,
						ChangeType.AddedDimensionToInteraction
					);

					// Merges moduleModel into modelToMergeTo and returns each change made; an
					// empty list means this module added nothing.
					List<ModelChange> changes = JaxbMerger.mergeModelsQ(modelToMergeTo, moduleModel, flags);
					if (!changes.isEmpty()) {
						// The compound assignment keeps the flag true once any module needed HLA4
						// rules.
						HLA4mergeUsed |= JaxbMerger.wasHla4FomMergeRulesUsedWhenMerging(changes);
						// The scope becomes Fdd if at least one change is part of the FDD, and
						// stays Other otherwise.
						Module.Scope scope = Module.Scope.Other;
						for (ModelChange change : changes) {
							if (change.getChangeType().isPartOfFdd()) {
								scope = Module.Scope.Fdd;
							}
							// Only the first added-type change across all modules supplies the
							// message; later ones are not recorded.
							if (addedChangeTypes.contains(change.getChangeType()) && !hasAddedChange) {
								hasAddedChange = true;
								addedChangeMessage = change.toString();
							}
						}
						// Every module of this archive gets the same fomNbrBase.
						Module m = new Module( fomNbrBase, currentEntryName, moduleBytes, moduleCrc, scope);
						loadedFomModules.add(m);
					}
					// Ignored modules do not advance the module index
					++moduleIdx;
				}
			}
		} catch( JAXBException jaxb ) {
			// currentEntryName names the entry being handled when the failure happened, or is null
			// if the archive failed before its first entry.
			throwLoadError(mimEntry, "Error loading FOM module " + currentEntryName + "\n" + getErrorMessage(jaxb), jaxb);
		} catch( FomException fe ) {
			throwLoadError(mimEntry, fe.getMessage() + " (" + currentEntryName + ")", fe );
		} catch( MergeException me ) {
			throwLoadError(mimEntry, "Error merging FOM module " + currentEntryName + "\n" + getErrorMessage(me), me);
		} catch( IOException ioe) {
			throwLoadError(mimEntry, "IO error loading FOM module " + currentEntryName + "\n" + getErrorMessage(ioe), ioe);
		} catch( RTIinternalError rti ) {
			// This error is reported and then raised as a load error, so no partial LoadedFom is
			// returned.
			Debug.reportUnexpectedException("mergeZippedFoms", rti);
			throwLoadError(mimEntry, "Error loading FOM module " + currentEntryName + "\n" + getErrorMessage(rti), rti);
		} finally {
			// Runs on success and on every throwLoadError path alike.
			StreamUtil.closeQuietly(zippedFomStream);
			StreamUtil.closeQuietly(zippedFom);
		}
		return new LoadedFom( loadedFomModules.build(), modelToMergeTo, HLA4mergeUsed, hasAddedChange, addedChangeMessage);
	}

	/**
	 * Always throws: ErrorReadingMIM for a failure in the MIM entry, ErrorReadingFDD otherwise,
	 * keeping the cause.
	 */
	private static void throwLoadError(boolean mimEntry, String message, Exception cause) throws ErrorReadingFDD, ErrorReadingMIM {
		if (!mimEntry) {
			throw new ErrorReadingFDD(message, cause);
		} else {
			throw new ErrorReadingMIM(message, cause);
		}
	}

	/**
	 * Walks the cause chain to the first non-null message; for example, a wrapper with a null
	 * message around an IOException "Disk full" yields "Disk full". Returns "Unknown" when no
	 * throwable in the chain carries a message.
	 */
	public static String getErrorMessage(Exception e) {
		Throwable t = e;
		String msg = t.getMessage();
		while (null == msg) {
			t = t.getCause();
			if (null == t) {
				msg = "Unknown";
				break;
			}
			msg = t.getMessage();
		}
		return msg;
	}

	/**
	 * XORs each entry's value into a fixed seed, so the result depends on the entries but not on
	 * their order: CRCs a and b give seed ^ a ^ b either way. Only entry headers matter, since
	 * closeEntry skips the data, and an IO error becomes ErrorReadingFDD without its cause.
	 */
	public static long computeFomChecksum( byte[] fomZipped ) throws ErrorReadingFDD {
		long fomChecksum = 2137803226004258997L;
		ByteArrayInputStream zippedFom = null;
		ZipInputStream zippedFomStream = null;

		try {
			zippedFom = new ByteArrayInputStream(fomZipped);
			zippedFomStream = new ZipInputStream(zippedFom);
			ZipEntry moduleEntry;
			while (null != (moduleEntry = zippedFomStream.getNextEntry())) {
				zippedFomStream.closeEntry();
				// The standard MIM is zipped with an empty body (CRC 0): its name stands for it, so
				// a FOM with it and the same modules without it do not share a checksum.
				fomChecksum = fomChecksum ^ (moduleEntry.getCrc() != 0 ? moduleEntry.getCrc() : moduleEntry.getName().hashCode());
			}
		} catch( IOException ioe) {
			throw new ErrorReadingFDD("Cannot process FOM modules");
		} finally {
			StreamUtil.closeQuietly( zippedFomStream );
			StreamUtil.closeQuietly( zippedFom );
		}
		return fomChecksum;
	}
	/**
	 * Collects each entry's CRC; entries that share a CRC yield a single element.
	 */
	public static Set<Long> listModuleCrcs( byte[] fomZipped ) throws ErrorReadingFDD {
		Set<Long> crcs = Sets.newHashSet();
		ByteArrayInputStream zippedFom = null;
		ZipInputStream zippedFomStream = null;

		try {
			zippedFom = new ByteArrayInputStream(fomZipped);
			zippedFomStream = new ZipInputStream(zippedFom);
			ZipEntry moduleEntry;
			while (null != (moduleEntry = zippedFomStream.getNextEntry())) {
				// The entry is closed before getCrc for the same data-descriptor reason as in the
				// merge loop.
				zippedFomStream.closeEntry();
				crcs.add(moduleEntry.getCrc());
			}
		} catch( IOException ioe) {
			throw new ErrorReadingFDD("Cannot process FOM modules");
		} finally {
			StreamUtil.closeQuietly( zippedFomStream );
			StreamUtil.closeQuietly( zippedFom );
		}
		return crcs;
	}
	/**
	 * Parses only the first entry of the archive, through the CRC cache and with the HLA4 flag
	 * false; any later entries are not read. Every checked failure becomes ErrorReadingFDD, and
	 * only a FomException keeps its own message.
	 */
	public static ObjectModelType parseSingleZippedFdd( byte[] fomZipped ) throws ErrorReadingFDD {
		long startGetObjectModel = Clock.nowMillis();
		ByteArrayInputStream zippedFom = null;
		ZipInputStream zippedFomStream = null;
		ObjectModelType model;
		int n;
		try {
			zippedFom = new ByteArrayInputStream(fomZipped);
			zippedFomStream = new ZipInputStream(zippedFom);
				ZipEntry moduleEntry = zippedFomStream.getNextEntry();
				final ExposedByteArrayOutputStream uncompressedModuleStream = new ExposedByteArrayOutputStream(256*1024);
				byte[] fileBuffer = new byte[32 * 1024];
				while (0 < (n = zippedFomStream.read(fileBuffer))) {
					uncompressedModuleStream.write(fileBuffer, 0, n);
				}
				long moduleCrc = moduleEntry.getCrc();
				zippedFomStream.closeEntry();
				model = parseObjectModelCached(moduleCrc, new ByteArrayInputStream(uncompressedModuleStream.getBuffer(), 0, uncompressedModuleStream.getCount()), false);
		} catch( IOException e ) {
			throw new ErrorReadingFDD("Cannot process FOM modules");
		} catch( JAXBException e ) {
			throw new ErrorReadingFDD("Cannot parse FDD");
		} catch( FomException e ) {
			throw new ErrorReadingFDD(e.getMessage());
		} catch( RTIinternalError e ) {
			throw new ErrorReadingFDD("Cannot parse FDD");
		} finally {
			StreamUtil.closeQuietly( zippedFomStream );
			StreamUtil.closeQuietly( zippedFom );
		}
		long getObjectModelTime = Clock.nowMillis() - startGetObjectModel;
		if (traceFomLoad) System.out.println("Loaded zipped module in " + getObjectModelTime + " ms");
		return model;
	}
	/**
	 * Writes the model as the single entry "fdd.xml" of a new zip, encoded as UTF-8; with
	 * pretendIEEE the writer is wrapped so the first namespace declaration is replaced by the
	 * second as text passes through.
	 */
	public static byte[] zipObjectModel( ObjectModelType objectModel, boolean pretendIEEE) throws JAXBException, RTIinternalError {
		ExposedByteArrayOutputStream baos = new ExposedByteArrayOutputStream();
		Writer printWriter = null;
		try {
			ZipOutputStream zipOutStream = new ZipOutputStream(baos);
			printWriter = new OutputStreamWriter(zipOutStream, Charsets.UTF_8);

			if (pretendIEEE) {
				// Rewrite the namespace to the IEEE 1516-2010 one
				printWriter = new ReplacingWriter( printWriter, "xmlns=\"http://standards.ieee.org/IEEE1516-2010\"", "xmlns=\"http://www.sisostds.org/schemas/IEEE1516-2010\"");
			}

			try {
				zipOutStream.putNextEntry(new ZipEntry("fdd.xml"));
				JaxbHelper.printObjectModel(objectModel, printWriter, true, false);
				zipOutStream.closeEntry();
			} catch( IOException e ) {
				throw new RTIinternalError("Error sending current FDD (" + e.getMessage() + ") (909056002)" );
			}
		} finally {
			// Closing the writer closes the zip stream beneath it, which writes the archive's
			// central directory, so baos is read only after this.
			StreamUtil.closeQuietly(printWriter);
		}
		byte[] zippedFdd = baos.getBytes();
		return zippedFdd;
	}

	/**
	 * Decodes the stream as UTF-8 text and writes it into a one-entry zip named entryName; closing
	 * the reader in finally also closes the stream given in.
	 */
	public static byte[] zipStreamEntry(String entryName, InputStream stream) throws IOException {
		ExposedByteArrayOutputStream baos = new ExposedByteArrayOutputStream();
		InputStreamReader input = null;
		OutputStreamWriter printWriter = null;
		input = new InputStreamReader( stream, Charsets.UTF_8 );

		try {
			ZipOutputStream zipOutStream = new ZipOutputStream(baos);
			printWriter = new OutputStreamWriter(zipOutStream, Charsets.UTF_8);

			zipOutStream.putNextEntry(new ZipEntry(entryName));
			copyText(input, printWriter);
			zipOutStream.closeEntry();
		} finally {
			StreamUtil.closeQuietly(input);
			StreamUtil.closeQuietly(printWriter);
		}
		return baos.getBytes();
	}

	/**
	 * Returns the text of the first entry decoded as UTF-8; four times the zipped size is only the
	 * builder's starting capacity.
	 */
	public static String readFddText( byte[] fddZippedWithSingleEntry) throws IOException {
		ByteArrayInputStream zippedInput = null;
		ZipInputStream zipStream = null;
		try {
			zippedInput = new ByteArrayInputStream(fddZippedWithSingleEntry);
			zipStream = new ZipInputStream(zippedInput);
			InputStreamReader input = new InputStreamReader(zipStream, Charsets.UTF_8);
			// getNextEntry positions zipStream at the entry's data; the reader made above reads
			// nothing until readText.
			zipStream.getNextEntry();
			String s = readText(input, fddZippedWithSingleEntry.length * 4);
			zipStream.closeEntry();
			return s;
		} finally {
			StreamUtil.closeQuietly(zipStream);
			StreamUtil.closeQuietly(zippedInput);
		}
	}

	/**
	 * Returns the text of the entry at zero-based entryIdx, or null when the archive has fewer
	 * entries. For entryIdx 1, the first entry compares 1 and leaves 0, so the second entry
	 * matches.
	 */
	public static String readZipEntryText( byte[] zippedModule, int entryIdx ) throws IOException {
		ByteArrayInputStream zippedInput = null;
		ZipInputStream zipStream = null;
		try {
			zippedInput = new ByteArrayInputStream(zippedModule);
			zipStream = new ZipInputStream(zippedInput);
			InputStreamReader input = new InputStreamReader(zipStream, Charsets.UTF_8);

			ZipEntry entry;
			while (null != (entry = zipStream.getNextEntry())) {
				if (0 == entryIdx--) {
					String s = readText(input, zippedModule.length * 4);
					zipStream.closeEntry();
					return s;
				}
				zipStream.closeEntry();
			}
			return null;
		} finally {
			StreamUtil.closeQuietly(zipStream);
			StreamUtil.closeQuietly(zippedInput);
		}
	}


	public static byte[] mergeUrlsToZip(URL[] fddFiles) throws RTIinternalError, CouldNotOpenFDD, ErrorReadingFDD, CouldNotOpenMIM, ErrorReadingMIM {
		return mergeUrlsToZipWithMim(fddFiles, false);
	}

	/**
	 * Writes each distinct URL as one entry named by its URL string, in order; a URL whose file
	 * part ends in ".zip" adds each of its own entries instead. The standard MIM name gets an
	 * entry with no body, which is how mergeZippedFomsWithFlags and computeFomChecksum recognise
	 * it. With firstAsMim, an open or read failure of the first non-zip URL raises the MIM
	 * exceptions.
	 */
	public static byte[] mergeUrlsToZipWithMim(URL[] fddFiles, final boolean firstAsMim) throws RTIinternalError, CouldNotOpenFDD, ErrorReadingFDD, CouldNotOpenMIM, ErrorReadingMIM {
		ExposedByteArrayOutputStream baos = new ExposedByteArrayOutputStream();
		BufferedWriter printWriter = null;
		// URLs with the same string form are dropped after their first occurrence.
		List<URL> toProcess = dedupeUrls(fddFiles);

		try {
			ZipOutputStream zipOutStream = new ZipOutputStream(baos);
			printWriter = new BufferedWriter(new OutputStreamWriter(zipOutStream, Charsets.UTF_8));
			int moduleIdx = 0;
			for (URL url : toProcess) {
				if (url.getFile().endsWith(".zip")) {
					copyZipModule(url, printWriter, zipOutStream);
				} else {
					ZipEntry zipEntry = new ZipEntry(urlToString(url));
					try {
						zipOutStream.putNextEntry(zipEntry);
					} catch (IOException ioe) {
						throw new RTIinternalError("Error processing FOM module " + urlToString(url) + " (909056002)", ioe);
					}
					if (!zipEntry.getName().equals("http://HLAstandardMIM.xml")) {
						// copyText flushes the buffered writer, so all of this module's text lands
						// in this entry before closeEntry.
						copyFomUrl(url, printWriter, firstAsMim && moduleIdx == 0);
					}
					try {
						zipOutStream.closeEntry();
						++moduleIdx;
					} catch (IOException ioe) {
						throw new RTIinternalError("Error processing FOM module " + urlToString(url) + " (909056002)");
					}
				}
			}
		} finally {
			// Closing the buffered writer flushes it and finishes the zip before baos is read.
			StreamUtil.closeQuietly(printWriter);
		}
		byte[] zippedFdd = baos.getBytes();
		return zippedFdd;
	}

	/**
	 * Copies each entry of the zip at url into the output zip under the same name, with the text
	 * decoded and re-encoded as UTF-8; a standard MIM entry is copied as a name with no body.
	 */
	private static void copyZipModule(URL url, Writer printWriter, ZipOutputStream zipOutputStream) throws RTIinternalError {
		InputStream inputStream = null;
		ZipInputStream zipStream = null;
		try {
			inputStream = url.openStream();
			zipStream = new ZipInputStream(inputStream);
			InputStreamReader input = new InputStreamReader(zipStream, Charsets.UTF_8);
			ZipEntry zipEntry;
			while (null != (zipEntry = zipStream.getNextEntry())) {
				String name = zipEntry.getName();
				ZipEntry entry = new ZipEntry( name );
				try {
					zipOutputStream.putNextEntry(entry);
				} catch( IOException ioe ) {
					throw new RTIinternalError("Error processing FOM module "+name + " in " + url + "  (909056002)", ioe);
				}
				if (!entry.getName().equals("http://HLAstandardMIM.xml")) {
					copyText(input, printWriter);
				}
				try {
					zipOutputStream.closeEntry();
				} catch( IOException ioe ) {
					throw new RTIinternalError("Error processing FOM module "+urlToString(url) + " (909056002)");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RTIinternalError("Error processing FOM module " + url );
		} finally {
			StreamUtil.closeQuietly(zipStream);
			StreamUtil.closeQuietly(inputStream);
		}
	}

	/**
	 * Keeps the first occurrence of each URL by toString, so the order of first appearance is
	 * preserved.
	 */
	private static List<URL> dedupeUrls(URL[] urls) {
		List<URL> deduped = new ArrayList<URL>();

		Set<String> encountered = new HashSet<String>();
		for (URL url : urls) {
			String urlSt = url.toString();
			if (!encountered.contains(urlSt)) {
				encountered.add(urlSt);
				deduped.add(url);
			}
		}
		return deduped;
	}

	/**
	 * FileNotFoundException is caught before the general IOException, so a missing file becomes
	 * CouldNotOpen* and any other read failure becomes ErrorReading*; isMim selects the MIM
	 * variant of each.
	 */
	public static void copyFomUrl(URL fddFile, Writer printWriter, boolean isMim) throws CouldNotOpenFDD, ErrorReadingFDD, CouldNotOpenMIM, ErrorReadingMIM {
		InputStream is = null;
		try {
			is = fddFile.openStream();
			InputStreamReader input = new InputStreamReader( is, Charsets.UTF_8 );
			copyText(input, printWriter);
			input.close();
		} catch (FileNotFoundException e) {
			if( !isMim ) {
				throw new CouldNotOpenFDD("Unable to open FDD file: " + fddFile+ " (909056001)" );
			} else {
				throw new CouldNotOpenMIM("Unable to open MIM file: " + fddFile+ " (909056001)" );
			}
		} catch (IOException e) {
			if( !isMim ) {
				throw new ErrorReadingFDD("Unable to read FDD file (909056002)");
			} else {
				throw new ErrorReadingMIM("Unable to read MIM file (909056002)");
			}

		} finally {
			StreamUtil.closeQuietly( is );
		}
	}

	/**
	 * Copies until read returns -1, then flushes so the caller can close the zip entry with all
	 * the text written.
	 */
	private static void copyText(Reader input, Writer printWriter) throws IOException {
		char[] buffer = new char[32 * 1024];
		int nch;
		while (0 < (nch = input.read(buffer))) {
			printWriter.write(buffer, 0, nch);
		}
		printWriter.flush();
	}

	/**
	 * Reads the whole reader into a string; sizeHint only presizes the builder.
	 */
	private static String readText(InputStreamReader input, int sizeHint) throws IOException {
		StringBuilder text = new StringBuilder(sizeHint);
		char[] buffer = new char[32 * 1024];
		int nch;
		while (0 < (nch = input.read(buffer))) {
			text.append(buffer, 0, nch);
		}
		return text.toString();
	}

	public static String[] urlsToStrings(URL[] urls) {
		String[] names = new String[urls.length];
		for (int i = 0; i < urls.length; i++) {
			names[i] = urlToString(urls[i]);
		}
		return names;
	}

	public static String urlToString(URL url) {
		return url.toString();
	}



	/**
	 * Sink for ObjectModelWalker that records each structural problem as text without stopping the
	 * walk.
	 */
	private static class ModelErrorCollector extends ModelSinkAdapter {

		public List<String> errors = new ArrayList<String>();

		private void addError(String error) {
			errors.add( error );
		}

		@Override
		public void acceptObjectClass(ObjectClass oc, ObjectClass superClass) throws WalkerException {
			// Both arguments null means the model has no root object class.
			if( oc == null && superClass == null ) {
				addError("Missing root object class");
				return;
			}
			// A nameless class is reported by its superclass name when that has one, and its
			// attributes are then not checked.
			if( oc.getName() == null || oc.getName().getValue() == null ) {
				if( superClass == null || superClass.getName() == null ||  superClass.getName().getValue() == null )  {
					addError( "Root object class has no name" );
				} else {
					addError( "Object class (superClass = " + superClass.getName().getValue() + ") has no name" );
				}
				return;
			}
			final String name = oc.getName().getValue();
			// An attribute with no name is reported and its other fields are skipped; a named one
			// can add up to three errors, for datatype, transportation and order.
			for (Attribute a : oc.getAttribute()) {
				String atName;
				if( a.getName() == null || a.getName().getValue() == null ) {
					addError("Object class " + name + " has an attribute with no name");
					continue;
				}
				atName = a.getName().getValue();
				if( a.getDataType() == null || a.getDataType().getValue() == null ) {
					addError("Object class " + name + " has an attribute " + atName + " with no datatype");
				}
				if( a.getTransportation() == null || a.getTransportation().getValue() == null ) {
					addError("Object class " + name + " has an attribute " + atName + " with no transportation");
				}
				if( a.getOrder() == null || a.getOrder().getValue() == null ) {
					addError("Object class " + name + " has an attribute " + atName + " with no order type");
				}
			}
		}

		@Override
		public void acceptInteractionClass(InteractionClass ic, InteractionClass superClass) throws WalkerException {
			if( ic == null && superClass == null ) {
				addError("Missing root interaction class");
				return;
			}
			if( ic.getName() == null || ic.getName().getValue() == null ) {
				if( superClass == null || superClass.getName() == null ||  superClass.getName().getValue() == null )  {
					addError( "Root interaction class has no name" );
				} else {
					addError( "Interaction class (superClass = " + superClass.getName().getValue() + ") has no name" );
				}
				return;
			}
			final String name = ic.getName().getValue();
			// Only whether order and transportation are present on the class is checked, not their
			// values.
			boolean hasOrderType = ic.getOrder() != null;
			boolean hasTransportation = ic.getTransportation() != null;
			// With parameters, both order and transportation are required; without parameters,
			// having neither is accepted and only having exactly one is an error.
			if( !ic.getParameter().isEmpty() ) {
				if( !hasOrderType || !hasTransportation ) {
					addError("Interaction class " + name + " is missing order type and/or transportation type");
				}
				for (Parameter a : ic.getParameter()) {
					String atName;
					if( a.getName() == null || a.getName().getValue() == null ) {
						addError("Interaction class " + name + " has a parameter with no name");
						continue;
					}
					atName = a.getName().getValue();
					if( a.getDataType() == null || a.getDataType().getValue() == null ) {
						addError("Interaction class " + name + " has a parameter " + atName + " with no datatype");
					}
				}
			} else {
				if( hasOrderType != hasTransportation ) {
					if( !hasOrderType ) {
						addError("Interaction class " + name + " has no order type");
					}
					if( !hasTransportation ) {
						addError("Interaction class " + name + " has no transportation type");
					}
				}
			}
		}

		@Override
		public void acceptDimension(DimensionsType.Dimension dimension) throws WalkerException {
			// A nameless dimension gets one error, and its datatype and value are then not
			// checked.
			if( dimension.getName() == null || dimension.getName().getValue() == null ) {
				addError( "Dimension class has no name" );
				return;
			}
			String dim = dimension.getName().getValue();
			if( dimension.getDataType() == null || dimension.getDataType().getValue() == null ) {
				addError("Dimension " + dim + " has no datatype");
			}
			if( dimension.getValue() == null || dimension.getValue().getValue() == null ) {
				addError("Dimension " + dim + " has no value");
			}
		}

	}
}
