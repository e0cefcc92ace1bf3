/*
 * Stand-in for the jexxus networking library (not served by any registry), used for the Control Center
 * link on port 7897. A small working TCP server with only the members the program calls. Each message
 * travels in the frame the tree's own Control Center client (util.network.ControlCenterClient) reads
 * and writes: a 4-byte magic number, a 4-byte length, then the message deflated.
 */
package jexxus.common;

public enum Delivery {
    RELIABLE
}
