/*
 * Holds one log entry and writes it in a fixed binary layout through Externalizable. The fields
 * are the level, the time, the federation, source, description and host, and the federate name.
 * writeExternal and readExternal must use the same order: int level, then the date as epoch
 * milliseconds, then five UTF strings. Deserialization builds the object with the no-argument
 * constructor before readExternal fills in the fields.
 */
package se.zalvivex.prti1516e.common;

import com.google.common.base.Strings;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class LogEvent implements Externalizable {
    
    /**
     * Indexed by level: 1 is Info, 2 Warning, 3 Error, and 0 has an empty name. Any other level
     * makes getLevelName throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] LEVEL_NAMES = {"", "Info", "Warning", "Error"};
    
    int _level;
    Date _date;
    String _federation;
    String _source;
    String _description;
    String _host;
    String _federateName;
    
    static final long serialVersionUID = -71602197828452531L;
    
    public LogEvent(final int level,
                    final String federation,
                    final String source,
                    final String description,
                    final String host,
                    final String federateName) {
        // Stamps the event with the current time.
        this(level, new Date(), federation, source, description, host, federateName);
    }
    
    public LogEvent(final int level,
                    final Date date,
                    final String federation,
                    final String source,
                    final String description,
                    final String host,
                    final String federateName) {
        _level = level;
        _date = date;
        _federation = federation;
        _source = source;
        _description = description;
        // Only host is defaulted to empty. writeUTF throws NullPointerException on null, so the
        // other strings must be non-null if the event is to be written.
        _host = Strings.nullToEmpty(host);
        _federateName = federateName;
    }
    
    /**
     * Externalizable needs this public no-argument constructor, and readExternal then sets every
     * field.
     */
    public LogEvent() {
        
    }
    
    public Date getDate() {
        return _date;
    }
    
    public String getFederation() {
        return _federation;
    }
    
    public String getHost() {
        return _host;
    }

    public String getSource() {
        return _source;
    }
    
    public String getFederateName() {
        return _federateName;
    }
    
    public int getLevel() {
        return _level;
    }
    
    public String getDescription() {
        return _description;
    }
    
    public String getLevelName() {
        return LEVEL_NAMES[_level];
    }
    
    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
        _level = input.readInt();
        _date = new Date(input.readLong());
        _federation = input.readUTF();
        _source = input.readUTF();
        _description = input.readUTF();
        _host = input.readUTF();
        _federateName = input.readUTF();
    }
    
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
        output.writeInt(_level);
        // The date must be non-null. It is stored as milliseconds and rebuilt as a new Date on
        // read.
        output.writeLong(_date.getTime());
        output.writeUTF(_federation);
        output.writeUTF(_source);
        output.writeUTF(_description);
        output.writeUTF(_host);
        output.writeUTF(_federateName);
    }
    

}
