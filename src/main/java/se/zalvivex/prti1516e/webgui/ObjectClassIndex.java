package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;

/**
 * Looks up the object instances of one object class in a federation, ordered by instance id, so
 * that the instance ranges in web GUI requests (positions in that order) pick the same instances
 * on every call.
 */
class ObjectClassIndex {

    private static final Comparator<ModelObjectInstance2> BY_ID = new Comparator<ModelObjectInstance2>() {
        @Override
        public int compare(ModelObjectInstance2 o1, ModelObjectInstance2 o2) {
            return o1.getId().compareTo(o2.getId());
        }
    };

    /**
     * The instances of exactly className at positions firstInstance (inclusive) to lastInstance
     * (exclusive); both bounds are clamped to the number of instances.
     */
    List<ModelObjectInstance2> getInstances(ModelFederation2 federation, String className, int firstInstance, int lastInstance) {
        List<ModelObjectInstance2> ofClass = Lists.newArrayList();
        for (ModelObjectInstance2 instance : federation.getObjectInstances()) {
            if (instance.getObjectClassName().equals(className)) {
                ofClass.add(instance);
            }
        }
        Collections.sort(ofClass, BY_ID);
        int to = Math.max(0, Math.min(lastInstance, ofClass.size()));
        int from = Math.max(0, Math.min(firstInstance, to));
        return Lists.newArrayList(ofClass.subList(from, to));
    }

    /**
     * The class id the federation's FOM gives className.
     */
    int getClassId(ModelFederation2 federation, String className) {
        return federation.getObjectClassId(className);
    }
}
