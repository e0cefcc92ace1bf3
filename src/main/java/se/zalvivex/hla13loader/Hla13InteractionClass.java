/*
 * Mutable node in a tree of FED interaction classes. It holds a final link to its superclass, a
 * set of children, transport and order codes, and parameters keyed by name. getParameters returns
 * only this class's own parameters, while getAllParameters also gathers those of every ancestor up
 * the superclass chain.
 */
package se.zalvivex.hla13loader;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Hla13InteractionClass {

    private final int classId;
    private final String className;
    private final Hla13InteractionClass superClass;
    private boolean momSubscribe;
    private int transportType;
    private int orderType;
    private String spaceName;
    private Hla13RoutingSpace space;
    /**
     * Keyed by parameter name, so adding a parameter whose name is already present replaces the
     * earlier one.
     */
    private Map<String, Hla13ParameterClass> parameters;
    /**
     * HashSet, so adding the same child twice has no effect, and iteration order is unspecified.
     */
    private Set<Hla13InteractionClass> children;

    /**
     * The constructor does not register this class with superClass; the caller must call addChild
     * on the parent separately.
     */
    public Hla13InteractionClass(int id, String name, Hla13InteractionClass superClass) {
        this.parameters = new HashMap<>();
        this.children = new HashSet<>();
        this.classId = id;
        this.className = name;
        this.superClass = superClass;
    }

    public String getName() {
        return className;
    }

    public void setMOMsubscribeClass(boolean MOMsubscribeClass) {
        this.momSubscribe = MOMsubscribeClass;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setSpace(Hla13RoutingSpace space) {
        this.space = space;
    }

    /**
     * Searches only this class's own parameters, not inherited ones, and returns null when the
     * name is absent.
     */
    public Hla13ParameterClass findParameter(String parameterName) {
        return parameters.get(parameterName);
    }

    public void addParameter(Hla13ParameterClass parameterClass) {
        parameters.put(parameterClass.getName(), parameterClass);
    }

    public Hla13InteractionClass getSuperClass() {
        return superClass;
    }

    public void addChild(Hla13InteractionClass interactionClass) {
        children.add(interactionClass);
    }

    /**
     * Returns the live child set, so changes made through it affect this class.
     */
    public Collection<Hla13InteractionClass> getChildren() {
        return children;
    }

    public int getTransportType() {
        return transportType;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns a new set, so the caller can modify it without affecting this class.
     */
    public Collection<Hla13ParameterClass> getParameters() {
        Set<Hla13ParameterClass> allParameters = new HashSet<>();
        allParameters.addAll(parameters.values());
        return allParameters;
    }

    /**
     * Gathers this class's parameters and every ancestor's. Duplicates are merged according to
     * Hla13ParameterClass equality.
     */
    public Collection<Hla13ParameterClass> getAllParameters() {
        Set<Hla13ParameterClass> allParameters = new HashSet<>();
        collectParameters(allParameters);
        return allParameters;
    }

    /**
     * The recursion ends at the root. Because superClass is final and must already exist when a
     * class is constructed, the chain cannot form a cycle.
     */
    private void collectParameters(Set<Hla13ParameterClass> allParameters) {
        allParameters.addAll(parameters.values());
        if (superClass != null)
            superClass.collectParameters(allParameters);
    }

}
