/*
 * Records a time for each federate id within each named federation. Every method is synchronized
 * on the instance. The inner map is created on the first set for a federation, and removing a
 * federation drops all its ids at once.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Maps;

import java.util.Map;

public class ResignTimes {

    private final Map<String, Map<Integer, Long>> timesByFederation = Maps.newHashMap();

    /**
     * Callers must check hasResignTime first, because a missing federation or id causes a
     * NullPointerException here.
     */
    synchronized long getResignTime(String federation, int federateId) {
        return timesByFederation.get(federation).get(federateId);
    }

    synchronized void setResignTime(String federation, int federateId, long time) {
        if (!timesByFederation.containsKey(federation)) {
            timesByFederation.put(federation, Maps.<Integer, Long>newHashMap());
        }
        timesByFederation.get(federation).put(federateId, time);
    }

    public synchronized boolean hasResignTime(String federation, Integer federateId) {
        return timesByFederation.containsKey(federation) && timesByFederation.get(federation).containsKey(federateId);
    }

    public synchronized void removeFederation(String name) {
        timesByFederation.remove(name);
    }

}
