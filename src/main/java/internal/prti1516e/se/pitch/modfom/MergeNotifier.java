package internal.prti1516e.se.pitch.modfom;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.EnumeratedDataTypesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TagsType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.TimeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.VariantRecordDataTypesType;

import java.util.List;

/**
 * Told about mismatches the merger does not treat as fatal: the current definition is kept. A
 * notifier may throw MergeException to reject the merge instead.
 */
public interface MergeNotifier {

    /**
     * Accepts every mismatch silently.
     */
    MergeNotifier NULL_NOTIFIER = new MergeNotifier() {
        public void enumeratorValueReused(String enumeratedTypeName, String value, String enumeratorName, String otherEnumeratorName) {
        }

        public void noMatchEnumerators(List<EnumeratedDataType.Enumerator> currentEnumerators, List<EnumeratedDataType.Enumerator> newEnumerators) {
        }

        public void noMatchEnumeratedType(EnumeratedDataTypesType.EnumeratedData currentType, EnumeratedDataTypesType.EnumeratedData newType) {
        }

        public void noMatchAlternative(VariantRecordDataType.Alternative currentAlternative, VariantRecordDataType.Alternative newAlternative) {
        }

        public void noMatchAlternatives(List<VariantRecordDataType.Alternative> currentAlternatives, List<VariantRecordDataType.Alternative> newAlternatives) {
        }

        public void noMatchVariantRecordType(VariantRecordDataTypesType.VariantRecordData currentType, VariantRecordDataTypesType.VariantRecordData newType) {
        }

        public void noMatchTimeType(TimeType currentTime, TimeType newTime) {
        }

        public void noMatchTags(TagsType currentTags, TagsType newTags) {
        }
    };

    void enumeratorValueReused(String enumeratedTypeName, String value, String enumeratorName, String otherEnumeratorName) throws MergeException;

    void noMatchEnumerators(List<EnumeratedDataType.Enumerator> currentEnumerators, List<EnumeratedDataType.Enumerator> newEnumerators) throws MergeException;

    void noMatchEnumeratedType(EnumeratedDataTypesType.EnumeratedData currentType, EnumeratedDataTypesType.EnumeratedData newType) throws MergeException;

    void noMatchAlternative(VariantRecordDataType.Alternative currentAlternative, VariantRecordDataType.Alternative newAlternative) throws MergeException;

    void noMatchAlternatives(List<VariantRecordDataType.Alternative> currentAlternatives, List<VariantRecordDataType.Alternative> newAlternatives) throws MergeException;

    void noMatchVariantRecordType(VariantRecordDataTypesType.VariantRecordData currentType, VariantRecordDataTypesType.VariantRecordData newType) throws MergeException;

    void noMatchTimeType(TimeType currentTime, TimeType newTime) throws MergeException;

    void noMatchTags(TagsType currentTags, TagsType newTags) throws MergeException;
}
