/*
 * Merges a second object model, held as JAXB-bound objects, into a current one in place, one
 * section at a time as chosen by a Flags value. In each section, entries are matched by name or
 * label. Missing entries are copied in through CopyHelper and recorded as ModelChange entries.
 * Clashing entries either throw MergeException or are passed to a MergeNotifier, depending on the
 * section. Object and interaction class trees are walked recursively by dotted name path, with
 * optional looser rules for attributes, parameters, dimensions, enumerators and variant
 * alternatives. The static mergeModels and mergeModelsQ entry points build a fresh merger for each
 * call; mergeModelsQ also returns the recorded changes.
 */
package internal.prti1516e.se.pitch.modfom;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.ArrayDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.AttributeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.BasicDataRepresentationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.DimensionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.FixedRecordDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.HLAstring;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.IdReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.IdentifierType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClassType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ModelIdentificationType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.NonEmptyString;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.NotesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectModelType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.OrderType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.RateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReliableEnumerations;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ResignSwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SimpleDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SwitchesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.SynchronizationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TagsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TimeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.UpdateRateType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance keeps its change log across calls to merge, and nothing here clears it, so reusing
 * an instance makes its changes list grow over several merges.
 */
public class JaxbMerger {
    /**
     * Set to true by recordModelChange whenever any change is logged and never reset; isChanged
     * reads it.
     */
    private boolean changed;
    /**
     * Changes in the order they were recorded: section order first, then depth-first order within
     * the class trees. mergeModelsQ hands out this list object itself.
     */
    private List<ModelChange> changes = new ArrayList();

    /**
     * Immutable set of switches for one merge. The first twelve fields choose which sections of
     * the new model are merged at all. The last four loosen how clashing object classes,
     * interaction classes, enumerated types and variant record types are treated.
     */
    public static class Flags {
        public final boolean mergeModelIdentification;
        public final boolean mergeObjects;
        public final boolean mergeInteractions;
        public final boolean mergeDimensions;
        public final boolean mergeTime;
        public final boolean mergeTags;
        public final boolean mergeSynchronizations;
        public final boolean mergeTransportations;
        public final boolean mergeSwitches;
        public final boolean mergeUpdateRates;
        public final boolean mergeDataTypes;
        public final boolean mergeNotes;
        /**
         * When true, a class whose attributes or parameters differ can still be merged if the
         * entries present on both sides agree; the missing ones are then added. When false, any
         * difference throws.
         */
        public final boolean allowMergedAttributesAndParameters;
        /**
         * When true, attribute and interaction dimensions are left out of the match tests and are
         * combined afterwards through CopyHelper instead.
         */
        public final boolean allowMergedDimensionsOnAttributesAndInteractions;
        /**
         * Lets an enumerated type whose header matches but whose enumerator lists differ take in
         * the new enumerators and values. Without it the difference is only reported to the
         * notifier.
         */
        public final boolean allowMergeEnumerators;
        /**
         * Lets a variant record type whose header matches but whose alternative lists differ take
         * in the new alternatives. Without it the difference is only reported to the notifier.
         */
        public final boolean allowMergeAlternatives;

        /**
         * All sixteen values are positional and in the same order as the fields. Two neighbouring
         * booleans can be swapped without any compiler error, so the presets below are best read
         * against this list.
         */
        public Flags(boolean mergeModelIdentification, boolean mergeObjects, boolean mergeInteractions,
                     boolean mergeDimensions, boolean mergeTime, boolean mergeTags, boolean mergeSynchronizations,
                     boolean mergeTransportations, boolean mergeSwitches, boolean mergeUpdateRates,
                     boolean mergeDataTypes, boolean mergeNotes, boolean allowMergedAttributesAndParameters,
                     boolean allowMergedDimensionsOnAttributesAndInteractions, boolean allowMergeEnumerators,
                     boolean allowMergeAlternatives) {
            this.mergeModelIdentification = mergeModelIdentification;
            this.mergeObjects = mergeObjects;
            this.mergeInteractions = mergeInteractions;
            this.mergeDimensions = mergeDimensions;
            this.mergeTime = mergeTime;
            this.mergeTags = mergeTags;
            this.mergeSynchronizations = mergeSynchronizations;
            this.mergeTransportations = mergeTransportations;
            this.mergeSwitches = mergeSwitches;
            this.mergeUpdateRates = mergeUpdateRates;
            this.mergeDataTypes = mergeDataTypes;
            this.mergeNotes = mergeNotes;
            this.allowMergedAttributesAndParameters = allowMergedAttributesAndParameters;
            this.allowMergedDimensionsOnAttributesAndInteractions = allowMergedDimensionsOnAttributesAndInteractions;
            this.allowMergeEnumerators = allowMergeEnumerators;
            this.allowMergeAlternatives = allowMergeAlternatives;
        }

        /**
         * Each with-style method copies every other value into a new Flags and replaces just one.
         * For example, MERGE_ALL.allowMergeEnumerators(true) yields MERGE_ALL's settings with only
         * allowMergeEnumerators on, and MERGE_ALL itself is left as it was.
         */
        public Flags allowMergedAttributesAndParameters(boolean enable) {
            return new Flags(this.mergeModelIdentification, this.mergeObjects, this.mergeInteractions,
                    this.mergeDimensions, this.mergeTime, this.mergeTags, this.mergeSynchronizations,
                    this.mergeTransportations, this.mergeSwitches,
                    this.mergeUpdateRates, this.mergeDataTypes, this.mergeNotes, enable,
                    this.allowMergedDimensionsOnAttributesAndInteractions, this.allowMergeEnumerators,
                    this.allowMergeAlternatives);
        }

        public Flags allowMergedDimensionsOnAttributesAndInteractions(boolean enable) {
            return new Flags(this.mergeModelIdentification, this.mergeObjects, this.mergeInteractions,
                    this.mergeDimensions, this.mergeTime, this.mergeTags, this.mergeSynchronizations,
                    this.mergeTransportations, this.mergeSwitches,
                    this.mergeUpdateRates, this.mergeDataTypes, this.mergeNotes, this.allowMergedAttributesAndParameters,
                    enable, this.allowMergeEnumerators, this.allowMergeAlternatives);
        }

        public Flags allowMergeEnumerators(boolean enable) {
            return new Flags(this.mergeModelIdentification, this.mergeObjects, this.mergeInteractions,
                    this.mergeDimensions, this.mergeTime, this.mergeTags, this.mergeSynchronizations,
                    this.mergeTransportations, this.mergeSwitches,
                    this.mergeUpdateRates, this.mergeDataTypes, this.mergeNotes, this.allowMergedAttributesAndParameters,
                    this.allowMergedDimensionsOnAttributesAndInteractions, enable, this.allowMergeAlternatives);
        }

        public Flags allowMergeAlternatives(boolean enable) {
            return new Flags(this.mergeModelIdentification, this.mergeObjects, this.mergeInteractions,
                    this.mergeDimensions, this.mergeTime, this.mergeTags, this.mergeSynchronizations,
                    this.mergeTransportations, this.mergeSwitches,
                    this.mergeUpdateRates, this.mergeDataTypes, this.mergeNotes, this.allowMergedAttributesAndParameters,
                    this.allowMergedDimensionsOnAttributesAndInteractions, this.allowMergeEnumerators, enable);
        }

        /**
         * The only copy method that changes a section flag rather than an allow flag; it replaces
         * mergeNotes and keeps the rest.
         */
        public Flags mergeNotes(boolean enable) {
            return new Flags(this.mergeModelIdentification, this.mergeObjects, this.mergeInteractions,
                    this.mergeDimensions, this.mergeTime, this.mergeTags, this.mergeSynchronizations,
                    this.mergeTransportations, this.mergeSwitches,
                    this.mergeUpdateRates, this.mergeDataTypes, enable, this.allowMergedAttributesAndParameters,
                    this.allowMergedDimensionsOnAttributesAndInteractions, this.allowMergeEnumerators, this.allowMergeAlternatives);
        }
    }

    /**
     * Merges model identification, objects, interactions, transportations, switches and update
     * rates. It skips dimensions, time, tags, synchronizations, data types and notes, and keeps
     * all four strict matching rules.
     */
    public static final Flags MERGE_FDD = new Flags(true, true, true,
            false, false, false,
            false, true, true, true,
            false, false, false,
            false, false, false);
    /**
     * Enables all twelve sections but keeps all four strict matching rules, so any attribute,
     * parameter or dimension difference on a fully defined class throws.
     */
    public static final Flags MERGE_ALL = new Flags(true, true, true,
            true, true, true,
            true, true, true, true,
            true, true, false,
            false, false, false);

    /**
     * The same object as MERGE_ALL, not a copy, so both names always carry identical settings.
     */
    public static final Flags MERGE_EVOLVED = MERGE_ALL;
    /**
     * All sixteen flags on: every section is merged and every looser rule is allowed. Changes
     * recorded under these rules can be detected afterwards with
     * wasHla4FomMergeRulesUsedWhenMerging.
     */
    public static final Flags MERGE_HLA4 = new Flags(true, true, true,
            true, true, true,
            true, true, true, true,
            true, true, true,
            true, true, true);

    /**
     * A single shared zero-length array, used in createCopyHelper for each type whose compare list
     * is empty.
     */
    private static final String[] emptyFields = new String[0];

    /**
     * Performs every copy, equality test, completion and dimension merge used here. Its behaviour
     * depends on the field tables it was built with.
     */
    private CopyHelper copyHelper;
    /**
     * Starts as the no-op notifier and is replaced by whichever notifier the constructor receives.
     * Non-fatal mismatches only reach the caller through this object.
     */
    private MergeNotifier notifier = MergeNotifier.NULL_NOTIFIER;

    /**
     * Package-level constructor for callers that already hold a CopyHelper; mismatches are then
     * reported to the no-op notifier.
     */
    JaxbMerger(CopyHelper copyHelper) {
        this(copyHelper, MergeNotifier.NULL_NOTIFIER);
    }

    JaxbMerger(CopyHelper copyHelper, MergeNotifier mergeNotifier) {
        this.copyHelper = copyHelper;
        this.notifier = mergeNotifier;
    }

    /**
     * Builds the CopyHelper from caller-supplied copy, compare and skip tables instead of the
     * defaults from createCopyHelper.
     */
    public JaxbMerger(Map<String, String[]> copyFields, Map<String, String[]> compareFields,
                      Collection<String> skipFields) {
        this(new CopyHelper(copyFields, compareFields, skipFields));
    }

    public JaxbMerger(Map<String, String[]> copyFields, Map<String, String[]> compareFields,
                      Collection<String> skipFields, MergeNotifier mergeNotifier) {
        this(new CopyHelper(copyFields, compareFields, skipFields), mergeNotifier);
    }

    /**
     * Scans a change list and returns true as soon as one change type reports an HLA4 extended
     * merge. An empty list gives false.
     */
    public static boolean wasHla4FomMergeRulesUsedWhenMerging(List<ModelChange> changes) {
        for (ModelChange change : changes) {
            if (change.getChangeType().isHla4ExtendedMerge()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shorthand for merging with MERGE_ALL and the no-op notifier; the recorded changes are not
     * returned.
     */
    static public void mergeModels(ObjectModelType currentObjectModel, ObjectModelType newObjectModel) throws MergeException {
        mergeModels(currentObjectModel, newObjectModel, MERGE_ALL);
    }

    /**
     * Same as mergeModels with MERGE_ALL, but returns the list of changes.
     */
    static public List<ModelChange> mergeModelsQ(ObjectModelType currentObjectModel, ObjectModelType newObjectModel) throws MergeException {
        return mergeModelsQ(currentObjectModel, newObjectModel, MERGE_ALL);
    }

    static public void mergeModels(ObjectModelType currentObjectModel, ObjectModelType newObjectModel, MergeNotifier mergeNotifier) throws MergeException {
        mergeModels(currentObjectModel, newObjectModel, MERGE_ALL, mergeNotifier);
    }

    static public void mergeModels(ObjectModelType currentObjectModel, ObjectModelType newObjectModel, Flags flags) throws MergeException {
        mergeModels(currentObjectModel, newObjectModel, flags, MergeNotifier.NULL_NOTIFIER);
    }

    static public List<ModelChange> mergeModelsQ(ObjectModelType currentObjectModel, ObjectModelType newObjectModel,
                                                 Flags flags) throws MergeException {
        return mergeModelsQ(currentObjectModel, newObjectModel, flags, MergeNotifier.NULL_NOTIFIER);
    }

    /**
     * Builds a merger with the default compare tables from createCopyHelper and the given
     * notifier, runs one merge, and then drops the merger, so its change log is lost.
     */
    static public void mergeModels(ObjectModelType currentObjectModel, ObjectModelType newObjectModel,
                                   Flags flags, MergeNotifier mergeNotifier) throws MergeException {
        JaxbMerger jaxbMerger = new JaxbMerger(createCopyHelper(), mergeNotifier);
        jaxbMerger.merge(currentObjectModel, newObjectModel, flags);
    }

    /**
     * Like the void variant, but returns the merger's own change list. The list is empty when the
     * new model added nothing.
     */
    static public List<ModelChange> mergeModelsQ(ObjectModelType currentObjectModel, ObjectModelType newObjectModel,
                                                 Flags flags, MergeNotifier mergeNotifier) throws MergeException {
        JaxbMerger jaxbMerger = new JaxbMerger(createCopyHelper(), mergeNotifier);
        jaxbMerger.merge(currentObjectModel, newObjectModel, flags);
        return jaxbMerger.changes;
    }

    /**
     * True once any change has been recorded by this instance, in this merge or an earlier one.
     */
    private boolean isChanged() {
        return changed;
    }

    /**
     * Uses caller-supplied field tables and, through the constructor chain, the no-op notifier, so
     * non-fatal mismatches go unreported.
     */
    static public void mergeModels(ObjectModelType currentObjectModel, ObjectModelType newObjectModel,
                                   Flags flags, Map<String, String[]> copyFields, Map<String, String[]> compareFields,
                                   Collection<String> skipFields) throws MergeException {
        JaxbMerger jaxbMerger = new JaxbMerger(copyFields, compareFields, skipFields);
        jaxbMerger.merge(currentObjectModel, newObjectModel, flags);
    }

    /**
     * Instance shorthand using MERGE_ALL; the changes gather in this instance's list.
     */
    public void merge(ObjectModelType currentObjectModel, ObjectModelType newObjectModel) throws MergeException {
        merge(currentObjectModel, newObjectModel, MERGE_ALL);
    }

    /**
     * Mutates currentObjectModel section by section in a fixed order. A MergeException from a
     * later section leaves the earlier sections already merged and their changes already recorded.
     * Where a section exists in the new model, the code expects the matching container in the
     * current model (objects, interactions, dimensions, transportations, switches, update rates,
     * data types) to be non-null; only the notes table is created on demand.
     */
    public void merge(ObjectModelType currentObjectModel, ObjectModelType newObjectModel, Flags flags) throws MergeException {
        // Does not merge the identification fields. It only appends one "Composed from" reference
        // naming the new model, and does so again on every call.
        if (flags.mergeModelIdentification) {
            if (newObjectModel.getModelIdentification() != null) {
                ModelIdentificationType currentModelId = currentObjectModel.getModelIdentification();
                ModelIdentificationType newModelId = newObjectModel.getModelIdentification();
                addComposedFromReference(currentModelId, newModelId);
            }
        }

        // The new root's name starts the dotted path. The current root is passed as the parent, so
        // a new root whose name differs from the current root is added as a child of it.
        if (flags.mergeObjects) {
            if (newObjectModel.getObjects() != null) {
                ObjectClass currentObjectClassRoot = currentObjectModel.getObjects().getObjectClass();
                ObjectClass newObjectClassRoot = newObjectModel.getObjects().getObjectClass();
                if (newObjectClassRoot != null) {
                    mergeObjectClass(flags, currentObjectClassRoot, newObjectClassRoot, newObjectClassRoot.getName().getValue(), currentObjectModel);
                }
            }
        }

        if (flags.mergeInteractions) {
            if (newObjectModel.getInteractions() != null) {
                InteractionClass currentInteractionClassRoot = currentObjectModel.getInteractions().getInteractionClass();
                InteractionClass newInteractionClassRoot = newObjectModel.getInteractions().getInteractionClass();
                if (newInteractionClassRoot != null) {
                    mergeInteractionClass(flags, currentInteractionClassRoot, newInteractionClassRoot, newInteractionClassRoot.getName().getValue(), currentObjectModel);
                }
            }
        }

        // Dimensions are merged before data types, and data types before notes. Nothing here
        // checks that a referenced data type exists, so this order does not depend on lookups
        // between sections.
        if (flags.mergeDimensions && newObjectModel.getDimensions() != null) {
            List<DimensionsType.Dimension> currentDimensions = currentObjectModel.getDimensions().getDimension();
            List<DimensionsType.Dimension> newDimensions = newObjectModel.getDimensions().getDimension();
            mergeDimensions(currentDimensions, newDimensions, currentObjectModel);
        }

        // Time, tags and synchronizations get no null check here: each merge method returns early
        // when the new part is null and copies it whole when the current part is null.
        if (flags.mergeTime) {
            mergeTime(currentObjectModel.getTime(), newObjectModel.getTime(), currentObjectModel);
        }

        if (flags.mergeTags) {
            mergeTags(currentObjectModel.getTags(), newObjectModel.getTags(), currentObjectModel);
        }

        if (flags.mergeSynchronizations) {
            mergeSynchronizations(currentObjectModel.getSynchronizations(), newObjectModel.getSynchronizations(), currentObjectModel);
        }

        // Transportation names are matched exactly; a clash on the reliable value throws.
        if (flags.mergeTransportations && newObjectModel.getTransportations() != null) {
            List<TransportationsType.Transportation> currentTransportations = currentObjectModel.getTransportations().getTransportation();
            List<TransportationsType.Transportation> newTransportations = newObjectModel.getTransportations().getTransportation();
            mergeTransportations(currentTransportations, newTransportations, currentObjectModel);
        }

        // The switch merge writes every switch back into the current model, even when it is
        // unchanged.
        if (flags.mergeSwitches && newObjectModel.getSwitches() != null) {
            mergeSwitches(currentObjectModel.getSwitches(), newObjectModel.getSwitches(), currentObjectModel);
        }

        if (flags.mergeUpdateRates && newObjectModel.getUpdateRates() != null) {
            List<UpdateRateType> currentUpdateRates = currentObjectModel.getUpdateRates().getUpdateRate();
            List<UpdateRateType> newUpdateRates = newObjectModel.getUpdateRates().getUpdateRate();
            mergeUpdateRates(currentUpdateRates, newUpdateRates, currentObjectModel);
        }

        // The flags are passed on because enumerated and variant record merging read the allow
        // flags.
        if (flags.mergeDataTypes && newObjectModel.getDataTypes() != null) {
            mergeDataTypes(flags, currentObjectModel.getDataTypes(), newObjectModel.getDataTypes(), currentObjectModel);
        }

        // hasNotes skips this step for a missing or empty notes table, so an empty current model
        // is not given an empty table.
        if (flags.mergeNotes && hasNotes(newObjectModel)) {
            if (currentObjectModel.getNotesTable() == null) {
                currentObjectModel.setNotesTable(new NotesType());
            }
            mergeNotes(currentObjectModel.getNotesTable(), newObjectModel.getNotesTable(), currentObjectModel);
        }
    }

    /**
     * A notes table is treated as present only when it is non-null and its note list is non-null
     * and holds at least one note.
     */
    private boolean hasNotes(ObjectModelType newObjectModel) {
        if (newObjectModel.getNotesTable() == null)
            return false;
        if (newObjectModel.getNotesTable().getNote() == null)
            return false;
        if (newObjectModel.getNotesTable().getNote().isEmpty())
            return false;
        return true;
    }

    /**
     * Matches notes by label. A label already in the current table must be identical under
     * CopyHelper.isSame or the merge throws; a new label goes through the two-argument copy, which
     * is handed the label map. Map entries whose labels were not in the current list before are
     * then appended at the end.
     */
    private void mergeNotes(NotesType currentNotesType, NotesType newNotesType, ObjectModelType
            currentObjectModel) throws MergeException {
        if (newNotesType == null)
            return;

        // The map is keyed by label. If two current notes share a label, the later one replaces
        // the earlier one in the map, and matching only sees the later one.
        Map<String, NotesType.Note> currentMap = new HashMap<>();
        List<NotesType.Note> currentNoteList = currentNotesType.getNote();
        for (NotesType.Note currentNote : currentNoteList) {
            currentMap.put(currentNote.getLabel(), currentNote);
        }
        List<NotesType.Note> newNoteList = newNotesType.getNote();
        for (NotesType.Note newNote : newNoteList) {
            NotesType.Note currentNote = currentMap.get(newNote.getLabel());
            if (currentNote == null) {
                copyHelper.copy(newNote, currentMap);
            } else {
                if (!copyHelper.isSame(newNote, currentNote)) {
                    throw new MergeException("Cannot merge note " + newNote.getLabel() + " with " + currentNote.getLabel());
                }
            }
        }

        // Append the map entries that are not already in the current note list
        for (NotesType.Note currentNote : currentNoteList) {
            // Removing every label of the original list leaves only the entries the copy placed in
            // the map. For example, current labels {1,2} and new {2,3} leave just 3 to append.
            currentMap.remove(currentNote.getLabel());
        }

        for (NotesType.Note newNote : currentMap.values()) {
            currentNoteList.add(newNote);
        }
    }

    /**
     * Merges the six data type kinds in a fixed order. Basic, simple, array and fixed record types
     * throw on a clash, while enumerated and variant record clashes go to the notifier. A throw in
     * a later kind leaves the earlier kinds merged.
     */
    private void mergeDataTypes(Flags flags, DataTypesType dataTypes, DataTypesType newDataTypes, ObjectModelType currentObjectModel) throws MergeException {
        if (newDataTypes == null)
            return;
        mergeBasicDataTypes(dataTypes.getBasicDataRepresentations(), newDataTypes.getBasicDataRepresentations(), currentObjectModel);
        mergeSimpleDataTypes(dataTypes.getSimpleDataTypes(), newDataTypes.getSimpleDataTypes(), currentObjectModel);
        mergeEnumeratedDataTypes(flags, dataTypes.getEnumeratedDataTypes(), newDataTypes.getEnumeratedDataTypes(), currentObjectModel);
        mergeArrayDataTypes(dataTypes.getArrayDataTypes(), newDataTypes.getArrayDataTypes(), currentObjectModel);
        mergeFixedRecordDataTypes(dataTypes.getFixedRecordDataTypes(), newDataTypes.getFixedRecordDataTypes(), currentObjectModel);
        mergeVariantRecordDataTypes(flags, dataTypes.getVariantRecordDataTypes(), newDataTypes.getVariantRecordDataTypes(), currentObjectModel);
    }

    /**
     * Matches enumerated types by name. An unknown type is copied in. A type whose header is the
     * same under isSame but whose enumerators differ is either merged enumerator by enumerator or
     * reported, depending on allowMergeEnumerators. A type whose header differs is reported and
     * left alone.
     */
    private void mergeEnumeratedDataTypes(Flags flags, EnumeratedDataTypesType enumeratedDataRepresentations,
                                          EnumeratedDataTypesType newEnumeratedDataTypes,
                                          ObjectModelType currentObjectModel) throws MergeException {
        if (newEnumeratedDataTypes == null)
            return;
        // The name helper throws MergeException for a type with no name, on either side, before
        // anything in this kind is merged.
        Map<String, EnumeratedDataTypesType.EnumeratedData> currentMap = new HashMap<>();
        List<EnumeratedDataTypesType.EnumeratedData> enumeratedDataList = enumeratedDataRepresentations.getEnumeratedData();
        for (EnumeratedDataTypesType.EnumeratedData enumeratedData : enumeratedDataList) {
            currentMap.put(enumeratedDataName(enumeratedData), enumeratedData);
        }

        for (EnumeratedDataTypesType.EnumeratedData newEnumeratedData : newEnumeratedDataTypes.getEnumeratedData()) {
            final String enumeratedTypeName = enumeratedDataName(newEnumeratedData);
            EnumeratedDataTypesType.EnumeratedData currentEnumeratedData = currentMap.get(enumeratedTypeName);
            // Only this case copies through CopyHelper. The enumerators and values added further
            // down are the new model's own objects, so afterwards both models reference them.
            if (currentEnumeratedData == null) {
                enumeratedDataList.add(copyHelper.copy(newEnumeratedData));
                recordChange(ChangeType.AddedEnumeratedDataType, enumeratedTypeName);
            } else if (copyHelper.isSame(newEnumeratedData, currentEnumeratedData)) {
                // Reached only when the headers are the same under isSame; createCopyHelper gives
                // EnumeratedData a compare list holding "Representation".
                List<EnumeratedDataType.Enumerator> currentEnumeratorList = currentEnumeratedData.getEnumerator();
                List<EnumeratedDataType.Enumerator> newEnumeratorList = newEnumeratedData.getEnumerator();
                // Identical enumerator sets need no change and record nothing.
                if (enumeratorsMatch(currentEnumeratorList, newEnumeratorList)) {
                    continue;
                }

                // The value map is filled from the current list and then from the new one, so a
                // value used by a new enumerator under a different name than in the current type
                // is reported to the notifier. This reporting happens whether or not merging is
                // allowed, and it never throws.
                final Map<String, String> valueMap = new HashMap<String, String>();
                recordEnumeratorValues(enumeratedTypeName, currentEnumeratorList, valueMap);
                recordEnumeratorValues(enumeratedTypeName, newEnumeratorList, valueMap);
                // Records MergedEnumeratedType before any enumerator is added, so this entry
                // appears even if every new enumerator already exists and only values differ.
                if (flags.allowMergeEnumerators) {
                    recordChange(ChangeType.MergedEnumeratedType, enumeratedTypeName);
                    Map<String, EnumeratedDataType.Enumerator> currentEnumeratorMap = new HashMap<String, EnumeratedDataType.Enumerator>();
                    for (EnumeratedDataType.Enumerator enumerator : currentEnumeratorList) {
                        String enumeratorName = enumerator.getName().getValue();
                        currentEnumeratorMap.put(enumeratorName, enumerator);
                    }
                    // For example, current {Red=0} and new {Red=0,1; Blue=2}: Blue is appended and
                    // logged as "Type:Blue", and value 1 is appended to Red and logged as "Red:1".
                    // The value entry is named after the enumerator, not the type.
                    for (EnumeratedDataType.Enumerator newEnumerator : newEnumeratorList) {
                        String enumeratorName = newEnumerator.getName().getValue();
                        EnumeratedDataType.Enumerator currentEnumerator = currentEnumeratorMap.get(enumeratorName);
                        if (currentEnumerator == null) {
                            // Appended enumerators are not put into currentEnumeratorMap, so a
                            // name repeated in the new list is appended again.
                            currentEnumeratorList.add(newEnumerator);
                            recordChange(ChangeType.AddedEnumerator, enumeratedTypeName + ":" + enumeratorName);
                        } else {
                            // Compute the value union
                            List<HLAstring> currentEnumeratorValues = currentEnumerator.getValue();
                            // The set holds the value strings that already exist, so a value is
                            // added only if no current value has the same text.
                            Set<String> currentCollectedValues = new HashSet<String>();
                            for (HLAstring currentEnumeratorValue : currentEnumeratorValues) {
                                currentCollectedValues.add(currentEnumeratorValue.getValue());
                            }
                            List<HLAstring> newEnumeratorValues = newEnumerator.getValue();
                            for (HLAstring newEnumeratorValue : newEnumeratorValues) {
                                if (!currentCollectedValues.contains(newEnumeratorValue.getValue())) {
                                    currentEnumeratorValues.add(newEnumeratorValue);
                                    recordChange(ChangeType.AddedEnumeratorValue, enumeratorName + ":" + newEnumeratorValue.getValue());
                                }
                            }
                        }
                    }
                } else {
                    // With enumerator merging off, a difference is passed to the notifier and the
                    // current type stays unchanged.
                    notifier.noMatchEnumerators(currentEnumeratorList, newEnumeratorList);
                }
            } else {
                // The headers differ, so the enumerators are not examined at all; only the
                // notifier learns of the clash.
                notifier.noMatchEnumeratedType(currentEnumeratedData, newEnumeratedData);
            }
        }
    }

    /**
     * True only when both lists have the same length and every new enumerator has a current
     * enumerator of the same name that is the same under isSame. With equal lengths, this also
     * means every current name is covered unless one list repeats a name.
     */
    private boolean enumeratorsMatch(List<EnumeratedDataType.Enumerator> currentEnumeratorList, List<EnumeratedDataType.Enumerator> newEnumeratorList) {
        Map<String, EnumeratedDataType.Enumerator> currentEnumeratorMap = new HashMap<>();
        if (currentEnumeratorList.size() != newEnumeratorList.size())
            return false;

        for (EnumeratedDataType.Enumerator enumerator : currentEnumeratorList) {
            currentEnumeratorMap.put(enumerator.getName().getValue(), enumerator);
        }

        for (EnumeratedDataType.Enumerator enumerator : newEnumeratorList) {
            EnumeratedDataType.Enumerator otherEnumerator = currentEnumeratorMap.get(enumerator.getName().getValue());
            if (otherEnumerator == null)
                return false;
            if (!copyHelper.isSame(enumerator, otherEnumerator))
                return false;
        }
        return true;
    }

    /**
     * Walks each enumerator's values, maps each value string to the last enumerator name that used
     * it, and reports to the notifier any value taken over from a different name. For example, A=1
     * followed by B=1 reports value 1 as reused by B, formerly A.
     */
    private void recordEnumeratorValues(String enumeratedTypeName,
                                        List<EnumeratedDataType.Enumerator> currentEnumeratorList,
                                        Map<String, String> valueMap) throws MergeException {
        for (EnumeratedDataType.Enumerator enumerator : currentEnumeratorList) {
            String enumeratorName = enumerator.getName().getValue();
            List<HLAstring> enumeratorValues = enumerator.getValue();
            for (HLAstring enumeratorValue : enumeratorValues) {
                String value = enumeratorValue.getValue();
                // A value repeated under the same name is not reported, and neither is the first
                // time a value is seen.
                boolean isValueInUseByOtherName = valueMap.containsKey(value) && !valueMap.get(value).equals(enumeratorName);
                if (isValueInUseByOtherName) {
                    notifier.enumeratorValueReused(enumeratedTypeName, value, enumeratorName, valueMap.get(value));
                }

                valueMap.put(value, enumeratorName);
            }
        }
    }

    /**
     * Each kind of data type has its own name helper, so every clash message says which kind had
     * the undefined name.
     */
    private String enumeratedDataName(EnumeratedDataTypesType.EnumeratedData enumeratedData) throws MergeException {
        if (enumeratedData != null && enumeratedData.getName() != null && enumeratedData.getName().getValue() != null) {
            return enumeratedData.getName().getValue();
        }
        throw new MergeException("Cannot merge enumerated data type with undefined name");
    }

    /**
     * Simple types are all-or-nothing: a missing name is copied in, and a same-named type must be
     * the same under isSame (SimpleData has an empty compare list) or the whole merge throws.
     */
    private void mergeSimpleDataTypes(SimpleDataTypesType simpleDataRepresentations, SimpleDataTypesType newSimpleDataTypes, ObjectModelType currentObjectModel) throws MergeException {
        if (newSimpleDataTypes == null)
            return;
        Map<String, SimpleDataTypesType.SimpleData> currentMap = new HashMap<>();
        List<SimpleDataTypesType.SimpleData> simpleDataList = simpleDataRepresentations.getSimpleData();
        for (SimpleDataTypesType.SimpleData simpleData : simpleDataList) {
            currentMap.put(simpleDataName(simpleData), simpleData);
        }

        // The name is read again on every use below; each call applies the same null checks and
        // could throw the same MergeException.
        for (SimpleDataTypesType.SimpleData newSimpleData : newSimpleDataTypes.getSimpleData()) {
            SimpleDataTypesType.SimpleData currentSimpleData = currentMap.get(simpleDataName(newSimpleData));
            if (currentSimpleData == null) {
                simpleDataList.add(copyHelper.copy(newSimpleData));
                recordChange(ChangeType.AddedSimpleDataType, simpleDataName(newSimpleData));
            } else {
                if (!copyHelper.isSame(newSimpleData, currentSimpleData)) {
                    throw new MergeException("Cannot merge " + simpleDataName(newSimpleData) + " with " + simpleDataName(currentSimpleData));
                }
            }
        }
    }

    private String simpleDataName(SimpleDataTypesType.SimpleData simpleData) throws MergeException {
        if (simpleData != null && simpleData.getName() != null && simpleData.getName().getValue() != null) {
            return simpleData.getName().getValue();
        }
        throw new MergeException("Cannot merge simple data type with undefined name");
    }

    /**
     * Follows the same rules as simple types: copy when missing, throw on any isSame difference.
     * There is no notifier path for basic representations.
     */
    private void mergeBasicDataTypes(BasicDataRepresentationsType basicDataRepresentations, BasicDataRepresentationsType newBasicDataRepresentations,
                                     ObjectModelType currentObjectModel) throws MergeException {
        if (newBasicDataRepresentations == null)
            return;
        Map<String, BasicDataRepresentationsType.BasicData> currentMap = new HashMap<>();
        List<BasicDataRepresentationsType.BasicData> basicDataList = basicDataRepresentations.getBasicData();
        for (BasicDataRepresentationsType.BasicData basicData : basicDataList) {
            currentMap.put(basicDataName(basicData), basicData);
        }

        for (BasicDataRepresentationsType.BasicData newBasicData : newBasicDataRepresentations.getBasicData()) {
            BasicDataRepresentationsType.BasicData currentbasicData = currentMap.get(basicDataName(newBasicData));
            if (currentbasicData == null) {
                basicDataList.add(copyHelper.copy(newBasicData));
                recordChange(ChangeType.AddedBasicDataType, basicDataName(newBasicData));
            } else {
                if (!copyHelper.isSame(newBasicData, currentbasicData)) {
                    throw new MergeException("Cannot merge " + basicDataName(newBasicData) + " with " + basicDataName(currentbasicData));
                }
            }
        }
    }

    private String basicDataName(BasicDataRepresentationsType.BasicData basicData) throws MergeException {
        if (basicData != null && basicData.getName() != null && basicData.getName().getValue() != null) {
            return basicData.getName().getValue();
        }
        throw new MergeException("Cannot merge basic data type with undefined name");
    }

    /**
     * Array types follow the same copy-or-throw rule as simple and basic types.
     */
    private void mergeArrayDataTypes(DataTypesType.ArrayDataTypes arrayDataTypes, DataTypesType.ArrayDataTypes newArrayDataTypes,
                                     ObjectModelType currentObjectModel)
            throws MergeException {
        if (newArrayDataTypes == null)
            return;
        Map<String, ArrayDataTypesType.ArrayData> currentMap = new HashMap<>();
        List<ArrayDataTypesType.ArrayData> arrayDataList = arrayDataTypes.getArrayData();
        for (ArrayDataTypesType.ArrayData arrayData : arrayDataList) {
            currentMap.put(arrayDataName(arrayData), arrayData);
        }

        for (ArrayDataTypesType.ArrayData newArrayData : newArrayDataTypes.getArrayData()) {
            ArrayDataTypesType.ArrayData currentarrayData = currentMap.get(arrayDataName(newArrayData));
            if (currentarrayData == null) {
                arrayDataList.add(copyHelper.copy(newArrayData));
                recordChange(ChangeType.AddedArrayDataType, arrayDataName(newArrayData));
            } else {
                if (!copyHelper.isSame(newArrayData, currentarrayData)) {
                    throw new MergeException("Cannot merge " + arrayDataName(newArrayData) + " with " + arrayDataName(currentarrayData));
                }
            }
        }
    }

    private String arrayDataName(ArrayDataTypesType.ArrayData arrayData) throws MergeException {
        if (arrayData != null && arrayData.getName() != null && arrayData.getName().getValue() != null) {
            return arrayData.getName().getValue();
        }
        throw new MergeException("Cannot merge array data type with undefined name");
    }

    /**
     * Fixed record types follow the same copy-or-throw rule. Their fields are compared only as far
     * as isSame compares them, with the empty compare list set up for FixedRecordData.
     */
    private void mergeFixedRecordDataTypes(FixedRecordDataTypesType fixedRecordDataTypes, FixedRecordDataTypesType newFixedRecordDataTypes,
                                           ObjectModelType currentObjectModel)
            throws MergeException {
        if (newFixedRecordDataTypes == null)
            return;
        Map<String, FixedRecordDataTypesType.FixedRecordData> currentMap = new HashMap<>();
        List<FixedRecordDataTypesType.FixedRecordData> fixedRecordDataList = fixedRecordDataTypes.getFixedRecordData();
        for (FixedRecordDataTypesType.FixedRecordData fixedRecordData : fixedRecordDataList) {
            currentMap.put(fixedRecordDataName(fixedRecordData), fixedRecordData);
        }

        for (FixedRecordDataTypesType.FixedRecordData newFixedRecordData : newFixedRecordDataTypes.getFixedRecordData()) {
            FixedRecordDataTypesType.FixedRecordData currentfixedRecordData = currentMap.get(fixedRecordDataName(newFixedRecordData));
            if (currentfixedRecordData == null) {
                fixedRecordDataList.add(copyHelper.copy(newFixedRecordData));
                recordChange(ChangeType.AddedFixedRecordDataType, fixedRecordDataName(newFixedRecordData));
            } else {
                if (!copyHelper.isSame(newFixedRecordData, currentfixedRecordData)) {
                    throw new MergeException("Cannot merge " + fixedRecordDataName(newFixedRecordData) + " with " + fixedRecordDataName(currentfixedRecordData));
                }
            }
        }
    }

    private String fixedRecordDataName(FixedRecordDataTypesType.FixedRecordData fixedRecordData) throws MergeException {
        if (fixedRecordData != null && fixedRecordData.getName() != null && fixedRecordData.getName().getValue() != null) {
            return fixedRecordData.getName().getValue();
        }
        throw new MergeException("Cannot merge fixed record data type with undefined name");
    }

    /**
     * Mirrors the enumerated type merge. A same-named variant type whose header matches (the
     * compare list names Discriminant and DataType) and whose alternatives differ is merged
     * alternative by alternative when allowMergeAlternatives is set, and reported otherwise.
     */
    private void mergeVariantRecordDataTypes(Flags flags, VariantRecordDataTypesType variantRecordDataTypes, VariantRecordDataTypesType newVariantRecordDataTypes,
                                             ObjectModelType currentObjectModel)
            throws MergeException {
        if (newVariantRecordDataTypes == null)
            return;
        Map<String, VariantRecordDataTypesType.VariantRecordData> currentMap = new HashMap<>();
        List<VariantRecordDataTypesType.VariantRecordData> variantRecordDataList = variantRecordDataTypes.getVariantRecordData();
        for (VariantRecordDataTypesType.VariantRecordData variantRecordData : variantRecordDataList) {
            currentMap.put(variantRecordDataName(variantRecordData), variantRecordData);
        }

        for (VariantRecordDataTypesType.VariantRecordData newVariantRecordData : newVariantRecordDataTypes.getVariantRecordData()) {
            VariantRecordDataTypesType.VariantRecordData currentvariantRecordData = currentMap.get(variantRecordDataName(newVariantRecordData));
            if (currentvariantRecordData == null) {
                variantRecordDataList.add(copyHelper.copy(newVariantRecordData));
                recordChange(ChangeType.AddedVariantRecordDataType, variantRecordDataName(newVariantRecordData));
            } else if (copyHelper.isSame(newVariantRecordData, currentvariantRecordData)) {
                List<VariantRecordDataType.Alternative> currentAlternativeList = currentvariantRecordData.getAlternative();
                List<VariantRecordDataType.Alternative> newAlternativeList = newVariantRecordData.getAlternative();
                // Identical alternative sets need no change and record nothing.
                if (alternativesMatch(currentAlternativeList, newAlternativeList)) {
                    continue;
                }

                // MergedVariantType is recorded as soon as merging is allowed and the lists
                // differ, even if every alternative turns out to match or to clash.
                if (flags.allowMergeAlternatives) {
                    recordChange(ChangeType.MergedVariantType, variantRecordDataName(newVariantRecordData));
                    Map<String, VariantRecordDataType.Alternative> currentAlternativeMap = new HashMap<>();
                    for (VariantRecordDataType.Alternative alternative : currentAlternativeList) {
                        String alternativeName = alternative.getName().getValue();
                        currentAlternativeMap.put(alternativeName, alternative);
                    }
                    for (VariantRecordDataType.Alternative newAlternative : newAlternativeList) {
                        String alternativeName = newAlternative.getName().getValue();
                        VariantRecordDataType.Alternative currentAlternative = currentAlternativeMap.get(alternativeName);
                        if (currentAlternative == null) {
                            // The new model's own alternative object is appended, not a copy.
                            currentAlternativeList.add(newAlternative);
                            recordChange(ChangeType.AddedVariantRecordAlternative, variantRecordDataName(newVariantRecordData) + ":" + alternativeName);

                        } else if (copyHelper.isSame(currentAlternative, newAlternative)) {
                            continue;
                        } else {
                            // A same-named alternative that differs is only reported. The current
                            // alternative stays as it is and merging goes on with the next one.
                            notifier.noMatchAlternative(currentAlternative, newAlternative);
                        }
                    }
                } else {
                    notifier.noMatchAlternatives(currentAlternativeList, newAlternativeList);
                }
            } else {
                // The discriminant or data type differs, so the alternatives are not looked at.
                notifier.noMatchVariantRecordType(currentvariantRecordData, newVariantRecordData);
            }
        }
    }

    /**
     * True when both lists have the same length and every new alternative has a current one with
     * the same name that is the same under isSame.
     */
    private boolean alternativesMatch(List<VariantRecordDataType.Alternative> currentAlternativeList,
                                      List<VariantRecordDataType.Alternative> newAlternativeList) {
        Map<String, VariantRecordDataType.Alternative> alternativeMap = new HashMap<>();
        if (currentAlternativeList.size() != newAlternativeList.size())
            return false;

        for (VariantRecordDataType.Alternative alternative : currentAlternativeList) {
            alternativeMap.put(alternative.getName().getValue(), alternative);
        }

        for (VariantRecordDataType.Alternative alternative : newAlternativeList) {
            VariantRecordDataType.Alternative otherAlternative = alternativeMap.get(alternative.getName().getValue());
            if (otherAlternative == null)
                return false;
            if (!copyHelper.isSame(alternative, otherAlternative))
                return false;
        }
        return true;
    }

    private String variantRecordDataName(VariantRecordDataTypesType.VariantRecordData variantRecordData) throws MergeException {
        if (variantRecordData != null && variantRecordData.getName() != null && variantRecordData.getName().getValue() != null) {
            return variantRecordData.getName().getValue();
        }
        throw new MergeException("Cannot merge variant record data type with undefined name");
    }

    /**
     * Copies the whole time section when the current model has none. Otherwise it compares time
     * stamp and lookahead (each compared on DataType per the compare table) and only notifies on a
     * mismatch, so a clash here never stops the merge.
     */
    private void mergeTime(TimeType currentTimeType, TimeType newTimeType, ObjectModelType currentObjectModel) throws MergeException {
        if (newTimeType == null) {
            return;
        }
        if (currentTimeType == null) {
            currentObjectModel.setTime(copyHelper.copy(newTimeType));
        } else {
            TimeType.TimeStamp currentTimeStamp = currentTimeType.getTimeStamp();
            TimeType.TimeStamp newTimeStamp = newTimeType.getTimeStamp();
            TimeType.Lookahead currentLookahead = currentTimeType.getLookahead();
            TimeType.Lookahead newLookahead = newTimeType.getLookahead();
            // Both parts must match; if either differs, the two whole TimeType objects are passed
            // to the notifier.
            if (!timeMatches(currentTimeStamp, newTimeStamp, currentLookahead, newLookahead)) {
                notifier.noMatchTimeType(currentTimeType, newTimeType);
            }
        }
    }

    private boolean timeMatches(TimeType.TimeStamp currentTimeStamp, TimeType.TimeStamp newTimeStamp, TimeType.Lookahead currentLookahead, TimeType.Lookahead newLookahead) {
        return timeStampMatches(currentTimeStamp, newTimeStamp) && lookaheadMatches(currentLookahead, newLookahead);
    }

    private boolean lookaheadMatches(TimeType.Lookahead currentLookahead, TimeType.Lookahead newLookahead) {
        return copyHelper.isSame(currentLookahead, newLookahead);
    }

    private boolean timeStampMatches(TimeType.TimeStamp currentTimeStamp, TimeType.TimeStamp newTimeStamp) {
        return copyHelper.isSame(currentTimeStamp, newTimeStamp);
    }

    /**
     * Works like time: copy when absent, otherwise notify on any difference in the seven tag kinds
     * listed for TagsType. Tags are never merged kind by kind.
     */
    private void mergeTags(TagsType currentTagsType, TagsType newTagsType, ObjectModelType currentObjectModel) throws MergeException {
        if (newTagsType == null) {
            return;
        }
        if (currentTagsType == null) {
            currentObjectModel.setTags(copyHelper.copy(newTagsType));
        } else {
            if (!tagsMatch(currentTagsType, newTagsType)) {
                notifier.noMatchTags(currentTagsType, newTagsType);
            }
        }
    }

    private boolean tagsMatch(TagsType currentTagsType, TagsType newTagsType) {
        return copyHelper.isSame(currentTagsType, newTagsType);
    }

    /**
     * Copies the whole section when the current model has none. Otherwise it matches points by
     * label, appends copies of unknown labels, and throws on a same-labelled point that differs
     * under isSame. SynchronizationPoint has an empty compare list.
     */
    private void mergeSynchronizations(SynchronizationsType currentSynchronizations,
                                       SynchronizationsType newSynchronizations, ObjectModelType currentObjectModel) throws MergeException {
        if (newSynchronizations == null) {
            return;
        }
        if (currentSynchronizations == null) {
            currentObjectModel.setSynchronizations(copyHelper.copy(newSynchronizations));
        } else {
            List<SynchronizationsType.SynchronizationPoint> currentSynchronizationPointList = currentSynchronizations.getSynchronizationPoint();
            Map<String, SynchronizationsType.SynchronizationPoint> currentMap = new HashMap<String, SynchronizationsType.SynchronizationPoint>();
            for (SynchronizationsType.SynchronizationPoint synchronizationPoint : currentSynchronizationPointList) {
                currentMap.put(synchronizationPointName(synchronizationPoint), synchronizationPoint);
            }

            List<SynchronizationsType.SynchronizationPoint> newSynchronizationPointList = newSynchronizations.getSynchronizationPoint();
            for (SynchronizationsType.SynchronizationPoint newSynchronizationPoint : newSynchronizationPointList) {
                SynchronizationsType.SynchronizationPoint currentSynchronizationPoint = currentMap.get(synchronizationPointName(newSynchronizationPoint));
                if (currentSynchronizationPoint == null) {
                    // The appended copy is not added to currentMap, so a label repeated in the new
                    // list is appended twice.
                    currentSynchronizationPointList.add(copyHelper.copy(newSynchronizationPoint));
                    recordChange(ChangeType.AddedSynchronization, synchronizationPointName(newSynchronizationPoint));
                } else {
                    if (!synchronizationPointMatches(newSynchronizationPoint, currentSynchronizationPoint)) {
                        throw new MergeException("Cannot merge " + synchronizationPointName(newSynchronizationPoint));
                    }
                }
            }
        }
    }

    /**
     * The arguments are passed to isSame in the reverse of this method's parameter order, current
     * first.
     */
    private boolean synchronizationPointMatches(SynchronizationsType.SynchronizationPoint newSynchronizationPoint, SynchronizationsType.SynchronizationPoint currentSynchronizationPoint) {
        return copyHelper.isSame(currentSynchronizationPoint, newSynchronizationPoint);
    }

    /**
     * The label is used as the name; a missing label throws before the current point list is
     * changed by this entry.
     */
    private String synchronizationPointName(SynchronizationsType.SynchronizationPoint synchronizationPoint) throws MergeException {
        if (synchronizationPoint != null && synchronizationPoint.getLabel() != null && synchronizationPoint.getLabel().getValue() != null) {
            return synchronizationPoint.getLabel().getValue();
        }
        throw new MergeException("Cannot merge synchronization point with undefined name");
    }

    /**
     * Resolves the new class's dotted path against the current tree and then takes one of four
     * routes. An unknown class is copied in under the given parent. A new class without sharing
     * changes nothing at this level. A current class without sharing is filled in from the new
     * one. Two fully defined classes are compared on attributes under the flags. The new class's
     * children are then merged in every case.
     */
    private void mergeObjectClass(Flags flags, ObjectClass currentParentClass, ObjectClass newObjectClass, String path,
                                  ObjectModelType currentObjectModel)
            throws MergeException {
        // The lookup always starts from the current root, so the parent argument is used only when
        // a copy has to be attached.
        ObjectClass currentObjectClass = findObjectClass(currentObjectModel, path);
        if (currentObjectClass == null) {
            // A null parent means the current tree is empty, so the copy becomes the root.
            currentObjectClass = copyHelper.copy(newObjectClass);
            if (currentParentClass == null) {
                currentObjectModel.getObjects().setObjectClass(currentObjectClass);
            } else {
                currentParentClass.getObjectClass().add(currentObjectClass);
            }

            recordChange(ChangeType.AddedObjectClass, currentObjectClass.getName().getValue());
        } else if (!lacksSharing(newObjectClass)) {
            // The current class is treated as not yet defined. Sharing and, if present, semantics
            // are copied in, and CopyHelper.completeObjectClass finishes the rest. No change is
            // recorded on this route.
            if (lacksSharing(currentObjectClass)) {
                currentObjectClass.setSharing(copyHelper.copy(newObjectClass.getSharing()));
                if (newObjectClass.getSemantics() != null) {
                    currentObjectClass.setSemantics(copyHelper.copy(newObjectClass.getSemantics()));
                }
                copyHelper.completeObjectClass(newObjectClass, currentObjectClass);
            } else {
                // The first test ignores dimensions when dimension merging is allowed. The strict
                // retest below then decides whether dimensions actually differ and need combining.
                if (attributesMatch(newObjectClass.getAttribute(), currentObjectClass.getAttribute(), flags.allowMergedDimensionsOnAttributesAndInteractions)) {
                    if (flags.allowMergedDimensionsOnAttributesAndInteractions) {
                        // Reached only when the attributes match apart from dimensions. For
                        // example, equal attribute sets where only one attribute gains a dimension
                        // record MergedObjectClass followed by the dimension changes reported by
                        // CopyHelper.
                        if (!attributesMatch(newObjectClass.getAttribute(), currentObjectClass.getAttribute(), false)) {
                            recordChange(ChangeType.MergedObjectClass, currentObjectClass.getName().getValue());
                            List<ModelChange> modelChanges = copyHelper.mergeAttributeDimensions(currentObjectClass.getName().getValue(), newObjectClass.getAttribute(), currentObjectClass.getAttribute());
                            for (ModelChange modelChange : modelChanges) {
                                recordModelChange(modelChange);
                            }
                        }
                    }
                } else if (!flags.allowMergedAttributesAndParameters || !attributesCompatible(newObjectClass.getAttribute(), currentObjectClass.getAttribute(), flags.allowMergedDimensionsOnAttributesAndInteractions)) {
                    // Thrown when attribute merging is off, or when an attribute present on both
                    // sides differs in transportation, order or, unless ignored, dimensions.
                    throw new MergeException("Cannot merge " + newObjectClass.getName().getValue() + " - mismatch in attributes");
                } else {
                    // The attributes are compatible but the sets differ. Each attribute CopyHelper
                    // adds is recorded as "Class:attribute", followed by one MergedObjectClass
                    // entry.
                    List<Attribute> newAttributes = copyHelper.addMissingAttributes(newObjectClass, currentObjectClass);
                    for (Attribute newAttribute : newAttributes) {
                        recordChange(ChangeType.AddedAttribute, currentObjectClass.getName().getValue() + ":" + newAttribute.getName().getValue());
                    }
                    recordChange(ChangeType.MergedObjectClass, currentObjectClass.getName().getValue());
                    if (flags.allowMergedDimensionsOnAttributesAndInteractions) {
                        List<ModelChange> modelChanges = copyHelper.mergeAttributeDimensions(currentObjectClass.getName().getValue(), newObjectClass.getAttribute(), currentObjectClass.getAttribute());
                        for (ModelChange modelChange : modelChanges) {
                            recordModelChange(modelChange);
                        }
                    }
                }
            }
        }

        // Children are visited even after a copy. Each child path is looked up first, so a child
        // already present in the current tree is merged rather than added twice.
        for (ObjectClass newChildClass : newObjectClass.getObjectClass()) {
            mergeObjectClass(flags, currentObjectClass, newChildClass, path + "." + newChildClass.getName().getValue(), currentObjectModel);
        }
    }

    /**
     * Every change goes through recordModelChange, so the change log and the changed flag always
     * agree.
     */
    private void recordChange(ChangeType changeType, String description) {
        recordModelChange(new ModelChange(changeType, description));
    }

    private void recordModelChange(ModelChange modelChange) {
        changed = true;
        changes.add(modelChange);
    }

    /**
     * Same structure as the object class merge, with one difference in how a class counts as
     * incomplete: sharing, transportation or order missing. Transportation, order, dimensions and
     * parameters are compared; sharing and semantics are not.
     */
    private void mergeInteractionClass(Flags flags, InteractionClass currentParentClass, InteractionClass newInteractionClass, String path, ObjectModelType currentObjectModel)
            throws MergeException {
        InteractionClass currentInteractionClass = findInteractionClass(currentObjectModel, path);
        if (currentInteractionClass == null) {
            currentInteractionClass = copyHelper.copy(newInteractionClass);
            if (currentParentClass == null) {
                currentObjectModel.getInteractions().setInteractionClass(currentInteractionClass);
            } else {
                currentParentClass.getInteractionClass().add(currentInteractionClass);
            }

            recordChange(ChangeType.AddedInteractionClass, currentInteractionClass.getName().getValue());
        } else if (!lacksInteractionDetails(newInteractionClass)) {
            // The current class is treated as incomplete. Sharing, transportation and order are
            // all copied from the new class (which has all three), semantics only when present,
            // and completeInteractionClass finishes the rest. No change is recorded here.
            if (lacksInteractionDetails(currentInteractionClass)) {
                currentInteractionClass.setSharing(copyHelper.copy(newInteractionClass.getSharing()));
                currentInteractionClass.setTransportation(copyHelper.copy(newInteractionClass.getTransportation()));
                currentInteractionClass.setOrder(copyHelper.copy(newInteractionClass.getOrder()));
                if (newInteractionClass.getSemantics() != null) {
                    currentInteractionClass.setSemantics(copyHelper.copy(newInteractionClass.getSemantics()));
                }
                copyHelper.completeInteractionClass(newInteractionClass, currentInteractionClass);
            } else {
                // When dimension merging is allowed, dimensions are left out of this test and
                // handled just below.
                if (interactionClassMatches(newInteractionClass, currentInteractionClass, flags.allowMergedDimensionsOnAttributesAndInteractions)) {
                    if (flags.allowMergedDimensionsOnAttributesAndInteractions) {
                        // MergedInteractionClass is recorded only when the dimensions really
                        // differ. mergeInteractionDimensions runs in either case, and any changes
                        // it returns are logged too.
                        if (!interactionDimensionsMatch(newInteractionClass.getDimensions(), currentInteractionClass.getDimensions())) {
                            recordChange(ChangeType.MergedInteractionClass, currentInteractionClass.getName().getValue());
                        }
                        List<ModelChange> modelChanges = copyHelper.mergeInteractionDimensions(newInteractionClass, currentInteractionClass);
                        for (ModelChange modelChange : modelChanges) {
                            recordModelChange(modelChange);
                        }
                    }
                } else if (!flags.allowMergedAttributesAndParameters || !interactionClassCompatible(newInteractionClass, currentInteractionClass, flags.allowMergedDimensionsOnAttributesAndInteractions)) {
                    throw new MergeException("Cannot merge " + newInteractionClass.getName().getValue() + " - mismatch in definition");
                } else {
                    // Parameters are added through CopyHelper and each is logged as
                    // "Class:parameter" before the single MergedInteractionClass entry.
                    List<Parameter> newParameters = copyHelper.addMissingParameters(newInteractionClass, currentInteractionClass);
                    for (Parameter newParamter : newParameters) {
                        recordChange(ChangeType.AddedParameter, currentInteractionClass.getName().getValue() + ":" + newParamter.getName().getValue());
                    }

                    recordChange(ChangeType.MergedInteractionClass, currentInteractionClass.getName().getValue());
                    if (flags.allowMergedDimensionsOnAttributesAndInteractions) {
                        List<ModelChange> modelChanges = copyHelper.mergeInteractionDimensions(newInteractionClass, currentInteractionClass);
                        for (ModelChange modelChange : modelChanges) {
                            recordModelChange(modelChange);
                        }
                    }
                }
            }
        }

        // The recursion matches mergeObjectClass: the path grows by one name per level, and the
        // resolved or copied class becomes the parent of the next level.
        for (InteractionClass newChildClass : newInteractionClass.getInteractionClass()) {
            mergeInteractionClass(flags, currentInteractionClass, newChildClass, path + "." + newChildClass.getName().getValue(), currentObjectModel);
        }
    }

    /**
     * Matches transportations by name. Unknown names are copied in; a same-named entry whose
     * reliable setting differs throws. New entries without a name throw, and any new entries
     * before them stay added.
     */
    private void mergeTransportations(List<TransportationsType.Transportation> currentTransportations,
                                      List<TransportationsType.Transportation> newTransportations, ObjectModelType currentObjectModel) throws MergeException {
        Map<String, TransportationsType.Transportation> currentMap = new HashMap<>();
        for (TransportationsType.Transportation transportation : currentTransportations) {
            currentMap.put(transportation.getName().getValue(), transportation);
        }

        for (TransportationsType.Transportation newTransporation : newTransportations) {
            IdentifierType name = newTransporation.getName();
            if (name != null && name.getValue() != null) {
                TransportationsType.Transportation currentTransporation = currentMap.get(name.getValue());

                if (currentTransporation == null) {
                    // The copy is appended to the model's own transportation list, which merge
                    // also passed in as currentTransportations.
                    currentObjectModel.getTransportations().getTransportation().add(copyHelper.copy(newTransporation));
                    recordChange(ChangeType.AddedTransportationType, name.getValue());
                } else {
                    if (!transportationMatches(newTransporation, currentTransporation)) {
                        throw new MergeException("Cannot merge transportation " + name.getValue() + " - mismatch in definitions");
                    }
                }
            } else {
                throw new MergeException("Cannot merge transportation with undefined name");
            }
        }
    }

    /**
     * Matches dimensions by name. Unknown ones are copied into the model's dimension list; a
     * same-named one must agree on data type, upper bound, normalization and value, or the merge
     * throws.
     */
    private void mergeDimensions(List<DimensionsType.Dimension> currentDimensions, List<DimensionsType.Dimension> newDimensions, ObjectModelType currentObjectModel) throws MergeException {
        Map<String, DimensionsType.Dimension> currentMap = new HashMap<>();
        for (DimensionsType.Dimension dimension : currentDimensions) {
            currentMap.put(dimension.getName().getValue(), dimension);
        }

        for (DimensionsType.Dimension newDimension : newDimensions) {
            DimensionsType.Dimension currentDimension = currentMap.get(newDimension.getName().getValue());
            if (currentDimension == null) {
                currentObjectModel.getDimensions().getDimension().add(copyHelper.copy(newDimension));
                recordChange(ChangeType.AddedDimension, newDimension.getName().getValue());
            } else {
                if (!dimensionMatches(newDimension, currentDimension)) {
                    throw new MergeException("Cannot merge dimension " + newDimension.getName().getValue() + " - mismatch in definitions");
                }
            }
        }
    }

    /**
     * Each part counts as matching when both values are absent or both are present with equal
     * values. For example, an upper bound on one side only is a mismatch.
     */
    private boolean dimensionMatches(DimensionsType.Dimension newDimension, DimensionsType.Dimension currentDimension) {
        return referenceValueMatches(newDimension.getDataType(), currentDimension.getDataType()) &&
                upperBoundMatches(newDimension.getUpperBound(), currentDimension.getUpperBound()) &&
                normalizationMatches(newDimension.getNormalization(), currentDimension.getNormalization()) &&
                valueMatches(newDimension.getValue(), currentDimension.getValue());
    }

    /**
     * The value, normalization and upper bound checks share one rule: both null match, one null
     * does not match, otherwise the inner values must be equal.
     */
    private boolean valueMatches(DimensionType.Value value, DimensionType.Value otherValue) {
        if (value != null && otherValue != null) {
            return value.getValue().equals(otherValue.getValue());
        } else {
            return value == null && otherValue == null;
        }
    }

    private boolean normalizationMatches(NonEmptyString normalization, NonEmptyString otherNormalization) {
        if (normalization != null && otherNormalization != null) {
            return normalization.getValue().equals(otherNormalization.getValue());
        } else {
            return normalization == null && otherNormalization == null;
        }
    }

    private boolean upperBoundMatches(DimensionType.UpperBound upperBound, DimensionType.UpperBound otherUpperBound) {
        if (upperBound != null && otherUpperBound != null) {
            return upperBound.getValue().equals(otherUpperBound.getValue());
        } else {
            return upperBound == null && otherUpperBound == null;
        }
    }

    /**
     * Matches update rates by name, copies unknown ones, and throws when a same-named rate differs
     * in its rate value. Rates with no value on both sides count as equal.
     */
    private void mergeUpdateRates(List<UpdateRateType> currentUpdateRates, List<UpdateRateType> newUpdateRates, ObjectModelType currentObjectModel) throws MergeException {
        Map<String, UpdateRateType> currentMap = new HashMap<>();
        for (UpdateRateType currentUpdateRate : currentUpdateRates) {
            currentMap.put(currentUpdateRate.getName().getValue(), currentUpdateRate);
        }

        for (UpdateRateType newUpdateRate : newUpdateRates) {
            UpdateRateType currentUpdateRate = currentMap.get(newUpdateRate.getName().getValue());
            if (currentUpdateRate == null) {
                currentObjectModel.getUpdateRates().getUpdateRate().add(copyHelper.copy(newUpdateRate));
                recordChange(ChangeType.AddedUpdateRate, newUpdateRate.getName().getValue());
            } else {
                if (!updateRateMatches(newUpdateRate, currentUpdateRate)) {
                    throw new MergeException("Cannot merge update rate " + newUpdateRate.getName().getValue() + " - mismatch in rates");
                }
            }
        }
    }

    /**
     * Each switch is merged on its own and written back. The ten on/off switches go through
     * mergeSwitch; the resign action, which holds an action rather than an on/off value, goes
     * through mergeResignSwitch.
     */
    private void mergeSwitches(SwitchesType currentSwitches, SwitchesType newSwitches, ObjectModelType currentObjectModel) throws MergeException {
        currentSwitches.setAutoProvide(mergeSwitch("autoProvide", currentSwitches.getAutoProvide(), newSwitches.getAutoProvide()));
        currentSwitches.setConveyRegionDesignatorSets(mergeSwitch("conveyRegionDesignatorSets", currentSwitches.getConveyRegionDesignatorSets(), newSwitches.getConveyRegionDesignatorSets()));
        currentSwitches.setConveyProducingFederate(mergeSwitch("conveyProducingFederate", currentSwitches.getConveyProducingFederate(), newSwitches.getConveyProducingFederate()));
        currentSwitches.setAttributeScopeAdvisory(mergeSwitch("attributeScopeAdvisory", currentSwitches.getAttributeScopeAdvisory(), newSwitches.getAttributeScopeAdvisory()));
        currentSwitches.setAttributeRelevanceAdvisory(mergeSwitch("attributeRelevanceAdvisory", currentSwitches.getAttributeRelevanceAdvisory(), newSwitches.getAttributeRelevanceAdvisory()));
        currentSwitches.setObjectClassRelevanceAdvisory(mergeSwitch("objectClassRelevanceAdvisory", currentSwitches.getObjectClassRelevanceAdvisory(), newSwitches.getObjectClassRelevanceAdvisory()));
        currentSwitches.setInteractionRelevanceAdvisory(mergeSwitch("interactionRelevanceAdvisory", currentSwitches.getInteractionRelevanceAdvisory(), newSwitches.getInteractionRelevanceAdvisory()));
        currentSwitches.setServiceReporting(mergeSwitch("serviceReporting", currentSwitches.getServiceReporting(), newSwitches.getServiceReporting()));
        currentSwitches.setExceptionReporting(mergeSwitch("exceptionReporting", currentSwitches.getExceptionReporting(), newSwitches.getExceptionReporting()));
        currentSwitches.setDelaySubscriptionEvaluation(mergeSwitch("delaySubscriptionEvaluation", currentSwitches.getDelaySubscriptionEvaluation(), newSwitches.getDelaySubscriptionEvaluation()));
        currentSwitches.setAutomaticResignAction(mergeResignSwitch("automaticResignAction", currentSwitches.getAutomaticResignAction(), newSwitches.getAutomaticResignAction()));
    }

    /**
     * An absent current switch takes a copy of the new one and logs AddedSwitch under the given
     * name. An absent new switch keeps the current one. When both are present, the enabled states
     * must be equal or the merge throws.
     */
    private SwitchType mergeSwitch(String str, SwitchType currentValue, SwitchType newValue) throws MergeException {
        if (currentValue == null) {
            if (newValue == null) {
                return null;
            } else {
                recordChange(ChangeType.AddedSwitch, str);
                return copyHelper.copy(newValue);
            }
        } else {
            if (newValue == null) {
                return currentValue;
            }

            if (!switchMatches(currentValue, newValue)) {
                throw new MergeException("Cannot merge " + str + " switch - mismatch in values");
            }

            return currentValue;
        }
    }

    /**
     * Same rules as mergeSwitch, applied to the automatic resign action.
     */
    private ResignSwitchType mergeResignSwitch(String str, ResignSwitchType currentValue, ResignSwitchType newValue) throws MergeException {
        if (currentValue == null) {
            if (newValue == null) {
                return null;
            } else {
                recordChange(ChangeType.AddedSwitch, str);
                return copyHelper.copy(newValue);
            }
        } else {
            if (newValue == null) {
                return currentValue;
            }
            if (!resignSwitchMatches(currentValue, newValue)) {
                throw new MergeException("Cannot merge " + str + " switch - mismatch in values");
            }
            return currentValue;
        }
    }

    /**
     * Sharing alone decides whether an object class counts as defined.
     */
    private boolean lacksSharing(ObjectClass objectClass) {
        return objectClass.getSharing() == null;
    }

    /**
     * An interaction class counts as defined only when sharing, transportation and order are all
     * present.
     */
    private boolean lacksInteractionDetails(InteractionClass interactionClass) {
        return interactionClass.getSharing() == null || interactionClass.getTransportation() == null || interactionClass.getOrder() == null;
    }

    /**
     * Walks the current object tree by dotted name path and returns the class at its end, or null
     * when any step has no child of that name. The first segment must equal the root's name. For
     * example, "Root.Vehicle.Car" looks for Root, then a child Vehicle, then its child Car.
     */
    private ObjectClass findObjectClass(ObjectModelType objectModelType, String path) {
        ObjectsType objectsType = objectModelType.getObjects();
        ObjectClass objectClassRoot = objectsType.getObjectClass();
        if (objectClassRoot == null) {
            return null;
        }

        String[] strings = path.split("\\.");
        // Wrapping the root in a one-element list lets the first segment be matched by the same
        // loop as the deeper ones.
        List<ObjectClass> childClasses = Collections.singletonList(objectClassRoot);
        ObjectClass objectClass = null;
        for (String string : strings) {
            // Reset on every segment so that a failed step returns null instead of the class found
            // at the previous step.
            objectClass = null;
            for (ObjectClass childClass : childClasses) {
                if (childClass.getName().getValue().equals(string)) {
                    objectClass = childClass;
                    childClasses = childClass.getObjectClass();
                    break;
                }
            }
            if (objectClass == null) {
                return null;
            }
        }

        return objectClass;
    }

    /**
     * Same walk as findObjectClass, over the interaction class tree.
     */
    private InteractionClass findInteractionClass(ObjectModelType objectModelType, String path) {
        InteractionsType objectsType = objectModelType.getInteractions();
        InteractionClass interactionClassRoot = objectsType.getInteractionClass();
        if (interactionClassRoot == null) {
            return null;
        }

        String[] strings = path.split("\\.");
        List<InteractionClass> childClasses = Collections.singletonList(interactionClassRoot);
        InteractionClass interactionClass = null;
        for (String string : strings) {
            interactionClass = null;
            for (InteractionClass childClass : childClasses) {
                if (childClass.getName().getValue().equals(string)) {
                    interactionClass = childClass;
                    childClasses = childClass.getInteractionClass();
                    break;
                }
            }
            if (interactionClass == null) {
                return null;
            }
        }

        return interactionClass;
    }

    /**
     * Strict comparison: same count, and every attribute of the second list has a same-named
     * attribute in the first with equal transportation and order and, unless ignored, equal
     * dimensions. For example, {a,b} against {a} fails on the count alone.
     */
    private boolean attributesMatch(List<Attribute> attributes, List<Attribute> otherAttributes, boolean ignoreDimensions) {
        Map<String, Attribute> attributesMap = new HashMap<>();
        if (attributes.size() != otherAttributes.size())
            return false;

        for (Attribute attribute : attributes) {
            attributesMap.put(attribute.getName().getValue(), attribute);
        }

        for (Attribute otherAttribute : otherAttributes) {
            Attribute attribute = attributesMap.get(otherAttribute.getName().getValue());
            if (attribute == null)
                return false;
            if (!attributeMatches(otherAttribute, attribute, ignoreDimensions))
                return false;
        }
        return true;
    }

    /**
     * Looser comparison: only attributes present in both lists are compared, so extras on either
     * side are allowed. For example, {a,b} against {a} passes if both a entries agree.
     */
    private boolean attributesCompatible(List<Attribute> attributes, List<Attribute> otherAttributes, boolean ignoreDimensions) {
        Map<String, Attribute> attributesMap = new HashMap<>();
        for (Attribute attribute : attributes) {
            attributesMap.put(attribute.getName().getValue(), attribute);
        }
        for (Attribute otherAttribute : otherAttributes) {
            Attribute attribute = attributesMap.get(otherAttribute.getName().getValue());
            if (attribute != null && !attributeMatches(attribute, otherAttribute, ignoreDimensions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Transportation and order must match. Dimensions must match unless ignoreDimensions is set.
     * Parameters must match by count and name only, since parameterMatches accepts any pair.
     */
    private boolean interactionClassMatches(InteractionClass interactionClass, InteractionClass otherInteractionClass, boolean ignoreDimensions) {
        return referenceMatches(interactionClass.getTransportation(), otherInteractionClass.getTransportation()) &&
                orderMatches(interactionClass.getOrder(), otherInteractionClass.getOrder()) &&
                (interactionDimensionsMatch(interactionClass.getDimensions(), otherInteractionClass.getDimensions()) || ignoreDimensions) &&
                parametersMatch(interactionClass.getParameter(), otherInteractionClass.getParameter());
    }

    /**
     * Identical to interactionClassMatches except that parameters only need to be compatible, so
     * differing parameter sets pass.
     */
    private boolean interactionClassCompatible(InteractionClass interactionClass, InteractionClass otherInteractionClass, boolean ignoreDimensions) {
        return referenceMatches(interactionClass.getTransportation(), otherInteractionClass.getTransportation()) &&
                orderMatches(interactionClass.getOrder(), otherInteractionClass.getOrder()) &&
                (interactionDimensionsMatch(interactionClass.getDimensions(), otherInteractionClass.getDimensions()) || ignoreDimensions) &&
                parametersCompatible(interactionClass.getParameter(), otherInteractionClass.getParameter());
    }

    /**
     * Because parameterMatches returns true, this is true exactly when the counts are equal and
     * every name in the second list occurs in the first.
     */
    private boolean parametersMatch(List<Parameter> parameters, List<Parameter> otherParameters) {
        Map<String, Parameter> parameterMap = new HashMap<>();
        if (parameters.size() != otherParameters.size())
            return false;

        for (Parameter parameter : parameters) {
            parameterMap.put(parameter.getName().getValue(), parameter);
        }

        for (Parameter otherParameter : otherParameters) {
            Parameter parameter = parameterMap.get(otherParameter.getName().getValue());
            if (parameter == null)
                return false;
            if (!parameterMatches(otherParameter, parameter))
                return false;
        }
        return true;
    }

    /**
     * With parameterMatches returning true, this always returns true once the map is built.
     */
    private boolean parametersCompatible(List<Parameter> parameters, List<Parameter> otherParameters) {
        Map<String, Parameter> parameterMap = new HashMap<>();
        for (Parameter parameter : parameters) {
            parameterMap.put(parameter.getName().getValue(), parameter);
        }

        for (Parameter otherParameter : otherParameters) {
            Parameter parameter = parameterMap.get(otherParameter.getName().getValue());
            if (parameter != null && !parameterMatches(otherParameter, parameter)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares one attribute pair on transportation reference, order and, unless ignored,
     * dimension references. Sharing, data type and semantics are not part of this test.
     */
    private boolean attributeMatches(Attribute attribute, Attribute otherAttribute, boolean ignoreDimensions) {
        return referenceMatches(attribute.getTransportation(), otherAttribute.getTransportation()) &&
                orderMatches(attribute.getOrder(), otherAttribute.getOrder()) &&
                (attributeDimensionsMatch(attribute.getDimensions(), otherAttribute.getDimensions()) || ignoreDimensions);
    }

    /**
     * Accepts every pair, so parameter definitions never cause a mismatch in the tests above.
     */
    private boolean parameterMatches(Parameter parameter, Parameter otherParameter) {
        return true;
    }

    /**
     * Two absent references match; an absent and a present one do not; otherwise the reference
     * values are compared with equals.
     */
    private boolean referenceMatches(ReferenceType type, ReferenceType otherType) {
        if (type == null && otherType == null)
            return true;
        if (type != null && otherType != null) {
            return type.getValue().equals(otherType.getValue());
        }
        return false;
    }

    /**
     * Compares only the reliable setting. Two transportations both without it match; a reliable
     * setting on one side only does not.
     */
    private boolean transportationMatches(TransportationsType.Transportation transportation, TransportationsType.Transportation otherTransportaion) {
        TransportationType.Reliable currentReliable = transportation.getReliable();
        TransportationType.Reliable otherReliable = otherTransportaion.getReliable();
        if (currentReliable != null && otherReliable != null) {
            ReliableEnumerations currentValue = currentReliable.getValue();
            ReliableEnumerations otherValue = otherReliable.getValue();
            return valuesEqual(currentValue, otherValue);
        } else {
            return currentReliable == null && otherReliable == null;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and one null against a value is not.
     */
    private boolean valuesEqual(Object currentValue, Object otherValue) {
        if (currentValue != null && otherValue != null) {
            return currentValue.equals(otherValue);
        } else {
            return currentValue == null && otherValue == null;
        }
    }

    /**
     * Only the rate value is compared; other parts of the update rate are not checked here.
     */
    private boolean updateRateMatches(UpdateRateType updateRate, UpdateRateType otherUpdateRate) {
        RateType currentRate = updateRate.getRate();
        RateType otherRate = otherUpdateRate.getRate();
        if (currentRate != null && otherRate != null) {
            return currentRate.getValue().equals(otherRate.getValue());
        } else {
            return currentRate == null && otherRate == null;
        }
    }

    /**
     * Two absent orders match; otherwise both must be present with equal values.
     */
    private boolean orderMatches(OrderType order, OrderType otherOrder) {
        if (order != null && otherOrder != null) {
            return order.getValue().equals(otherOrder.getValue());
        } else {
            return order == null && otherOrder == null;
        }
    }

    /**
     * A missing dimensions element and an empty one count as equal. Otherwise the lists must have
     * the same length and every dimension name in the second must occur in the first. For example,
     * [X] against null fails, while [] against null passes.
     */
    private boolean attributeDimensionsMatch(AttributeType.Dimensions dimensions1, AttributeType.Dimensions dimensions2) {
        if (dimensions1 == null) {
            if (dimensions2 == null)
                return true;
            return dimensions2.getDimension().isEmpty();
        } else {
            if (dimensions2 == null)
                return dimensions1.getDimension().isEmpty();

            List<ReferenceType> dim1 = dimensions1.getDimension();
            List<ReferenceType> dim2 = dimensions2.getDimension();
            Map<String, ReferenceType> referenceTypeMap = new HashMap<>();
            if (dim1.size() != dim2.size())
                return false;
            for (ReferenceType dimension : dim1) {
                referenceTypeMap.put(dimension.getValue(), dimension);
            }
            for (ReferenceType dimension : dim2) {
                ReferenceType otherDimension = referenceTypeMap.get(dimension.getValue());
                if (otherDimension == null)
                    return false;
                // The lookup is by the same value, so this check compares values already known to
                // be equal.
                if (!dimensionReferenceMatches(dimension, otherDimension))
                    return false;
            }
            return true;
        }
    }

    /**
     * Same rules as attributeDimensionsMatch, for an interaction class's dimensions element.
     */
    private boolean interactionDimensionsMatch(InteractionClassType.Dimensions dimensions1, InteractionClassType.Dimensions dimensions2) {
        if (dimensions1 == null) {
            if (dimensions2 == null)
                return true;
            return dimensions2.getDimension().isEmpty();
        } else {
            if (dimensions2 == null)
                return dimensions1.getDimension().isEmpty();

            List<ReferenceType> dim1 = dimensions1.getDimension();
            List<ReferenceType> dim2 = dimensions2.getDimension();
            Map<String, ReferenceType> referenceTypeMap = new HashMap<>();
            if (dim1.size() != dim2.size())
                return false;
            for (ReferenceType dimension : dim1) {
                referenceTypeMap.put(dimension.getValue(), dimension);
            }
            for (ReferenceType dimension : dim2) {
                ReferenceType otherDimension = referenceTypeMap.get(dimension.getValue());
                if (otherDimension == null)
                    return false;
                if (!dimensionReferenceMatches(dimension, otherDimension))
                    return false;
            }
            return true;
        }
    }

    /**
     * Used for a dimension's data type: both absent match, otherwise both must be present with
     * equal values.
     */
    private boolean referenceValueMatches(ReferenceType referenceType, ReferenceType otherReference) {
        if (referenceType != null && otherReference != null) {
            return referenceType.getValue().equals(otherReference.getValue());
        } else {
            return referenceType == null && otherReference == null;
        }
    }

    private boolean dimensionReferenceMatches(ReferenceType referenceType, ReferenceType otherReference) {
        if (referenceType != null && otherReference != null) {
            return referenceType.getValue().equals(otherReference.getValue());
        } else {
            return referenceType == null && otherReference == null;
        }
    }

    /**
     * Only the enabled state is compared.
     */
    private boolean switchMatches(SwitchType currentValue, SwitchType newValue) {
        return currentValue.isIsEnabled() == newValue.isIsEnabled();
    }

    /**
     * The resign actions are compared with ==, so they count as equal only when both refer to the
     * same value object.
     */
    private boolean resignSwitchMatches(ResignSwitchType currentValue, ResignSwitchType newValue) {
        return currentValue.getResignAction() == newValue.getResignAction();
    }

    /**
     * Appends one new reference of type "Composed from" whose identification is the new model's
     * name, or "<Unknown>" when it has none. The current model's existing references are left as
     * they are.
     */
    private void addComposedFromReference(ModelIdentificationType currentModelId, ModelIdentificationType newModelId) {
        List<IdReferenceType> list = currentModelId.getReference();
        IdReferenceType idReferenceType = new IdReferenceType();
        IdReferenceType.Type value = new IdReferenceType.Type();
        value.setValue("Composed from");
        idReferenceType.setType(value);
        IdReferenceType.Identification identification = new IdReferenceType.Identification();
        NonEmptyString newModelName = newModelId.getName();
        String newModelNameValue = newModelName != null ? newModelName.getValue() : "<Unknown>";
        identification.setValue(newModelNameValue);
        idReferenceType.setIdentification(identification);
        list.add(idReferenceType);
    }

    /**
     * Appends a CopyHelper copy of every note returned by the new object's getNotes to the list
     * returned by the same method on current. If the new object's class has no getNotes, nothing
     * happens. current must be an instance of the class that declares the method, otherwise invoke
     * throws IllegalArgumentException, which is not caught here.
     */
    @SuppressWarnings("rawtypes")
    void copyNotes(Object current, Object newObject) {
        Class<? extends Object> newClass = (Class<? extends Object>) newObject.getClass();
        try {
            Method method = newClass.getMethod("getNotes");
            // The list returned for current is added to directly, so it must be the live list from
            // current and not a copy.
            List<NotesType.Note> currentNotes = (List<NotesType.Note>) method.invoke(current);
            List<NotesType.Note> newNotes = (List<NotesType.Note>) method.invoke(newObject);
            for (NotesType.Note note : newNotes) {
                currentNotes.add(copyHelper.copy(note));
            }
        } catch (NoSuchMethodException e) {
            // ignore
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Varargs helper that returns the argument array itself, keeping the compare-field table below
     * short.
     */
    @SuppressWarnings("unchecked")
    private static <T> T[] asArray(T... fields) {
        return fields;
    }

    /**
     * Builds the default CopyHelper. The compare table is keyed by type name; each entry lists the
     * field names handed to CopyHelper for that type, and some entries use the shared empty array.
     * The copy and skip tables are empty.
     */
    private static CopyHelper createCopyHelper() {
        final Map<String, String[]> copyFields = new HashMap<String, String[]>();
        final Map<String, String[]> compareFields = new HashMap<String, String[]>();
        // TagsType lists seven tag kinds, so a difference in any of them makes tagsMatch fail in
        // mergeTags.
        compareFields.put("TagsType", asArray("UpdateReflectTag", "SendReceiveTag", "DeleteRemoveTag",
                "DivestitureRequestTag", "DivestitureCompletionTag", "AcquisitionRequestTag", "RequestUpdateTag"));
        compareFields.put("TagType", asArray("DataType"));
        compareFields.put("TimeStamp", asArray("DataType"));
        compareFields.put("Lookahead", asArray("DataType"));
        compareFields.put("SynchronizationPoint", emptyFields);
        compareFields.put("BasicData", emptyFields);
        compareFields.put("SimpleData", emptyFields);
        compareFields.put("EnumeratedData", asArray("Representation"));
        compareFields.put("Enumerator", asArray("Value"));
        compareFields.put("ArrayData", emptyFields);
        compareFields.put("FixedRecordData", emptyFields);
        compareFields.put("VariantRecordData", asArray("Discriminant", "DataType"));
        compareFields.put("Alternative", asArray("Enumerator", "DataType"));
        compareFields.put("Note", emptyFields);
        // No fields are skipped.
        final Collection<String> skipFields = new ArrayList();
        return new CopyHelper(copyFields, compareFields, skipFields);
    }
}
