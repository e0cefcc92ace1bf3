package internal.prti1516e.se.pitch.modfom;

import internal.prti1516e.se.pitch.modfom.jaxbmodel.Attribute;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.AttributeType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.InteractionClassType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.NotesType;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ObjectClass;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.Parameter;
import internal.prti1516e.se.pitch.modfom.jaxbmodel.ReferenceType;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlIDREF;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Node;

/**
 * Deep copies and compares JAXB model objects by reflection over their fields.
 *
 * <p>copyFields and compareFields are keyed by a type's simple class name (for example
 * "EnumeratedData") and list property names (for example "Representation"). A type listed in
 * copyFields only gets those properties copied; a type listed in compareFields is compared on those
 * properties only (an empty list makes any two instances the same). Other types are copied and
 * compared on every field. Fields named in skipFields are never copied or compared. The notes,
 * idtag, extension (any) and unknown attributes of an element never take part in a comparison, and
 * note references (IDREFs) are copied as references.
 */
class CopyHelper {

    private static final String MODEL_PACKAGE = ObjectClass.class.getPackage().getName();
    private static final Set<String> NEVER_COMPARED = new HashSet<String>(Arrays.asList("notes", "idtag", "any", "otherAttributes"));

    private final Map<String, String[]> copyFields;
    private final Map<String, String[]> compareFields;
    private final Collection<String> skipFields;

    CopyHelper(Map<String, String[]> copyFields, Map<String, String[]> compareFields, Collection<String> skipFields) {
        this.copyFields = copyFields;
        this.compareFields = compareFields;
        this.skipFields = skipFields;
    }

    /**
     * Returns a deep copy of the given model object, or null for null.
     */
    @SuppressWarnings("unchecked")
    <T> T copy(T original) {
        return (T) copyValue(original, false);
    }

    /**
     * Copies a note and enters the copy in the map under its label.
     */
    NotesType.Note copy(NotesType.Note note, Map<String, NotesType.Note> notesByLabel) {
        NotesType.Note copy = copy(note);
        notesByLabel.put(copy.getLabel(), copy);
        return copy;
    }

    /**
     * True when both are null, or both are of the same class and agree on the compared properties.
     */
    boolean isSame(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first instanceof List && second instanceof List) {
            List<?> firstList = (List<?>) first;
            List<?> secondList = (List<?>) second;
            if (firstList.size() != secondList.size()) {
                return false;
            }
            for (int i = 0; i < firstList.size(); i++) {
                if (!isSame(firstList.get(i), secondList.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (first.getClass() != second.getClass()) {
            return false;
        }
        if (!isModelObject(first)) {
            if (first instanceof byte[]) {
                return Arrays.equals((byte[]) first, (byte[]) second);
            }
            return first.equals(second);
        }
        String[] properties = compareFields.get(first.getClass().getSimpleName());
        try {
            if (properties != null) {
                for (String property : properties) {
                    if (skipFields.contains(property)) {
                        continue;
                    }
                    Method getter = getter(first.getClass(), property);
                    if (!isSame(getter.invoke(first), getter.invoke(second))) {
                        return false;
                    }
                }
                return true;
            }
            for (Field field : fields(first.getClass())) {
                if (NEVER_COMPARED.contains(field.getName()) || skipFields.contains(field.getName())) {
                    continue;
                }
                if (!isSame(field.get(first), field.get(second))) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot compare " + first.getClass().getName(), e);
        }
    }

    /**
     * A scaffolding class in the current model takes over what the full definition adds: the
     * attributes it lacks, and the notes.
     */
    void completeObjectClass(ObjectClass newObjectClass, ObjectClass currentObjectClass) {
        addMissingAttributes(newObjectClass, currentObjectClass);
        copyNoteReferences(newObjectClass.getNotes(), currentObjectClass.getNotes());
    }

    /**
     * A scaffolding interaction class in the current model takes over the dimensions and parameters
     * of the full definition, and its notes.
     */
    void completeInteractionClass(InteractionClass newInteractionClass, InteractionClass currentInteractionClass) {
        if (currentInteractionClass.getDimensions() == null && newInteractionClass.getDimensions() != null) {
            currentInteractionClass.setDimensions(copy(newInteractionClass.getDimensions()));
        }
        addMissingParameters(newInteractionClass, currentInteractionClass);
        copyNoteReferences(newInteractionClass.getNotes(), currentInteractionClass.getNotes());
    }

    /**
     * Adds copies of the attributes of newObjectClass whose names currentObjectClass lacks, and
     * returns the added copies.
     */
    List<Attribute> addMissingAttributes(ObjectClass newObjectClass, ObjectClass currentObjectClass) {
        Set<String> names = new HashSet<String>();
        for (Attribute attribute : currentObjectClass.getAttribute()) {
            names.add(attribute.getName().getValue());
        }
        List<Attribute> added = new ArrayList<Attribute>();
        for (Attribute attribute : newObjectClass.getAttribute()) {
            if (names.add(attribute.getName().getValue())) {
                Attribute copy = copy(attribute);
                currentObjectClass.getAttribute().add(copy);
                added.add(copy);
            }
        }
        return added;
    }

    /**
     * Adds copies of the parameters of newInteractionClass whose names currentInteractionClass
     * lacks, and returns the added copies.
     */
    List<Parameter> addMissingParameters(InteractionClass newInteractionClass, InteractionClass currentInteractionClass) {
        Set<String> names = new HashSet<String>();
        for (Parameter parameter : currentInteractionClass.getParameter()) {
            names.add(parameter.getName().getValue());
        }
        List<Parameter> added = new ArrayList<Parameter>();
        for (Parameter parameter : newInteractionClass.getParameter()) {
            if (names.add(parameter.getName().getValue())) {
                Parameter copy = copy(parameter);
                currentInteractionClass.getParameter().add(copy);
                added.add(copy);
            }
        }
        return added;
    }

    /**
     * Gives each current attribute the dimensions its same-named new attribute has and it lacks.
     */
    List<ModelChange> mergeAttributeDimensions(String className, List<Attribute> newAttributes, List<Attribute> currentAttributes) {
        Map<String, Attribute> currentByName = new HashMap<String, Attribute>();
        for (Attribute attribute : currentAttributes) {
            currentByName.put(attribute.getName().getValue(), attribute);
        }
        List<ModelChange> changes = new ArrayList<ModelChange>();
        for (Attribute newAttribute : newAttributes) {
            Attribute currentAttribute = currentByName.get(newAttribute.getName().getValue());
            if (currentAttribute == null || newAttribute.getDimensions() == null) {
                continue;
            }
            if (currentAttribute.getDimensions() == null) {
                currentAttribute.setDimensions(new AttributeType.Dimensions());
            }
            List<ReferenceType> added = addMissingDimensions(newAttribute.getDimensions().getDimension(),
                    currentAttribute.getDimensions().getDimension());
            for (ReferenceType dimension : added) {
                changes.add(new ModelChange(ChangeType.AddedDimensionToAttribute,
                        className + ":" + currentAttribute.getName().getValue() + ":" + dimension.getValue()));
            }
        }
        return changes;
    }

    /**
     * Gives the current interaction class the dimensions the new one has and it lacks.
     */
    List<ModelChange> mergeInteractionDimensions(InteractionClass newInteractionClass, InteractionClass currentInteractionClass) {
        List<ModelChange> changes = new ArrayList<ModelChange>();
        if (newInteractionClass.getDimensions() == null) {
            return changes;
        }
        if (currentInteractionClass.getDimensions() == null) {
            currentInteractionClass.setDimensions(new InteractionClassType.Dimensions());
        }
        List<ReferenceType> added = addMissingDimensions(newInteractionClass.getDimensions().getDimension(),
                currentInteractionClass.getDimensions().getDimension());
        for (ReferenceType dimension : added) {
            changes.add(new ModelChange(ChangeType.AddedDimensionToInteraction,
                    currentInteractionClass.getName().getValue() + ":" + dimension.getValue()));
        }
        return changes;
    }

    private List<ReferenceType> addMissingDimensions(List<ReferenceType> newDimensions, List<ReferenceType> currentDimensions) {
        Set<String> names = new HashSet<String>();
        for (ReferenceType dimension : currentDimensions) {
            names.add(dimension.getValue());
        }
        List<ReferenceType> added = new ArrayList<ReferenceType>();
        for (ReferenceType dimension : newDimensions) {
            if (names.add(dimension.getValue())) {
                ReferenceType copy = copy(dimension);
                currentDimensions.add(copy);
                added.add(copy);
            }
        }
        return added;
    }

    private void copyNoteReferences(List<Object> newNotes, List<Object> currentNotes) {
        for (Object note : newNotes) {
            if (!currentNotes.contains(note)) {
                currentNotes.add(note);
            }
        }
    }

    private Object copyValue(Object value, boolean asReference) {
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<Object>();
            for (Object element : (List<?>) value) {
                copy.add(asReference ? element : copyValue(element, false));
            }
            return copy;
        }
        if (asReference) {
            return value;
        }
        if (value instanceof Map) {
            return new HashMap<Object, Object>((Map<?, ?>) value);
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof XMLGregorianCalendar) {
            return ((XMLGregorianCalendar) value).clone();
        }
        if (value instanceof Node) {
            return ((Node) value).cloneNode(true);
        }
        if (value instanceof JAXBElement) {
            return copyElement((JAXBElement<?>) value);
        }
        if (!isModelObject(value)) {
            // Strings, numbers, booleans and enums are immutable.
            return value;
        }
        try {
            Object copy = value.getClass().getDeclaredConstructor().newInstance();
            String[] properties = copyFields.get(value.getClass().getSimpleName());
            Set<String> selected = null;
            if (properties != null) {
                selected = new HashSet<String>();
                for (String property : properties) {
                    selected.add(Character.toLowerCase(property.charAt(0)) + property.substring(1));
                }
            }
            for (Field field : fields(value.getClass())) {
                if (skipFields.contains(field.getName()) || (selected != null && !selected.contains(field.getName()))) {
                    continue;
                }
                field.set(copy, copyValue(field.get(value), field.isAnnotationPresent(XmlIDREF.class)));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private JAXBElement<?> copyElement(JAXBElement<?> element) {
        return new JAXBElement(element.getName(), element.getDeclaredType(), element.getScope(), copyValue(element.getValue(), false));
    }

    private static boolean isModelObject(Object value) {
        Package p = value.getClass().getPackage();
        return p != null && p.getName().equals(MODEL_PACKAGE) && !value.getClass().isEnum();
    }

    /**
     * The instance fields of the class and its superclasses, made accessible.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Method getter(Class<?> type, String property) throws NoSuchMethodException {
        try {
            return type.getMethod("get" + property);
        } catch (NoSuchMethodException e) {
            return type.getMethod("is" + property);
        }
    }
}
