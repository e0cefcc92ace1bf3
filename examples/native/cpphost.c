/*
 * The receiving part of the C++ host for examples.CppHostExample: implements all native callback
 * methods of se.zalvivex.prti1516e.FederateAmbassadorC2007 (one per callback, each taking the
 * packed frame) and hands every frame back to the example's static
 * CppHostExample.callback(String name, byte[] frame), which decodes and prints it.
 *
 * Build (JAVA_HOME=$(dirname $(dirname $(readlink -f $(which javac)))) if unset):
 *   gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o /tmp/libcpphost.so examples/native/cpphost.c
 * Run: java -Dcpphost.lib=/tmp/libcpphost.so -cp ... examples.CppHostExample localhost:<port> ChatFed 8
 */
#include <jni.h>

#define CALLBACKS \
    X(synchronizationPointRegistrationSucceeded_S) \
    X(synchronizationPointRegistrationFailed_S_SPFR) \
    X(announceSynchronizationPoint_S_BX) \
    X(federationSynchronized_S_FHS) \
    X(initiateFederateSave_S) \
    X(initiateFederateSave_S_LT) \
    X(federationSaved) \
    X(federationNotSaved_SFR) \
    X(federationSaveStatusResponse_FHSSPX) \
    X(requestFederationRestoreSucceeded_S) \
    X(requestFederationRestoreFailed_S) \
    X(federationRestoreBegun) \
    X(initiateFederateRestore_S_S_FH) \
    X(federationRestored) \
    X(federationNotRestored_RFR) \
    X(federationRestoreStatusResponse_FRSX) \
    X(connectionLost_S) \
    X(reportFederationExecutions_FEIS) \
    X(startRegistrationForObjectClass_OCH) \
    X(stopRegistrationForObjectClass_OCH) \
    X(turnInteractionsOn_ICH) \
    X(turnInteractionsOff_ICH) \
    X(objectInstanceNameReservationSucceeded_S) \
    X(multipleObjectInstanceNameReservationSucceeded_S) \
    X(objectInstanceNameReservationFailed_S) \
    X(multipleObjectInstanceNameReservationFailed_S) \
    X(discoverObjectInstance_OIH_OCH_S) \
    X(discoverObjectInstance_OIH_OCH_S_FH) \
    X(reflectAttributeValues_OIH_AHVM_BX_OT_TTH_FASRI) \
    X(reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_FASRI) \
    X(reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_MRH_FASRI) \
    X(receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI) \
    X(receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_FASRI) \
    X(receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_MRH_FASRI) \
    X(removeObjectInstance_OIH_BX_OT_FASRI) \
    X(removeObjectInstance_OIH_BX_OT_LT_OT_FASRI) \
    X(removeObjectInstance_OIH_BX_OT_LT_OT_MRH_FASRI) \
    X(attributesInScope_OIH_AHS) \
    X(attributesOutOfScope_OIH_AHS) \
    X(provideAttributeValueUpdate_OIH_AHS_BX) \
    X(turnUpdatesOnForObjectInstance_OIH_AHS) \
    X(turnUpdatesOnForObjectInstance_OIH_AHS_S) \
    X(turnUpdatesOffForObjectInstance_OIH_AHS) \
    X(confirmAttributeTransportationTypeChange_OIH_AHS_TTH) \
    X(confirmInteractionTransportationTypeChange_ICH_TTH) \
    X(reportAttributeTransportationType_OIH_AH_TTH) \
    X(reportInteractionTransportationType_FH_ICH_TTH) \
    X(requestAttributeOwnershipAssumption_OIH_AHS_BX) \
    X(requestDivestitureConfirmation_OIH_AHS) \
    X(attributeOwnershipAcquisitionNotification_OIH_AHS_BX) \
    X(attributeOwnershipUnavailable_OIH_AHS) \
    X(requestAttributeOwnershipRelease_OIH_AHS_BX) \
    X(confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS) \
    X(informAttributeOwnership_OIH_AH_FH) \
    X(attributeIsNotOwned_OIH_AH) \
    X(attributeIsOwnedByRTI_OIH_AH) \
    X(timeRegulationEnabled_LT) \
    X(timeConstrainedEnabled_LT) \
    X(timeAdvanceGrant_LT) \
    X(requestRetraction_MRH)

static jclass host;
static jmethodID callback;

/* Hands one frame to the Java side; an exception it throws stays pending and reaches the RTI. */
static void forward(JNIEnv *env, const char *name, jbyteArray frame) {
    jstring jname = (*env)->NewStringUTF(env, name);
    if (jname != NULL) {
        (*env)->CallStaticVoidMethod(env, host, callback, jname, frame);
        (*env)->DeleteLocalRef(env, jname);
    }
}

#define X(name) \
    static void JNICALL name##_Native(JNIEnv *env, jobject self, jbyteArray frame) { forward(env, #name, frame); }
CALLBACKS
#undef X

#define X(name) { #name "_Native", "([B)V", (void *) name##_Native },
static JNINativeMethod methods[] = { CALLBACKS };
#undef X

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jclass ambassador;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK) {
        return JNI_ERR;
    }
    host = (*env)->FindClass(env, "examples/CppHostExample");
    ambassador = (*env)->FindClass(env, "se/zalvivex/prti1516e/FederateAmbassadorC2007");
    if (host == NULL || ambassador == NULL) {
        return JNI_ERR;
    }
    host = (jclass) (*env)->NewGlobalRef(env, host);
    callback = (*env)->GetStaticMethodID(env, host, "callback", "(Ljava/lang/String;[B)V");
    if (callback == NULL
            || (*env)->RegisterNatives(env, ambassador, methods, sizeof methods / sizeof methods[0]) != JNI_OK) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_8;
}
