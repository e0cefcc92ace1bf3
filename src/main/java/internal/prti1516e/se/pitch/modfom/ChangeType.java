package internal.prti1516e.se.pitch.modfom;

/**
 * What a merge step changed in the current object model. Each kind says whether it touches the
 * FDD part of the model (classes, dimensions, transportations, switches, update rates) and whether
 * only the extended (HLA 4) merge rules allow it.
 */
public enum ChangeType {
    AddedObjectClass(true, false),
    MergedObjectClass(true, true),
    AddedAttribute(true, true),
    AddedDimensionToAttribute(true, true),
    AddedInteractionClass(true, false),
    MergedInteractionClass(true, true),
    AddedParameter(true, true),
    AddedDimensionToInteraction(true, true),
    AddedDimension(true, false),
    AddedTransportationType(true, false),
    AddedSwitch(true, false),
    AddedUpdateRate(true, false),
    AddedSynchronization(false, false),
    AddedBasicDataType(false, false),
    AddedSimpleDataType(false, false),
    AddedEnumeratedDataType(false, false),
    MergedEnumeratedType(false, true),
    AddedEnumerator(false, true),
    AddedEnumeratorValue(false, true),
    AddedArrayDataType(false, false),
    AddedFixedRecordDataType(false, false),
    AddedVariantRecordDataType(false, false),
    MergedVariantType(false, true),
    AddedVariantRecordAlternative(false, true);

    private final boolean partOfFdd;
    private final boolean hla4ExtendedMerge;

    ChangeType(boolean partOfFdd, boolean hla4ExtendedMerge) {
        this.partOfFdd = partOfFdd;
        this.hla4ExtendedMerge = hla4ExtendedMerge;
    }

    public boolean isPartOfFdd() {
        return partOfFdd;
    }

    public boolean isHla4ExtendedMerge() {
        return hla4ExtendedMerge;
    }
}
