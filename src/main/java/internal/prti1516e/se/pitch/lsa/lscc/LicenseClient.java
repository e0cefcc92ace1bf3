package internal.prti1516e.se.pitch.lsa.lscc;

public interface LicenseClient {

    /**
     * Receives lease outcomes and connection state. Calling back into the client from the client's
     * executor thread throws IllegalStateException.
     */
    public interface Callback {

        void leaseGranted(LeaseRequestParams requestParams, String leaseId);

        void leaseModified(LeaseRequestParams requestParams, String oldLeaseId, String newLeaseId);

        void leaseDenied(String reason);

        void leaseModificationDenied(String leaseId, String reason);

        void leaseExpired(String leaseId, String reason);

        void connectionToLicenseServerFailed(String reason);

        void connectionToLicenseServerClosed();

        void connectionToLicenseServerLost();

        void connectedToLicenseServer();

        void error(int errCode, String errText);

        void helloResponse(String caps);
    }

    void addLicenseListener(Callback licenseListener);

    void removeLicenseListener(Callback licenseListener);

    void sayHello();

    void requestLease(LeaseRequestParams leaseRequestParams);

    /**
     * On success, listeners get leaseModified with the old and new lease ids; otherwise they get
     * leaseModificationDenied.
     */
    void modifyLease(String leaseId, LeaseRequestParams leaseRequestParams);

    void returnLease(String leaseId);

    void start();

    void stop();

}
