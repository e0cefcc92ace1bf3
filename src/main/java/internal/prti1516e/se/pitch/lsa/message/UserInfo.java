/*
 * Immutable pair of user name and host id, read through public fields.
 */
package internal.prti1516e.se.pitch.lsa.message;

public class UserInfo {
    public final String userName;
    public final String hostId;

    public UserInfo(String userName, String hostId) {
        this.userName = userName;
        this.hostId = hostId;
    }
}
