package se.zalvivex.prti1516e.fdd.interactions;

import java.io.Serializable;

import se.zalvivex.prti1516e.handles.ParameterHandleImpl;

/**
 * A parameter of an interaction class. Parameter ids are unique across the whole FDD.
 */
public class ParameterClass implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Integer _id;
    private final String _name;
    private final String _dataType;

    public ParameterClass(Integer id, String name, String dataType) {
        _id = id;
        _name = name;
        _dataType = dataType;
    }

    public Integer getId() {
        return _id;
    }

    public ParameterHandleImpl getHandle() {
        return ParameterHandleImpl.forId(_id.intValue());
    }

    public String getName() {
        return _name;
    }

    /**
     * The name of the parameter's datatype as the FDD gives it.
     */
    public String getDataType() {
        return _dataType;
    }

    @Override
    public String toString() {
        return _name;
    }
}
