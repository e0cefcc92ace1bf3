// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AdditionalSettingsResultCode; written from this code's callers.
package hla.rti1516_202X;

/** What became of the additional settings given at connect. */
public enum AdditionalSettingsResultCode {
    SETTINGS_APPLIED
}
